package com.belbetor.coollines;

import com.badlogic.gdx.Gdx;

/**
 * Base behaviour: no interstitial, and store links open the web link through libGDX.
 */
class CPlatformSpecific {
	// This could be an Activity or some other object type
	public Object activity;

	public CPlatformSpecific(Object activity) {
		this.activity = activity;
	}

	public void appBrainInterstitial() {
		// Do nothing
	}

	public void launchStoreOrBrowser(String packageName) {
		Gdx.net.openURI(Globals.storeSpecific_StoreWebLink + packageName);
	}
}
