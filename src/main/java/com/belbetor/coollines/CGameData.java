/*
 * Serializable state of one game: score, multiplier, statistics, a square board whose cells start
 * null, and a list of upcoming balls with room for three.
 */
package com.belbetor.coollines;

import java.io.Serializable;
import java.util.ArrayList;

class CGameData implements Serializable {
	private static final long serialVersionUID = 1L;
	public int multiplier = 1;
	public int score = 0;
	public int stats_TotalLines = 0;
	public int stats_TotalBalls = 0;
	public int stats_TotalMoves = 0;
	public int stats_HighestCombo = 0;
	public int stats_HighestScoringMove = 0;
	public CBall[][] boardBalls;
	public ArrayList<CBall> nextBalls;
	
	CGameData() {
		boardBalls = new CBall[Constants.boardSize][Constants.boardSize];
		nextBalls = new ArrayList<CBall>(3);
	}
}
