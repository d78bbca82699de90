package com.melvinor.portrait.wallpaper;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Grid of the stored favorites; a tap previews them.
 */
public class FavoriteActivity extends AppCompatActivity {

	/**
	 * Static so the main screen can hand over its interstitial before starting this one. It may be
	 * null.
	 */
	public static InterstitialAd interstitialAd;

	// Cell size in pixels, read by FavoriteGridAdapter.
	int columnWidth;
	int cellHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorite);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		columnWidth = getResources().getDisplayMetrics().widthPixels / MainActivity.NUM_COLUMNS;
		cellHeight = columnWidth * 16 / 9;

		ArrayList<String> favorites = PreviewPagerActivity.getFavorites(this);
		GridView favoriteGrid = (GridView) findViewById(R.id.favoriteGrid);
		favoriteGrid.setAdapter(new FavoriteGridAdapter(this, this, favorites));
		favoriteGrid.setOnItemClickListener(new FavoriteItemClickListener(this, favorites));
	}

	@Override
	public void onBackPressed() {

		// When the ad shows, its close listener finishes the screen.
		if (PreviewPagerActivity.canShowInterstitial(this, interstitialAd)) {
			interstitialAd.show();
			interstitialAd.setAdListener(new FavoriteCloseAdListener(this));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {
			if (PreviewPagerActivity.canShowInterstitial(this, interstitialAd)) {
				interstitialAd.show();
				interstitialAd.setAdListener(new FavoriteRefreshAdListener(this));
			}
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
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
