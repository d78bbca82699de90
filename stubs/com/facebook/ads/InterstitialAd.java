/*
 * Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): loadAd makes the ad
 * loaded; show() uses it up and then, posted to the main looper, tells the listener that it was
 * dismissed, as if the user closed it.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd implements Ad, Runnable {

    private boolean loaded;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(this);
        return true;
    }

    /** The user dismisses the ad. */
    @Override
    public void run() {
        if (listener != null) {
            listener.onInterstitialDismissed(this);
        }
    }
}
