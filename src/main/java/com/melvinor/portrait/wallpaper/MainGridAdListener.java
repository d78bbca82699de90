/*
 * After an interstitial shown from the main grid is closed, asks the main activity to load the
 * next one.
 */
package com.melvinor.portrait.wallpaper;

import com.google.android.gms.ads.AdListener;

class MainGridAdListener extends AdListener {

	final MainGridAdapter gridAdapter;

	MainGridAdListener(MainGridAdapter gridAdapter) {
		super();
		this.gridAdapter = gridAdapter;
	}

	@Override
	public void onAdClosed() {

		gridAdapter.activity.loadInterstitialAd();
	}

}
