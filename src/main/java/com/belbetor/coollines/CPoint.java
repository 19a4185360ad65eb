/*
 * Mutable integer x, y pair; path finding returns paths as lists of these.
 */
package com.belbetor.coollines;

class CPoint {
	public int x, y;

	public CPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
