package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads service's interstitial (the ad service is not part of this project).
 * The app only declares a field of this type; PublisherInterstitialAd is the one it uses.
 */
public class InterstitialAd {
}
