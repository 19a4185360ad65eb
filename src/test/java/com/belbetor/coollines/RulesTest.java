/*
 * Calls the rule methods of Gameplay, PathFinding and Globals directly, with no window: each test
 * starts from an empty CGameData and an emptied save directory, then checks line counts, shrink
 * marks, scores, paths, the high score table and what is read back from disk.
 */
package com.belbetor.coollines;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

/** The game rules; they need no window, textures or sound. */
public class RulesTest {
	@Before
	public void setUp() {
		// LwjglFiles serves local files without a running application, so saving and loading work
		// here.
		Gdx.files = new LwjglFiles();
		Gdx.files.local(Constants.savedDataDirectory).deleteDirectory();
		Gameplay.data = new CGameData();
	}

	/**
	 * Places a ball of one colour at each {column, row} given.
	 */
	static void put(int colour, int[]... squares) {
		for (int[] square : squares)
			Gameplay.data.boardBalls[square[0]][square[1]] = new CBall(colour, EBallState.normal);
	}

	/**
	 * The line checks mark the balls of any line they find as shrinking; this counts those marks.
	 */
	static int shrinking() {
		int count = 0;
		for (CBall[] column : Gameplay.data.boardBalls)
			for (CBall ball : column)
				if (ball != null && ball.state == EBallState.shrinking)
					count++;
		return count;
	}

	@Test
	public void linesOfFiveCountAndShrinkInAllFourDirections() {
		// Placed out of order; checking from the middle square (2,4) counts both ways, for 5.
		put(0, new int[] {0, 4}, new int[] {1, 4}, new int[] {3, 4}, new int[] {4, 4}, new int[] {2, 4});
		assertEquals(5, Gameplay.checkHorizontalLine(2, 4, false));
		assertEquals(5, shrinking());

		setUp();
		put(1, new int[] {6, 2}, new int[] {6, 3}, new int[] {6, 4}, new int[] {6, 5}, new int[] {6, 6}, new int[] {6, 7});
		// Six in a column, checked from its end, count and shrink all six.
		assertEquals(6, Gameplay.checkVerticalLine(6, 7, false));
		assertEquals(6, shrinking());

		setUp();
		// The first diagonal runs with x and y growing together.
		put(2, new int[] {0, 0}, new int[] {1, 1}, new int[] {2, 2}, new int[] {3, 3}, new int[] {4, 4});
		assertEquals(5, Gameplay.checkDiagonal1Line(0, 0, false));
		assertEquals(5, shrinking());

		setUp();
		// The second diagonal runs with x falling as y grows, from (8,0) to (4,4).
		put(3, new int[] {8, 0}, new int[] {7, 1}, new int[] {6, 2}, new int[] {5, 3}, new int[] {4, 4});
		assertEquals(5, Gameplay.checkDiagonal2Line(6, 2, false));
		assertEquals(5, shrinking());
	}

	@Test
	public void shortLinesAndOtherColoursStayOnTheBoard() {
		// Colour 4 at (4,0) breaks the row, so the count from (0,0) stops at 4 and the ball at
		// (5,0) is not joined; counts under 5 mark nothing.
		put(0, new int[] {0, 0}, new int[] {1, 0}, new int[] {2, 0}, new int[] {3, 0}, new int[] {5, 0});
		put(4, new int[] {4, 0});
		assertEquals(4, Gameplay.checkHorizontalLine(0, 0, false));
		assertEquals(1, Gameplay.checkHorizontalLine(4, 0, false));
		assertEquals(1, Gameplay.checkVerticalLine(0, 0, false));
		assertEquals(0, shrinking());
	}

	@Test
	public void longerLinesScoreMore() {
		// Nine balls score over four times what five do: 42 against 10.
		assertEquals(10, Gameplay.pointsPerBalls(5));
		assertEquals(12, Gameplay.pointsPerBalls(6));
		assertEquals(18, Gameplay.pointsPerBalls(7));
		assertEquals(42, Gameplay.pointsPerBalls(9));
	}

