/*
 * Asks the player to confirm starting a new game or exiting. The question text is chosen in
 * onShow: exiting while Gameplay has a save point uses the text that says the game can be
 * continued. Yes either closes the menu and starts a new game or exits, depending on the origin
 * passed to the constructor; no or the system back returns to the main menu.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Menu_QuitGameConfirmation extends CMenu
{
	enum EQuitGameOrigin
	{
		NewGame, ExitGame
	}

	private CMenuButton		yesButton;
	private CMenuButton		noButton;

	private EQuitGameOrigin	origin;

	private String			text;

	private int				textWrapWidth;

	public Menu_QuitGameConfirmation(EQuitGameOrigin origin)
	{
		this.origin = origin;
	}

	@Override
	public void onShow()
	{
		super.onShow();

		text = Texts.quitGameQuestion;
		if (origin == EQuitGameOrigin.ExitGame && Gameplay.dataSavePoint != null)
			text = Texts.quitGameQuestionCanContinue;
		
		textWrapWidth = 440;
		int textHeight = (int) Textures.menuFont.getWrappedBounds(text, textWrapWidth).height;

		// 142 covers the fixed space around the text: 20 above it, 40 below it, and the button row
		// with its margin, so buttonY works out to 82 - menuButtonHeight.
		setPanelHeight(textHeight + 142);

		int buttonY = getPanelHeight() - 20 - textHeight - 40 - Textures.menuButtonHeight;
		yesButton = new CMenuButton(2, Texts.yes, 80, buttonY);
		components.add(yesButton);
		// The yes button starts 80 from the left and the no button ends at 400, inside the wrapped
		// text's span of 20 to 460.
		noButton = new CMenuButton(2, Texts.no, 400 - Textures.menuButton[1].getRegionWidth(), buttonY);
		components.add(noButton);
	}

	@Override
	public void draw(SpriteBatch spriteBatch)
	{
		super.draw(spriteBatch);

		Textures.menuFont.setColor(textColor);
		{
			Textures.menuFont.drawWrapped(spriteBatch, text, 20, getPanelTop() - 20, textWrapWidth, BitmapFont.HAlignment.CENTER);
		}
		Textures.menuFont.setColor(Color.WHITE);
	}

	@Override
	public void update()
	{
		super.update();

		if (yesButton.pressed)
			if (origin == EQuitGameOrigin.NewGame)
			{
				MenuManager.disableMenu();
				Gameplay.startNewGame();
			}
			else
			{
				Globals.exitGame();
			}

		if (noButton.pressed || Globals.backJustPressed())
			MenuManager.show(new Menu_Main());
	}
}
