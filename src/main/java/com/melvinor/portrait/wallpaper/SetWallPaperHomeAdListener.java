/*
 * Once the interstitial shown on up navigation is closed, only requests the next ad; the screen
 * stays open.
 */
package com.melvinor.portrait.wallpaper;

import com.google.android.gms.ads.AdListener;

class SetWallPaperHomeAdListener extends AdListener {

	final SetWallPaperActivity activity;

	SetWallPaperHomeAdListener(SetWallPaperActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onAdClosed() {

		activity.loadInterstitialAd();

	}

}
