/*
 * Lists the high-score table as rank, name and score rows, reached either from the main menu or
 * after game over. From the main menu it loads the table itself. After game over it uses the table
 * Menu_GameOver already loaded, marks the row at lastHighScoreIndex and shows an interstitial on
 * leaving. Leaving sets Globals.highScores to null, so the next screen that needs the table loads
 * it again.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Menu_HighScores extends CMenu
{
enum EHighScoresOrigin {MainMenu, GameOverMenu};
private EHighScoresOrigin origin;
private CMenuButton button;

public Menu_HighScores(EHighScoresOrigin origin)
{
	super();
	this.origin = origin;
}

@Override
public void onShow()
{
	super.onShow();
	
	// Only the main-menu path loads here. The game-over path loaded the table and added the new
	// score before opening this menu.
	if (this.origin == EHighScoresOrigin.MainMenu) Globals.loadHighScores();
	
	this.setPanelHeight(Textures.menuButtonHeight + 500 + 20);
	
	int bY = panelPadding;
	// The button reads back when opened from the main menu and main menu when opened after a game,
	// but both lead to the main menu.
	this.button = new CMenuButton(4, (this.origin == EHighScoresOrigin.MainMenu)?Texts.back:Texts.mainMenu, bY);
	this.components.add(this.button);
}

@Override
public void draw(SpriteBatch spriteBatch)
{
	super.draw(spriteBatch);

	Textures.menuFont.setColor(this.textColor);

	int x, y, inc, right;
	
	x = 70;
	right = 460;
	y = this.getPanelTop() - 20;
	inc = gridSize;
	
	Textures.menuFont.draw(spriteBatch, Texts.name, x, y);
	drawTextAligned(spriteBatch, Textures.menuFont, Texts.score, right, y);
	
	// All maxHighScoresCount rank numbers are always drawn. Rows past highScores.size() show the
	// rank only.
	for (int c=0; c<Constants.maxHighScoresCount; c++)
	{
		y -= inc;
		
		if (this.origin == EHighScoresOrigin.GameOverMenu)
		{
			if (c == Globals.lastHighScoreIndex)
			{
				// The marker is drawn from the left edge with its top at the row's baseline.
				spriteBatch.draw(Textures.menuHighScoreMarker, 0, y - Textures.menuHighScoreMarker.getRegionHeight());
			}
		}
		
		StringBuilder rankString = Globals.ToStringWithoutGarbage(c + 1);
		rankString.append('.');
		rankString.append(' ');

		Textures.menuFont.setColor(this.textColor);
		// The rank is right-aligned to x = 70, where the name starts, so "1. " ends just before
		// the name.
		drawTextAligned(spriteBatch, Textures.menuFont, rankString, x, y);
		
		if (c < Globals.highScores.size())
		{
			String nameString = Globals.highScores.get(c).name;
			// Names longer than maxHighScoreNameLength are cut for display only; the stored entry
			// keeps its full name.
			if (nameString.length() > Constants.maxHighScoreNameLength)
				nameString = nameString.substring(0, Constants.maxHighScoreNameLength);
			
			Textures.menuFont.setColor(Color.WHITE);
			Textures.menuFont.draw(spriteBatch, nameString, x, y);
			drawTextAligned(spriteBatch, Textures.menuFont, Globals.ToStringWithoutGarbage(Globals.highScores.get(c).score), right, y);
		}
	}
	
	Textures.menuFont.setColor(Color.WHITE);
}

@Override
public void update()
{
	super.update();
	
	if (this.button.pressed == true || Globals.backJustPressed() == true)
	{
		// Releases the table; Menu_GameOver and this menu's main-menu path both reload it when
		// needed.
		Globals.highScores = null;
		MenuManager.show( new Menu_Main() );
		if (this.origin == EHighScoresOrigin.GameOverMenu)
			Globals.platformSpecific.appBrainInterstitial();
	}
}


}
