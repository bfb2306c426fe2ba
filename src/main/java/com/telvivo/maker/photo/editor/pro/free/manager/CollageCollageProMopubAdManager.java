/*
 * Wraps the MoPub SDK to show a banner that stays hidden until it loads and then slides in with a
 * bounce, and an interstitial that is loaded on request and shown as soon as it arrives. The
 * constructor reads the custom banner ad unit id and builds the slide animation once, and each
 * showBanner call reuses that animation. The stored view and the stored interstitial are replaced
 * on every call.
 */
package com.telvivo.maker.photo.editor.pro.free.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;

import com.telvivo.maker.photo.editor.pro.free.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

/**
 * used as mopub ad manager.
 */

public class CollageCollageProMopubAdManager {

    /**
     * Banner type codes passed to showBanner; only custom (1) changes the ad unit id there.
     */
    public static int Banner = 0, custom = 1, Mrect = 2;

    private final String TAG = "MoPubAdManager.java";
    private Context context;
    private MoPubInterstitial mInterstitial;
    private String mopubBannerId, mopubInterstitialId, mopubCustomId;
    private MoPubView moPubView;
    /**
     * Built once in the constructor and started on each banner load.
     */
    private TranslateAnimation animation1;

    public CollageCollageProMopubAdManager(Context context) {
        Log.i(TAG, "Constructor called");
        this.context = context;
        this.mopubCustomId = context.getString(R.string.mopub_custom_id);
        // Moves the view horizontally from one full width to its left back to its own place, with
        // no vertical movement, over 1000 ms with a bounce, holding the end position and playing
        // once.
        animation1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation1.setDuration(1000);
        animation1.setInterpolator(new BounceInterpolator());
        animation1.setFillAfter(true);
        animation1.setRepeatCount(0);

    }

    /**
     * A type of 1 switches the view to the custom ad unit id; any other value keeps the id already
     * set on the view. The view is hidden right after the load request and is made visible only
     * from onBannerLoaded, so a failed load leaves it hidden.
     */
    public void showBanner(MoPubView adView, int type) {
        Log.i(TAG, "Mopub show banner.....");
        if (context != null && adView != null) {
            moPubView = adView;

            switch (type) {
                case 1:
                    moPubView.setAdUnitId(mopubCustomId);
                    break;
            }
            moPubView.loadAd();
            moPubView.setVisibility(View.GONE);

            moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    Log.e(TAG, "banner mopub ad loaded");
                    // Uses the field, so with several showBanner calls the most recently passed
                    // view is the one animated.
                    moPubView.startAnimation(animation1);
                    moPubView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

                }

                @Override
                public void onBannerClicked(MoPubView banner) {

                }

                @Override
                public void onBannerExpanded(MoPubView banner) {

                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {

                }
            });
        } else {
            Log.e(TAG, "context is null or adview is null, call MoPubAdManager.init(context) or check adview in xml");
        }
    }

    public void showInterstitial() {
        Log.i(TAG, "Mopub show interstitial.....");
        if (context != null) {
            // The cast needs an Activity context; any other Context throws ClassCastException
            // here. A new interstitial replaces the stored one on each call.
            mInterstitial = new MoPubInterstitial((Activity) context, mopubInterstitialId);
            mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    if (mInterstitial != null) {
                        mInterstitial.show();
                    }
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                }

                @Override
                public void onInterstitialShown(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {

                }
            });
            // Loading starts after the listener is set, so onInterstitialLoaded can show the ad; a
            // failed load is not retried.
            mInterstitial.load();
        }
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }
}
