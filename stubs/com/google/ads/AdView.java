// Stand-in for the old AdMob SDK's banner: an empty view that fetches no ad; destroy() is logged.
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Does nothing here, whereas the SDK's loadAd fetches and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}

	public void destroy() {
		// Only logs, for the tests to read; the SDK frees the banner.
		Log.i("AdView", "destroy");
	}
}
