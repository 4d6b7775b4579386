package com.belrivan.barnyardmahjonghdf;

// Class for Game Circle Services

public class GameCircle {

	private static String strLeaderboardId				= "Leaderboard";
	private static String strUserData					= "user data";
	
	/**
	 * These public methods have empty bodies, so calling them has no effect.
	 */
	public static void InitGameCircle(){		

	}
	
	public static void releaseAGSClient() {
		
	}
	
	public static void UpdateAchievement( int Achievement, float Progress ){
		
	}
	
	public static void synchronizeCompletedGames() {

	}
	
	public static void ShowLeaderboard(){
		
	}
	
	public static void ShowAchievements(){
		
	}
	
	// translate to achievement
	private static String getAchievement(int Achievement){
		
		String strAchievement	= "";
		
		// Indexes 0 to 8 map to achievement ids, and the strings must stay exactly as written. Any
		// other index returns the initial value of strAchievement.
		switch(Achievement){
		
			case 0:	// This is the One
				
				strAchievement	= "thisistheone";
				
			break;
			case 1:	// Give me five
				
				strAchievement	= "givemefive";
				
			break;
			case 2:	// Ooooopsssssss you did it again
				
				strAchievement	= "oooopsYoudiditagain";
 
			break;
			case 3:	// Call ooooh, call aaah...
				
				strAchievement	= "calloohcallayoh25day";
				
			break;
			case 4:	// Barnyard mahjong master
				
				strAchievement	= "barnyardmahjongmaster";
				
			break;
			case 5:	// Chicken Coup Champion
				
				strAchievement	= "chickencoupchampion";
				
			break;
			case 6:	// Pig pen paladin
				
				strAchievement	= "pigpenpaladin";
				
			break;
			case 7:	// Cow patch conquerer
				
				strAchievement	= "cowpatchconquerer";
				
			break;
			case 8:	// Duck pond dignitary
				
				strAchievement	= "duckponddignitary";
				
			break;

		}
		
		return strAchievement;
		
	}
	
	// Game Circle is never active in this build
	public static boolean IsGameCircleActive(){		

		return false;
		
	}

	
}
