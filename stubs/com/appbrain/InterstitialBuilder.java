// Stand-in for the AppBrain SDK's InterstitialBuilder: shows no interstitial, and logs the request.
package com.appbrain;

import android.app.Activity;
import android.util.Log;

public class InterstitialBuilder {
	public static InterstitialBuilder create() {
		return new InterstitialBuilder();
	}

	public boolean maybeShow(Activity activity) {
		Log.i("AppBrain", "Interstitial requested; the stand-in shows none");
		return false;
	}
}
