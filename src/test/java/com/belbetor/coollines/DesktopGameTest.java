/*
 * Plays the whole program through GameDriver in a real window: each test starts it, presses menu
 * buttons by their text, taps board squares or sends keys, and reads state inside onFrame so it is
 * read on the game thread between frames. Game state lives in statics such as
 * MenuManager.currentMenu, Gameplay and Globals, shared with the running window. start(true)
 * clears saved data first, while start(false) keeps it, which lets tests check what survives a
 * restart.
 */
package com.belbetor.coollines;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Plays the game through Game in a real window, as DesktopGame starts it. */
public class DesktopGameTest {
	/**
	 * Kept in a field so tearDown can close a window the test left open, even after a failed
	 * assertion.
	 */
	GameDriver game;

	@After
	public void tearDown() throws Exception {
		// Skipped when the test itself ended the program through Exit or Save and Exit.
		if (game != null && !game.hasEnded())
			game.close();
	}

	static List<String> buttonTexts() {
		List<String> texts = new ArrayList<String>();
		// The cast means this works only on menus made of CMenuButton alone; texts come in
		// component order.
		for (IMenuComponent component : MenuManager.currentMenu.components)
			texts.add(((CMenuButton) component).text);
		return texts;
	}

	static Object field(Object object, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so the named private field must
		// be declared there.
		java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/**
	 * A 9 by 9 snapshot with -1 for empty squares, so two boards compare with assertArrayEquals.
	 */
	static int[][] colours() {
		int[][] colours = new int[9][9];
		for (int x = 0; x < 9; x++)
			for (int y = 0; y < 9; y++)
				colours[x][y] = Gameplay.data.boardBalls[x][y] == null ? -1 : Gameplay.data.boardBalls[x][y].color;
		return colours;
	}

	@Test
	public void startShowsTheMainMenuWithMusic() throws Exception {
		game = GameDriver.start(true);
		assertTrue(MenuManager.currentMenu instanceof Menu_Main);
		assertEquals(Arrays.asList("Exit", "MORE GAMES", "Help", "Options", "High Scores", "New Game"), game.onFrame(DesktopGameTest::buttonTexts));
		assertTrue(Sounds.music.isPlaying());
	}

	@Test
	public void newGameSlidesInTheBoardAndGrowsThreeBalls() throws Exception {
		game = GameDriver.start(true);
		game.press("New Game");
		// With no game running, New Game closes the menu at once, without the confirmation asked
		// for mid-game.
		assertNull(MenuManager.currentMenu);
		assertEquals(EGameplayState.transitionIn, Gameplay.gameplayState);
		game.waitFor(() -> Gameplay.gameplayState == EGameplayState.playing);
		// Three balls grew onto the board and three more wait as the next ones.
		assertEquals(3, GameDriver.ballsOnBoard());
		assertEquals(3, Gameplay.data.nextBalls.size());
	}

	@Test
	public void aBallWalksAlongAFreePathAndThreeNewBallsCome() throws Exception {
		game = GameDriver.start(true);
		game.newGame();
		// setBoard replaces the whole board, leaving a single colour 0 ball in the corner.
		game.setBoard(new int[] {0, 0, 0});
		CBall ball = Gameplay.data.boardBalls[0][0];
		game.tapSquare(0, 0);
		assertTrue(Gameplay.squareSelected);

		// Aims 25 units in from the square's corner given by getSquareX/Y; the press and then a
		// held frame let the path to (4,3) be read before release.
		int x = Gameplay.getSquareX(4) + 25, y = Gameplay.getSquareY(3) + 25;
		game.frame(true, true, x, y);
		game.frame(true, false, x, y);
		CPoint last = game.onFrame(() -> Gameplay.pathSquares.get(Gameplay.pathSquares.size() - 1));
		assertEquals(4, last.x);
		assertEquals(3, last.y);
		game.frame(false, false, x, y);
		assertEquals(EGameplayState.ballMoving, game.onFrame(() -> Gameplay.gameplayState));
		game.waitFor(() -> Gameplay.gameplayState == EGameplayState.playing);
		assertSame(ball, Gameplay.data.boardBalls[4][3]);
		// One moved ball plus three new ones, as the move made no line.
		assertEquals(4, GameDriver.ballsOnBoard());
	}

	@Test
	public void aSquareThatNoPathReachesLeavesTheBallWhereItIs() throws Exception {
		game = GameDriver.start(true);
		game.newGame();
		// The corner ball at (0,0) has both its neighbours, (1,0) and (0,1), taken, so no path
		// leaves it and the tap on (5,5) moves nothing and adds no balls.
		game.setBoard(new int[] {0, 0, 0}, new int[] {1, 0, 1}, new int[] {0, 1, 2});
		game.tapSquare(0, 0);
		game.tapSquare(5, 5);
		assertNull(Gameplay.pathSquares);
		assertEquals(EGameplayState.playing, Gameplay.gameplayState);
		assertEquals(0, Gameplay.data.boardBalls[0][0].color);
		assertEquals(3, GameDriver.ballsOnBoard());
	}

	@Test
	public void linesShrinkAwayAndScoreWithTheCombo() throws Exception {
		game = GameDriver.start(true);
		game.newGame();
		// As {column, row, colour}: row 0 holds colour 0 in columns 0 to 3 with a fifth at (4,2),
		// and row 8 holds colour 2 in columns 0 to 3 with a fifth at (4,6); each move completes
		// one row.
		game.setBoard(new int[] {0, 0, 0}, new int[] {1, 0, 0}, new int[] {2, 0, 0}, new int[] {3, 0, 0}, new int[] {4, 2, 0},
				new int[] {0, 8, 2}, new int[] {1, 8, 2}, new int[] {2, 8, 2}, new int[] {3, 8, 2}, new int[] {4, 6, 2});
		// Zeroed on the game thread so the score expectations below are absolute.
		game.onFrame(() -> Gameplay.data.score = 0);

		game.tapSquare(4, 2);
		game.tapSquare(4, 0);
		game.waitFor(() -> Gameplay.gameplayState == EGameplayState.ballsShrinking);
		// The points are added by the time the balls start shrinking: pointsPerBalls(5), which is
		// 10.
		assertEquals(Gameplay.pointsPerBalls(5), Gameplay.data.score);
		assertEquals(1, Gameplay.movingTexts.size());
		game.waitFor(() -> Gameplay.gameplayState == EGameplayState.playing);
		assertEquals("no new balls after a line", 5, GameDriver.ballsOnBoard());

		game.tapSquare(4, 6);
		game.tapSquare(4, 8);
		game.waitFor(() -> Gameplay.gameplayState == EGameplayState.playing && GameDriver.ballsOnBoard() == 0);
		// The second line in a row scores double: 10 for the first, then 20 more, for 30.
		assertEquals(Gameplay.pointsPerBalls(5) * 3, Gameplay.data.score);
	}

	/** Fills the board but for one square, with no two neighbours alike, and makes the last move. */
	void playToGameOver(int score) throws Exception {
		game.newGame();
		List<int[]> balls = new ArrayList<int[]>();
		// (x + 2y) mod 7 differs by 1 across, 2 down, 3 on one diagonal and 6 on the other, never
		// 0, so no line can form; moving (7,8) to (8,8) only shifts the single gap, which cannot
		// take the new balls.
		for (int x = 0; x < 9; x++)
			for (int y = 0; y < 9; y++)
				if (x != 8 || y != 8)
					balls.add(new int[] {x, y, (x + 2 * y) % 7});
		game.setBoard(balls.toArray(new int[0][]));
		// The score set before the last move decides the game-over menu: 0 gives only Main Menu,
		// 120 offers Enter High Score.
		game.onFrame(() -> Gameplay.data.score = score);
		game.tapSquare(7, 8);
		game.tapSquare(8, 8);
		game.waitFor(() -> MenuManager.currentMenu instanceof Menu_GameOver);
	}

	@Test
	public void aFullBoardEndsTheGame() throws Exception {
		game = GameDriver.start(true);
		playToGameOver(0);
		assertEquals(Arrays.asList("Main Menu"), game.onFrame(DesktopGameTest::buttonTexts));
		game.press("Main Menu");
		assertTrue(MenuManager.currentMenu instanceof Menu_Main);
		assertEquals(EGameplayState.noGame, Gameplay.gameplayState);
	}

	@Test
	public void aTopTenScoreAsksForANameAndMarksItsRow() throws Exception {
		game = GameDriver.start(true);
		playToGameOver(120);
		assertEquals(Arrays.asList("Enter High Score"), game.onFrame(DesktopGameTest::buttonTexts));
		// A null answer cancels the name dialog; the score is still entered, at the top with an
		// empty name.
		GameDriver.textAnswer = null;
		game.press("Enter High Score");
		game.waitFor(() -> MenuManager.currentMenu instanceof Menu_HighScores);
		assertEquals(Menu_HighScores.EHighScoresOrigin.GameOverMenu, field(MenuManager.currentMenu, "origin"));
		assertEquals(0, Globals.lastHighScoreIndex);
		assertEquals("", Globals.highScores.get(0).name);
		assertEquals(120, Globals.highScores.get(0).score);
	}

	@Test
	public void highScoresAreKeptAcrossRestarts() throws Exception {
		game = GameDriver.start(true);
		playToGameOver(90);
		GameDriver.textAnswer = "Ann";
		game.press("Enter High Score");
		game.waitFor(() -> MenuManager.currentMenu instanceof Menu_HighScores);
		game.press("Main Menu");
		game.close();

		game = GameDriver.start(false);
		// This is the second launch on the saved data, which opens the game promotion first; No,
		// Thanks dismisses it.
		game.waitFor(() -> MenuManager.currentMenu instanceof Menu_MoreGames_Description);
		game.press("No, Thanks");
		game.press("High Scores");
		assertTrue(MenuManager.currentMenu instanceof Menu_HighScores);
		assertEquals(1, Globals.highScores.size());
		assertEquals("Ann", Globals.highScores.get(0).name);
		assertEquals(90, Globals.highScores.get(0).score);
	}

	@Test
	public void optionsChangeAndAreKeptAcrossRestarts() throws Exception {
		game = GameDriver.start(true);
		game.press("Options");
		// The first "-" is the sound volume, pressed twice to reach 8; the second is music,
		// pressed once from its default 8 down to 7.
		game.press("-", 0);
		game.press("-", 0);
		game.press("-", 1);
		// Music volume is kept in tenths: a setting of 7 plays at 0.7.
		assertEquals(0.7f, Sounds.music.getVolume(), 0.001f);
		// Each of these buttons names the current setting and pressing it switches that setting,
		// as the values read back after the restart show.
		game.press("Normal");
		game.press("Balls");
		game.press("Enabled");
		game.press("Back");
		assertTrue(MenuManager.currentMenu instanceof Menu_Main);
		game.close();

		game = GameDriver.start(false);
		assertEquals(8, Globals.options.soundVolume);
		assertEquals(7, Globals.options.musicVolume);
		assertTrue(Globals.options.movementSpeedFast);
		assertFalse(Globals.options.piecesBalls);
		assertFalse(Globals.options.showNext);
	}

	@Test
	public void aChosenBackgroundIsSetAndKept() throws Exception {
		game = GameDriver.start(true);
		game.press("Options");
		game.press("Change");
		// The third thumbnail, index 2, maps to Background3.jpg: the file number is the index plus
		// one.
		CMenuThumbnail third = (CMenuThumbnail) MenuManager.currentMenu.components.get(2);
		game.tap(third.getCurrentScreenX() + 10, third.getCurrentScreenY() + 10);
		assertEquals(2, field(MenuManager.currentMenu, "selectedIndex"));
		game.press("Back");
		assertTrue(MenuManager.currentMenu instanceof Menu_Options);
		assertEquals("Background3.jpg", Globals.options.backgroundFileName);
		game.press("Back");
		game.close();

		game = GameDriver.start(false);
		assertEquals("Background3.jpg", Globals.options.backgroundFileName);
	}

	@Test
	public void helpHasFourPagesThenTheMainMenu() throws Exception {
		game = GameDriver.start(true);
		game.press("Help");
		for (int page = 1; page <= 3; page++) {
			// Pages count from 0, and the third Next Page leads to the last page, whose button is
			// Main Menu.
			assertEquals(page - 1, field(MenuManager.currentMenu, "page"));
			game.press("Next Page");
		}
		game.press("Main Menu");
		assertTrue(MenuManager.currentMenu instanceof Menu_Main);
	}

	@Test
	public void closingDuringAGameSavesItAndTheNextStartGoesOn() throws Exception {
		game = GameDriver.start(true);
		game.newGame();
		int[][] board = game.onFrame(DesktopGameTest::colours);
		game.close();
		assertTrue(Gdx.files.local("data/savedgame.dat").exists());

		game = GameDriver.start(false);
		assertEquals(EGameplayState.playing, Gameplay.gameplayState);
		// The next start resumes the game directly, with the same colours on every square.
		assertArrayEquals(board, game.onFrame(DesktopGameTest::colours));
	}

	@Test
	public void theSecondStartPromotesAGameWithScreenshots() throws Exception {
		game = GameDriver.start(true);
		game.close();
		game = GameDriver.start(false);
		// The first start was the first launch; this second one opens the game promotion.
		assertTrue(MenuManager.currentMenu instanceof Menu_MoreGames_Description);
		Menu_MoreGames_Description description = (Menu_MoreGames_Description) MenuManager.currentMenu;

		game.press("Zoom");
		assertTrue(MenuManager.currentMenu instanceof Menu_MoreGames_Screenshots);
		game.press(">");
		assertEquals(1, field(MenuManager.currentMenu, "currentScreenshot"));
		game.press("Back");
		assertSame(description, MenuManager.currentMenu);

		// Component 5 of the description is a screenshot thumbnail; tapping it opens screenshot
		// index 2.
		CMenuButton thumbnail = (CMenuButton) description.components.get(5);
		game.tap(thumbnail.getCurrentScreenX() + 10, thumbnail.getCurrentScreenY() + 10);
		assertEquals(2, field(MenuManager.currentMenu, "currentScreenshot"));
		game.press("Back");

		game.press("Free Download");
		// On desktop the web page is opened through Gdx.net, which GameDriver records, and the
		// program returns to the main menu.
		assertEquals(Arrays.asList("http://play.google.com/store/apps/details?id=com.belbetor.coolbrickbreaker"), GameDriver.openedURIs);
		assertTrue(MenuManager.currentMenu instanceof Menu_Main);
		game.press("MORE GAMES");
		// Opened from the main menu this time, the description records that origin.
		assertEquals(Menu_MoreGames_Description.EMoreGamesDescriptionOrigin.Menu_Main, ((Menu_MoreGames_Description) MenuManager.currentMenu).origin);
	}

	@Test
	public void theFifthStartAsksForARating() throws Exception {
		// clearData also sets Gdx.files, which saveOptions needs before any window exists; four
		// launches are stored, so this start is the fifth.
		GameDriver.clearData();
		Globals.options = new COptions();
		Globals.options.applicationLaunches = 4;
		Globals.saveOptions();
		game = GameDriver.start(false);
		assertTrue(MenuManager.currentMenu instanceof Menu_Rate);
		game.press("Yes");
		assertEquals(Arrays.asList("http://play.google.com/store/apps/details?id=com.belbetor.coollines"), GameDriver.openedURIs);
		assertTrue(MenuManager.currentMenu instanceof Menu_Main);
	}

	@Test
	public void exitClosesTheProgram() throws Exception {
		game = GameDriver.start(true);
		game.press("Exit");
		assertTrue(game.waitForEnd());
	}

	@Test
	public void theBackAndMenuKeysOpenTheInGameMenu() throws Exception {
		game = GameDriver.start(true);
		game.newGame();
		game.key(Keys.MENU);
		// During a game the main menu shows Save and Exit in place of Exit and adds a Continue
		// Game button.
		assertEquals(Arrays.asList("Save and Exit", "MORE GAMES", "Help", "Options", "High Scores", "New Game", "Continue Game"), game.onFrame(DesktopGameTest::buttonTexts));
		game.press("Continue Game");
		assertNull(MenuManager.currentMenu);

		game.key(Keys.BACK);
		assertTrue(MenuManager.currentMenu instanceof Menu_Main);
		game.press("New Game");
		// New Game mid-game asks for confirmation; No goes back to the menu, where Save and Exit
		// is pressed next.
		assertTrue(MenuManager.currentMenu instanceof Menu_QuitGameConfirmation);
		game.press("No");
		game.press("Save and Exit");
		assertTrue(game.waitForEnd());
		assertTrue(Gdx.files.local("data/savedgame.dat").exists());
	}
}
