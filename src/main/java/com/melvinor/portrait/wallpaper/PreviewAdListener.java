/*
 * When the preview screen's interstitial is closed, requests another ad and then finishes the
 * preview screen.
 */
package com.melvinor.portrait.wallpaper;

import com.google.android.gms.ads.AdListener;

class PreviewAdListener extends AdListener {

	final PreviewPagerActivity activity;

	PreviewAdListener(PreviewPagerActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onAdClosed() {

		activity.loadInterstitialAd();
		activity.finish();
	}

}
