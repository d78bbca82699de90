/*
 * Opens the preview pager at the tapped grid position with the whole URL list. It reaches the main
 * activity through the task that built the grid and passes that activity's interstitial on through
 * a static field.
 */
package com.melvinor.portrait.wallpaper;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

class MainItemClickListener implements AdapterView.OnItemClickListener {

	private final List items;

	final UrlLoadTask urlTask;

	MainItemClickListener(UrlLoadTask urlTask, List items) {
		super();
		this.urlTask = urlTask;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		// Set before the start, because the preview screen reads its ad from this static field.
		PreviewPagerActivity.interstitialAd = urlTask.activity.interstitialAd;

		Intent wallpaperPreviewIntent = new Intent(urlTask.activity.getApplicationContext(), PreviewPagerActivity.class);
		wallpaperPreviewIntent.putExtra("position", position);
		// The cast requires an ArrayList of Strings; any other List type throws
		// ClassCastException.
		wallpaperPreviewIntent.putStringArrayListExtra("all_url", (ArrayList) items);

		urlTask.activity.startActivity(wallpaperPreviewIntent);

	}
}
