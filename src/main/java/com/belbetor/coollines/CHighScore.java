/*
 * Serializable high-score entry that pairs a score with a player name.
 */
package com.belbetor.coollines;

import java.io.Serializable;

public class CHighScore implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name = "";
	public int score = 0;

	public CHighScore(int score, String name) {
		this.score = score;
		this.name = name;
	}
}
