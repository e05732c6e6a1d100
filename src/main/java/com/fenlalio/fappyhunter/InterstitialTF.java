/*
 * Activity that shows the main layout and starts loading a publisher interstitial ad as soon as it
 * is created; displayInterstitial shows that ad only if loading has already finished, and
 * otherwise does nothing.
 */
package com.fenlalio.fappyhunter;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class InterstitialTF extends Activity {
		private InterstitialAd interstitial;
		private PublisherInterstitialAd interstitialP;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.main);

			// Create the interstitial.
			interstitialP = new PublisherInterstitialAd(this);
			interstitialP.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

			// Create ad request.
			PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

			// Begin loading your interstitial.
			interstitialP.loadAd(adRequest);
		}

		/**
		 * No new ad request follows the show, so each instance displays its interstitial at most
		 * once.
		 */
		public void displayInterstitial() {
			// Show the interstitial only once it has loaded.
			if (interstitialP.isLoaded()) {
				interstitialP.show();
			}
		}
	}
