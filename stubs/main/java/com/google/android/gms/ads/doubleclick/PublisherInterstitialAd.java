package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the mobile ads service's full-screen ad (the ad service is not part of this
 * project). An ad finishes loading on the main thread after loadAd returns; show starts the
 * full-screen ad activity for it, once, as the service does.
 */
public class PublisherInterstitialAd {

	public static final String AD_ACTIVITY = "com.google.android.gms.ads.AdActivity";
	public static final String EXTRA_AD_UNIT_ID = "adUnitId";

	private final Context context;
	private String adUnitId;
	private boolean loaded;

	public PublisherInterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(PublisherAdRequest request) {
		if (adUnitId == null)
			throw new IllegalStateException("The ad unit ID must be set before loadAd is called.");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		context.startActivity(new Intent().setClassName(context, AD_ACTIVITY)
				.putExtra(EXTRA_AD_UNIT_ID, adUnitId));
	}
}
