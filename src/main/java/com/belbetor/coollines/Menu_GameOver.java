/*
 * Game-over panel that shows the final statistics and one button, which leads either to name entry
 * for a new high score or back to the main menu. onShow loads the high-score table and tests the
 * score with a first argument of false and no name. input() later repeats that call with true and
 * the entered name. The button opens the platform text-input dialog. Its callback, input or
 * canceled, saves the name in options, records the score, ends the game state and opens the
 * high-score list, which marks the new entry. buttonWasAlreadyPressed makes the button act only
 * once.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Menu_GameOver extends CMenu implements Input.TextInputListener
{
private CMenuButton button;

private boolean newHighScore, buttonWasAlreadyPressed;

@Override
public void onShow()
{
	super.onShow();
	
	Globals.loadHighScores();
	
	this.newHighScore = Globals.checkHighScore(false, Gameplay.data.score, null);
	
	if (this.newHighScore == true) Sounds.congratulations.play(Globals.options.getSoundVolumeFloat());
	
	// The panel is 13 grid rows tall with a new high score and 11 without, plus 50. The two extra
	// rows hold the blank line and the notice drawn at the end of draw.
	this.setPanelHeight(((this.newHighScore == true)?13:11) * gridSize + 30 + 20);
	
	int bY = panelPadding;
	this.button = new CMenuButton(5, (this.newHighScore == true)?Texts.enterHighScore:Texts.mainMenu, bY);
	this.components.add(this.button);
	
	// Reset on each show so the button works again after the menu is shown anew.
	this.buttonWasAlreadyPressed = false;
}

@Override
public void update()
{
	super.update();
	
	// The flag is set here and cleared only in onShow, so further presses on this screen do
	// nothing while the text dialog is open.
	if (this.button.pressed == true && this.buttonWasAlreadyPressed == false)
	{
		this.buttonWasAlreadyPressed = true;
		
		if (this.newHighScore == true)
			Gdx.input.getTextInput(this, Texts.enterNameForHighScore, Globals.options.lastNameEntered);
		else
		{
			Gameplay.gameplayState = EGameplayState.noGame;
			MenuManager.show( new Menu_Main() );
			
			// The interstitial is requested after the main menu has been queued.
			Globals.platformSpecific.appBrainInterstitial();
		}

	}
	
}
	
@Override
public void draw(SpriteBatch spriteBatch)
{
	super.draw(spriteBatch);
	
	TextureRegion titleTexture;
	
	if (this.newHighScore == true) titleTexture = Textures.congratulations;
	else titleTexture = Textures.gameOver;
	
	// The title is centred horizontally. For example, a 300-wide region on a 480-wide panel is
	// drawn at x = 90, with its top 20 below the panel top.
	spriteBatch.draw(titleTexture, (this.getPanelWidth() - titleTexture.getRegionWidth()) / 2, this.getPanelTop() - 20 - titleTexture.getRegionHeight());
	
	int x, y, inc, right;
	
	x = 20;
	right = 460;
	// The statistics start 120 below the panel top, under the title. Labels sit at x = 20, values
	// are right-aligned to x = 460, and each row moves down one gridSize.
	y = this.getPanelTop() - 120;
	inc = gridSize;
	
	Textures.menuFont.setColor(this.textColor);
	
	Textures.menuFont.draw(spriteBatch, Texts.gameOverMenu_TotalLines, x, y);
	drawTextAligned(spriteBatch, Textures.menuFont, Globals.ToStringWithoutGarbage(Gameplay.data.stats_TotalLines), right, y);
	y -= inc;
	
	// The label depends on the ball/shape option, but the value is always stats_TotalBalls.
	Textures.menuFont.draw(spriteBatch, Globals.options.piecesBalls?Texts.gameOverMenu_TotalBalls:Texts.gameOverMenu_TotalShapes, x, y);
	drawTextAligned(spriteBatch, Textures.menuFont, Globals.ToStringWithoutGarbage(Gameplay.data.stats_TotalBalls), right, y);
	y -= inc;
	
	Textures.menuFont.draw(spriteBatch, Texts.gameOverMenu_TotalMoves, x, y);
	drawTextAligned(spriteBatch, Textures.menuFont, Globals.ToStringWithoutGarbage(Gameplay.data.stats_TotalMoves), right, y);
	y -= inc;
	
	Textures.menuFont.draw(spriteBatch, Texts.gameOverMenu_HighestScoringMove, x, y);
	drawTextAligned(spriteBatch, Textures.menuFont, Globals.ToStringWithoutGarbage(Gameplay.data.stats_HighestScoringMove), right, y);
	y -= inc;
	
	Textures.menuFont.draw(spriteBatch, Texts.gameOverMenu_HighestCombo, x, y);
	drawTextAligned(spriteBatch, Textures.menuFont, Globals.ToStringWithoutGarbage(Gameplay.data.stats_HighestCombo) + Texts.gameOverMenu_UnitX, right, y);
	y -= inc;
	
	Textures.menuFont.draw(spriteBatch, Texts.gameOverMenu_FinalScore, x, y);
	drawTextAligned(spriteBatch, Textures.menuFont, Globals.ToStringWithoutGarbage(Gameplay.data.score), right, y);
	y -= inc;
	
	if (this.newHighScore == true)
	{
		// Skips one empty row before the notice, which uses the extra panel height set in onShow.
		y -= inc;
		Textures.menuFont.draw(spriteBatch, Texts.newHighScoreNotice, x, y);
	}

	Textures.menuFont.setColor(Color.WHITE);
}

//Implementation of the TextInputListener interface
@Override
public void input(String text)
{
	// The name is saved so the next dialog offers it as the default text, which update passes as
	// lastNameEntered.
	Globals.options.lastNameEntered = text;
	Globals.saveOptions();
	
	Globals.checkHighScore(true, Gameplay.data.score, text);
	
	Gameplay.gameplayState = EGameplayState.noGame;
	MenuManager.show( new Menu_HighScores(Menu_HighScores.EHighScoresOrigin.GameOverMenu) );
}

//Implementation of the TextInputListener interface
@Override
public void canceled()
{
	// Cancelling still records the score, with an empty name.
	this.input("");
}

}
