/*
 * Loads the game's music and sound effects from the assets folder, plays two of the effects at the
 * sound volume from the options, and releases everything on dispose. load must run before any play
 * or dispose call, since the sound fields start null. The menu-button and balls-shrinking effects
 * are guarded by flags so that each plays at most once between calls to update, which clears both
 * flags.
 */
package com.belbetor.coollines;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Sounds {
    static Sound ballsGrowing;
    private static Sound ballsShrinking;
    /**
     * Set by playBallsShrinking and cleared by update; the same scheme as
     * menuButtonPlayedOnThisFrame.
     */
    private static boolean ballsShrinkingPlayedOnThisFrame;
    static Sound congratulations;
    static Sound deselectBall;
    static Sound invalidAction;
    private static Sound menuButton;
    private static boolean menuButtonPlayedOnThisFrame;
    static Sound menuButtonSwitch;
    static Music music;
    static Sound selectBall;
    static Sound transitionIn;

    public static void load() {
        // A failure to load the music is caught and leaves music null so the game runs silent; the
        // sound effects below have no such fallback.
        try {
            music = Gdx.audio.newMusic(Gdx.files.internal(Globals.assetsFolder + "Song1.ogg"));
            music.setLooping(true);
        } catch (Exception e) {
            music = null;
        }
        transitionIn = Gdx.audio.newSound(Gdx.files.internal(Globals.assetsFolder + "[M]transition_in.wav"));
        selectBall = Gdx.audio.newSound(Gdx.files.internal(Globals.assetsFolder + "[M]UI_Clicks01.wav"));
        deselectBall = Gdx.audio.newSound(Gdx.files.internal(Globals.assetsFolder + "[M]UI_Clicks02.wav"));
        invalidAction = Gdx.audio.newSound(Gdx.files.internal(Globals.assetsFolder + "Error.wav"));
        ballsGrowing = Gdx.audio.newSound(Gdx.files.internal(Globals.assetsFolder + "[M]pickup_15.wav"));
        ballsShrinking = Gdx.audio.newSound(Gdx.files.internal(Globals.assetsFolder + "[M]space_fx_pickup_6.wav"));
        congratulations = Gdx.audio.newSound(Gdx.files.internal(Globals.assetsFolder + "[M]big applause 2.ogg"));
        menuButton = Gdx.audio.newSound(Gdx.files.internal(Globals.assetsFolder + "AZS_MenuSelect.wav"));
        menuButtonSwitch = Gdx.audio.newSound(Gdx.files.internal(Globals.assetsFolder + "AZS_MenuMove.wav"));
    }

    public static void update() {
        menuButtonPlayedOnThisFrame = false;
        ballsShrinkingPlayedOnThisFrame = false;
    }

    public static void playMenuButton() {
        // If three menu presses arrive before the next update, only the first plays the sound.
        if (!menuButtonPlayedOnThisFrame) {
            menuButton.play(Globals.options.getSoundVolumeFloat());
            menuButtonPlayedOnThisFrame = true;
        }
    }

    public static void playBallsShrinking() {
        if (!ballsShrinkingPlayedOnThisFrame) {
            ballsShrinking.play(Globals.options.getSoundVolumeFloat());
            ballsShrinkingPlayedOnThisFrame = true;
        }
    }

    public static void dispose() {
        // Needed because load may have left music null.
        if (music != null)
            music.dispose();
        for (Sound sound : new Sound[] {transitionIn, selectBall, deselectBall, invalidAction, ballsGrowing, ballsShrinking, congratulations, menuButton, menuButtonSwitch})
            sound.dispose();
    }
}
