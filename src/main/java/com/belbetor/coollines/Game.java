/*
 * Drives the game through the libGDX lifecycle: create loads texts, options, sounds and textures
 * and counts the launch, and each render runs update then draw. The first update initializes path
 * finding and gameplay, restores any saved game, starts the music and opens the rate, promotion or
 * main menu. pause and resume keep the save file and moving-text textures in step with the app.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.util.Locale;

public class Game implements ApplicationListener {
	OrthographicCamera camera;
	SpriteBatch spriteBatch;
	Vector3 inputVector = new Vector3();
	boolean firstUpdate = true;
	
	public Game() {
	}
	
	@Override
	public void create() {
		Gdx.input.setCatchBackKey(true);
		camera = new OrthographicCamera();
		spriteBatch = new SpriteBatch();

		Texts.LoadEnglish();
		
		if (Constants.forceSpanish || Locale.getDefault().getLanguage().equals("es")) {
			Texts.LoadSpanish();
		}
		
		// Options must be loaded before the background load below reads backgroundFileName.
		Globals.loadOptions();
		Sounds.load();
		Textures.load();
		Textures.loadBackgroundAndDisposeOld(Globals.options.backgroundFileName);
		Globals.options.applicationLaunches++;
		Globals.saveOptions();
	}

	public boolean rateShown() {
		// Equality means the menu appears only on the launch whose count equals the threshold, not
		// on every later one.
		if (Globals.storeSpecific_ShowRateMenuWhenStarting && Globals.options.applicationLaunches == Constants.applicationLaunchesBeforeRateMenu) {
			MenuManager.show(new Menu_Rate());
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true when it opens the promotion menu. The first run only creates the first-launch
	 * marker, and later runs show the promotion while the already-shown marker is absent.
	 */
	public boolean promotionShown() {
		CPromotedGame promotedGame = CPromotedGame.getByPackage(Globals.storeSpecific_PromotedGameWhenStarting);

		if (promotedGame != null) {
			if (Globals.fileExistsOnSavedDataDirectory(promotedGame.getFirstLaunchFileName())) {
				if (!Globals.fileExistsOnSavedDataDirectory(promotedGame.getAlreadyShownFileName())) {
					MenuManager.show(new Menu_MoreGames_Description(promotedGame, Menu_MoreGames_Description.EMoreGamesDescriptionOrigin.ApplicationStart));
					return true;
				}
			} else {
				Globals.createEmptyFileOnSavedDataDirectory(promotedGame.getFirstLaunchFileName());
			}
		}
		return false;
	}
	
	public void update () {
		if (firstUpdate) {
			firstUpdate = false;
			
			PathFinding.initialize();

			Gameplay.initialize();
	
			// The save file is deleted right after reading, so a saved game is restored once;
			// pause writes it again.
			CGameData loadedGameData = Globals.loadDataSavePointFromDisk();
			Globals.removeDataSavePointFromDisk();
			
			if (loadedGameData != null) {
				Gameplay.startNewGame(loadedGameData);
			}
			
			if (Sounds.music != null) {
				Sounds.music.setVolume(Globals.options.getMusicVolumeFloat());
				Sounds.music.play();
			}
			
			// When the rate menu opens, promotionShown is not called, so the first-launch marker
			// is not created on that run.
			if (!rateShown() && !promotionShown()) {
				MenuManager.show(new Menu_Main());
			}
		}
		
		// Last frame's state is copied before polling, so backJustPressed and menuJustPressed see
		// a rising edge only once per press.
		Globals.backPreviouslyPressed = Globals.backPressed;
		Globals.backPressed = false;
		
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			Globals.backPressed = true;
		}

		Globals.menuPreviouslyPressed = Globals.menuPressed;
		Globals.menuPressed = false;
		
		if (Gdx.input.isKeyPressed(Keys.MENU)) {
			Globals.menuPressed = true;
		}

		inputVector.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		// Converts window pixels (y down) to the camera's coordinates (y up) on the 480-wide
		// virtual screen; the int casts truncate.
		camera.unproject(inputVector);
		Globals.inputX = (int)inputVector.x;
		Globals.inputY = (int)inputVector.y;
		
		Sounds.update();		
		Gameplay.update();
		MenuManager.update();
	}

	public void draw () {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		spriteBatch.begin();
		spriteBatch.draw(Textures.background, 0, 0, Globals.screenWidth, Globals.screenHeight);
		
		Gameplay.draw(spriteBatch);
		MenuManager.draw(spriteBatch);
		
		spriteBatch.end();
	}

	private void drawDebug() {

	}

	@Override
	public void render () {
		update();
		draw();
	}

	@Override
	public void resize (int currentAppWidth, int currentAppHeight) {
		Globals.setScreenHeight(currentAppWidth, currentAppHeight);
		camera.setToOrtho(false, Globals.screenWidth, Globals.screenHeight);
		spriteBatch.setProjectionMatrix(camera.combined);
		Gameplay.calcCoordinates();
	}

	@Override
	public void dispose() {
		spriteBatch.dispose();
		Textures.dispose();
		Sounds.dispose();
	}

	@Override
	public void pause() {
		// Moving-text textures are released on pause and rebuilt from their pixmaps in resume.
		for (int c=0; c < Gameplay.movingTexts.size(); c++) {
			Gameplay.movingTexts.get(c).disposeTexture();
		}
		
		
		// A save file is kept only while a game is running and has a save point; otherwise any old
		// one is removed.
		if (Gameplay.gameplayState == EGameplayState.noGame || Gameplay.dataSavePoint == null) {
			Globals.removeDataSavePointFromDisk();			
		} else {
			Globals.writeDataSavePointToDisk();
		}
	}

	@Override
	public void resume() {
		for (int c=0; c < Gameplay.movingTexts.size(); c++) {
			Gameplay.movingTexts.get(c).createTextureFromPixmap();
		}
		// The game continues from memory, so the file written at pause is no longer needed.
		Globals.removeDataSavePointFromDisk();
	}
}
