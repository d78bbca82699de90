/*
 * Reacts to the favorites screen's interstitial being closed by requesting the next ad and then
 * closing the favorites screen.
 */
package com.melvinor.portrait.wallpaper;

import com.google.android.gms.ads.AdListener;

class FavoriteCloseAdListener extends AdListener {

	final FavoriteActivity activity;

	FavoriteCloseAdListener(FavoriteActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onAdClosed() {

		activity.loadInterstitialAd();
		activity.finish();
	}
}
