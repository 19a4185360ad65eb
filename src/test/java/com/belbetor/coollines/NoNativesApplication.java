package com.belbetor.coollines;

import android.app.Application;

import com.badlogic.gdx.utils.GdxNativesLoader;

/** Robolectric runs no GL thread, so AndroidGame needs no libGDX natives, on any processor. */
public class NoNativesApplication extends Application {
	static {
		GdxNativesLoader.disableNativesLoading = true;
	}
}
