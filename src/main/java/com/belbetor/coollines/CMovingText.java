package com.belbetor.coollines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

class CMovingText {
	private float scale = 0, scaleDivisor = 60, alpha = 255;
	private Texture texture;
    private int locationX;
	private final int locationY;
	private Pixmap pixmap;

	public CMovingText(int score, int multiplier, int gridX, int gridY) {
		// Score 150 with multiplier 3 gives "150x3"; a multiplier of 1 adds nothing.
		StringBuilder str = Globals.ToStringWithoutGarbage(score);
		if (multiplier > 1) {
			str.append('x');
			str.append(multiplier);
		}

		createNumberPixmap(str);
		createTextureFromPixmap();
		
		locationX = Gameplay.getSquareX(gridX) + 25;
		locationY = Gameplay.getSquareY(gridY) + 25;
		// X is clamped by a third of the pixmap width to keep the text within the 480-wide area.
		if (locationX + (pixmap.getWidth() / 3) > Globals.screenWidth)
			locationX = Globals.screenWidth - (pixmap.getWidth() / 3);
		else if (locationX - (pixmap.getWidth() / 3) < 0)
			locationX = (pixmap.getWidth() / 3);
	}
	
	public boolean isFinished() {
		return alpha <= 0;
	}

	// str is without any carriage returns
	private void createNumberPixmap(StringBuilder str) {
		// 10 is x
        int cellWidth = Textures.numbersPixmap.getWidth() / 11;  // 11 numbers: from 0 to 9 and an "x"
        // The strip holds 11 equal cells: digits 0-9, then 'x' in cell 10.
        int cellHeight = Textures.numbersPixmap.getHeight();
		// A 30-pixel cell gives a 20-pixel step, so glyphs overlap by 10. "150x3" is 5*20 + 12 =
		// 112 pixels wide.
		int characterWidth = cellWidth / 3 * 2; // on-screen character width, characters overlap
		
		// Create pixmap
		pixmap = new Pixmap(str.length() * characterWidth + characterWidth / 3 * 2 /*some padding*/ , cellHeight, Pixmap.Format.RGBA8888);

		// Draw numbers
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Only digits, 'x' and spaces are expected; a space leaves its cell blank.
			if (c != ' ') {
				int number;
				if (c == 'x')
					number = 10;
				else
					number = Character.getNumericValue(c);
				
				pixmap.drawPixmap(Textures.numbersPixmap, characterWidth * i, 0, cellWidth * number, 0, cellWidth, cellHeight);
			}
		}
	}

	// Create texture from pixmap
	public void createTextureFromPixmap() {
		// The texture is rounded up to powers of two; only the pixmap-sized region is drawn.
		texture = new Texture(MathUtils.nextPowerOfTwo(pixmap.getWidth()), MathUtils.nextPowerOfTwo(pixmap.getHeight()), Pixmap.Format.RGBA8888);
		texture.draw(pixmap, 0, 0);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}

	public void draw(SpriteBatch batch) {
		// alpha runs 0..255 and is divided down to the 0..1 tint.
		batch.setColor(1, 1, 1, alpha / 255);
		batch.draw(texture, locationX - pixmap.getWidth() / 2, locationY - pixmap.getHeight() / 2,
				pixmap.getWidth() / 2, pixmap.getHeight() / 2, pixmap.getWidth(), pixmap.getHeight(), scale, scale, 0, 0, 0, pixmap.getWidth(), pixmap.getHeight(), false, false);
		batch.setColor(1, 1, 1, 1);
	}

	public void update() {
		// Growth slows as scaleDivisor rises. Multiplying deltaTime by 60 keeps the steps per frame
		// at 60 fps. Fading starts only once scale reaches 1, at 4 per frame, so it takes about 64
		// frames.
		scale += 1 / scaleDivisor * Gdx.graphics.getDeltaTime() * 60.0f;
		scaleDivisor += Gdx.graphics.getDeltaTime() * 60.0f;
		if (scale >= 1) alpha -= 4 * Gdx.graphics.getDeltaTime() * 60.0f;
		if (alpha < 0) alpha = 0;
	}

	public void disposeAll() {
		pixmap.dispose();
		texture.dispose();
	}

	// Disposes only the texture, keeping the pixmap
	public void disposeTexture() {
		texture.dispose();
	}
	
}
