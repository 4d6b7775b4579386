/*
 * Shows the given text as a long toast, posted to the activity's UI thread, only when AdMobGDPR
 * reports dev mode; otherwise it does nothing.
 */
package com.belrivan.barnyardmahjonghdf;

import android.widget.Toast;

import org.cocos2d.nodes.CCDirector;

class MessageToast {
    public static void Show(final String Message)
    {
        CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (AdMobGDPR.isDevMode()) {
                    Toast.makeText(CCDirector.sharedDirector()
                            .getActivity(), Message, Toast.LENGTH_LONG)
                            .show();
                }
            }
        });
    }
}
