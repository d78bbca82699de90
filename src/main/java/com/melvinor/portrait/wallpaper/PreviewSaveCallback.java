/*
 * Saves the bitmap currently shown in the preview by starting a SaveImageTask with it.
 */
package com.melvinor.portrait.wallpaper;

import android.graphics.Bitmap;

import com.melvinor.util.ActionCallback;

class PreviewSaveCallback implements ActionCallback {

	final PreviewPagerActivity activity;

	PreviewSaveCallback(PreviewPagerActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onAction() {

		/* Save the current image */
		new SaveImageTask(activity).execute(new Bitmap[] { activity.currentBitmap });

	}

}
