package com.melvinor.portrait.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melvinor.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Swipes through the wallpapers of a list, one page each, starting at the tapped one.
 */
public class PreviewPagerActivity extends AppCompatActivity {

	/**
	 * Static so the previous screen can hand over its interstitial before starting this one. It
	 * may be null.
	 */
	public static InterstitialAd interstitialAd;

	ArrayList<String> urls;
	// The current page.
	int position;
	ViewPager viewPager;

	// Bitmaps of the pages before, at and after the current one.
	Bitmap previewBitmap;
	Bitmap currentBitmap;
	Bitmap cachedBitmap;

	Menu menu;

	// A page load still running after this long is cut short and shows the retry button.
	int delayMillis = 30000;

	private MediaPlayer likeSound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		urls = getIntent().getStringArrayListExtra("all_url");
		position = getIntent().getIntExtra("position", 0);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new PreviewPagerAdapter(this, this));
		viewPager.setCurrentItem(position);
		// Added after the first page is set, so the listener sees only the user's swipes.
		viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));

		likeSound = MediaPlayer.create(this, R.raw.like);
	}

	@Override
	protected void onDestroy() {

		if (likeSound != null) {
			likeSound.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.preview_menu, menu);
		menu.findItem(R.id.action_SetFavorite).setIcon(isFavorite(position) ? R.drawable.favorite : R.drawable.favorite_no);
		this.menu = menu;
		return true;
	}

	/**
	 * Whether back or Up shows the interstitial now: every 6th time one is loaded, unless ads are
	 * removed.
	 */
	static boolean canShowInterstitial(Context context, InterstitialAd interstitialAd) {

		return !AppUtils.isAdFree(context) && interstitialAd != null && interstitialAd.isLoaded()
				&& AppUtils.shouldShowAd(context, "SHOW_INTER_AD", 6);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int itemId = item.getItemId();

		if (itemId == R.id.action_SetFavorite) {
			item.setIcon(toggleFavorite(position) ? R.drawable.favorite : R.drawable.favorite_no);

		} else if (itemId == R.id.action_Save) {
			new PreviewSaveCallback(this).onAction();

		} else if (itemId == R.id.action_SetWallpaper) {
			new PreviewSetWallpaperCallback(this).onAction();

		} else if (itemId == android.R.id.home) {
			if (canShowInterstitial(this, interstitialAd)) {
				interstitialAd.show();
				interstitialAd.setAdListener(new PreviewHomeAdListener(this));
			}
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {

		// When the ad shows, its close listener finishes the screen.
		if (canShowInterstitial(this, interstitialAd)) {
			interstitialAd.show();
			interstitialAd.setAdListener(new PreviewAdListener(this));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		AppUtils.onPermissionResult(grantResults);
	}

	private static SharedPreferences prefs(Context context) {

		return context.getSharedPreferences(context.getPackageName() + "_PREF", Context.MODE_PRIVATE);
	}

	/**
	 * The stored favorites, oldest first. FavoriteActivity shows the same list.
	 */
	static ArrayList<String> getFavorites(Context context) {

		ArrayList<String> favorites = new ArrayList<String>();
		for (String url : prefs(context).getString("FAVORITE_URL_LIST", "").split("\\|")) {
			if (!url.isEmpty()) {
				favorites.add(url);
			}
		}
		return favorites;
	}

	boolean isFavorite(int page) {

		return getFavorites(this).contains(urls.get(page));
	}

	/**
	 * Adds the page's address to the favorites, or removes it. True when it is now a favorite.
	 */
	boolean toggleFavorite(int page) {

		ArrayList<String> favorites = getFavorites(this);
		boolean added = !favorites.remove(urls.get(page));
		if (added) {
			favorites.add(urls.get(page));
		}
		prefs(this).edit().putString("FAVORITE_URL_LIST", TextUtils.join("|", favorites)).apply();
		return added;
	}

	void playLikeSound() {

		if (likeSound != null) {
			likeSound.start();
		}
	}

	/**
	 * Writes bitmap to imgCache/temp.jpg on external storage, where SetWallPaperActivity reads it.
	 */
	void saveTempImage(Bitmap bitmap) {

		File dir = new File(Environment.getExternalStorageDirectory(), "imgCache");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "temp.jpg"))) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (Exception e) {
			// Left empty: SetWallPaperActivity then reports that it has no image.
		}
	}

	/**
	 * Requests the next interstitial into the shared static field. The ad listeners call it after
	 * an ad closes.
	 */
	final void loadInterstitialAd() {

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

}
