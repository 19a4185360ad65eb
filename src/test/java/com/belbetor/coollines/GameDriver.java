package com.belbetor.coollines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.backends.lwjgl.LwjglNativesLoader;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs Game in a 480x800 LWJGL window as DesktopGame does (needs a display, e.g. Xvfb), and plays
 * it with scripted touches, keys and text answers in world coordinates, one state a frame.
 */
class GameDriver {
	static boolean packed;

	static int x, y;
	static boolean touched, justTouched;
	static final Set<Integer> keys = new HashSet<Integer>();
	/** The name typed into the text dialog; null cancels it. */
	static String textAnswer;
	static final List<String> openedURIs = new ArrayList<String>();

	LwjglApplication app;

	/** Starts the program, after clearing data/ when fresh is set. */
	static GameDriver start(boolean fresh) throws Exception {
		Globals.assetsFolder = "assets" + File.separator;
		if (!packed) {
			Method pack = DesktopGame.class.getDeclaredMethod("PackageImages");
			pack.setAccessible(true);
			pack.invoke(null);
			packed = true;
		}
		if (fresh)
			clearData();
		return new GameDriver();
	}

	static void clearData() {
		Gdx.files = new LwjglFiles();
		Gdx.files.local(Constants.savedDataDirectory).deleteDirectory();
	}

	GameDriver() throws Exception {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.vSyncEnabled = true;
		config.width = Constants.modelScreenWidth;
		config.height = Constants.modelScreenHeight;
		config.forceExit = false;
		// A new program starts with these statics unset.
		MenuManager.currentMenu = null;
		Gameplay.gameplayState = null;
		Gameplay.dataSavePoint = null;
		Gameplay.movingTexts.clear();
		Gdx.gl = Gdx.gl10 = Gdx.gl11 = null;
		Gdx.gl20 = null;
		// LWJGL leaves the desktop's mode behind when a window closes; a new process has none.
		LwjglNativesLoader.load();
		Display.setDisplayMode(new DisplayMode(Constants.modelScreenWidth, Constants.modelScreenHeight));
		touched = justTouched = false;
		keys.clear();
		openedURIs.clear();
		app = new LwjglApplication(new Game(), config);
		final Input realInput = Gdx.input;
		Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class}, (proxy, method, args) -> {
			switch (method.getName()) {
				case "getX": return x;
				case "getY": return Constants.modelScreenHeight - 1 - y;
				case "isTouched": return touched;
				case "justTouched": return justTouched;
				case "isKeyPressed": return keys.contains(args[0]);
				case "getTextInput":
					final Input.TextInputListener listener = (Input.TextInputListener) args[0];
					final String answer = textAnswer;
					Gdx.app.postRunnable(() -> { if (answer == null) listener.canceled(); else listener.input(answer); });
					return null;
				default: return method.invoke(realInput, args);
			}
		});
		Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class}, (proxy, method, args) -> {
			if (method.getName().equals("openURI"))
				openedURIs.add((String) args[0]);
			return null;
		});
		waitFor(() -> MenuManager.currentMenu != null);
	}

	/**
	 * Runs the call on the game thread before the next frame and returns its result, or null once
	 * the program has ended.
	 */
	<T> T onFrame(final Callable<T> call) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicReference<Object> result = new AtomicReference<Object>();
		app.postRunnable(() -> {
			try {
				result.set(call.call());
			} catch (Throwable e) {
				result.set(e);
			}
			done.countDown();
		});
		long end = System.currentTimeMillis() + 20000;
		while (!done.await(50, TimeUnit.MILLISECONDS)) {
			if (!mainLoopThread().isAlive())
				return null;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("The game stopped rendering");
		}
		if (result.get() instanceof Exception)
			throw (Exception) result.get();
		if (result.get() instanceof Error)
			throw (Error) result.get();
		@SuppressWarnings("unchecked") T t = (T) result.get();
		return t;
	}

	void frame(final boolean touch, final boolean justTouch, final int worldX, final int worldY) throws Exception {
		onFrame(() -> {
			touched = touch;
			justTouched = justTouch;
			x = worldX;
			y = worldY;
			return null;
		});
	}

	/** A press on one frame and a release on the next, then a frame for the result. */
	void tap(int worldX, int worldY) throws Exception {
		frame(true, true, worldX, worldY);
		frame(false, false, worldX, worldY);
		frame(false, false, worldX, worldY);
	}

	void tapSquare(int column, int row) throws Exception {
		tap(Gameplay.getSquareX(column) + 25, Gameplay.getSquareY(row) + 25);
	}

	/** Taps the nth button of the current menu whose text is given. */
	void press(final String text, final int nth) throws Exception {
		CMenuButton button = onFrame(() -> {
			int found = 0;
			for (IMenuComponent component : MenuManager.currentMenu.components)
				if (component instanceof CMenuButton && text.equals(((CMenuButton) component).text) && found++ == nth)
					return (CMenuButton) component;
			throw new AssertionError("No button " + text + " in " + MenuManager.currentMenu.getClass().getSimpleName());
		});
		tap(button.getCurrentScreenX() + 20, button.getCurrentScreenY() + 20);
	}

	void press(String text) throws Exception {
		press(text, 0);
	}

	void key(int keycode) throws Exception {
		onFrame(() -> keys.add(keycode));
		onFrame(() -> keys.remove(keycode));
		onFrame(() -> null);
	}

	void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// onFrame gives null once the program has ended, which then times out here like a false.
		while (!Boolean.TRUE.equals(onFrame(condition))) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("Timed out waiting for the game");
			Thread.sleep(20);
		}
	}

	/** Closes the window as its close button does, and waits for the program to end. */
	void close() throws Exception {
		app.exit();
		waitForEnd();
	}

	boolean hasEnded() throws Exception {
		return !mainLoopThread().isAlive();
	}

	private Thread mainLoopThread() throws Exception {
		Field thread = LwjglApplication.class.getDeclaredField("mainLoopThread");
		thread.setAccessible(true);
		return (Thread) thread.get(app);
	}

	boolean waitForEnd() throws Exception {
		mainLoopThread().join(20000);
		return hasEnded();
	}

	/** Starts a game and waits until its first balls have grown. */
	void newGame() throws Exception {
		press(Texts.mainMenu_NewGame);
		waitFor(() -> Gameplay.gameplayState == EGameplayState.playing);
	}

	/** Replaces the board with the given balls, as {column, row, colour} triples. */
	void setBoard(final int[]... balls) throws Exception {
		onFrame(() -> {
			Gameplay.data.boardBalls = new CBall[Constants.boardSize][Constants.boardSize];
			for (int[] ball : balls)
				Gameplay.data.boardBalls[ball[0]][ball[1]] = new CBall(ball[2], EBallState.normal);
			return null;
		});
	}

	static int ballsOnBoard() {
		int count = 0;
		for (CBall[] column : Gameplay.data.boardBalls)
			for (CBall ball : column)
				if (ball != null)
					count++;
		return count;
	}
}
