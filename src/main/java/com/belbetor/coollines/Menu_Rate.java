/*
 * Asks the player to rate this game, showing the rating image centered at the top with the wrapped
 * request text below it. Yes opens the store or browser for Constants.gamePackage and then the
 * main menu; no or the system back just opens the main menu.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Menu_Rate extends CMenu
{
	private CMenuButton	yesButton;
	private CMenuButton	noButton;

	private TextureRegion	image;

	private String		text;

	private float			textWrappedWidth;
	private float			textWrappedHeight;

	@Override
	public void onShow()
	{
		super.onShow();

		image = Textures.rating;

		text = Texts.rateMenu_Text;
		textWrappedWidth = this.getPanelWidth() - 40;
		textWrappedHeight = Textures.menuFont.getWrappedBounds(text, textWrappedWidth).height;

		// Stacks the image with 20 above it, 20 between image and text, the text, 40 before the
		// buttons, and the button row with its 20-pixel bottom margin.
		setPanelHeight(image.getRegionHeight() + 20 + 20 + (int) textWrappedHeight + 40 + Textures.menuButtonHeight + 20);

		int buttonY = panelPadding;
		yesButton = new CMenuButton(3, Texts.yes, 40, buttonY);
		components.add(yesButton);
		// Mirrors the yes button: its right edge is 40 pixels from the panel's right side, using
		// the width of the texture at index 2 of Textures.menuButton.
		noButton = new CMenuButton(3, Texts.noThanks, getPanelWidth() - 40 - Textures.menuButton[2].getRegionWidth(),
				buttonY);
		components.add(noButton);
	}

	@Override
	public void draw(SpriteBatch spriteBatch)
	{
		super.draw(spriteBatch);

		// Draw the image
		spriteBatch.draw(image, (this.getPanelWidth() - image.getRegionWidth()) / 2, this.getPanelTop() - 20 - image.getRegionHeight());

		// Draw the centered text
		Textures.menuFont.setColor(textColor);
		Textures.menuFont.drawWrapped(spriteBatch, text, 20, this.getPanelTop() - 20 - image.getRegionHeight() - 20, textWrappedWidth, BitmapFont.HAlignment.CENTER);
		Textures.menuFont.setColor(Color.WHITE);
	}

	@Override
	public void update()
	{
		super.update();

		if (this.yesButton.pressed)
		{
			Globals.platformSpecific.launchStoreOrBrowser(Constants.gamePackage);

			MenuManager.show(new Menu_Main());
		}

		if (this.noButton.pressed || Globals.backJustPressed())
			MenuManager.show(new Menu_Main());
	}
}
