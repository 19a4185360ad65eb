/*
 * Compile-time switches and tuning values shared by the game: build flags, store link prefixes,
 * the 480x800 model screen, board and ball parameters, and the names of files kept under the local
 * data directory.
 */
package com.belbetor.coollines;

public class Constants {
	static final boolean drawDebugMenuPanel = false;
	static final boolean drawDebugFPS = false;
	static final boolean forceSpanish = false;
	static final boolean versionWithAds = true;
	static final boolean versionToPublish = true;
	static final boolean versionWithMovementSpeedOption = true;
	static final boolean versionWithShowNextOption = true;
	static final int GameVersion = 8;
	static final EAppStore appStore = EAppStore.GooglePlay;
	static final String StoreAppLink_GooglePlay = "market://details?id=";
	static final String StoreAppLink_AmazonAppstore = "amzn://apps/android?p=";
	static final String StoreWebLink_GooglePlay = "http://play.google.com/store/apps/details?id=";
	static final String StoreWebLink_AmazonAppstore = "http://www.amazon.com/gp/mas/dl/android?p=";
	static final String adMobPublisherID_Android = "YOUR_ADMOB_AD_UNIT_ID_ANDROID";
	static final String adMobPublisherID_Amazon = "YOUR_ADMOB_AD_UNIT_ID_AMAZON";
	static final String gamePackage = "com.belbetor.coollines";

	/**
	 * Model resolution; the desktop window opens at this size.
	 */
	static final int modelScreenWidth = 480;
	static final int modelScreenHeight = 800;

	/**
	 * Nine squares of 50 make 450 units, less than the 480-unit model width.
	 */
	static final int squareSize = 50;
	static final int boardSize = 9;
	static final float boardAlpha = 0.7f;

	static final int minBallsPerLine = 5;
	static final int backgroundThumbnailWidth = 64;
	static final int backgroundThumbnailHeight = 107;
	static final float menuPanelAlpha = 0.6f;
	static final float transitionSeconds = 1.5f;
	/**
	 * checkHighScore trims the table back to this many entries.
	 */
	static final int maxHighScoresCount = 10;
	static final int maxHighScoreNameLength = 12;
	static final int ballColors = 7;
	static final int numberOfBackgrounds = 15;
	static final int ballPixelsPerFrame = 6;
	/**
	 * Game.rateShown compares the launch counter to this with equality, so the rate menu appears
	 * on that single launch only.
	 */
	static final int applicationLaunchesBeforeRateMenu = 5;

	/**
	 * Prefix joined directly to each file name, so it must keep its trailing slash.
	 */
	static final String savedDataDirectory = "data/";
	static final String highScoresFileName = "highscores.dat";
	static final String optionsFileName = "options.dat";
	static final String savedGameFileName = "savedgame.dat";
}
