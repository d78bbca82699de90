package com.melvinor.util;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;

/**
 * Finishes the promote screen only after the Facebook interstitial is dismissed.
 */
class FacebookAdCloseListener implements InterstitialAdListener {
	final PromoteActivity activity;

	FacebookAdCloseListener(PromoteActivity activity) {
		this.activity = activity;
	}
	@Override public void onInterstitialDismissed(Ad ad) {
		activity.finish();
	}
}
