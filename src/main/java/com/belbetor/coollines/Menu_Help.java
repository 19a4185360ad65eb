/*
 * Paged help and credits screen with pages 0 to lastPage. On each frame draw resets the textY
 * cursor to 20 below the panel top. It then writes the lines for the current page downward through
 * drawLines and advanceLine, and adds a page counter above the button. The button reads next page
 * until the last page, where it reads main menu. update moves forward on a button press and back
 * on the back key, and returns to the main menu when either end is passed.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Menu_Help extends CMenu
{
/**
 * textY is the text baseline cursor that drawLines and advanceLine share. It has meaning only
 * during draw, which sets it each frame.
 */
private int page = 0, textY;

private CMenuButton button;

private final int lastPage = 3;
private final int maxLinesPerPage = 11;

@Override
public void onShow()
{
	super.onShow();
	
	this.setPanelHeight(Textures.menuButtonHeight + 500 + 20);
	
	this.button = new CMenuButton(4, "", 20, panelPadding);
	this.components.add(this.button);	
}

public void advanceLine()
{
	// Moving down by gridSize with no text drawn leaves a blank line.
	this.textY -= gridSize;
}

/**
 * Each string becomes one line at x = 20, so a whole Texts array or a single string can be passed.
 * The font keeps the given colour after this returns.
 */
public void drawLines(SpriteBatch spriteBatch, Color color, String... text)
{
	Textures.menuFont.setColor(color);
	for (int c=0; c<text.length; c++)
	{
		Textures.menuFont.draw(spriteBatch, text[c], 20.0F, this.textY);
		this.advanceLine();
	}
}

public void updateButtonsText()
{
	this.button.text = (this.page == this.lastPage)?Texts.mainMenu:Texts.nextPage;
}

@Override
public void draw(SpriteBatch spriteBatch)
{
	// The label is set before super.draw, so the button drawn this frame already shows the text
	// for the current page.
	this.updateButtonsText();
	
	super.draw(spriteBatch);
	
	this.textY = this.getPanelTop() - 20;
	
	switch (this.page)
	{
		case 0:
			this.drawLines(spriteBatch, Color.WHITE, Texts.helpMenu_titleHowToPlay);
			this.drawLines(spriteBatch, this.textColor, Texts.helpMenu_textPage1);
			break;
			
		case 1:
			this.drawLines(spriteBatch, this.textColor, Texts.helpMenu_textPage2);
			break;
			
		case 2:
			this.drawLines(spriteBatch, this.textColor, Texts.helpMenu_textPage3);
			break;
			
		case 3:
			this.drawLines(spriteBatch, Color.WHITE, Texts.helpMenu_titleCredits);
			// Blank line between the credits title and the first group, as between the later
			// groups.
			this.advanceLine();
			
			this.drawLines(spriteBatch, this.textColor, Texts.helpMenu_creditsTitleGeneralString);
			this.drawLines(spriteBatch, this.textColor, Texts.helpMenu_creditsAZS);
			this.advanceLine();
			
			this.drawLines(spriteBatch, this.textColor, Texts.helpMenu_creditsTitleGraphics);
			this.drawLines(spriteBatch, this.textColor, Texts.helpMenu_creditsAZS);
			this.drawLines(spriteBatch, this.textColor, Texts.helpMenu_creditsGraphics2);
			this.advanceLine();
			
			this.drawLines(spriteBatch, this.textColor, Texts.helpMenu_creditsTitleMusic);
			this.drawLines(spriteBatch, this.textColor, Texts.helpMenu_creditsMusic);
			break;
	}
	
	Textures.menuFont.setColor(Color.WHITE);
	// The counter is 1-based, so page 2 shows "3/4". It is right-aligned within the panel width
	// minus 20, at 49 above the button's y.
	Textures.menuFont.drawWrapped(spriteBatch, Texts.helpMenu_pageString + (this.page+1) + "/" + (this.lastPage+1), 0, this.button.getCurrentScreenY() + 49, this.getPanelWidth() - 20, BitmapFont.HAlignment.RIGHT);
}

@Override
public void update()
{
	super.update();
	
	if (this.button.pressed == true)
	{
		// Pressing on the last page takes page past lastPage, which sends the user to the main
		// menu.
		this.page++;
		if (this.page > this.lastPage)
		{
			MenuManager.show( new Menu_Main() );
		}
	}
	
	if (Globals.backJustPressed() == true)
	{
		// Back on page 0 gives -1, which also returns to the main menu.
		this.page--;
		if (this.page < 0)
		{
			MenuManager.show( new Menu_Main() );
		}
	}
}

}
