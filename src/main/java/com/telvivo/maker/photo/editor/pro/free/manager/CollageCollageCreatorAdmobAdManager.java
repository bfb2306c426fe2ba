/*
 * Wraps the AdMob SDK for one screen with three ads: a banner that becomes visible once it loads,
 * an interstitial that is shown as soon as it loads, and a second interstitial that is preloaded
 * and shown later on demand. Each load path retries a failed request with the same AdRequest. It
 * counts those attempts in its own field, which is reset whenever that path is started again. Call
 * loadInterstitial before showInterstitial. Call onDestroy when the host is torn down, to free the
 * banner and detach the interstitial listeners.
 */
package com.telvivo.maker.photo.editor.pro.free.manager;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.telvivo.maker.photo.editor.pro.free.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * used as ad mob manager
 */

public class CollageCollageCreatorAdmobAdManager {
    private final String TAG = "AdmobCollageCreatorAdManager";

    /**
     * Used to build interstitials and to read the ad unit id; the constructor dereferences it, so
     * it must not be null there.
     */
    private Context context;
    private InterstitialAd myInterstitialAdBasic;
    private InterstitialAd myInterstitialAdAdvanced;
    private AdView myBannerAdView;

    /**
     * Retry counters, one per ad path; each is reset to 0 when its load method is called and is
     * read and raised by that path's failure listener.
     */
    private int bannerCount = 0, myInterstitialBasicCount = 0, myInterstitialAdvancedCount = 0;

    /**
     * A single ad unit id read from resources and shared by both interstitials.
     */
    private String admobInterstitalId;

    public CollageCollageCreatorAdmobAdManager(Context context) {
        Log.i(TAG, "Constructor called");

        this.context = context;
        this.admobInterstitalId = context.getString(R.string.admob_interstitial);
    }

    /**
     * Loads the given banner and makes it visible on success; a null view is skipped, though it
     * still replaces the stored view and resets the counter.
     */
    public void showBanner(AdView adView) {
        Log.i(TAG, "showBanner");

        bannerCount = 0;
        myBannerAdView = adView;

        // The local copy captured by the listener keeps it bound to this view even if a later call
        // replaces the field, while bannerCount stays shared between calls.
        final AdView myBannerAdView = this.myBannerAdView;
        final AdRequest adRequest = new AdRequest.Builder().build();

        if (myBannerAdView != null) {
            myBannerAdView.loadAd(adRequest);
            myBannerAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    Log.i(TAG, "myBannerAdView ad loaded");
                    if (myBannerAdView != null) {
                        myBannerAdView.setVisibility(View.VISIBLE);
                    }
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i(TAG, "myBannerAdView ad FAILED loaded");
                    // Retries while the counter is at most 5: failures at counts 0 through 5 each
                    // reload, so the first request is followed by up to six retries, seven
                    // attempts in all, and the seventh failure stops it.
                    if (myBannerAdView != null && bannerCount <= 5) {
                        myBannerAdView.loadAd(adRequest);
                        // Code to be executed when an ad request fails.
                        bannerCount++;
                    }
                    Log.i(TAG, errorCode + "");
                    super.onAdFailedToLoad(errorCode);
                }
            });
        }
    }

    /**
     * Creates a new interstitial on each call, replacing the previous one, and shows it from the
     * load callback, so it appears as soon as it arrives.
     */
    public void loadAndShowInterstitial() {
        Log.i(TAG, "inside loadAndShowInterstitial");

        myInterstitialBasicCount = 0;
        final AdRequest adRequest = new AdRequest.Builder().build();

        if (context != null) {
            myInterstitialAdBasic = new InterstitialAd(context);
            myInterstitialAdBasic.setAdUnitId(admobInterstitalId);
            myInterstitialAdBasic.loadAd(adRequest);
            myInterstitialAdBasic.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    Log.i(TAG, "myInterstitialAdBasic ad loaded");

                    // Reads the field, so if a later call has replaced it, the newer instance is
                    // the one shown.
                    if (context != null && myInterstitialAdBasic != null) {
                        myInterstitialAdBasic.show();
                    }
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i(TAG, "myInterstitialAdBasic ad load FAILED, count :  " + myInterstitialBasicCount);

                    // Same limit as the banner: up to six retries after the first request.
                    if (myInterstitialAdBasic != null && myInterstitialBasicCount <= 5) {
                        myInterstitialAdBasic.loadAd(adRequest);
                        // Code to be executed when an ad request fails.
                        myInterstitialBasicCount++;
                    }
                    Log.i(TAG, errorCode + "");
                    super.onAdFailedToLoad(errorCode);
                }
            });
        }
    }

    /**
     * Preloads without showing; the loaded ad waits until showInterstitial is called.
     */
    public void loadInterstitial() {
        Log.i(TAG, "inside loadInterstitial");

        myInterstitialAdvancedCount = 0;
        final AdRequest adRequest = new AdRequest.Builder().build();

        if (context != null) {
            myInterstitialAdAdvanced = new InterstitialAd(context);
            myInterstitialAdAdvanced.setAdUnitId(admobInterstitalId);
            myInterstitialAdAdvanced.loadAd(adRequest);
            myInterstitialAdAdvanced.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    Log.i(TAG, "myInterstitialAdvanced ad loaded");

                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i(TAG, "myInterstitialAdvanced ad load FAILED, count :  " + myInterstitialAdvancedCount);
                    if (myInterstitialAdAdvanced != null && myInterstitialAdvancedCount <= 5) {
                        myInterstitialAdAdvanced.loadAd(adRequest);
                        // Code to be executed when an ad request fails.
                        myInterstitialAdvancedCount++;
                    }
                    Log.i(TAG, errorCode + "");
                    super.onAdFailedToLoad(errorCode);
                }
            });
        }
    }

    public void showInterstitial() {
        // Shows only when the preloaded ad has finished loading; otherwise the call just logs, and
        // nothing is queued to show later.
        if (context != null && myInterstitialAdAdvanced != null && myInterstitialAdAdvanced.isLoaded()) {
            Log.i(TAG, "myInterstitialAdvanced ad showing");
            myInterstitialAdAdvanced.show();
        } else {
            Log.i(TAG, "myInterstitialAdvanced ad not ready yet");
        }
    }

    /**
     * Destroys the banner view and clears both interstitial listeners, so a pending load callback
     * can no longer show an ad or start another retry after teardown.
     */
    public void onDestroy() {
        Log.i(TAG, "inside onDestroy");
        if (myBannerAdView != null) {
            myBannerAdView.destroy();
        }
        if (myInterstitialAdAdvanced != null) {
            myInterstitialAdAdvanced.setAdListener(null);
        }
        if (myInterstitialAdBasic != null) {
            myInterstitialAdBasic.setAdListener(null);
        }
    }
}
