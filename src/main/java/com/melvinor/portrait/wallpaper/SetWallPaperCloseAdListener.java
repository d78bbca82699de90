/*
 * Once the interstitial shown on back is closed, requests the next ad and then finishes the
 * wallpaper screen, completing the deferred back.
 */
package com.melvinor.portrait.wallpaper;

import com.google.android.gms.ads.AdListener;

class SetWallPaperCloseAdListener extends AdListener {

	final SetWallPaperActivity activity;

	SetWallPaperCloseAdListener(SetWallPaperActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {

		activity.loadInterstitialAd();
		activity.finish();
	}
	
}
