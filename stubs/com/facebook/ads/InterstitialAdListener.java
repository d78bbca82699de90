/*
 * Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): told when an
 * interstitial is dismissed.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDismissed(Ad ad);
}
