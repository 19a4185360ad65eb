/*
 * Builds the main menu by stacking buttons upward from the panel padding, adding optional ones
 * when a game is in progress or the store flag allows. The panel height comes from the button
 * count. With no game running, it also leaves room for the title image that draw shows, capped at
 * the maximum panel height. Each frame update checks the back key and every button. It either
 * closes the menu to resume the running game, starts a game, exits, or opens another menu. Leaving
 * a game in progress goes through a confirmation menu unless the exit button offers save and exit.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Menu_Main extends CMenu
{
private CMenuButton exitButton, helpButton, highScoresButton, optionsButton, newGameButton, continueGameButton, adFreeVersionButton, moreGamesButton;

@Override
public void onShow()
{
	super.onShow();
	
	final boolean isInGame = (Gameplay.gameplayState != EGameplayState.noGame);  //Are we in game?
	
	// Since this is false, the ad-free button is never created and buttons use the normal
	// separation.
	final boolean showAdFreeVersionButton = false;
	final boolean showMoreGamesButton = Globals.storeSpecific_ShowMoreGamesButton;
	
	String exitButtonText = Texts.mainMenu_Exit;
	// Save and exit is offered only when a game is running and a save point exists.
	if (Gameplay.gameplayState != EGameplayState.noGame && Gameplay.dataSavePoint != null) exitButtonText = Texts.mainMenu_SaveAndExit;
	
	final int separation = showAdFreeVersionButton?reducedButtonSeparation:normalButtonSeparation;
	
	// The five buttons that are always present are exit, help, options, high scores and new game.
	int count = 5;
	if (showAdFreeVersionButton == true) count++;
	if (showMoreGamesButton == true) count++;
	if (isInGame == true) count++;
	
	// This is the stack height, buttons plus the gaps between them. Example: 6 buttons of height
	// 60 with separation 80 give 60*6 + 20*5 = 460.
	final int height = Textures.menuButtonHeight * count + (separation - Textures.menuButtonHeight) * (count - 1);
	
	int totalHeight = height + 40;   //totalHeight is the panel height if isInGame == true	
	// The extra 80 plus the title height makes room for the title drawn above the buttons when no
	// game is running.
	int finalTotalHeight = totalHeight + 80 + Textures.title.getRegionHeight();  //finalTotalHeight is the panel height if isInGame == false	
	
	if (finalTotalHeight > this.getMaxPanelHeight()) finalTotalHeight = this.getMaxPanelHeight();  //The panel with the title is limited to the maximum panel height
	
	this.setPanelHeight((isInGame == true)?totalHeight:finalTotalHeight);

	int buttonWidth = 5;
	// y grows by separation for each button, so exit gets the smallest y and continue, if present,
	// the largest.
	int y = panelPadding;
	this.exitButton = new CMenuButton(buttonWidth, exitButtonText, y);
	this.components.add(this.exitButton);
	
	y += separation;
	if (showAdFreeVersionButton == true)
	{
		this.adFreeVersionButton = new CMenuButton(buttonWidth, Texts.mainMenu_AdFreeVersion, y);
		this.components.add(this.adFreeVersionButton);
		y += separation;
	}

	if (showMoreGamesButton == true)
	{
		this.moreGamesButton = new CMenuButton(buttonWidth, Texts.mainMenu_MoreGames.toUpperCase(), y);
		this.components.add(this.moreGamesButton);
		y += separation;
	}
	
	this.helpButton = new CMenuButton(buttonWidth, Texts.mainMenu_Help, y);
	this.components.add(this.helpButton);
	y += separation;

	this.optionsButton = new CMenuButton(buttonWidth, Texts.mainMenu_Options, y);
	this.components.add(this.optionsButton);
	y += separation;

	this.highScoresButton = new CMenuButton(buttonWidth, Texts.mainMenu_HighScores, y);
	this.components.add(this.highScoresButton);
	y += separation;

	this.newGameButton = new CMenuButton(buttonWidth, Texts.mainMenu_NewGame, y);
	this.components.add(this.newGameButton);
	y += separation;
	
	if (isInGame == true)
	{
		this.continueGameButton = new CMenuButton(buttonWidth, Texts.mainMenu_ContinueGame, y);
		this.components.add(this.continueGameButton);
		y += separation;
	}
}

@Override
public void update()
{
	super.update();

	// With no game running, back exits the app; otherwise it closes the menu and returns to the
	// game.
	if (Globals.backJustPressed() == true)
	{
		if (Gameplay.gameplayState == EGameplayState.noGame) Globals.exitGame();
		else MenuManager.disableMenu();
	}

	// The null check is needed because continueGameButton exists only when onShow found a game in
	// progress.
	if (this.continueGameButton != null && this.continueGameButton.pressed == true)
	{
		MenuManager.disableMenu();
	}

	if (this.newGameButton.pressed == true)
	{
		// Starting a new game over a running one first asks for confirmation.
		if (Gameplay.gameplayState == EGameplayState.noGame)
		{
			MenuManager.disableMenu();
			
			Gameplay.startNewGame();
		}
		else MenuManager.show( new Menu_QuitGameConfirmation(Menu_QuitGameConfirmation.EQuitGameOrigin.NewGame) );
	}

	if (this.highScoresButton.pressed == true)
	{
		MenuManager.show( new Menu_HighScores(Menu_HighScores.EHighScoresOrigin.MainMenu) );
	}
	if (this.optionsButton.pressed == true)
	{
		MenuManager.show( new Menu_Options() );
	}
	
	if (this.helpButton.pressed == true)
	{
		MenuManager.show( new Menu_Help() );
	}
	
	if (this.moreGamesButton != null && this.moreGamesButton.pressed == true)
	{
		// Always opens the description of the first promoted game.
		MenuManager.show( new Menu_MoreGames_Description(CPromotedGame.getAll()[0], Menu_MoreGames_Description.EMoreGamesDescriptionOrigin.Menu_Main) );
	}

	if (this.exitButton.pressed == true)
	{
		if (Gameplay.gameplayState == EGameplayState.noGame) Globals.exitGame();
		else
		{
			// Compares by reference with the same Texts field that onShow assigned. With a save
			// point, exit is immediate; otherwise it goes through confirmation.
			if (this.exitButton.text == Texts.mainMenu_SaveAndExit) Globals.exitGame();
			else	MenuManager.show( new Menu_QuitGameConfirmation(Menu_QuitGameConfirmation.EQuitGameOrigin.ExitGame) );
		}
	}

}

@Override
public void draw(SpriteBatch spriteBatch)
{
	super.draw(spriteBatch);
	
	// The title appears only with no game running, matching the taller panel set in onShow.
	if (Gameplay.gameplayState == EGameplayState.noGame)
	{
		spriteBatch.draw(Textures.title, 0, this.getPanelTop() - Textures.title.getRegionHeight() - 15);
	}
}

}
