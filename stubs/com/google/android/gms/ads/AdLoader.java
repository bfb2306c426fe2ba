// Stand-in for the ad network shared by AdView and InterstitialAd: with no ad server here, every load
// is answered later, on the main thread, with "no fill" to whichever listener is set by then.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoader {

	AdListener listener;

	void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}
}
