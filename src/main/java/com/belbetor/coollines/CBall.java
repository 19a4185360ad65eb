/*
 * Serializable board piece holding a color index and a state; texture() uses that index to pick a
 * ball or a shape image, depending on the current option.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.io.Serializable;

class CBall implements Serializable {
	private static final long serialVersionUID = 1L;

	public int color;
	public EBallState state;

	public CBall(int color, EBallState state) {
		this.color = color;
		this.state = state;
	}

	public TextureRegion texture() {
		return Globals.options.piecesBalls ? Textures.balls[color] : Textures.shapes[color];
	}

}
