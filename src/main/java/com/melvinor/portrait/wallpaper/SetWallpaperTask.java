/*
 * Crops the full image to the user's rectangle on a background thread, fits it to the screen size
 * and sets it as the system wallpaper. onPreExecute shows a red spinner. doInBackground does the
 * bitmap work and returns "OK" or null. onPostExecute hides the spinner and picks the message from
 * that status. Any exception or OutOfMemoryError is caught and becomes a null status.
 */
package com.melvinor.portrait.wallpaper;

import android.app.WallpaperManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ProgressBar;

import com.melvinor.util.AppUtils;

class SetWallpaperTask extends AsyncTask<Bitmap, Void, String> {

	final SetWallPaperActivity activity;

	ProgressBar progressBar;
	RectF cropRect;

	public SetWallpaperTask(SetWallPaperActivity activity, RectF cropRect) {
		super();

		this.activity = activity;
		progressBar = (ProgressBar) this.activity.findViewById(R.id.SetWallpaperSpinner);
		this.cropRect = cropRect;
	}

	/**
	 * Expects one bitmap and a crop rectangle in that bitmap's pixels. Fractional edges and sizes
	 * are truncated; for example, a left edge of 10.7 becomes 10.
	 */
	protected String setWallpaper(Bitmap... bitmaps) {

		// The crop's top-left corner in bitmap pixels.
		int left = (int) cropRect.left;
		int top = (int) cropRect.top;
		int width = (int) cropRect.width();
		int height = (int) cropRect.height();

		String status = null;

		try {
			// The cropped image replaces the array slot, so later steps see only the crop. A
			// rectangle reaching past the bitmap throws here and ends as a null status.
			bitmaps[0] = Bitmap.createBitmap(bitmaps[0], left, top, width, height);

			// These two variables specify the desired dimension of the selected
			// Bitmap
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

			// Display size in the current orientation, for example 1080 x 1920 in portrait or 1920
			// x 1080 in landscape.
			int targetWidth = dm.widthPixels;
			int targetHeight = dm.heightPixels;

			WallpaperManager mWallpaperManager = WallpaperManager.getInstance(activity);

			switch (activity.getResources().getConfiguration().orientation) {
			case Configuration.ORIENTATION_PORTRAIT:

				// A crop taller than it is wide is scaled straight to the screen. A wide or square
				// crop is first turned 90 degrees, so its long side runs down the screen.
				if (bitmaps[0].getWidth() < bitmaps[0].getHeight()) {

					mWallpaperManager.setBitmap(Bitmap.createScaledBitmap(bitmaps[0], targetWidth, targetHeight, false));
				} else {

					Matrix rotateMatrix = new Matrix();
					rotateMatrix.postRotate(90);

					// Rotating swaps the sides, so a 1600 x 900 crop becomes 900 x 1600 before it
					// is scaled.
					Bitmap rotatedImageForWallpaper = Bitmap.createBitmap(bitmaps[0], 0, 0, bitmaps[0].getWidth(),
							bitmaps[0].getHeight(), rotateMatrix, true);
					mWallpaperManager.setBitmap(Bitmap.createScaledBitmap(rotatedImageForWallpaper, targetWidth,
							targetHeight, false));

				}

				break;
			case Configuration.ORIENTATION_LANDSCAPE:

				if (bitmaps[0].getWidth() < bitmaps[0].getHeight()) {

					// The metrics are swapped here, so the target is still the portrait shape;
					// 1920 x 1080 metrics give a 1080 x 1920 wallpaper.
					mWallpaperManager.setBitmap(Bitmap.createScaledBitmap(bitmaps[0], targetHeight, targetWidth, false));
				} else {

					Matrix rotateMatrix = new Matrix();
					rotateMatrix.postRotate(90);

					Bitmap rotatedImageForWallpaper = Bitmap.createBitmap(bitmaps[0], 0, 0, bitmaps[0].getWidth(),
							bitmaps[0].getHeight(), rotateMatrix, true);
					mWallpaperManager.setBitmap(Bitmap.createScaledBitmap(rotatedImageForWallpaper, targetHeight,
							targetWidth, false));

				}

				break;
			default:
				break;
			}

			// Reached only when no step threw. An orientation other than portrait or landscape
			// sets no wallpaper but still reports OK.
			status = "OK";

		} catch (Exception e) {

		} catch (OutOfMemoryError e) {

		}

		return status;
	}

	protected void showResult(String status) {

		progressBar.setVisibility(View.GONE);

		// A null status means setWallpaper caught a failure.
		if (status == null) {

			AppUtils.showMessage(activity, "Error setting Wallpaper, Please retry");

		} else {

			AppUtils.showMessage(activity, "Wallpaper set successfully!");

		}

	}

	@Override
	protected String doInBackground(Bitmap... bitmaps) {

		return setWallpaper(bitmaps);
	}

	protected void onPostExecute(String result) {

		showResult(result);
	}

	protected void onPreExecute() {

		// The spinner is shown before the background work starts. showResult hides it again
		// whether the work succeeded or failed.
		progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		progressBar.setVisibility(View.VISIBLE);
	}
}
