// Stand-in for the AppBrain SDK (not served by any registry here): an ad service that starts nothing.
package com.appbrain;

import android.content.Context;

public class AppBrain {
	public static void init(Context context) {
	}
}
