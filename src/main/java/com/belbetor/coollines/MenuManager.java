/*
 * Keeps the single active menu. Game forwards each frame's update and draw to it, and null means
 * no menu.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MenuManager {
	public static CMenu currentMenu;

	public static void draw(SpriteBatch spriteBatch) {
		if (currentMenu != null) {
			currentMenu.draw(spriteBatch);
		}
	}
	
	public static void update() {
		if (currentMenu != null) {
			currentMenu.update();
		}
	}

	public static void show(CMenu menu) {
		// onShow runs before the switch.
		menu.onShow();
		currentMenu = menu;
	}
	
	public static void disableMenu() {
		currentMenu = null;
	}
}
