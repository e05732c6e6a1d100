package com.startapp.android.publish;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the StartApp ad network's full-screen ad (the ad network is not part of this
 * project). Ads load only after init; onResume loads one if none is ready, and showAd starts the
 * full-screen ad activity for a loaded ad, once.
 */
public class StartAppAd {

	public static final String AD_ACTIVITY = "com.startapp.android.publish.FullScreenActivity";
	public static final String EXTRA_APP_ID = "appId";

	private static String appId;
	private final Context context;
	private boolean loaded;

	public StartAppAd(Context context) {
		this.context = context;
	}

	public static void init(Context context, String devId, String appId) {
		StartAppAd.appId = appId;
	}

	public void loadAd() {
		loaded = appId != null;
	}

	public void onResume() {
		if (!loaded)
			loadAd();
	}

	public boolean showAd() {
		if (!loaded)
			return false;
		loaded = false;
		context.startActivity(new Intent().setClassName(context, AD_ACTIVITY).putExtra(EXTRA_APP_ID, appId));
		return true;
	}
}
