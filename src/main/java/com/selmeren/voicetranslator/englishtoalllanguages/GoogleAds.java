/*
 * Holds at most one loaded interstitial ad and reports what becomes of it to an optional listener.
 * initializeInterstitialAd stores the unit id and starts a load. showInterstitialAds later shows
 * the stored ad once, clears it on dismissal and can start the next load. The stored context is
 * cast to Activity when showing, so it must be an activity.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads and shows interstitial ads, and tells its InterstitialAdListener what became of them.
 */
public class GoogleAds {
    private final Context mContext;
    private String adUnitId;
    /**
     * Null until a load succeeds, and set back to null on a failed load or once the shown ad is
     * dismissed.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAdListener listener;

    public GoogleAds(Context context) {
        mContext = context;
    }

    public void initializeInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
        // Loads without showing; showInterstitialAds can follow once isInterstitialAdLoaded turns
        // true.
        callInterstitialAds(false);
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isInterstitialAdLoaded() {
        return mInterstitialAd != null;
    }

    /**
     * Loads an interstitial; with showWhenLoaded it is shown as soon as it arrives.
     */
    public void callInterstitialAds(boolean showWhenLoaded) {
        // A later successful load replaces any ad still held.
        InterstitialAd.load(mContext, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                if (listener != null) {
                    listener.adLoaded();
                }
                if (showWhenLoaded) {
                    // Passing false means no fresh load follows this automatic show.
                    showInterstitialAds(false);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
                if (listener != null) {
                    listener.AdFailed();
                }
            }
        });
    }

    /**
     * Shows the loaded interstitial and reports adClosed when it is dismissed; with none loaded it
     * reports AdFailed at once. With reload the next one is loaded afterwards.
     */
    public void showInterstitialAds(boolean reload) {
        // With nothing loaded, the listener hears AdFailed right away, so a caller gets either
        // AdFailed or adClosed from each show request.
        if (mInterstitialAd == null) {
            if (listener != null) {
                listener.AdFailed();
            }
            if (reload) {
                callInterstitialAds(false);
            }
            return;
        }
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Clearing the field makes each ad show only once.
                mInterstitialAd = null;
                if (listener != null) {
                    listener.adClosed();
                }
                if (reload) {
                    callInterstitialAds(false);
                }
            }
        });
        mInterstitialAd.show((Activity) mContext);
    }
}
