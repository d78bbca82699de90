package com.melvinor.portrait.wallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melvinor.util.AppUtils;
import com.melvinor.util.PromoteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: a grid of the wallpaper site's images, with a drawer of favorites and more
 * apps.
 */
public class MainActivity extends AppCompatActivity {

	/** Cells to a row, as the layout's numColumns. */
	static final int NUM_COLUMNS = 3;

	DrawerLayout drawerLayout;
	GridView gridView;
	InterstitialAd interstitialAd;
	com.facebook.ads.InterstitialAd facebookInterstitial;

	// Cell size in pixels, read by the grid adapters.
	int columnWidth;
	int cellHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
		gridView = (GridView) findViewById(R.id.gridView);

		/* Portrait cells filling the screen's width */
		columnWidth = getResources().getDisplayMetrics().widthPixels / NUM_COLUMNS;
		cellHeight = columnWidth * 16 / 9;

		/* Drawer: favorites, then the promoted apps */
		List<String> drawerItems = new ArrayList<String>();
		drawerItems.add("Favorites");
		drawerItems.addAll(PromoteActivity.getAppTitles());
		ListView drawerList = (ListView) findViewById(R.id.drawerList);
		drawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, drawerItems));
		drawerList.setOnItemClickListener(new DrawerItemClickListener(new MainDrawerListener(this)));

		if (!AppUtils.isAdsRemoved(this)) {
			interstitialAd = new InterstitialAd(this);
			loadInterstitialAd();
			facebookInterstitial = new com.facebook.ads.InterstitialAd(this);
			facebookInterstitial.loadAd();
		}

		new UrlLoadTask(this).execute(getString(R.string.wallpaper_url));

		/* Help on the first start only */
		SharedPreferences prefs = getSharedPreferences(getPackageName() + "_PREF", MODE_PRIVATE);
		if (!prefs.getBoolean("HELP_SHOWN", false)) {
			prefs.edit().putBoolean("HELP_SHOWN", true).apply();
			startActivity(new Intent(this, TransHelpActivity.class));
		}
	}

	/**
	 * Leaves through the exit screen, which shows this screen's ads when the user leaves it.
	 */
	@Override
	public void onBackPressed() {

		PromoteActivity.admobInterstitial = interstitialAd;
		PromoteActivity.facebookInterstitial = facebookInterstitial;
		PromoteActivity.admobReady = interstitialAd != null;
		PromoteActivity.facebookReady = facebookInterstitial != null;
		startActivity(new Intent(this, PromoteActivity.class));
		finish();
	}

	/**
	 * Requests the next interstitial. MainGridAdListener calls it after an ad closes.
	 */
	final void loadInterstitialAd() {

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

}
