/*
 * Hands the current preview bitmap on to the wallpaper screen. It saves the bitmap as a temporary
 * image, passes the shared interstitial ad along, then opens SetWallPaperActivity to crop and
 * apply it.
 */
package com.melvinor.portrait.wallpaper;

import android.content.Intent;

import com.melvinor.util.ActionCallback;

class PreviewSetWallpaperCallback implements ActionCallback {

	final PreviewPagerActivity activity;

	PreviewSetWallpaperCallback(PreviewPagerActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onAction() {

		/* Save bitmap temporary for next use */
		activity.saveTempImage(activity.currentBitmap);

		/* Open the wallpaper setting screen */
		SetWallPaperActivity.interstitialAd = PreviewPagerActivity.interstitialAd;
		// The temporary image is saved before this start, because the new screen loads its image
		// during onCreate.
		Intent intent = new Intent(activity.getApplicationContext(), SetWallPaperActivity.class);
		activity.startActivity(intent);
	}

}
