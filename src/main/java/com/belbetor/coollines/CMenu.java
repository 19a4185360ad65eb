package com.belbetor.coollines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

public class CMenu {
	// /////PANEL POSITIONING/////
	private int panelHeight;
	public static final int panelPadding = 20; // What would be the panel bottom padding by default

	// Panel variables
	public final ArrayList<IMenuComponent> components = new ArrayList<IMenuComponent>();

	// Panel location and measurement functions
	public void onShow() {
		// Resets to the tallest allowed panel and drops every component; anything added before
		// this call is lost.
		setPanelHeight(getMaxPanelHeight()); // Default to max

		components.clear();
	}

	public int getPanelWidth() {
		return Globals.screenWidth;
	}

	public int getPanelHeight() {
		return panelHeight;
	}

	public int getPanelY() {
		if (Globals.bannerLocationBottom) {
			// Centres the panel in the height left after the banner and shifts it up by the banner
			// when the banner is at the bottom. Screen 800, banner 75, panel 600: (800-75-600)/2 =
			// 62, plus 75 = 137.
			return ((Globals.screenHeight - Globals.getBannerHeight()) - getPanelHeight()) / 2 + Globals.getBannerHeight();
		} 
		else {
			return ((Globals.screenHeight - Globals.getBannerHeight()) - getPanelHeight()) / 2;
		}
	}

	public int getPanelTop() {
		return getPanelY() + getPanelHeight();
	}

	public int getMaxPanelHeight() {
		// Built from the smallest screen height and the model banner height, so one panel size
		// fits every screen.
		return Globals.getMinScreenHeight() - Globals.getModelBannerHeight(); // Alto máximo que puede llegar a ocupar el panel para que quepa con los banners en todas las pantallas
	}

	public void setPanelHeight(int panelHeight) {
		// Throws rather than clamping, so a menu that is too tall fails as soon as it is shown.
		if (panelHeight > getMaxPanelHeight())
			throw new RuntimeException("AZS: panelHeight no puede ser mayor que getMaxPanelHeight(), que devuelve " + getMaxPanelHeight());
		this.panelHeight = panelHeight;
	}

	// /////TEXT DRAWING METHODS/////
	public static final Color textColor = new Color((float)(173.0 / 255.0), (float)(216.0 / 255.0), (float)(230.0 / 255.0), 1); // Light blue

	// Dibuja el texto centrado horizontalmente
	public void drawTextCentered(SpriteBatch batch, BitmapFont font, CharSequence text, float y) {
		// Centred in the 480-wide panel; the cast truncates to whole pixels.
		font.draw(batch, text, (int) ((getPanelWidth() - font.getBounds(text).width) / 2), y);
	}

	// Dibuja el texto centrado horizontalmente en x
	public void drawTextCentered(SpriteBatch batch, BitmapFont font, CharSequence text, float x, float y) {
		font.draw(batch, text, (int) (x - font.getBounds(text).width / 2), y);
	}

	// Dibuja el texto con esquina superior derecha x,y
	public float drawTextAligned(SpriteBatch batch, BitmapFont font, CharSequence text, float x, float y) {
		float width = font.getBounds(text).width;
		// x is the right edge; the returned width lets callers place the next item to its left.
		font.draw(batch, text, (int) (x - width), y);
		return width; // Returns the text width
	}

	// /////UPDATE/DRAW/TOUCH METHODS/////
	public void draw(SpriteBatch batch) { // in stage coordinates
		// Draw transparent box
		batch.setColor(1, 1, 1, Constants.menuPanelAlpha);
        // Alpha 0.60 makes the backdrop translucent. It covers the full screen height, not just
        // the panel. The colour is reset to white so later draws are not tinted.
        batch.draw(Textures.menuPanel, 0, 0, getPanelWidth(), Globals.screenHeight);
		batch.setColor(Color.WHITE);

		for (int i = 0; i < components.size(); i++) {
			components.get(i).draw(batch);
		}
	}

	public static int waitToRepeatLongPause = 25;
	public static int waitToRepeatShortPause = 5;
	public static final int normalButtonSeparation = 70;
	public static final int reducedButtonSeparation = 65;
	public static final int gridSize = 40;

	public void update() {
		for (int i = 0; i < components.size(); i++) {
			components.get(i).update();
		}
	}
}
