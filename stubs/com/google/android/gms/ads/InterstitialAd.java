/*
 * Stand-in for the AdMob SDK (ad service, not rebuilt): loadAd makes the ad loaded; show() uses it
 * up and then, posted to the main looper, tells the listener that it closed, as if the user
 * dismissed it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd implements Runnable {

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            new Handler(Looper.getMainLooper()).post(this);
        }
    }

    /** The user dismisses the ad. */
    @Override
    public void run() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
