/*
 * Stand-in for the AdMob SDK (ad service, not rebuilt): an ad's listener, told when the ad closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
