/*
 * After the preview screen's interstitial is closed, requests the next ad while leaving the screen
 * open.
 */
package com.melvinor.portrait.wallpaper;

import com.google.android.gms.ads.AdListener;

class PreviewHomeAdListener extends AdListener {

	final PreviewPagerActivity activity;

	PreviewHomeAdListener(PreviewPagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.loadInterstitialAd();

	}

}
