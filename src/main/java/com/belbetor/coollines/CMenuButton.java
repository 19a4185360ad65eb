/*
 * Menu button that draws itself with a drop shadow and detects a touch that starts on it and is
 * then released over it. Its position is stored relative to the current menu panel and turned into
 * screen coordinates on every draw and update. update() must run every frame. It clears the
 * per-frame flags and sets pressed only on the frame the finger lifts over the button, playing a
 * sound at that moment.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class CMenuButton implements IMenuComponent {
	private TextureRegion texture, pressedTexture;
	public int xInsidePanel, yInsidePanel;
	public boolean justTouched, isActive, isCurrentlyPressed, pressed; // button result parameters
	public boolean playSoundWhenPressed = true;
	public boolean useSwitchSound = false;
	public String text;

	public CMenuButton(int width, String text, int xInsidePanel, int yInsidePanel) {
		this.text = text;
		this.xInsidePanel = xInsidePanel;
		this.yInsidePanel = yInsidePanel;

		// width is a 1-based index into the button texture arrays, so width 1 selects element 0.
		texture = Textures.menuButton[width - 1];
		pressedTexture = Textures.menuButtonPressed[width - 1];
	}

	public CMenuButton(TextureRegion texture, int xInsidePanel, int yInsidePanel) {
		this.text = null;
		this.xInsidePanel = xInsidePanel;
		this.yInsidePanel = yInsidePanel;

		this.texture = texture;
		this.pressedTexture = texture;
	}

	// Horizontally centered in the panel
	public CMenuButton(int width, String text, int yInsidePanel) {
		this(width, text, 0, yInsidePanel);
		// Uses the texture width set by the delegated constructor; a 480 screen and a 200 region
		// give x = 140.
		xInsidePanel = (Globals.screenWidth - texture.getRegionWidth()) / 2;
	}
	
	public CMenuButton(TextureRegion texture, int yInsidePanel) {
		this(texture, 0, yInsidePanel);
		xInsidePanel = (Globals.screenWidth - texture.getRegionWidth()) / 2;
	}

	// Variables
	public int getCurrentScreenY() { // not affected by animation
		return MenuManager.currentMenu == null ? yInsidePanel : MenuManager.currentMenu.getPanelY() + yInsidePanel;
	}

	public int getCurrentScreenX() {
		return xInsidePanel;
	}

	// Update and Draw methods
	@Override
	public void draw(SpriteBatch batch) {
		int drawX = getCurrentScreenX();
		int drawY = getCurrentScreenY();
		int shadowDrawX = getCurrentScreenX() + 6;
		int shadowDrawY = getCurrentScreenY() - 6;

		// Draw texture
		TextureRegion textureToDraw;
		// While pressed, the button is drawn at the shadow position with no shadow, so it looks
		// pushed in.
		if (isCurrentlyPressed) {
			textureToDraw = pressedTexture;
			drawX = shadowDrawX; // Move button down and right slightly when pressed						
			drawY = shadowDrawY;
		}
		else {
			textureToDraw = texture;
			// Shadow
			batch.setColor(Color.BLACK);
			batch.draw(texture, shadowDrawX, shadowDrawY);
			batch.setColor(Color.WHITE);
		}
		
		batch.draw(textureToDraw, drawX, drawY);

		if (text != null) {
			// Draw text
			float fontW = Textures.menuButtonFont.getBounds(text).width;
			// Centers the label on the texture actually drawn, so the text moves together with the
			// pressed offset.
			int fontX = (int) (drawX + (textureToDraw.getRegionWidth() - fontW) / 2);
			int fontY = drawY + Textures.menuButtonAndMenuButtonFontOffset;
			Textures.menuButtonFont.draw(batch, text, fontX, fontY);
		}
	}

	public void update() { // x and y are in regular stage coordinates
		justTouched = false;
		pressed = false;
		isCurrentlyPressed = false;
		// Get result and update
		if (Globals.inputX >= getCurrentScreenX() && Globals.inputX < getCurrentScreenX() + texture.getRegionWidth()) {
			if (Globals.inputY >= getCurrentScreenY() && Globals.inputY < getCurrentScreenY() + texture.getRegionHeight()) {
				// isActive is set only when a touch begins inside the button, so a drag that
				// starts elsewhere and ends here never counts as a press.
				if (Gdx.input.justTouched()) { justTouched = true;  isActive = true; }
				if (isActive) {
					if (Gdx.input.isTouched())
						isCurrentlyPressed = true;
					else // released
						pressed = true;
				}
			}
		}
		// Runs after the release check, so pressed is set before isActive clears. Releasing
		// anywhere, including after dragging off the button, cancels the press.
		if (!Gdx.input.isTouched()) { isActive = false; }

		// Play sound
		if (pressed && playSoundWhenPressed) {
			if (useSwitchSound)
				Sounds.menuButtonSwitch.play(Globals.options.getSoundVolumeFloat());
			else
				Sounds.playMenuButton();
		}
	}
}
