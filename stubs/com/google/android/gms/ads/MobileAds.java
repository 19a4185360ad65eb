// Stand-in for Google AdMob's MobileAds (no registry here serves AdMob): starts no ad service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context) {
	}
}
