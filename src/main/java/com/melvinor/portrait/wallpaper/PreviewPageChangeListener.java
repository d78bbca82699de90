/*
 * Keeps the preview screen in step with the pager. On each page selection it updates the favorite
 * icon and shifts the three held bitmaps, so that currentBitmap always belongs to the page now
 * shown.
 */
package com.melvinor.portrait.wallpaper;

import android.support.v4.view.ViewPager;

class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {

	final PreviewPagerActivity activity;

	PreviewPageChangeListener(PreviewPagerActivity activity) {
		super();
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Requires the activity's options menu to exist already, since the icon is set through it.
	 */
	public void onPageSelected(int position) {

		/* Set favorite image */
		if (activity.isFavorite(position))
			activity.menu.findItem(R.id.action_SetFavorite).setIcon(R.drawable.favorite);
		else
			activity.menu.findItem(R.id.action_SetFavorite).setIcon(R.drawable.favorite_no);

		/*
		 * Shift preview, current and cached bitmaps along with the swipe
		 * direction
		 */
		if (position > activity.position) {
			// Moving forward, for example from page 4 to page 5, the old current bitmap becomes
			// the previous one and the one cached ahead becomes current; the slot ahead is
			// emptied.
			activity.previewBitmap = activity.currentBitmap;
			activity.currentBitmap = activity.cachedBitmap;
			activity.cachedBitmap = null;
		} else {
			if (position < activity.position) {
				// Moving back mirrors this, and selecting the same position leaves all three
				// bitmaps untouched.
				activity.cachedBitmap = activity.currentBitmap;
				activity.currentBitmap = activity.previewBitmap;
				activity.previewBitmap = null;
			}

		}

		// Recorded last, because the branches above compare the new position against the old one.
		activity.position = position;

	}

}
