/*
 * Handles drawer item selection. The first entry opens the favorites screen and shares the main
 * interstitial ad with it. Any other entry opens the store page of a promoted app.
 */
package com.melvinor.portrait.wallpaper;

import android.content.Intent;

import com.melvinor.util.AppUtils;
import com.melvinor.util.ItemListener;
import com.melvinor.util.PromoteActivity;

class MainDrawerListener implements ItemListener {
	
	final MainActivity activity;

	MainDrawerListener(MainActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemSelected(int id) {

		activity.drawerLayout.closeDrawers();

		if (id == 0) {

			FavoriteActivity.interstitialAd = activity.interstitialAd;

			Intent intent = new Intent(activity.getApplicationContext(), FavoriteActivity.class);
			activity.startActivity(intent);

		} else {

			// Ids from 1 upward map to promoted packages shifted by one, so id 3 opens the package
			// at index 2.
			String packageTarget = (String) PromoteActivity.getAppPackages().get(id - 1);
			AppUtils.performAction(activity.getApplicationContext(), AppUtils.ACTION_STORE_PAGE, packageTarget);
		}

	}

}
