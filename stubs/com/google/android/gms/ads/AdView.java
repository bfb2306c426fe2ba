// Stand-in for Google Mobile Ads' banner view: it keeps the banner's place in a layout, and its loads
// are answered with "no fill", so it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	private final AdLoader loader = new AdLoader();

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		loader.load();
	}

	public void setAdListener(AdListener listener) {
		loader.listener = listener;
	}

	public void destroy() {
		loader.listener = null;
	}
}
