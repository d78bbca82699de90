/*
 * When the favorites screen's interstitial is closed, requests the next ad and leaves the screen
 * open.
 */
package com.melvinor.portrait.wallpaper;

import com.google.android.gms.ads.AdListener;

class FavoriteRefreshAdListener extends AdListener {

	final FavoriteActivity activity;

	FavoriteRefreshAdListener(FavoriteActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onAdClosed() {

		activity.loadInterstitialAd();
	}
	
}
