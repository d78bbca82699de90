/*
 * Opens the preview pager at the tapped favorite, passing its position and the full list of image
 * addresses, and hands the favorites screen's interstitial ad to the preview screen through a
 * static field.
 */
package com.melvinor.portrait.wallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	private final List items;

	final FavoriteActivity activity;

	FavoriteItemClickListener(FavoriteActivity activity, List items) {
		super();
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		// Set before the preview starts, because that screen reads its ad from this static field.
		PreviewPagerActivity.interstitialAd = activity.interstitialAd;

		Intent wallpaperPreviewIntent = new Intent(activity.getApplicationContext(), PreviewPagerActivity.class);
		wallpaperPreviewIntent.putExtra("position", position);
		// The cast requires the list to be an ArrayList of Strings; any other List type throws
		// ClassCastException here.
		wallpaperPreviewIntent.putStringArrayListExtra("all_url", (ArrayList) items);

		activity.startActivity(wallpaperPreviewIntent);
	}
}
