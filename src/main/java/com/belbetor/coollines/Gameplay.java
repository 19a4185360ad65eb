/*
 * Runs one board game session as static state advanced by update() and rendered by draw() each
 * frame. update() dispatches on gameplayState through several states: a slide-in transition, new
 * balls growing onto random free squares, the playing state where touches select a ball and a path
 * to an empty square, the ball walking that path, and completed lines shrinking away. Every placed
 * or moved ball goes through checkForLines, which scores lines through that square and marks their
 * balls to shrink; a move that makes no line drops the next balls instead. After each settled turn
 * the game data is serialized into an in-memory save point, and the layout fields read by drawing
 * and input come from calcCoordinates.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class Gameplay
{
	/**
	 * The whole game state (board, upcoming balls, score, multiplier and statistics); it is the
	 * object that createSavePoint serializes and that startNewGame can restore from.
	 */
	static CGameData data;

	/**
	 * Holds the bytes of the latest serialized snapshot of data, rewritten after every turn that
	 * ends with the board settled.
	 */
	static ByteArrayOutputStream dataSavePoint;
	static ObjectOutputStream dataSavePointObjectOutputStream;
	
	/**
	 * Squares filled by the most recent PutNextBalls call; once they finish growing, each one is
	 * checked for lines.
	 */
	static ArrayList<CPoint> lastPutBallsSquares;

	/**
	 * Selects which update routine runs each frame; noGame also suppresses all drawing.
	 */
	static EGameplayState gameplayState;

	static boolean squareSelected;
	static int selectedSquareX;
	static int selectedSquareY;
	
	static ArrayList<CPoint> pathSquares;	// A path storing the squares where the ball will walk to

	static CBall ballMoving;	// The ball moving in the moving animation
	static float ballMovingCurrentPixelX;
	static float ballMovingCurrentPixelY;
	static int ballMovingNextPathSquareIndex;	// Index in pathSquares of the square the ball is walking to

	static boolean previouslyTouched;
	static int previousTouchedSquareX;
	static int previousTouchedSquareY;
	
	/**
	 * boardX doubles as the left margin of the board and the side margin of the scoreboard.
	 */
	static int boardX;
	static int boardY;
	/**
	 * Half the drawn size in pixels of balls that are growing or shrinking, animated between 0 and
	 * 25; at 25 a ball fills its 50-pixel cell.
	 */
	static float ballsSize;
	static int boardStartY;

	static int scoreboardScoreRight;
	static float scoreboardScoreStartRight;
	static int scoreboardScoreRightWithoutNext;
	
	static int scoreboardNextStartX;
	static int scoreboardNextX;

	static float scoreboardTitlesY;
	static float scoreboardContentY;

	/**
	 * Progress of the slide-in from 0 to 1, fed to smoothStep to move the board and scoreboard
	 * from their off-screen start positions.
	 */
	static float transitionAmount;
	
	// Moving Texts
	static ArrayList<CMovingText> movingTexts = new ArrayList<CMovingText>(3);
	
	static void initialize()
	{
		Gameplay.gameplayState = EGameplayState.noGame;
	}
	
	static void startNewGame()
	{
		startNewGame(null);
	}
	
	/**
	 * A null argument starts a fresh game with the slide-in animation; a non-null one resumes that
	 * data immediately in the playing state, with ballsSize at full so nothing is drawn scaled,
	 * and records it as the first save point.
	 */
	static void startNewGame(final CGameData _data)
	{
		Gameplay.data = new CGameData();
		// Dropping the buffer makes the next createSavePoint allocate a new one for this game.
		Gameplay.dataSavePoint = null;
		Gameplay.dataSavePointObjectOutputStream = null;

		Gameplay.lastPutBallsSquares = new ArrayList<CPoint>(3);

		Gameplay.squareSelected = false;
		Gameplay.pathSquares = null;

		if (_data == null)
		{
			Gameplay.transitionAmount = 0;
			
			Gameplay.gameplayState = EGameplayState.transitionIn;
			Sounds.transitionIn.play(Globals.options.getSoundVolumeFloat());
		}
		else
		{
			Gameplay.data = _data;
			Gameplay.transitionAmount = 1;
			Gameplay.ballsSize = 25;
			Gameplay.gameplayState = EGameplayState.playing;
			createSavePoint();
		}
	}
	
	/**
	 * Serializes data into the in-memory buffer, replacing the previous snapshot; errors are
	 * printed and otherwise ignored, so the game continues without a fresh save point.
	 */
	static void createSavePoint()
	{
		try
		{
			if (Gameplay.dataSavePoint == null)
			{
				Gameplay.dataSavePoint = new ByteArrayOutputStream();
			}
			else
			{
				// reset empties the existing buffer so it holds only this snapshot instead of
				// appending to the old one.
				Gameplay.dataSavePoint.reset();
			}
			
			// A new ObjectOutputStream per snapshot writes its own stream header, so the buffer
			// always starts with a complete, independently readable stream.
			Gameplay.dataSavePointObjectOutputStream = new ObjectOutputStream(Gameplay.dataSavePoint);
			Gameplay.dataSavePointObjectOutputStream.writeObject(Gameplay.data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try 
			{
				Gameplay.dataSavePointObjectOutputStream.close();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Tops the upcoming list back up to three balls of random colour in the range 0 to ballColors
	 * - 1, each starting in the growing state so it animates in.
	 */
	static void addNextBalls()
	{
		while (Gameplay.data.nextBalls.size() < 3)
		{
			Gameplay.data.nextBalls.add(new CBall(MathUtils.random.nextInt(Constants.ballColors), EBallState.growing));
		}
	}
	
	/**
	 * Moves the upcoming balls onto random empty squares in list order, then refills the upcoming
	 * list and starts the growing animation.
	 */
	private static void PutNextBalls()
	{
		Gameplay.lastPutBallsSquares.clear();
		
		// Only the very first drop of a game finds the list empty; afterwards addNextBalls at the
		// end of this method keeps it filled.
		if (Gameplay.data.nextBalls.size() == 0)
		{
			Gameplay.addNextBalls();
		}
		
		//Get free spaces
		ArrayList<CPoint> freeSpaces = getFreeSpaces();
		CPoint randomPoint;
		int randomPointIndex;

		// Stops when either the upcoming balls or the free squares run out; with only two empty
		// squares, two balls are placed and the third stays queued for the next drop.
		while (Gameplay.data.nextBalls.size() > 0 && freeSpaces.size() > 0)
		{
			randomPointIndex = MathUtils.random.nextInt(freeSpaces.size());
			randomPoint = freeSpaces.get(randomPointIndex);
			         
			Gameplay.data.boardBalls[randomPoint.x][randomPoint.y] = Gameplay.data.nextBalls.get(0);
			Gameplay.lastPutBallsSquares.add(randomPoint);
			Gameplay.data.nextBalls.remove(Gameplay.data.nextBalls.get(0));
			// Removing the chosen square from the list guarantees two balls never land on the same
			// square.
			freeSpaces.remove(randomPointIndex);
		}
		
		Gameplay.addNextBalls();
		
		// Starting at size 0 makes the new balls, and the refilled upcoming balls drawn by
		// drawNext, grow from nothing.
		Gameplay.ballsSize = 0;
		Gameplay.gameplayState = EGameplayState.ballsGrowing;
		Sounds.ballsGrowing.play(Globals.options.getSoundVolumeFloat());
	}
	
	/**
	 * Returns a new list of every empty square, scanned row by row; an empty list means the board
	 * is full.
	 */
	private static ArrayList<CPoint> getFreeSpaces()
	{
		ArrayList<CPoint> freeSpaces = new ArrayList<CPoint>();
				
		for (int y = 0; y < Constants.boardSize; y++)
		{
			for (int x = 0; x < Constants.boardSize; x++)
			{
				if (Gameplay.data.boardBalls[x][y]  == null)
				{
					freeSpaces.add(new CPoint(x, y));
				}
			}
		}
		
		return freeSpaces;
	}
	
	/**
	 * Computes the final and off-screen start positions of the board and scoreboard for the
	 * current screen size and banner placement.
	 */
	static void calcCoordinates()
	{
		Gameplay.boardX = 15;
		
		//Next starts aligned to the left of the screen so we need to get how big "Next" is going to be for the animation

		int nextTitleWidth = (int)Textures.scoreboardTitlesFont.getBounds(Texts.scoreboard_Next).width;
		// Width of the strip that shows the three upcoming balls.
		int nextSquaresWidth = 150;
		
		Gameplay.scoreboardNextX = Gameplay.boardX;
		if (nextTitleWidth > nextSquaresWidth)
		{
			// Starts the Next block fully off the left edge by whichever is wider, its title or
			// its ball strip, plus the margin; with a title 100 wide the strip wins and the start
			// is -150 - 15 = -165.
			Gameplay.scoreboardNextStartX = -nextTitleWidth - Gameplay.boardX;
		}
		else
		{
			Gameplay.scoreboardNextStartX = -nextSquaresWidth - Gameplay.boardX;
		}

		//Score is aligned to the right of the screen
		float scoreTitleWidth = Textures.scoreboardTitlesFont.getBounds(Texts.scoreboard_Score).width;
		Gameplay.scoreboardScoreRight = Globals.screenWidth - Gameplay.boardX;
		// Right edge of the Score title when it is centred because Next is hidden; with a screen
		// 480 wide and a title 120 wide this is 480 - 180 = 300, so the title spans 180 to 300.
		Gameplay.scoreboardScoreRightWithoutNext = Globals.screenWidth - (int)((Globals.screenWidth - scoreTitleWidth) / 2);
		
		//Score is aligned to the right of the screen but should start of the right of the score
		Gameplay.scoreboardScoreStartRight = Globals.screenWidth + Gameplay.boardX + scoreTitleWidth;

		// With the banner at the bottom the titles sit just below the top edge; otherwise they sit
		// below the banner's height.
		if (Globals.bannerLocationBottom)
		{
			Gameplay.boardStartY = -450;
			Gameplay.scoreboardTitlesY = Globals.screenHeight - Gameplay.boardX / 2;
		}
		else
		{
			Gameplay.boardStartY = -450 - Gameplay.boardX;
			Gameplay.scoreboardTitlesY = Globals.screenHeight - Globals.getBannerHeight() - Gameplay.boardX / 2;
		}
		
		// The content row (upcoming balls and score number) lies 105 pixels below the titles row.
		Gameplay.scoreboardContentY = Gameplay.scoreboardTitlesY - 100 - 5;
		if (Globals.bannerLocationBottom)
		{
			// Centres the 450-pixel board vertically in the space between the banner (or the
			// screen bottom) and the content row; with no bottom banner and a content row at 695,
			// boardY is (695 - 450) / 2 = 122.
			Gameplay.boardY = Globals.getBannerHeight() + (int)((Gameplay.scoreboardContentY - Globals.getBannerHeight() - 450) / 2);
		}
		else
		{
			Gameplay.boardY = (int)((Gameplay.scoreboardContentY - 450) / 2);
		}
	}
	
	/**
	 * Converts a column to the pixel X of its cell; getSquareOnInputX performs the reverse
	 * mapping.
	 */
	public static int getSquareX(final int column)
	{
		return Gameplay.boardX + column * Constants.squareSize;
	}
	
	public static int getSquareY(final int row)
	{
		return Gameplay.boardY + row * Constants.squareSize;
	}
	
	private static void drawScore(final SpriteBatch spriteBatch)
	{
		// While showing Next the score is right-aligned to the margin; without it the title is
		// centred, and in both cases it slides in from past the right edge.
		float right = Globals.smoothStep(Gameplay.scoreboardScoreStartRight, Gameplay.scoreboardScoreRight, Gameplay.transitionAmount);
		if (!Globals.options.showNext)
		{
			right = Globals.smoothStep(Gameplay.scoreboardScoreStartRight, Gameplay.scoreboardScoreRightWithoutNext, Gameplay.transitionAmount);
		}
		
		String title = Texts.scoreboard_Score;
		// Subtracting the text width right-aligns the title and the number below it on the same
		// edge.
		float titleX = right - (int)Textures.scoreboardTitlesFont.getBounds(title).width;
		Textures.scoreboardTitlesFont.draw(spriteBatch, title, titleX, Gameplay.scoreboardTitlesY);

		StringBuilder number = Globals.ToStringWithoutGarbage(Gameplay.data.score);
		float numberX = right - Textures.scoreFont.getBounds(number).width;
		float numberY = Gameplay.scoreboardContentY + 50 + 7;
		Textures.scoreFont.draw(spriteBatch, number, numberX, numberY);
	}
	
	private static void drawNext(final SpriteBatch spriteBatch)
	{
		if (Globals.options.showNext)
		{
			// Slides the Next block in from the left using the same transition progress as the
			// board.
			float x = Globals.smoothStep(Gameplay.scoreboardNextStartX, Gameplay.scoreboardNextX, Gameplay.transitionAmount);
			float y = Gameplay.scoreboardContentY;
			Textures.scoreboardTitlesFont.draw(spriteBatch, Texts.scoreboard_Next, x, Gameplay.scoreboardTitlesY);
			
			Textures.next.setPosition(x, y);
			Textures.next.draw(spriteBatch);
			
			for (int c = 0; c < Gameplay.data.nextBalls.size(); c++)
			{
				float ballX = x + c * Constants.squareSize;
				float ballY = y;
				float ballWidth = Constants.squareSize;
				float ballHeight = Constants.squareSize;
				
				// During the drop animation the upcoming balls grow in step with the board's new
				// balls, each centred in its cell.
				if (Gameplay.gameplayState == EGameplayState.ballsGrowing)
				{
					ballX += 25 - Gameplay.ballsSize;
					ballY += 25 - Gameplay.ballsSize;
					ballWidth = Gameplay.ballsSize * 2;
					ballHeight = Gameplay.ballsSize * 2;
				}
				
				spriteBatch.draw(Gameplay.data.nextBalls.get(c).texture(), ballX, ballY, ballWidth, ballHeight);
			}
		}
	}
	
	private static void drawBoard(final SpriteBatch spriteBatch)
	{
		// The board rises from below the screen to its final Y as transitionAmount goes from 0 to
		// 1.
		final float boardDrawY = Globals.smoothStep(Gameplay.boardStartY, Gameplay.boardY, Gameplay.transitionAmount);
		
		Textures.board.setPosition(Gameplay.boardX, boardDrawY);
		Textures.board.draw(spriteBatch);
	}
	
	/**
	 * Draws every ball on the board, scaling those that are growing or shrinking around their cell
	 * centre, then the walking ball at its current pixel position.
	 */
	private static void drawBalls(final SpriteBatch spriteBatch)
	{
		//Draw the balls
		CBall ball;
		for (int y = 0; y < Constants.boardSize; y++)
		{
			for (int x = 0; x < Constants.boardSize; x++)
			{
				ball = Gameplay.data.boardBalls[x][y]; 
				
				if (ball != null)
				{
					float ballX = Gameplay.getSquareX(x);
					float ballY = Gameplay.getSquareY(y);
					float ballWidth = Constants.squareSize;
					float ballHeight = Constants.squareSize;
					
					// Any ball not in the normal state is drawn at ballsSize; at ballsSize 10 it
					// is drawn 20 pixels wide, offset 15 pixels into its cell.
					if (ball.state != EBallState.normal)
					{
						ballX += 25 - Gameplay.ballsSize;
						ballY += 25 - Gameplay.ballsSize;
						ballWidth = Gameplay.ballsSize * 2;
						ballHeight = Gameplay.ballsSize * 2;
					}
					
					spriteBatch.draw(ball.texture(), ballX, ballY, ballWidth, ballHeight);
				}
			}
		}
		
		// The walking ball has been removed from the board array, so it has to be drawn separately
		// here, at full size.
		if (Gameplay.gameplayState == EGameplayState.ballMoving)
		{
			spriteBatch.draw(Gameplay.ballMoving.texture(), Gameplay.ballMovingCurrentPixelX, Gameplay.ballMovingCurrentPixelY);
		}
	}
	
	/**
	 * Draws nothing while no game exists or while the rate menu or a start-up more-games
	 * description covers the screen.
	 */
	static void draw(final SpriteBatch spriteBatch)
	{
		if (   Gameplay.gameplayState != EGameplayState.noGame
			&& !(MenuManager.currentMenu instanceof Menu_Rate)
			&& !(MenuManager.currentMenu instanceof Menu_MoreGames_Description && ((Menu_MoreGames_Description)MenuManager.currentMenu).origin == Menu_MoreGames_Description.EMoreGamesDescriptionOrigin.ApplicationStart))
		{
			Gameplay.drawScore(spriteBatch);
			Gameplay.drawNext(spriteBatch);
			
			Gameplay.drawBoard(spriteBatch);

			// The selected ball's cell is tinted red under the balls.
			if (Gameplay.squareSelected)
			{
				Textures.selector.setColor(1, 0, 0, 0.6f);
				Textures.selector.setPosition(Gameplay.getSquareX(Gameplay.selectedSquareX), Gameplay.getSquareY(Gameplay.selectedSquareY));
				Textures.selector.draw(spriteBatch);
			}
		
			// Each cell of the current path is tinted yellow; drawing these before drawBalls keeps
			// the highlights beneath the balls.
			if (Gameplay.pathSquares != null)
			{
				for (int c = 0; c < Gameplay.pathSquares.size(); c++)
				{
					CPoint squarePoint = Gameplay.pathSquares.get(c);
					Textures.selector.setColor(1, 0.85f, 0.0f, 0.6f);
					Textures.selector.setPosition(Gameplay.getSquareX(squarePoint.x), Gameplay.getSquareY(squarePoint.y));
					Textures.selector.draw(spriteBatch);
				}
			}
			
			Gameplay.drawBalls(spriteBatch);
			
			for (int c = 0; c < Gameplay.movingTexts.size(); c++)
			{
				Gameplay.movingTexts.get(c).draw(spriteBatch);
			}
		}
	}
	
	/**
	 * Points for clearing a given number of balls: 10 up to minBallsPerLine, and each further ball
	 * adds 2 + (balls - 6) * 4 to the total for one fewer, so going from 6 to 7 balls adds 2 + 4 =
	 * 6.
	 */
	static int pointsPerBalls(final int balls)
	{
		return (balls <= Constants.minBallsPerLine) ? 10 : Gameplay.pointsPerBalls(balls - 1) + 2 + (balls - 6) * 4;
	}
	
	public static boolean isValidCoordinate(final int coordinate)
	{
		return coordinate >= 0 && coordinate < Constants.boardSize;
	}
	
	public static boolean isValidCoordinate(final int x, final int y)
	{
		return isValidCoordinate(x) && isValidCoordinate(y);
	}
	
	static boolean checkForLines(final CPoint startSquare)
	{
		return checkForLines(startSquare.x, startSquare.y);
	}

	/**
	 * Counts same-coloured balls through the square in all four directions, and for each direction
	 * that reaches minBallsPerLine marks those balls to shrink, adds the multiplied score, updates
	 * statistics and starts the shrink animation; returns whether any line was made.
	 */
	static boolean checkForLines(final int startSquareX, final int startSquareY)
	{
		boolean anyLine = false;
		int linesMade = 0;
		
		// Each check is called with shrink false; when its count reaches the minimum, it marks
		// that line itself before the next direction is examined.
		int horizontalBalls = checkHorizontalLine(startSquareX, startSquareY, false);
		int verticalBalls = checkVerticalLine(startSquareX, startSquareY, false);
		int diagonal1Balls = checkDiagonal1Line(startSquareX, startSquareY, false);
		int diagonal2Balls = checkDiagonal2Line(startSquareX, startSquareY, false);
		
		// Starts at 1 because the start square is shared by every line through it; each line adds
		// only its other balls, so a horizontal 5 and a vertical 5 remove 1 + 4 + 4 = 9 balls.
		int totalBallsRemoved = 1;
		
		if (horizontalBalls >= Constants.minBallsPerLine)
		{
			linesMade++;
			totalBallsRemoved += (horizontalBalls - 1);
		}

		if (verticalBalls >= Constants.minBallsPerLine)
		{
			linesMade++;
			totalBallsRemoved += (verticalBalls - 1);
		}

		if (diagonal1Balls >= Constants.minBallsPerLine)
		{
			linesMade++;
			totalBallsRemoved += (diagonal1Balls - 1);
		}
		
		if (diagonal2Balls >= Constants.minBallsPerLine)
		{
			linesMade++;
			totalBallsRemoved += (diagonal2Balls - 1);
		}
		
		if (linesMade > 0)
		{
			int moveScore = Gameplay.pointsPerBalls(totalBallsRemoved);
			// The displayed score uses the multiplier in effect before this line, which is then
			// raised by one, so consecutive line-making moves score x1, x2, x3 and so on.
			int moveScoreWithMultiplier = moveScore * Gameplay.data.multiplier;
			
			Gameplay.data.score += moveScoreWithMultiplier;
			
			Gameplay.data.stats_TotalLines += linesMade;
			Gameplay.data.stats_TotalBalls += totalBallsRemoved;
			
			if (moveScoreWithMultiplier > Gameplay.data.stats_HighestScoringMove) { Gameplay.data.stats_HighestScoringMove = moveScoreWithMultiplier; }
			if (Gameplay.data.multiplier > Gameplay.data.stats_HighestCombo) { Gameplay.data.stats_HighestCombo = Gameplay.data.multiplier; }
			
			// The floating text shows the base points and the multiplier separately, positioned at
			// the start square.
			Gameplay.movingTexts.add(new CMovingText(moveScore, Gameplay.data.multiplier, startSquareX, startSquareY));
			
			Gameplay.data.multiplier++;
			
			// The shrink animation starts from full size and overrides whatever state the caller
			// had set.
			Gameplay.ballsSize = 25;
			Gameplay.gameplayState = EGameplayState.ballsShrinking;
			Sounds.playBallsShrinking();
			
			anyLine = true;
		}
		
		return anyLine;
	}
	
	/**
	 * Returns how many consecutive normal balls matching the start ball's colour lie in its row,
	 * counting the start ball; the start square must hold a ball. With shrink true, those balls
	 * and the start ball are marked shrinking as they are counted.
	 */
	public static int checkHorizontalLine(final int startSquareX, final int startSquareY, final boolean shrink)
	{
		int balls = 1;
		
		final CBall startBall = Gameplay.data.boardBalls[startSquareX][startSquareY];
		CBall currentBall;

		//Right
		int x;
		for (x = startSquareX + 1; x < Constants.boardSize; x++)
		{
			currentBall = Gameplay.data.boardBalls[x][startSquareY];
			
			// Scanning stops at the first empty square, different colour or ball that is not
			// normal, so balls already marked to shrink or still growing never join a line.
			if (currentBall != null && currentBall.color == startBall.color && currentBall.state == EBallState.normal)
			{
				balls++;
				if (shrink) { currentBall.state = EBallState.shrinking; }
			}
			else
			{
				break;
			}
		}

		//Left
		for (x = startSquareX - 1; x >= 0; x--)
		{
			currentBall = Gameplay.data.boardBalls[x][startSquareY];
			
			if (currentBall != null && currentBall.color == startBall.color && currentBall.state == EBallState.normal)
			{
				balls++;
				if (shrink) { currentBall.state = EBallState.shrinking; }
			}
			else
			{
				break;
			}
		}
		
		if (shrink)
		{
			startBall.state = EBallState.shrinking;
		}
		else
		{
			//Recursive call to clear all balls
			if (balls >= Constants.minBallsPerLine)
			{
				// A second pass marks the balls; the first pass changed nothing, so it meets
				// exactly the same run of balls and the first pass's count is returned.
				checkHorizontalLine(startSquareX, startSquareY, true);
			}
		}
		
		return balls;
	}
	
	/**
	 * Same counting and marking as checkHorizontalLine, applied along the start square's column.
	 */
	public static int checkVerticalLine(final int startSquareX, final int startSquareY, final boolean shrink)
	{
		int balls = 1;
		
		final CBall startBall = Gameplay.data.boardBalls[startSquareX][startSquareY];
		CBall currentBall;

		//Down
		int y;
		for (y = startSquareY + 1; y < Constants.boardSize; y++)
		{
			currentBall = Gameplay.data.boardBalls[startSquareX][y];
			
			if (currentBall != null && currentBall.color == startBall.color && currentBall.state == EBallState.normal)
			{
				balls++;
				if (shrink) { currentBall.state = EBallState.shrinking; }
			}
			else
			{
				break;
			}
		}

		//Up
		for (y = startSquareY - 1; y >= 0; y--)
		{
			currentBall = Gameplay.data.boardBalls[startSquareX][y];
			
			if (currentBall != null && currentBall.color == startBall.color && currentBall.state == EBallState.normal)
			{
				balls++;
				if (shrink) { currentBall.state = EBallState.shrinking; }
			}
			else
			{
				break;
			}
		}
		
		if (shrink)
		{
			startBall.state = EBallState.shrinking;
		}
		else
		{
			//Recursive call to clear all balls
			if (balls >= Constants.minBallsPerLine)
			{
				checkVerticalLine(startSquareX, startSquareY, true);
			}
		}
		
		return balls;
	}

	/**
	 * Same counting and marking as checkHorizontalLine along the diagonal where x and y change
	 * together; isValidCoordinate stops each walk at the board edge.
	 */
	public static int checkDiagonal1Line(final int startSquareX, final int startSquareY, final boolean shrink)
	{
		int balls = 1;
		
		final CBall startBall = Gameplay.data.boardBalls[startSquareX][startSquareY];
		CBall currentBall;

		//Down-Right
		int x = startSquareX + 1;
		int y = startSquareY + 1;
		while (isValidCoordinate(x, y))
		{
			currentBall = Gameplay.data.boardBalls[x][y];
			
			if (currentBall != null && currentBall.color == startBall.color && currentBall.state == EBallState.normal)
			{
				balls++;
				if (shrink) { currentBall.state = EBallState.shrinking; }
			}
			else
			{
				break;
			}
			x++;
			y++;
		}

		//Up-Left
		x = startSquareX - 1;
		y = startSquareY - 1;
		while (isValidCoordinate(x, y))
		{
			currentBall = Gameplay.data.boardBalls[x][y];
			
			if (currentBall != null && currentBall.color == startBall.color && currentBall.state == EBallState.normal)
			{
				balls++;
				if (shrink) { currentBall.state = EBallState.shrinking; }
			}
			else
			{
				break;
			}
			x--;
			y--;
		}
		
		if (shrink)
		{
			startBall.state = EBallState.shrinking;
		}
		else
		{
			//Recursive call to clear all balls
			if (balls >= Constants.minBallsPerLine)
			{
				checkDiagonal1Line(startSquareX, startSquareY, true);
			}
		}
		
		return balls;
	}

	/**
	 * Same counting and marking along the other diagonal, where x and y change in opposite
	 * directions.
	 */
	public static int checkDiagonal2Line(final int startSquareX, final int startSquareY, final boolean shrink)
	{
		int balls = 1;
		
		final CBall startBall = Gameplay.data.boardBalls[startSquareX][startSquareY];
		CBall currentBall;

		//Down-Left
		int x = startSquareX - 1;
		int y = startSquareY + 1;
		while (isValidCoordinate(x, y))
		{
			currentBall = Gameplay.data.boardBalls[x][y];
			
			if (currentBall != null && currentBall.color == startBall.color && currentBall.state == EBallState.normal)
			{
				balls++;
				if (shrink) { currentBall.state = EBallState.shrinking; }
			}
			else
			{
				break;
			}
			x--;
			y++;
		}

		//Up-Right
		x = startSquareX + 1;
		y = startSquareY - 1;
		while (isValidCoordinate(x, y))
		{
			currentBall = Gameplay.data.boardBalls[x][y];
			
			if (currentBall != null && currentBall.color == startBall.color && currentBall.state == EBallState.normal)
			{
				balls++;
				if (shrink) { currentBall.state = EBallState.shrinking; }
			}
			else
			{
				break;
			}
			x++;
			y--;
		}
		
		if (shrink)
		{
			startBall.state = EBallState.shrinking;
		}
		else
		{
			//Recursive call to clear all balls
			if (balls >= Constants.minBallsPerLine)
			{
				checkDiagonal2Line(startSquareX, startSquareY, true);
			}
		}
		
		return balls;
	}
	
	/**
	 * Reports game over only when no square is empty and no menu is open; with a menu already
	 * showing, a full board returns false.
	 */
	public static boolean checkGameOver()
	{
		boolean isAnySquareEmpty = false;

		for (int y = 0; y < Constants.boardSize; y++)
		{
			for (int x = 0; x < Constants.boardSize; x++)
			{
				if (Gameplay.data.boardBalls[x][y] == null)
				{
					isAnySquareEmpty = true;
				}
			}
		}
		
		if (!isAnySquareEmpty && MenuManager.currentMenu == null)
		{
			// Sleeps on the calling thread for half a second, freezing the frame before the
			// game-over menu appears.
			try { Thread.sleep(500); } catch (InterruptedException e) { }
			MenuManager.show(new Menu_GameOver());
			return true;
		}
		
		return false;
	}
	
	/**
	 * Sets pathSquares to a route from the selected ball to the given square, or to null when
	 * nothing is selected, the square is occupied, or path finding throws.
	 */
	public static void FindPath(final int destinationX, final int destinationY)
	{
		if (Gameplay.squareSelected && Gameplay.data.boardBalls[destinationX][destinationY] == null)
		{
			try
			{
				Gameplay.pathSquares = PathFinding.findPath(Gameplay.data.boardBalls, Gameplay.selectedSquareX, Gameplay.selectedSquareY, destinationX, destinationY);
			}
			catch (Exception e)
			{
				Gameplay.pathSquares = null;
			}
		}
		else
		{
			Gameplay.pathSquares = null;
		}
	}
	
	/**
	 * Integer division maps a pixel to its cell index; callers only pass input already checked to
	 * lie inside the board.
	 */
	static int getSquareOnInputX(final int inputX)
	{
		return (inputX - Gameplay.boardX) / Constants.squareSize;
	}
	
	static int getSquareOnInputY(final int inputY)
	{
		return (inputY - Gameplay.boardY) / Constants.squareSize;
	}

	/**
	 * Grows the new balls at 60 pixels per second of size, so reaching 25 from 0 takes about 0.42
	 * seconds, then settles them and checks each new square for lines.
	 */
	static void updateBallsGrowing()
	{
		if (Gameplay.ballsSize < 25)
		{
			Gameplay.ballsSize += Gdx.graphics.getDeltaTime() * 60;	//60 = 1 pixel per tick
		}
		
		if (Gameplay.ballsSize >= 25)
		{
			Gameplay.ballsSize = 25;
			
			// Balls are fully grown
			
			//Set all growing balls to normal state
			for (int y = 0; y < Constants.boardSize; y++)
			{
				for (int x = 0; x < Constants.boardSize; x++)
				{
					if (Gameplay.data.boardBalls[x][y] != null && Gameplay.data.boardBalls[x][y].state == EBallState.growing)
					{
						Gameplay.data.boardBalls[x][y].state = EBallState.normal;
					}
				}
			}
		
			// Set before the line checks so that any line found can switch the state to
			// ballsShrinking.
			Gameplay.gameplayState = EGameplayState.playing;
			
			boolean anyLineFormed = false;
			
			for (int c = 0; c < Gameplay.lastPutBallsSquares.size(); c++)
			{
				// Each dropped ball is scored with a multiplier of 1, independent of the others
				// and of earlier combos.
				Gameplay.data.multiplier = 1;
				if (Gameplay.checkForLines(Gameplay.lastPutBallsSquares.get(c)))
				{
					anyLineFormed = true;
				}
			}
			
			if (anyLineFormed)
			{
				// A line formed by the dropped balls leaves the multiplier at 2 for the player's
				// next line; otherwise the combo resets to 1.
				Gameplay.data.multiplier = 2;
				//We don't call Gameplay.checkGameOver() because a line was formed,
				//meaning that a position is free on the board
			}
			else
			{
				Gameplay.data.multiplier = 1;

				// The snapshot is taken only when the game continues, and, on the line path, only
				// after shrinking finishes.
				if (!Gameplay.checkGameOver())
				{
					Gameplay.createSavePoint();
				}
			}
		}
	}

	/**
	 * Shrinks marked balls at the same rate as growing, then removes them from the board, returns
	 * to playing and saves the settled board.
	 */
	public static void updateBallsShrinking()
	{
		if (Gameplay.ballsSize > 0)
		{
			Gameplay.ballsSize -= Gdx.graphics.getDeltaTime() * 60;	//60 = 1 pixel per tick
		}
		
		if (Gameplay.ballsSize <= 0)
		{
			Gameplay.ballsSize = 0;
			
			// Balls are fully shrunk
			
			//Delete all shrinking balls
			for (int y = 0; y < Constants.boardSize; y++)
			{
				for (int x = 0; x < Constants.boardSize; x++)
				{
					if (Gameplay.data.boardBalls[x][y] != null && Gameplay.data.boardBalls[x][y].state == EBallState.shrinking)
					{
						Gameplay.data.boardBalls[x][y] = null;
					}
				}
			}
		
			Gameplay.gameplayState = EGameplayState.playing;
			Gameplay.createSavePoint();
		}
	}

	/**
	 * Advances the walking ball toward the cell at ballMovingNextPathSquareIndex, skipping ahead
	 * over straight runs; on reaching the last cell it places the ball and resolves the move.
	 */
	public static void updateBallMoving()
	{
		//Calculate pixel where we're walking to
		int nextPixelX = Gameplay.getSquareX(Gameplay.pathSquares.get(Gameplay.ballMovingNextPathSquareIndex).x);
		int nextPixelY = Gameplay.getSquareY(Gameplay.pathSquares.get(Gameplay.ballMovingNextPathSquareIndex).y);
		
		//If we arrived at this pixel
		if (Gameplay.ballMovingCurrentPixelX == nextPixelX && Gameplay.ballMovingCurrentPixelY == nextPixelY)
		{
			// Arrival can be detected with exact equality because the movement code below clamps
			// each axis exactly to the target pixel.
			if (Gameplay.ballMovingNextPathSquareIndex != Gameplay.pathSquares.size() - 1)
			{
				//Point to the next last square of the same direction, this way direction changes are only checked once

				final int lastSquareIndex = Gameplay.pathSquares.size() - 1;
				CPoint currentSquare;
				CPoint nextSquare;
				boolean nextDirectionHorizontal;
				
				// Find the direction we're going to 
				
				currentSquare = Gameplay.pathSquares.get(Gameplay.ballMovingNextPathSquareIndex);
				nextSquare = Gameplay.pathSquares.get(Gameplay.ballMovingNextPathSquareIndex + 1);
				
				// Equal rows mean the next step is horizontal; otherwise the path turns to a
				// column.
				if (nextSquare.y == currentSquare.y)
				{
					// Moving in an horizontal line
					nextDirectionHorizontal = true;
				}
				else
				{
					nextDirectionHorizontal = false;
				}
				
				// Advance all same direction squares
				
				while (true)
				{
					// Skips every following square on the same row or column, so the ball travels
					// a whole straight run as one leg; for the path (0,0), (1,0), (2,0), (2,1)
					// starting at index 0, it stops at index 2, because (2,1) leaves row 0.
					nextSquare = Gameplay.pathSquares.get(Gameplay.ballMovingNextPathSquareIndex + 1);
					boolean stillGoingTheSameDirection =	( nextDirectionHorizontal && nextSquare.y == currentSquare.y)
															|| (!nextDirectionHorizontal && nextSquare.x == currentSquare.x);
					if (stillGoingTheSameDirection)
					{
						Gameplay.ballMovingNextPathSquareIndex++;

						// Never steps past the final square, so the index stays valid for the next
						// get.
						if (Gameplay.ballMovingNextPathSquareIndex >= lastSquareIndex)
						{
							break;
						}
					}
					else
					{
						break;
					}
				}

				//Recalculate the new move destination pixel coordinates
				
				nextPixelX = Gameplay.getSquareX(Gameplay.pathSquares.get(Gameplay.ballMovingNextPathSquareIndex).x);
				nextPixelY = Gameplay.getSquareY(Gameplay.pathSquares.get(Gameplay.ballMovingNextPathSquareIndex).y);
			}
			//We're at final walking destination
			else
			{
				// Final square reached: the ball goes back into the board array and the selection
				// and path are cleared before the line check runs.
				final int ballDestinationX = Gameplay.pathSquares.get(Gameplay.ballMovingNextPathSquareIndex).x;
				final int ballDestinationY = Gameplay.pathSquares.get(Gameplay.ballMovingNextPathSquareIndex).y;
				Gameplay.data.boardBalls[ballDestinationX][ballDestinationY] = Gameplay.ballMoving;
				Gameplay.squareSelected = false;
				Gameplay.pathSquares = null;

				//Check for lines after moving the ball
				if (!Gameplay.checkForLines(ballDestinationX, ballDestinationY))
				{
					//Get next 3 balls
					Gameplay.PutNextBalls();
				}
			}
		}
		
		// Move
		
		float pixelsToAdvance = Gdx.graphics.getDeltaTime() * 60 * Constants.ballPixelsPerFrame; //60 for 1 pixel per tick, and ballPixelsPerFrame to speed it up even more
		
		if (Globals.options.movementSpeedFast)
		{
			pixelsToAdvance *= 2;
		}
		
		// Each axis moves toward the target by at most pixelsToAdvance and is clamped, so the ball
		// never overshoots; doubled speed applies when the fast-movement option is set.
		if (Gameplay.ballMovingCurrentPixelX < nextPixelX)
		{
			Gameplay.ballMovingCurrentPixelX += pixelsToAdvance;
			
			if (Gameplay.ballMovingCurrentPixelX > nextPixelX)
			{
				Gameplay.ballMovingCurrentPixelX = nextPixelX;
			}
		}

		if (Gameplay.ballMovingCurrentPixelX > nextPixelX)
		{
			Gameplay.ballMovingCurrentPixelX -= pixelsToAdvance;
			
			if (Gameplay.ballMovingCurrentPixelX < nextPixelX)
			{
				Gameplay.ballMovingCurrentPixelX = nextPixelX;
			}
		}
		
		if (Gameplay.ballMovingCurrentPixelY < nextPixelY)
		{
			Gameplay.ballMovingCurrentPixelY += pixelsToAdvance;
			
			if (Gameplay.ballMovingCurrentPixelY > nextPixelY)
			{
				Gameplay.ballMovingCurrentPixelY = nextPixelY;
			}
		}

		if (Gameplay.ballMovingCurrentPixelY > nextPixelY)
		{
			Gameplay.ballMovingCurrentPixelY -= pixelsToAdvance;
			
			if (Gameplay.ballMovingCurrentPixelY < nextPixelY)
			{
				Gameplay.ballMovingCurrentPixelY = nextPixelY;
			}
		}
	}
	
	/**
	 * Handles touch input on the board: touching a ball selects it, dragging onto empty squares
	 * computes a path, and releasing while a path exists starts the ball walking.
	 */
	static void updatePlaying()
	{
		// The board is treated as a fixed 450 by 450 pixel area starting at boardX, boardY.
		boolean isInputInsideBoard = Globals.inputX >= Gameplay.boardX && Globals.inputX < Gameplay.boardX + 450
		&& Globals.inputY >= Gameplay.boardY && Globals.inputY < Gameplay.boardY + 450;

		if (isInputInsideBoard)
		{
			if (Gdx.input.isTouched())
			{
				final int touchedSquareX = Gameplay.getSquareOnInputX(Globals.inputX);
				final int touchedSquareY = Gameplay.getSquareOnInputY(Globals.inputY);
				
				// Input is handled only when the touched square differs from last frame's, so
				// holding still does not rerun path finding every frame.
				if (!(touchedSquareX == Gameplay.previousTouchedSquareX && touchedSquareY == Gameplay.previousTouchedSquareY))
				{
					// A fresh touch on a ball selects it; any other new square, including dragging
					// over balls, recomputes the path, which becomes null on occupied squares.
					if (Gdx.input.justTouched() && Gameplay.data.boardBalls[touchedSquareX][touchedSquareY] != null)
					{
						Gameplay.squareSelected = true;
						Gameplay.selectedSquareX = touchedSquareX;
						Gameplay.selectedSquareY = touchedSquareY;
						
						Sounds.selectBall.play(Globals.options.getSoundVolumeFloat());
					}
					else
					{
						FindPath(touchedSquareX, touchedSquareY);
					}
				}
				
				Gameplay.previousTouchedSquareX = touchedSquareX;
				Gameplay.previousTouchedSquareY = touchedSquareY;
				
				// After the first frame of a touch, an occupied square is forgotten as the
				// previous square, so a later touch on the same ball still counts as a change and
				// can select it again.
				if (!Gdx.input.justTouched() && Gameplay.data.boardBalls[touchedSquareX][touchedSquareY] != null)
				{
					Gameplay.previousTouchedSquareX = -1;
					Gameplay.previousTouchedSquareY = -1;
				}
			}
			else
			{
				// Start walking?
				if (Gameplay.pathSquares != null)
				{
					//Yes - Start walking
					Gameplay.ballMoving = Gameplay.data.boardBalls[Gameplay.selectedSquareX][Gameplay.selectedSquareY];
					// The ball is lifted out of the board array for the walk and is drawn from
					// ballMoving until updateBallMoving puts it back.
					Gameplay.data.boardBalls[Gameplay.selectedSquareX][Gameplay.selectedSquareY] = null;
					
					Gameplay.ballMovingCurrentPixelX = Gameplay.getSquareX(Gameplay.selectedSquareX);
					Gameplay.ballMovingCurrentPixelY = Gameplay.getSquareY(Gameplay.selectedSquareY);
					// The walk starts at index 0 of the path, and the first arrival check then
					// advances along the first straight run.
					Gameplay.ballMovingNextPathSquareIndex = 0;
					
					Gameplay.data.stats_TotalMoves++;
					
					Gameplay.gameplayState = EGameplayState.ballMoving;
				
					Gameplay.previousTouchedSquareX = -1;
					Gameplay.previousTouchedSquareY = -1;
					
					Sounds.deselectBall.play(Globals.options.getSoundVolumeFloat());
				}
				else
				{
					// previouslyTouched is true only on the first frame after a release, so the
					// invalid-action sound plays once when no path exists and the release is off
					// the selected ball.
					if (Gameplay.previouslyTouched)
					{
						// Released on a square other than the selected one
						if (Gameplay.getSquareOnInputX(Globals.inputX) != Gameplay.selectedSquareX || Gameplay.getSquareOnInputY(Globals.inputY) != Gameplay.selectedSquareY)
						{
							Sounds.invalidAction.play(Globals.options.getSoundVolumeFloat());
						}
					}
				}
			}
		}
		else
		{
			//Not touching the board
			Gameplay.pathSquares = null;
			Gameplay.previousTouchedSquareX = -1;
			Gameplay.previousTouchedSquareY = -1;
		}
		
		// Recorded after all handling so the next frame can tell when a touch has just ended.
		Gameplay.previouslyTouched = Gdx.input.isTouched();
	}
	
	/**
	 * Per-frame entry point: animates the floating score texts, then either opens the main menu on
	 * back or menu, or runs the routine for the current state, all only while no menu is open.
	 */
	static void update()
	{
		int c;
		
		// Update and delete moving texts
		
		for (c = 0; c < Gameplay.movingTexts.size(); c++)
		{
			Gameplay.movingTexts.get(c).update();
		}
		
		// At most one finished text is removed per frame; breaking right after remove avoids
		// skipping the element that shifts into the freed index.
		for (c = 0; c < Gameplay.movingTexts.size(); c++)
		{
			if (Gameplay.movingTexts.get(c).isFinished())
			{
				Gameplay.movingTexts.get(c).disposeAll();
				Gameplay.movingTexts.remove(c);
				break;
			}
		}
		
		if (MenuManager.currentMenu == null)
		{
			// Back and menu are ignored during the slide-in, so the first drop of balls cannot be
			// interrupted.
			if (Gameplay.gameplayState != EGameplayState.transitionIn && (Globals.menuJustPressed() || Globals.backJustPressed()))
			{
				Globals.backPreviouslyPressed = true;
				MenuManager.show(new Menu_Main());
				Sounds.playMenuButton();
			}
			else
			{
				switch (Gameplay.gameplayState)
				{
					case ballsGrowing:
						Gameplay.updateBallsGrowing();
						break;
	
					case ballsShrinking:
						Gameplay.updateBallsShrinking();
						break;
						
					case ballMoving:
						Gameplay.updateBallMoving();
						break;
						
					case playing:
						Gameplay.updatePlaying();
						break;
		
					case transitionIn:
						// Dividing the frame time by Constants.transitionSeconds makes the
						// slide-in last that many seconds; on completion the first balls are
						// dropped.
						Gameplay.transitionAmount += Gdx.graphics.getDeltaTime() / Constants.transitionSeconds;
						
						if (Gameplay.transitionAmount >= 1)
						{
							Gameplay.transitionAmount = 1;
							Gameplay.PutNextBalls();
						}
						break;
			
					default:
						break;
				}
			}
		}
	}
}
