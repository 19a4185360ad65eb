/*
 * Lets the player edit the shared Globals.options while the menu is open: two volumes in steps of
 * 1 between 0 and 10, and three on/off choices shown as button labels. Each change takes effect in
 * memory at once, and a music volume change is also pushed to the playing music immediately.
 * Leaving with back or the system back saves the options and returns to the main menu, while the
 * background row opens a separate menu without saving here.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Menu_Options extends CMenu
{
	private CMenuButton	backButton;

	private CMenuButton	soundVolumeMinusButton;
	private CMenuButton	soundVolumePlusButton;

	private CMenuButton	musicVolumeMinusButton;
	private CMenuButton	musicVolumePlusButton;

	private CMenuButton	movementSpeedButton;
	private CMenuButton	gamePiecesButton;
	private CMenuButton	showNextButton;
	private CMenuButton	backgroundButton;

	public Menu_Options()
	{

	}

	@Override
	public void onShow()
	{
		super.onShow();

		// Fixed height fitting the six option rows, the 40-pixel gap and the back button.
		setPanelHeight(549);

		int buttonY = getPanelHeight() - 20 - Textures.menuButtonHeight;
		// Minus buttons sit at 460 - 3 × menuButtonHeight and plus buttons at 460 -
		// menuButtonHeight; with a height of 60 that is 280 and 400, and draw centers the number
		// at 460 - 90 = 370 between them.
		soundVolumeMinusButton = new CMenuButton(1, "-", 460 - Textures.menuButtonHeight * 3, buttonY);
		components.add(soundVolumeMinusButton);

		soundVolumePlusButton = new CMenuButton(1, "+", 460 - Textures.menuButtonHeight * 1, buttonY);
		components.add(soundVolumePlusButton);

		buttonY -= normalButtonSeparation;

		musicVolumeMinusButton = new CMenuButton(1, "-", 460 - Textures.menuButtonHeight * 3, buttonY);
		components.add(musicVolumeMinusButton);

		musicVolumePlusButton = new CMenuButton(1, "+", 460 - Textures.menuButtonHeight * 1, buttonY);
		components.add(musicVolumePlusButton);

		buttonY -= normalButtonSeparation;

		// Toggle buttons start with empty text; updateButtonsText fills it from the options on
		// every draw.
		movementSpeedButton = new CMenuButton(3, "", 460 - Textures.menuButtonHeight * 3, buttonY);
		components.add(movementSpeedButton);

		buttonY -= normalButtonSeparation;

		gamePiecesButton = new CMenuButton(3, "", 460 - Textures.menuButtonHeight * 3, buttonY);
		components.add(gamePiecesButton);

		buttonY -= normalButtonSeparation;

		showNextButton = new CMenuButton(3, "", 460 - Textures.menuButtonHeight * 3, buttonY);
		components.add(showNextButton);

		buttonY -= normalButtonSeparation;

		backgroundButton = new CMenuButton(3, Texts.optionsMenu_Change, 460 - Textures.menuButtonHeight * 3, buttonY);
		components.add(backgroundButton);

		// Extra gap between the last option row and the back button.
		buttonY -= 40;

		buttonY -= Textures.menuButtonHeight;

		backButton = new CMenuButton(4, Texts.back, buttonY);
		components.add(backButton);

		soundVolumePlusButton.useSwitchSound = true;
		soundVolumeMinusButton.useSwitchSound = true;
		musicVolumePlusButton.useSwitchSound = true;
		musicVolumeMinusButton.useSwitchSound = true;
		movementSpeedButton.useSwitchSound = true;
		gamePiecesButton.useSwitchSound = true;
		showNextButton.useSwitchSound = true;
	}

	public void updateButtonsText()
	{
		movementSpeedButton.text = Globals.options.movementSpeedFast ? Texts.optionsMenu_Fast : Texts.optionsMenu_Normal;
		gamePiecesButton.text = Globals.options.piecesBalls ? Texts.optionsMenu_Balls : Texts.optionsMenu_Shapes;
		showNextButton.text = Globals.options.showNext ? Texts.optionsMenu_Enabled : Texts.optionsMenu_Disabled;
	}

	@Override
	public void draw(SpriteBatch spriteBatch)
	{
		// Refreshing before super.draw means a toggle pressed in update is shown with its new
		// label in the very next frame.
		updateButtonsText();

		super.draw(spriteBatch);

		// Draw labels text
		Textures.menuFont.setColor(textColor);
		{
			int x = 20;
			// Labels step down by normalButtonSeparation in the same order as the button rows,
			// starting 11 pixels below the first row's top.
			int y = getPanelTop() - 20 - 11;
			Textures.menuFont.draw(spriteBatch, Texts.optionsMenu_SoundVolume, x, y);
			drawTextCentered(spriteBatch, Textures.menuFont, Globals.ToStringWithoutGarbage(Globals.options.soundVolume), 460 - (int) (Textures.menuButtonHeight * 1.5f),
					y);

			y -= normalButtonSeparation;

			Textures.menuFont.draw(spriteBatch, Texts.optionsMenu_MusicVolume, x, y);
			drawTextCentered(spriteBatch, Textures.menuFont, Globals.ToStringWithoutGarbage(Globals.options.musicVolume), 460 - (int) (Textures.menuButtonHeight * 1.5f),
					y);

			y -= normalButtonSeparation;

			Textures.menuFont.draw(spriteBatch, Texts.optionsMenu_MovementSpeed, x, y);

			y -= normalButtonSeparation;

			Textures.menuFont.draw(spriteBatch, Texts.optionsMenu_Pieces, x, y);

			y -= normalButtonSeparation;

			Textures.menuFont.draw(spriteBatch, Texts.optionsMenu_ShowNext, x, y);

			y -= normalButtonSeparation;

			Textures.menuFont.draw(spriteBatch, Texts.optionsMenu_Background, x, y);

			y -= normalButtonSeparation;
		}
		Textures.menuFont.setColor(Color.WHITE);
	}

	@Override
	public void update()
	{
		super.update();

		// The bounds checks keep both volumes within 0 to 10; a press at a limit does nothing.
		if (soundVolumeMinusButton.pressed)
			if (Globals.options.soundVolume > 0)
				Globals.options.soundVolume--;

		if (soundVolumePlusButton.pressed)
			if (Globals.options.soundVolume < 10)
				Globals.options.soundVolume++;

		if (musicVolumeMinusButton.pressed)
			if (Globals.options.musicVolume > 0)
			{
				Globals.options.musicVolume--;
				// Only music gets its volume applied here; sound volume is just stored in the
				// options.
				Sounds.music.setVolume(Globals.options.getMusicVolumeFloat());
			}

		if (musicVolumePlusButton.pressed)
			if (Globals.options.musicVolume < 10)
			{
				Globals.options.musicVolume++;
				Sounds.music.setVolume(Globals.options.getMusicVolumeFloat());
			}

		if (movementSpeedButton.pressed)
			Globals.options.movementSpeedFast = !Globals.options.movementSpeedFast;

		if (gamePiecesButton.pressed)
			Globals.options.piecesBalls = !Globals.options.piecesBalls;

		if (showNextButton.pressed)
			Globals.options.showNext = !Globals.options.showNext;

		// This path leaves without calling saveOptions.
		if (backgroundButton.pressed)
			MenuManager.show(new Menu_Backgrounds());

		if (backButton.pressed || Globals.backJustPressed())
		{
			Globals.saveOptions();
			MenuManager.show(new Menu_Main());
		}
	}

}