	@Test
	public void pathsGoAroundBallsAndNotThroughThem() {
		PathFinding.initialize();
		CBall[][] balls = new CBall[9][9];
		// A wall down column 4 whose only gap is at row 8.
		for (int y = 0; y < 8; y++)
			balls[4][y] = new CBall(0, EBallState.normal);

		List<CPoint> path = PathFinding.findPath(balls, 0, 0, 8, 0);
		// The shortest way is 4 across and 8 down to the gap at (4,8), then 4 across and 8 up: 24
		// steps, listed without the start and ending on the target.
		assertEquals(24, path.size());
		for (int c = 0; c < path.size(); c++) {
			// Each step is a free square one orthogonal move from the one before, the start square
			// coming first.
			CPoint from = c == 0 ? new CPoint(0, 0) : path.get(c - 1);
			assertNull(balls[path.get(c).x][path.get(c).y]);
			assertEquals(1, Math.abs(from.x - path.get(c).x) + Math.abs(from.y - path.get(c).y));
		}
		assertEquals(8, path.get(23).x);
		assertEquals(0, path.get(23).y);

		balls[4][8] = new CBall(0, EBallState.normal);
		assertNull(PathFinding.findPath(balls, 0, 0, 8, 0));
	}

	@Test
	public void highScoresStayInOrderAndKeepTen() {
		Globals.loadHighScores();
		assertFalse(Globals.checkHighScore(true, 0, "zero"));
		for (int score = 10; score <= 100; score += 10)
			assertTrue(Globals.checkHighScore(true, score, "p" + score));
		assertEquals(10, Globals.highScores.size());
		assertEquals(100, Globals.highScores.get(0).score);
		assertEquals(10, Globals.highScores.get(9).score);

		assertFalse("a tie with the last row does not enter", Globals.checkHighScore(true, 10, "tie"));
		assertTrue(Globals.checkHighScore(true, 55, null));
		// 55 goes below 100 to 60, at index 5, and pushes the old last row, 10, out;
		// checkHighScore also writes the table, as the reload shows, with null stored as an empty
		// name.
		assertEquals(5, Globals.lastHighScoreIndex);
		assertEquals(10, Globals.highScores.size());
		assertEquals(20, Globals.highScores.get(9).score);

		Globals.loadHighScores();
		assertEquals(10, Globals.highScores.size());
		assertEquals("", Globals.highScores.get(5).name);
		assertEquals(55, Globals.highScores.get(5).score);
	}

	@Test
	public void optionsAndTheSavedGameAreReadBack() {
		Globals.options = new COptions();
		Globals.options.musicVolume = 3;
		Globals.options.backgroundFileName = "Background2.jpg";
		Globals.saveOptions();
		Globals.options = null;
		Globals.loadOptions();
		assertEquals(3, Globals.options.musicVolume);
		assertEquals("Background2.jpg", Globals.options.backgroundFileName);

		put(5, new int[] {3, 7});
		Gameplay.data.score = 77;
		Gameplay.dataSavePoint = null;
		// The save point is reset, rebuilt from the current data, then written and read back.
		Gameplay.createSavePoint();
		Globals.writeDataSavePointToDisk();
		CGameData loaded = Globals.loadDataSavePointFromDisk();
		assertEquals(77, loaded.score);
		assertEquals(5, loaded.boardBalls[3][7].color);
	}

	@Test
	public void aMissingOrDamagedSaveGivesNoGameAndDefaultOptions() {
		assertNull(Globals.loadDataSavePointFromDisk());
		Globals.loadOptions();
		// With no options file the defaults apply, music volume 8.
		assertEquals(8, Globals.options.musicVolume);

		Gdx.files.local(Constants.savedDataDirectory + Constants.savedGameFileName).writeString("not a game", false);
		Gdx.files.local(Constants.savedDataDirectory + Constants.optionsFileName).writeString("not options", false);
		// Unreadable files give no saved game and default options rather than an error.
		assertNull(Globals.loadDataSavePointFromDisk());
		Globals.loadOptions();
		assertEquals("Background8.jpg", Globals.options.backgroundFileName);
	}
}
