// Stand-in for the ad network shared by AdView and InterstitialAd: with no ad server here, every load
// is answered later, on the main thread, with "no fill" to whichever listener is set by then.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class AdLoader {

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	interface Target {
		AdListener listener();
	}

	static void answerNoFill(final Target target) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				AdListener listener = target.listener();
				if (listener != null) {
					listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}
}
