/*
 * Parts of a menu that update their state and draw into a given sprite batch.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface IMenuComponent {
	void update();
	void draw(SpriteBatch spriteBatch);
}
