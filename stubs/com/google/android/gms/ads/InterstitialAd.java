// Stand-in for Google Mobile Ads' full-screen ad: its loads are answered with "no fill", so it is
// never loaded and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private final AdLoader loader = new AdLoader();

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loader.load();
	}

	public void setAdListener(AdListener listener) {
		loader.listener = listener;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
