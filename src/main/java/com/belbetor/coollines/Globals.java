/*
 * Holds shared static state, such as the input flags written by Game.update, the options, the
 * high-score table and the virtual screen height, plus file helpers. Files live under the local
 * data directory. Options and high scores use Java serialization, while the save point is written
 * as raw bytes. Read errors fall back to null or to fresh defaults, and write errors are only
 * printed.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.Gdx;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Globals {
	static boolean backPressed = false;
	static boolean backPreviouslyPressed = false;
	static boolean menuPressed = false;
	static boolean menuPreviouslyPressed = false;
	static COptions options;
	static int screenHeight;
	static final int screenWidth = 480;
	static ArrayList<CHighScore> highScores;
	static int lastHighScoreIndex;
	static String assetsFolder = "";
	static int inputX;
	static int inputY;
	static StringBuilder tempStringBuilder = new StringBuilder();
	static boolean bannerLocationBottom = true;
	
	static CPlatformSpecific platformSpecific = new CPlatformSpecific(null);

	static String storeSpecific_adMobPublisherID = Constants.adMobPublisherID_Android;
	static String storeSpecific_StoreAppLink = Constants.StoreAppLink_GooglePlay;
	static String storeSpecific_StoreWebLink = Constants.StoreWebLink_GooglePlay;
	static String storeSpecific_PromotedGameWhenStarting = "com.belbetor.coolbrickbreaker";
	static boolean storeSpecific_ShowAppBrainInterstitial = true;
	static boolean storeSpecific_ShowMoreGamesButton = true;
	static boolean storeSpecific_ShowRateMenuWhenStarting = true;
	
	static int getModelBannerHeight() {
		return 75;
	}

	static int getBannerHeight() {
		return getModelBannerHeight();
	}
	
	static int getMinScreenHeight() {
		// 75 + 662 gives a minimum virtual height of 737.
		return getModelBannerHeight() + 662;
	}

	static int getMaxScreenHeight() {
		return 853;
	}

	/**
	 * Scales the window height to the fixed 480-unit width with integer division, then clamps it
	 * to 737..853. For example, 720x1280 gives 614400 / 720 = 853, while 768x1024 gives 640, which
	 * is raised to 737. currentAppWidth must be nonzero.
	 */
	static void setScreenHeight(int currentAppWidth, int currentAppHeight) {
		screenHeight = currentAppHeight * screenWidth / currentAppWidth;
		
		if (screenHeight < getMinScreenHeight()) {
			screenHeight = getMinScreenHeight();
		}
		
		if (screenHeight > getMaxScreenHeight()) {
			screenHeight = getMaxScreenHeight();
		}
	}
	
	/**
	 * Eases from value1 to value2 with k = t*t*(3 - 2t) and clamps outside 0..1; an amount of 0.25
	 * gives k = 0.0625 * 2.5 = 0.15625.
	 */
	public static float smoothStep(float value1, float value2, float amount) {
		if (amount <= 0) {
			return value1;
		}

		if (amount >= 1) {
			return value2;
		}

		float k = amount * amount * (3 - (2 * amount));
		return (value1 * (1 - k)) + (value2 * k);
	}

	/**
	 * True only on the first frame the back key is down. It also plays the menu sound, so calling
	 * it twice in that frame plays the sound twice.
	 */
	public static boolean backJustPressed() {
		boolean result = backPressed && !backPreviouslyPressed;		
		if (result) {
			Sounds.playMenuButton();
		}
		return result;
	}
	
	public static boolean menuJustPressed() {
		return menuPressed && !menuPreviouslyPressed;
	}

	/**
	 * Returns the one shared builder, so its content is replaced by the next call and must be used
	 * before then.
	 */
	static StringBuilder ToStringWithoutGarbage(int number) {
		tempStringBuilder.delete(0, tempStringBuilder.length());
		tempStringBuilder.append(number);
		return tempStringBuilder;
	}

	static void createEmptyFileOnSavedDataDirectory(String fileName) {
        try {
        	Gdx.files.local(Constants.savedDataDirectory + fileName).writeString("EMPTY FILE", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	static boolean fileExistsOnSavedDataDirectory(String fileName) {
		return Gdx.files.local(Constants.savedDataDirectory + fileName).exists();
	}
	
    /**
     * Creates the directory, then overwrites the file. Failures are printed and never thrown, so
     * callers cannot tell whether the write happened.
     */
    static void serializeToFile(String fileName, Object objectToSerialize) {
        ObjectOutputStream objectOutputStream = null;
        try {
        	Gdx.files.local(Constants.savedDataDirectory).mkdirs();
        	OutputStream outputStream = Gdx.files.local(Constants.savedDataDirectory + fileName).write(false);
            objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(objectToSerialize);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                objectOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the deserialized object, or null when opening, reading or closing fails.
     */
    static Object deserializeFromFile(String fileName) {
		InputStream inputStream = null;
		ObjectInputStream objectInputStream = null;
		Object deserializedObject = null;
        try {
        	inputStream = Gdx.files.local(Constants.savedDataDirectory + fileName).read();
            objectInputStream = new ObjectInputStream(inputStream);
            deserializedObject = objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                objectInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return deserializedObject;
    }
    
	public static void saveOptions() {
		serializeToFile(Constants.optionsFileName, options);
	}

	public static void loadOptions() {
		try {
			// A wrong stored type throws ClassCastException at the cast, and any failure or null
			// leaves fresh default options.
			options = (COptions)deserializeFromFile(Constants.optionsFileName);			
		} catch (Exception e) {
			options = new COptions();
		}
		
		if (options == null) {
			options = new COptions();
		}
	}

	public static void saveHighScores() {
		serializeToFile(Constants.highScoresFileName, highScores);
	}

	public static void loadHighScores() {
		try {
			highScores = (ArrayList<CHighScore>)deserializeFromFile(Constants.highScoresFileName);			
		} catch (Exception e) {
			highScores = new ArrayList<CHighScore>();
		}
		
		if (highScores == null) {
			highScores = new ArrayList<CHighScore>();
		}
	}
	
	/**
	 * Does nothing without a save point; otherwise it overwrites the save file with the save
	 * point's bytes.
	 */
	public static void writeDataSavePointToDisk() {
		if (Gameplay.dataSavePoint != null) {
			OutputStream outputStream = null;
			try {
	        	Gdx.files.local(Constants.savedDataDirectory).mkdirs();
				outputStream = Gdx.files.local(Constants.savedDataDirectory + Constants.savedGameFileName).write(false);
				outputStream.write(Gameplay.dataSavePoint.toByteArray());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					outputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static CGameData loadDataSavePointFromDisk() {
		CGameData dataSavePoint = null;
		try {
			// Checking existence first avoids a printed error in the usual case of no save file,
			// and a bad cast is ignored and gives null.
			dataSavePoint = Gdx.files.local(Constants.savedDataDirectory + Constants.savedGameFileName).exists() ? (CGameData)deserializeFromFile(Constants.savedGameFileName) : null;
		} catch (Exception e) {
		}
		return dataSavePoint;
	}
	
	public static void removeDataSavePointFromDisk() {
		try {
			Gdx.files.local(Constants.savedDataDirectory + Constants.savedGameFileName).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * highScores must already be loaded and is kept sorted from highest to lowest. A score goes
	 * before the first strictly lower entry, so ties rank after older equal scores; for [100, 50],
	 * a new 50 is appended only if there is room. With addAndSave false, the method only reports
	 * whether the score would qualify. Scores of zero or less never qualify.
	 */
	public static boolean checkHighScore(boolean addAndSave, int score, String name) {
		if (score > 0) {
			if (name == null) {
				name = "";
			}
			CHighScore highScore = new CHighScore(score, name);
	
			for (int c=0; c < highScores.size(); c++) {
				if (highScore.score > highScores.get(c).score) {
					if (addAndSave) {
						highScores.add(c, highScore);
						lastHighScoreIndex = c;
		
						// Inserting into a full table pushes out the lowest entry.
						if (highScores.size() > Constants.maxHighScoresCount) {
							highScores.remove(highScores.size() - 1);
						}
		
						saveHighScores();
					}
					return true;
				}
			}
	
			// The score is lower than or equal to every entry, so it qualifies only while the
			// table holds fewer than maxHighScoresCount.
			if (highScores.size() < Constants.maxHighScoresCount) {
				if (addAndSave) {
					highScores.add(highScore);
	
					lastHighScoreIndex = highScores.size() - 1;
		
					saveHighScores();
				}
				return true;
			}
	
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Blocks the calling thread for 400 ms, runs the platform interstitial hook, then asks libGDX
	 * to exit.
	 */
	static public void exitGame() {
		try {
			Thread.sleep(400);
		} catch(InterruptedException ex) {
		}

		platformSpecific.appBrainInterstitial();
		
		Gdx.app.exit();
	}
}
