package com.selmeren.voicetranslator.englishtoalllanguages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base screen: subclasses supply the layout, then data and views are set up in onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final Thread.UncaughtExceptionHandler processHandler = Thread.getDefaultUncaughtExceptionHandler();

    protected abstract int getLayoutResource();

    protected Context mContext = null;

    protected abstract void initViews(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutResource());
        // This replaces the default handler for every thread in the process, and each BaseActivity
        // onCreate installs a new one. An uncaught exception is logged, finishes the activity
        // that installed the latest handler, and then goes to the handler the process had before,
        // which ends the process as it would without this one.
        Thread.setDefaultUncaughtExceptionHandler((th, ex) -> {
            String longString = "Error" + Thread.currentThread().getStackTrace()[2];
            String shortString = ex.getLocalizedMessage();
            Log.e(longString, shortString);
            finish();
            processHandler.uncaughtException(th, ex);
        });


        // Must run after setContentView so ButterKnife can find the inflated views.
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        // Data is set up before views, so initViews may rely on it.
        initData(bundle);
        initViews(bundle);
        SharedPref.getInstance(this).getBooleanPref("removeads", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPref.getInstance(mContext).getBooleanPref("removeads", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * this method use us start activity in this application
     *
     * @param destinationActivity destination Activity class
     * @param bundle              data bundle
     */
    protected void startActivity(final Class destinationActivity, final Bundle bundle) {
        // A failing start is only printed. The caller gets no signal.
        try {
            Intent intent = new Intent(BaseActivity.this, destinationActivity);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdaptiveAds(FrameLayout frameLayout) {
    }

    protected void startActivity(final Class destinationActivity) {
        startActivity(destinationActivity, null);
    }

    protected void startActivityforResult(final int requestCode, final Class destinationActivity, final Bundle bundle) {
        try {
            Intent intent = new Intent(BaseActivity.this, destinationActivity);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void startActivityforResult(final int requestCode, final Class destinationActivity) {
        startActivityforResult(requestCode, destinationActivity, null);
    }

}
