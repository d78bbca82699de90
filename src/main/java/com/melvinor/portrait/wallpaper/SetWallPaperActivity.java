/*
 * Lets the user crop a previously saved image and apply it as wallpaper. onCreate decodes the
 * temporary image from external storage into a CropImageView and keeps both the view and the full
 * bitmap. The confirm button in portrait, or the action-bar item in landscape, crops that bitmap
 * to the view's rectangle through SetWallpaperTask. Orientation decides which of the two controls
 * is visible, both at creation and on configuration changes. Leaving by back or up may first show
 * the shared interstitial, whose listeners request the next ad.
 */
package com.melvinor.portrait.wallpaper;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melvinor.util.AppUtils;
import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileInputStream;

public class SetWallPaperActivity extends AppCompatActivity {

	/**
	 * Static so the previous screen can hand over its ad before starting this one; it is null if
	 * nothing was passed, and every show path checks for that.
	 */
	public static InterstitialAd interstitialAd;

	CropImageView cropView;

	/**
	 * Set in onCreateOptionsMenu; onConfigurationChanged relies on it already being set when it
	 * toggles the action-bar item.
	 */
	Menu optionsMenu;
	/**
	 * The full decoded image, kept so the crop rectangle is applied to the original pixels rather
	 * than to the displayed size.
	 */
	Bitmap originalBitmap;

	@Override
	public void finish() {

		// Asks the VM for a collection before leaving; this is only a hint to the runtime.
		System.gc();
		super.finish();
	}

	@Override
	public Intent getSupportParentActivityIntent() {
		// Up closes this screen directly, and the null return means no parent activity is started.
		finish();

		return null;
	}

	@Override
	public void onBackPressed() {

		/* If ads removed or no ad loaded, call default method */
		if (AppUtils.isAdsRemoved(this) || interstitialAd == null || !interstitialAd.isLoaded()) {
			// Plain back when ads are off, none was passed, or none has loaded yet.
			super.onBackPressed();

		} else {
			// When shouldShowAd declines, back works as normal. When it agrees, the screen stays
			// open until the close listener finishes it.
			if (AppUtils.shouldShowAd(this, "SHOW_INTER_AD", 6)) {
				interstitialAd.show();
				// This replaces any earlier listener, so closing this ad both reloads the next ad
				// and finishes the screen.
				interstitialAd.setAdListener(new SetWallPaperCloseAdListener(this));
			} else {
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

		AppCompatButton btnSetWallpaper = (AppCompatButton) findViewById(R.id.setWallpaper);

		// Landscape hides the button and shows the action-bar item; portrait does the reverse, so
		// exactly one control is offered in either orientation.
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			btnSetWallpaper.setVisibility(View.GONE);
			optionsMenu.findItem(R.id.action_SetWallpaper).setVisible(true);

			break;
		case Configuration.ORIENTATION_PORTRAIT:
			btnSetWallpaper.setVisibility(View.VISIBLE);
			optionsMenu.findItem(R.id.action_SetWallpaper).setVisible(false);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_setwallpaper);

		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		if (AppUtils.isAdsRemoved(this)) {
			findViewById(R.id.adView3).setVisibility(View.GONE);
		} else {
			AdView mPreviewAdview = (AdView) findViewById(R.id.adView3);
			AdRequest adRequest = new AdRequest.Builder().build();
			mPreviewAdview.loadAd(adRequest);
			mPreviewAdview.bringToFront();
		}

		try {
			// The path is imgCache/temp.jpg under the external storage root. A missing or
			// unreadable file throws here and takes the catch path.
			File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/imgCache/temp.jpg");

			FileInputStream imageStream = new FileInputStream(file);
			Bitmap currentBitmap = BitmapFactory.decodeStream(imageStream);
			imageStream.close();

			AppCompatButton btnSetWallpaper = (AppCompatButton) findViewById(R.id.setWallpaper);
			CropImageView cropImageView = (CropImageView) findViewById(R.id.CropImageView);
			cropImageView.setGuidelines(2);
			cropImageView.setFixedAspectRatio(false);
			Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.abc_grow_fade_in_from_bottom);
			fadeIn.setDuration(1000);
			cropImageView.setAnimation(fadeIn);
			cropImageView.setImageBitmap(currentBitmap);
			// The bitmap and the view are kept on the activity for the landscape path in
			// onOptionsItemSelected.
			originalBitmap = currentBitmap;
			cropView = cropImageView;

			/* Show the confirm button in portrait only */
			switch (getResources().getConfiguration().orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				break;
			case Configuration.ORIENTATION_PORTRAIT:
				// Only portrait changes visibility here; in landscape the button keeps the
				// visibility the layout gives it.
				btnSetWallpaper.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}

			/* Confirm wallpaper button */
			btnSetWallpaper.setOnClickListener(new CropConfirmClickListener(this, cropImageView, currentBitmap));

		} catch (Exception | OutOfMemoryError e) {
			// Both an I/O failure and an OutOfMemoryError on a large image end here: the user is
			// asked to retry and the screen closes.
			AppUtils.showMessage(this, "Error, Please retry");

			finish();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.setwallpaper_menu, menu);

		/* Decide whether show set wallpaper button on aciton bar */
		switch (getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			menu.findItem(R.id.action_SetWallpaper).setVisible(true);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			menu.findItem(R.id.action_SetWallpaper).setVisible(false);
			break;
		default:
			break;
		}

		// Stored so that later rotations can toggle the same item.
		optionsMenu = menu;

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();

		if (itemId == R.id.action_SetWallpaper) {
			// Applies the view's rectangle, taken in bitmap pixels, to the full original bitmap
			// off the UI thread.
			new SetWallpaperTask(this, cropView.getActualCropRect()).execute(originalBitmap);

		} else if (itemId == R.id.action_share) {
			AppUtils.openComponent(this, AppUtils.ACTION_SHARE);

		} else if (item.getItemId() == android.R.id.home && !AppUtils.isAdsRemoved(this) && interstitialAd != null
				&& interstitialAd.isLoaded() && AppUtils.shouldShowAd(this, "SHOW_INTER_AD", 6)) {
			// Up shows the ad only under the same gates as back, plus a loaded-ad check. Its
			// listener only reloads the next ad and does not finish the screen.
			interstitialAd.show();
			interstitialAd.setAdListener(new SetWallPaperHomeAdListener(this));
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reuses the static ad object for a new request, so it must only run once interstitialAd is
	 * set, as it is whenever an ad was shown.
	 */
	final void loadInterstitialAd() {

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

}
