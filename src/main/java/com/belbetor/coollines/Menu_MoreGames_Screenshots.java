/*
 * Shows the promoted game's screenshots one at a time, centered near the top of the panel, with
 * previous and next buttons that wrap around the list. The panel height is taken from the first
 * screenshot. The back button or the system back returns to the description menu instance that
 * opened the viewer, keeping that menu's textures and state.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Menu_MoreGames_Screenshots extends CMenu
{
	private CMenuButton			backButton;

	private CMenuButton			nextButton;

	private CMenuButton			previousButton;

	private int					currentScreenshot;

	Menu_MoreGames_Description	descriptionMenu;

	public Menu_MoreGames_Screenshots(Menu_MoreGames_Description descriptionMenu, int screenshotToShow)
	{
		this.descriptionMenu = descriptionMenu;
		this.currentScreenshot = screenshotToShow;
	}

	@Override
	public void onShow()
	{
		super.onShow();

		// Room for the screenshot with 20 pixels above it, a 40-pixel gap, then the button row and
		// its bottom margin.
		setPanelHeight(Textures.promotedGame_Screenshots.get(0).getRegionHeight() + 20 + 40 + Textures.menuButtonHeight + 20);

		int buttonY = panelPadding;

		backButton = new CMenuButton(4, Texts.back, buttonY);
		components.add(backButton);

		previousButton = new CMenuButton(1, "<", 20, buttonY);
		previousButton.useSwitchSound = true;
		components.add(previousButton);

		nextButton = new CMenuButton(1, ">", getPanelWidth() - 20 - Textures.menuButton[0].getRegionWidth(), buttonY);
		nextButton.useSwitchSound = true;
		components.add(nextButton);
	}

	@Override
	public void draw(SpriteBatch spriteBatch)
	{
		super.draw(spriteBatch);

		// Draw current screenshot
		TextureAtlas.AtlasRegion screenshot = Textures.promotedGame_Screenshots.get(currentScreenshot);
		int x = (getPanelWidth() - screenshot.getRegionWidth()) / 2;
		int y = getPanelTop() - 20 - screenshot.getRegionHeight();
		spriteBatch.draw(screenshot, x, y);
	}

	@Override
	public void update()
	{
		super.update();

		// Wraps in both directions: with four screenshots, previous on index 0 goes to 3 and next
		// on index 3 goes back to 0.
		if (previousButton.pressed)
			if (currentScreenshot == 0)
				currentScreenshot = Textures.promotedGame_Screenshots.size - 1;
			else
				currentScreenshot--;

		if (nextButton.pressed)
			if (currentScreenshot == Textures.promotedGame_Screenshots.size - 1)
				currentScreenshot = 0;
			else
				currentScreenshot++;

		if (backButton.pressed || Globals.backJustPressed())
			MenuManager.show(descriptionMenu);
	}
}
