/*
 * Holds one custom permission name as a string constant.
 */
package com.belrivan.barnyardmahjonghdf;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.belrivan.barnyardmahjonghdf.permission.C2D_MESSAGE";
    }
}
