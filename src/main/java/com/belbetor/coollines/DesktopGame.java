/*
 * Starts the game as a desktop window. It first repacks the source images into texture atlases
 * inside the assets folder, then opens a vsync window at the model resolution running Game.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.tools.imagepacker.TexturePacker2;

import java.io.File;

public class DesktopGame {
	public static void main(String[] args) {
		// Set before packing, since the packer writes its atlases into this folder.
		Globals.assetsFolder = "assets" + File.separator;
		
		// Packing runs on every desktop start, before the window exists.
		PackageImages();
		
		LwjglApplicationConfiguration desktopConfig = new LwjglApplicationConfiguration();
		desktopConfig.vSyncEnabled = true;
		desktopConfig.width = Constants.modelScreenWidth;
		desktopConfig.height = Constants.modelScreenHeight;
		new LwjglApplication(new Game(), desktopConfig);
	}

	/**
	 * Builds three packer settings, then runs one pack for the game images and two packs,
	 * description and screenshots, for each promoted game, reading from folders under
	 * texturepacks.
	 */
	private static void PackageImages() {
		TexturePacker2.Settings gameSettings = new TexturePacker2.Settings();
		gameSettings.flattenPaths = true;
		gameSettings.duplicatePadding = true;
		// Game atlas pages are capped at 512 by 512, while the promotion atlases keep the packer
		// defaults.
		gameSettings.maxWidth = 512;
		gameSettings.maxHeight = 512;
		gameSettings.filterMin = Texture.TextureFilter.Linear;
		gameSettings.filterMag = Texture.TextureFilter.Linear;

		TexturePacker2.Settings moreGamesDescription = new TexturePacker2.Settings();
		moreGamesDescription.flattenPaths = true;
		moreGamesDescription.duplicatePadding = true;
		moreGamesDescription.filterMin = Texture.TextureFilter.Linear;
		moreGamesDescription.filterMag = Texture.TextureFilter.Linear;

		TexturePacker2.Settings moreGamesScreenshots = new TexturePacker2.Settings();
		moreGamesScreenshots.flattenPaths = true;
		moreGamesScreenshots.duplicatePadding = true;
		// Screenshots are packed as JPEG without an alpha channel.
		moreGamesScreenshots.format = Pixmap.Format.RGB888;
		moreGamesScreenshots.outputFormat = "jpg";
		moreGamesScreenshots.jpegQuality = 0.92f;
		moreGamesScreenshots.filterMin = Texture.TextureFilter.Linear;
		moreGamesScreenshots.filterMag = Texture.TextureFilter.Linear;

		TexturePacker2.process(gameSettings, "texturepacks" + File.separator + "Game", Globals.assetsFolder, "Game.atlas");
		
		for (CPromotedGame promotedGame : CPromotedGame.getAll()) {
			// Input folders are named after promotedGame.name, and the output names come from the
			// same CPromotedGame helpers.
			TexturePacker2.process(moreGamesDescription, "texturepacks" + File.separator + "MoreGames" + File.separator + promotedGame.name + "_Description", Globals.assetsFolder, promotedGame.getDescriptionAtlasFileName());
			TexturePacker2.process(moreGamesScreenshots, "texturepacks" + File.separator + "MoreGames" + File.separator + promotedGame.name + "_Screenshots", Globals.assetsFolder, promotedGame.getScreenshotsAtlasFileName());
		}
	}
}
