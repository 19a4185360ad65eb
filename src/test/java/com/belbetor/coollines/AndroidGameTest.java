/*
 * Builds the AndroidGame activity under Robolectric, whose setup() runs create, start and resume,
 * and checks the window, layout, store globals and platform hook that this leaves. The later tests
 * call the hook, Globals.platformSpecific, directly, and read its effects from the started intents
 * or the log.
 */
package com.belbetor.coollines;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs AndroidGame as Robolectric, its host, creates it. */
@RunWith(RobolectricTestRunner.class)
public class AndroidGameTest {
	/**
	 * Records lifecycle calls by name instead of acting on them, so the forwarding order can be
	 * compared as a list.
	 */
	static class RecordingAdView extends AdView {
		final List<String> calls = new ArrayList<String>();

		RecordingAdView() {
			super(RuntimeEnvironment.getApplication());
		}

		@Override public void resume() { calls.add("resume"); }
		@Override public void pause() { calls.add("pause"); }
		@Override public void destroy() { calls.add("destroy"); }
	}

	@Test
	public void startShowsTheGameWithTheBannerOverItAndPassesOnTheLifecycle() {
		ActivityController<AndroidGame> controller = Robolectric.buildActivity(AndroidGame.class).setup();
		AndroidGame activity = controller.get();

		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, layout.getChildCount());
		// The banner is the second and last child, so it is drawn over the first.
		assertSame(activity.adView, layout.getChildAt(1));
		// getRules has one entry per layout verb, TRUE where that rule is on: the banner sits on
		// the bottom edge, centred across.
		int[] rules = ((RelativeLayout.LayoutParams) activity.adView.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", activity.adView.getAdUnitId());
		assertEquals("market://details?id=", Globals.storeSpecific_StoreAppLink);
		assertEquals("http://play.google.com/store/apps/details?id=", Globals.storeSpecific_StoreWebLink);
		assertTrue(Globals.platformSpecific instanceof CAndroidPlatformSpecific);

		RecordingAdView banner = new RecordingAdView();
		// Swapped in after setup, so setup's own calls stay out of the record; the calls that
		// still arrive show the activity reads this field at each callback.
		activity.adView = banner;
		controller.pause().resume().destroy();
		assertEquals(Arrays.asList("pause", "resume", "destroy"), banner.calls);
	}

	@Test
	public void storeLinksOpenTheStoreOrElseItsWebPage() {
		AndroidGame activity = Robolectric.buildActivity(AndroidGame.class).setup().get();
		Globals.platformSpecific.launchStoreOrBrowser("com.belbetor.coolbrickbreaker");
		// Robolectric does not check for handlers by default, so the store-app intent is recorded
		// as started.
		assertEquals(Uri.parse("market://details?id=com.belbetor.coolbrickbreaker"), shadowOf(activity).getNextStartedActivity().getData());

		// With no store app installed, only the browser handles the link.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.belbetor.coollines"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// The browser is registered for exactly this web intent, with its package and class both
		// set.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		Globals.platformSpecific.launchStoreOrBrowser("com.belbetor.coollines");
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void theInterstitialIsAskedForOnlyWhileTheStoreAllowsIt() {
		Robolectric.buildActivity(AndroidGame.class).setup();
		Globals.platformSpecific.appBrainInterstitial();
		assertEquals(1, ShadowLog.getLogsForTag("AppBrain").size());

		// The flag is a static that this test leaves false; the log count staying at 1 shows the
		// call then requests nothing.
		Globals.storeSpecific_ShowAppBrainInterstitial = false;
		Globals.platformSpecific.appBrainInterstitial();
		assertEquals(1, ShadowLog.getLogsForTag("AppBrain").size());
	}
}
