package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.ads.AdSize;

/**
 * Stand-in for the mobile ads service's banner view (the ad service is not part of this project):
 * a real View, sized from its first ad size, that fills itself once an ad has loaded.
 */
public class PublisherAdView extends View {

	private String adUnitId;
	private AdSize[] adSizes;

	public PublisherAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSizes(AdSize... adSizes) {
		this.adSizes = adSizes;
		requestLayout();
	}

	public void loadAd(PublisherAdRequest request) {
		if (adUnitId == null || adSizes == null)
			throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
		setBackgroundColor(Color.DKGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adSizes == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSizes[0].getWidth() * density), (int) (adSizes[0].getHeight() * density));
	}
}
