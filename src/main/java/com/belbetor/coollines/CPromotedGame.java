/*
 * Lists the games the app promotes and derives each one's marker and atlas file names from its
 * name. The launch promotion and the desktop texture packing both look entries up here.
 */
package com.belbetor.coollines;

public class CPromotedGame {
	public String name;
	public String packageName;
	public String descriptionText;

	/**
	 * Builds a fresh array of new objects on each call, so changing a returned entry does not
	 * affect later calls.
	 */
	public static CPromotedGame[] getAll() {
		CPromotedGame[] games = {
				new CPromotedGame(
						"CoolBrickBreaker",
						"com.belbetor.coolbrickbreaker",
						Texts.promotedGameDescription_CoolBrickBreaker
						),
			};
		return games;
	}

	public static CPromotedGame getByPackage(String packageName) {
		for (CPromotedGame promotedGame : getAll()) {
			// The match ignores case, and an unknown or null package gives null.
			if (promotedGame.packageName.equalsIgnoreCase(packageName)) {
				return promotedGame;
			}
		}
		return null;
	}

	public CPromotedGame(String name, String packageName, String descriptionText) {
		this.name = name;
		this.packageName = packageName;
		this.descriptionText = descriptionText;
	}

	public String getFirstLaunchFileName() {
		return name + "_FirstLaunch.pro";
	}

	public String getAlreadyShownFileName() {
		return name + "_AlreadyShown.pro";
	}

	public String getDescriptionAtlasFileName() {
		return "MoreGames_" + name + "_Description.atlas";
	}

	public String getScreenshotsAtlasFileName() {
		return "MoreGames_" + name + "_Screenshots.atlas";
	}
}
