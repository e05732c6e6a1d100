/*
 * Calls the game makes into its host, such as ads, achievements, more games and leaderboards for a
 * score.
 */
package com.fenlalio.flappyhunter;

public interface IActivityRequestHandler {
	
	void showAds(boolean show);
	void showAchievement();
	void updateLD(int score);
	void showMoreGames();
	void showLD(int score);
	void showTuto();
	void unlockAchievement();
	void showWarning();
	void showInt(boolean show);

}
