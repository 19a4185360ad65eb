/*
 * Android activity that runs the game full screen with a banner ad laid over it. onCreate first
 * installs the Android platform helper and AppBrain, then fills the store-specific Globals before
 * any view is built. That order matters because the AdView later reads the ad unit id from those
 * Globals. The game view and the banner share one RelativeLayout, and the banner is pinned to the
 * top or bottom edge. The lifecycle overrides forward resume, pause and destroy to the AdView.
 */
package com.belbetor.coollines;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class AndroidGame extends AndroidApplication {
	AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Assigned first so that platform calls made from game code reach the Android subclass.
		Globals.platformSpecific = new CAndroidPlatformSpecific(this);

		initializeAppBrain();

		// Must run before the AdView is configured below, because it sets the ad unit id that the
		// AdView reads.
		setStoreSpecifics();

		RelativeLayout layout = new RelativeLayout(this);
		
		// Hide the window title.
		try {
			// The window feature has to be requested before setContentView; if the request throws,
			// the failure is only logged and startup goes on.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception ex) {
			log("AndroidApplication", "Content already displayed, cannot request FEATURE_NO_TITLE", ex);
		}
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		View gameView = initializeForView(new Game(), false);
		layout.addView(gameView);
		setContentView(layout);

		// ADMOB
		MobileAds.initialize(getApplicationContext());

		adView = new AdView(this);

		adView.setAdSize(AdSize.SMART_BANNER);

		adView.setAdUnitId(Globals.storeSpecific_adMobPublisherID);
		// A transparent background keeps the parts of the banner area with no ad from hiding the
		// game view.
		adView.setBackgroundColor(0);

		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		RelativeLayout.LayoutParams layoutBanner = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		if (Globals.bannerLocationBottom)
			layoutBanner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		else
			layoutBanner.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layoutBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Added after the game view, so the banner is drawn on top of it.
		layout.addView(adView, layoutBanner);
		adView.loadAd(adRequestBuilder.build());
	}

	/**
	 * Writes the default values first, then the switch overrides only the fields that differ for
	 * each store. For example, RestrictiveStore keeps the default ad id and links but clears the
	 * promoted game to null and turns off the interstitial, the more-games button and the rate
	 * menu. The default case keeps every default.
	 */
	public void setStoreSpecifics() {
		Globals.storeSpecific_adMobPublisherID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		Globals.storeSpecific_StoreAppLink = Constants.StoreAppLink_GooglePlay;
		Globals.storeSpecific_StoreWebLink = Constants.StoreWebLink_GooglePlay;
		Globals.storeSpecific_PromotedGameWhenStarting = "com.belbetor.coolbrickbreaker";
		Globals.storeSpecific_ShowAppBrainInterstitial = true;
		Globals.storeSpecific_ShowMoreGamesButton = true;
		Globals.storeSpecific_ShowRateMenuWhenStarting = true;

		switch (Constants.appStore) {
			case AmazonAppstore:
				Globals.storeSpecific_adMobPublisherID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
				Globals.storeSpecific_StoreAppLink = Constants.StoreAppLink_AmazonAppstore;
				Globals.storeSpecific_StoreWebLink = Constants.StoreWebLink_AmazonAppstore;
				Globals.storeSpecific_ShowAppBrainInterstitial = false;
				break;

			case RestrictiveStore:
				Globals.storeSpecific_PromotedGameWhenStarting = null;
				Globals.storeSpecific_ShowAppBrainInterstitial = false;
				Globals.storeSpecific_ShowMoreGamesButton = false;
				Globals.storeSpecific_ShowRateMenuWhenStarting = false;
				break;
				
			case NonRestrictiveStore:
				Globals.storeSpecific_ShowRateMenuWhenStarting = false;
				break;

			default:
				break;
		}
	}

	public void initializeAppBrain() {
		AppBrain.init(this);
	}

	/**
	 * The null check matters because adView is assigned only partway through onCreate.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * The ad is paused before super.onPause, and in onDestroy it is destroyed before
	 * super.onDestroy.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}
}
