/*
 * Shows a promoted game's title, description, thumbnails and download choice as one panel. It
 * marks the game as shown by creating an empty file named after it in the saved-data directory as
 * soon as the menu is built. The constructor loads the promoted game's textures; onShow reads them
 * to size the panel and place the buttons, and draw and update rely on the fields it sets.
 * Choosing download, declining or pressing back opens the main menu and unloads those textures.
 * The zoom button or a thumbnail opens the screenshot viewer with this same instance, so the
 * viewer can return here.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class Menu_MoreGames_Description extends CMenu
{
	public enum EMoreGamesDescriptionOrigin
	{
		ApplicationStart, Menu_Main, Menu_MoreGames
	}

	private CMenuButton			yesButton;
	private CMenuButton			noButton;

	private TextureRegion		titleTexture;
	private int					titleHeight;

	private Array<TextureAtlas.AtlasRegion>	thumbnailsTextures;
	private ArrayList<CMenuButton>	thumbnailsButtons;
	private int					thumbnailsHeight;
	private int					thumbnailsWidth;
	private int					thumbnailsSeparation;

	private CMenuButton			zoomButton;

	private String				text;
	private int					textWrappedWidth;
	private int					textWrappedHeight;

	public CPromotedGame		promotedGame;
	public EMoreGamesDescriptionOrigin	origin;

	public Menu_MoreGames_Description(CPromotedGame promotedGame, EMoreGamesDescriptionOrigin origin)
	{
		this.promotedGame = promotedGame;
		this.origin = origin;

		Globals.createEmptyFileOnSavedDataDirectory(promotedGame.getAlreadyShownFileName());

		Textures.loadPromotedGame(promotedGame);
	}

	@Override
	public void onShow()
	{
		super.onShow();

		titleTexture = Textures.promotedGame_Title;
		// The layout advances by 8 pixels less than the title image's real height, so the next
		// element sits that much closer to it; draw still positions the image by its full height.
		titleHeight = Textures.promotedGame_Title.getRegionHeight() - 8;

		thumbnailsTextures = Textures.promotedGame_Thumbnails;
		thumbnailsHeight = Textures.promotedGame_Thumbnails.get(0).getRegionHeight();
		thumbnailsWidth = Textures.promotedGame_Thumbnails.get(0).getRegionWidth();
		// Spreads the thumbnails across the panel width minus a 20-pixel margin on each side: with
		// a 480-wide panel and three 120-wide thumbnails the gap is (440 - 360) / 2 = 40. The
		// thumbnails are laid out using the size of the first one.
		thumbnailsSeparation = ((getPanelWidth() - 40) - (thumbnailsTextures.size * thumbnailsWidth)) / (thumbnailsTextures.size - 1);

		text = promotedGame.descriptionText;
		textWrappedWidth = getPanelWidth() - 40;
		textWrappedHeight = (int) Textures.menuFont.getWrappedBounds(text, textWrappedWidth).height;

		// Height is the sum of the stacked elements from top to bottom with their gaps: title,
		// text, zoom button, thumbnail row, then the bottom button row.
		setPanelHeight(titleHeight + 20 + 20 + textWrappedHeight + 20 + Textures.menuButtonHeight + 20 + thumbnailsHeight + 40
						+ Textures.menuButtonHeight + 20);

		int buttonY = panelPadding;
		yesButton = new CMenuButton(4, Texts.moreGamesDescriptionMenu_FreeDownload, 20, buttonY);
		components.add(yesButton);
		noButton = new CMenuButton(3, Texts.noThanks, getPanelWidth() - 20 - Textures.menuButton[2].getRegionWidth(),
				buttonY);
		components.add(noButton);

		// Y values count up from the panel bottom, so the zoom button lands just under the title,
		// the text and their 20-pixel gaps.
		buttonY = getPanelHeight() - 20 - titleHeight - 20 - textWrappedHeight - 20 - Textures.menuButtonHeight;
		zoomButton = new CMenuButton(3, Texts.moreGamesDescriptionMenu_Zoom, buttonY);
		components.add(zoomButton);

		thumbnailsButtons = new ArrayList<CMenuButton>();
		for (int i = 0; i < thumbnailsTextures.size; i++)
		{
			CMenuButton button = new CMenuButton(thumbnailsTextures.get(i), getThumbnailX(i), getThumbnailsYInsidePanel());
			thumbnailsButtons.add(button);
			components.add(button);
		}
	}

	public int getThumbnailX(int index)
	{
		// With the numbers above, index 2 lands at 160 * 2 + 20 = 340 and ends at 460, leaving the
		// same 20-pixel margin on the right.
		return (thumbnailsWidth + thumbnailsSeparation) * index + 20;
	}

	public int getThumbnailsYInsidePanel()
	{
		return getPanelHeight() - 20 - titleHeight - 20 - textWrappedHeight - 20 - Textures.menuButtonHeight - 20 - thumbnailsHeight;
	}

	@Override
	public void draw(SpriteBatch spriteBatch)
	{
		super.draw(spriteBatch);

		// Draw the title image
		int y = getPanelTop() - 20;
		spriteBatch.draw(titleTexture, 0, y - titleTexture.getRegionHeight());

		// Draw the centered text
		y -= titleHeight + 20;
		Textures.menuFont.setColor(textColor);
		Textures.menuFont.drawWrapped(spriteBatch, text, 20, y, textWrappedWidth, BitmapFont.HAlignment.CENTER);
		Textures.menuFont.setColor(Color.WHITE);
	}

	@Override
	public void update()
	{
		super.update();

		if (this.yesButton.pressed || this.noButton.pressed || Globals.backJustPressed())
		{
			// If yes button was pressed, open the corresponding store or browser
			if (this.yesButton.pressed)
			{
				Globals.platformSpecific.launchStoreOrBrowser(this.promotedGame.packageName);
			}

			// Every origin returns to the main menu
			switch (origin)
			{
			default:
				MenuManager.show(new Menu_Main());
				break;
			}

			// Unloading happens in the same update that leaves for the main menu; the screenshot
			// viewer path does not unload, because the viewer returns to this instance.
			Textures.unloadPromotedGame();
		}

		if (this.zoomButton.pressed)
			MenuManager.show(new Menu_MoreGames_Screenshots(this, 0));

		// A thumbnail opens the viewer at its own index, while zoom always starts at the first
		// screenshot.
		for (int i = 0; i < thumbnailsButtons.size(); i++)
			if (thumbnailsButtons.get(i).pressed)
				MenuManager.show(new Menu_MoreGames_Screenshots(this, i));
	}
}
