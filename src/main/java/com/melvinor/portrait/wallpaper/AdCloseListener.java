/*
 * Ad listener that, once the interstitial shown by a preview page is closed, asks the preview
 * activity to load the next one.
 */
package com.melvinor.portrait.wallpaper;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {

    final LoadPreviewTask task;
    AdCloseListener(LoadPreviewTask task) {
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        // Load the next interstitial.
        task.activity.loadInterstitialAd();
    }
}
