/*
 * Android versions of the platform hooks, each casting the stored activity object to Activity. The
 * interstitial is shown only when the store flag allows it. Store links open on the UI thread and
 * try the app link first, then the web link.
 */
package com.belbetor.coollines;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.appbrain.InterstitialBuilder;

class CAndroidPlatformSpecific extends CPlatformSpecific {

	public CAndroidPlatformSpecific(Object activity) {
		super(activity);
	}

	public void appBrainInterstitial () {
		if (Globals.storeSpecific_ShowAppBrainInterstitial)
			InterstitialBuilder.create().maybeShow((Activity)activity);
	}

	public void launchStoreOrBrowser(final String packageName) {
		final Activity app = (Activity)activity;
		app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// If no app can handle the app-link URI, the web link is tried; a second failure
				// is ignored.
				try {
					app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.storeSpecific_StoreAppLink + packageName)));
				} catch (Exception ex) {
					try {
						app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Globals.storeSpecific_StoreWebLink + packageName)));
					} catch (Exception ex2) {}
				}
			}
		});
	}
}
