package com.selmeren.voicetranslator.englishtoalllanguages;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Loads an anchored adaptive banner into the given container, sized to the container's width in
 * dp.
 */
public class AdaptiveBanner {

         private AdView adView;

    Activity mContext;
    FrameLayout adContainerView;

    public AdaptiveBanner(Activity con, FrameLayout layout, String banner_id) {

        mContext=con;
        adContainerView=layout;
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });



        // Deferred with post() so the container has been laid out and getWidth() returns its real
        // width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner(banner_id);
            }
        });



    }

    private void loadBanner(String banner_id) {
        adView = new AdView(mContext);
        adView.setAdUnitId(banner_id);
        // Clears the container first so repeated loads never stack banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Create an ad request and load the adaptive banner ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = mContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is zero before layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The ad size API expects dp, so pixels are divided by density. For example, 1080 px at
        // density 2.75 gives 392 dp (truncated).
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth);
    }
}
