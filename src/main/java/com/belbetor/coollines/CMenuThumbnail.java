/*
 * Menu thumbnail for choosing a background. It loads its image from assets using a 1-based file
 * number, draws it at a fixed size relative to the menu panel, and flags pressed on the frame a
 * touch starts over it. Each instance owns its texture, so dispose must be called.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

class CMenuThumbnail implements IMenuComponent {
	// Variables
	private Texture texture;    
	public int xInsidePanel, yInsidePanel;
	public boolean pressed;
	public int index;
		
	/**
	 * The index is 0-based and file names are 1-based: index 0 maps to Background1.jpg.
	 */
	public String getBackgroundFileName() { return "Background" + (index + 1) + ".jpg"; }
	public String getThumbnailFileName() { return "BackgroundThumbnail" + (index + 1) + ".jpg"; }
	
	public CMenuThumbnail(int index, int xInsidePanel, int yInsidePanel) {
		this.index = index;
		this.xInsidePanel = xInsidePanel;
		this.yInsidePanel = yInsidePanel;

		// thumbnail is 64x107
		texture = new Texture(Gdx.files.internal(Globals.assetsFolder + getThumbnailFileName()));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}
	
	public void dispose() {
		texture.dispose();
	}
	
	// Variables
	public int getCurrentScreenY() { // not affected by animation
		// When no menu is current, yInsidePanel is used directly as the screen y.
		return MenuManager.currentMenu == null ? yInsidePanel : MenuManager.currentMenu.getPanelY() + yInsidePanel;
	}

	public int getCurrentScreenX() {
		return xInsidePanel;
	}

	// Update and Draw methods
	@Override
	public void draw(SpriteBatch batch) { // in stage coordinates
		// Draw texture
		batch.draw(texture, getCurrentScreenX(), getCurrentScreenY(), Constants.backgroundThumbnailWidth, Constants.backgroundThumbnailHeight);
	}

	public void update() { // x and y are in regular stage coordinates
		pressed = false;
		// Get result and update
		if (Globals.inputX >= getCurrentScreenX() && Globals.inputX < getCurrentScreenX() + Constants.backgroundThumbnailWidth) {
			if (Globals.inputY >= getCurrentScreenY() && Globals.inputY < getCurrentScreenY() + Constants.backgroundThumbnailHeight) {
				// Fires on touch-down, unlike CMenuButton, which waits for release; it is cleared
				// on every update, so it stays true for one frame only.
				if (Gdx.input.justTouched()) pressed = true;
			}
		}
	}
}
