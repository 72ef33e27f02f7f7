package com.selmeren.voicetranslator.englishtoalllanguages;

/**
 * What became of an interstitial ad that GoogleAds loaded or showed.
 */
public interface InterstitialAdListener {
    void adLoaded();

    void adClosed();

    void AdFailed();
}
