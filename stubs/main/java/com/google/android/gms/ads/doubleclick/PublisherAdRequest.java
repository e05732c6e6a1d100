package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for the mobile ads service's ad request (the ad service is not part of this project).
 * The app sets no targeting, so a request carries nothing.
 */
public final class PublisherAdRequest {

	private PublisherAdRequest() {
	}

	public static final class Builder {
		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
