/*
 * Shows a grid of background thumbnails, marks the chosen one, and applies it when the menu is
 * left. onShow builds the thumbnails in rows of five, working down from the top of the panel, and
 * selects the one whose file name matches the saved option. update moves the selection when
 * another thumbnail is pressed. On Back it stores that file name, loads the background, disposes
 * the thumbnails and opens the options menu. draw puts the selector texture 8 pixels back in x and
 * y from the selected thumbnail.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Menu_Backgrounds extends CMenu
{
private CMenuThumbnail[] menuThumbnails;
private int selectedIndex;
private CMenuButton backButton;

private void disposeAllThumbnails()
{
	for (int c=0; c<this.menuThumbnails.length; c++)
		this.menuThumbnails[c].dispose();
}

@Override
public void onShow()
{
	super.onShow();
	
	this.setPanelHeight(Textures.menuButtonHeight + 511 + 20);
	
	// bY starts 60 below the panel top, and c = 0 takes the row-break branch, so the first row
	// lands 137 lower still.
	int x, bY = this.getPanelHeight() - 20 - 40;
	
	this.menuThumbnails = new CMenuThumbnail[Constants.numberOfBackgrounds];
	
	x = 20;
	for (int c=0; c<this.menuThumbnails.length; c++)
	{
		//Five thumbnails per row
		if ((c % 5) == 0)
		{
			x = 20;
			bY -= 137;
		}
		
		this.menuThumbnails[c] = new CMenuThumbnail(c, x, bY);
		this.components.add(this.menuThumbnails[c]);
		
		// If no file name matches, selectedIndex keeps its previous value, which is 0 for a newly
		// created menu.
		if (Globals.options.backgroundFileName.equalsIgnoreCase(this.menuThumbnails[c].getBackgroundFileName()) == true)
			this.selectedIndex = c;
		
		// Example: thumbnail c = 6 falls in the second row at x = 20 + 94 = 114.
		x += 94;
		
	}

	// The back button goes 40 plus its own height below the baseline of the last row.
	bY -= 40;
	bY -= Textures.menuButtonHeight;
	this.backButton = new CMenuButton(4, Texts.back, bY);
	this.components.add(backButton);
}

@Override
public void draw(SpriteBatch spriteBatch)
{
	super.draw(spriteBatch);
	
	spriteBatch.draw(Textures.menuBackgroundSelector, this.menuThumbnails[this.selectedIndex].getCurrentScreenX() - 8, this.menuThumbnails[this.selectedIndex].getCurrentScreenY() - 8);
	
	Textures.menuFont.setColor(this.textColor);
	Textures.menuFont.draw(spriteBatch, Texts.backgroundsMenu_SelectBackground, 20.0F, this.getPanelTop() - 20);
	Textures.menuFont.setColor(Color.WHITE);
}

@Override
public void update()
{
	super.update();
	
	for (int c=0; c<this.menuThumbnails.length; c++)
	{
		// Only a press on a different thumbnail counts, so pressing the current one plays no
		// sound; break keeps the first match.
		if (this.menuThumbnails[c].pressed == true && this.selectedIndex != c)
		{
			this.selectedIndex = c;
			Sounds.menuButtonSwitch.play(Globals.options.getSoundVolumeFloat());
			break;
		}
	}
	
	if (this.backButton.pressed == true || Globals.backJustPressed() == true)
	{
		// The name is saved and the background loaded before the thumbnails are disposed, because
		// the chosen file name is read from a thumbnail.
		Globals.options.backgroundFileName = this.menuThumbnails[this.selectedIndex].getBackgroundFileName();
		Textures.loadBackgroundAndDisposeOld(Globals.options.backgroundFileName);
		
		this.disposeAllThumbnails();
		
		MenuManager.show( new Menu_Options() );
	}

}
	
}
