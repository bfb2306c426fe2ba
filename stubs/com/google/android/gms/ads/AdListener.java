// Stand-in for Google Mobile Ads' AdListener: the callbacks that the ad stand-ins report to.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
