package com.melvinor.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * Build flags, stored counters, the remove-ads purchase and the shared actions of both packages.
 */
public final class AppUtils {

	// The build flags pick PromoteActivity's app lists: this is the wallpaper build.
	public static final boolean isBengali = false;
	public static final boolean isWallpaper = true;
	public static final boolean isHindi = false;

	// performAction's actions.
	public static final int ACTION_SHARE = 1;
	public static final int ACTION_STORE_PAGE = 7;

	private static PermissionCallback pendingPermission;

	private AppUtils() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.melvinor.util", Context.MODE_PRIVATE);
	}

	/**
	 * The remove-ads purchase. This app never sells it, so it stays unpaid unless something else
	 * has stored "ADS_REMOVED".
	 */
	public static boolean isAdFree(Context context) {
		return prefs(context).getBoolean("ADS_REMOVED", false);
	}

	public static boolean isAdsRemoved(Context context) {
		return isAdFree(context);
	}

	/**
	 * Returns the counter stored under key and moves it on by one.
	 */
	public static int getCount(Context context, String key) {
		int count = prefs(context).getInt(key, 0);
		prefs(context).edit().putInt(key, count + 1).apply();
		return count;
	}

	/**
	 * True on every n-th call for the same key.
	 */
	public static boolean shouldShowAd(Context context, String key, int n) {
		return (getCount(context, key) + 1) % n == 0;
	}

	/**
	 * ACTION_STORE_PAGE opens the store page of packageName, ACTION_SHARE shares it.
	 */
	public static void performAction(Context context, int action, String packageName) {
		Intent intent;
		if (action == ACTION_SHARE) {
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName);
			intent = Intent.createChooser(intent, "Share via");
		} else if (action == ACTION_STORE_PAGE) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		} else {
			return;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Runs the action for this app itself.
	 */
	public static void openComponent(Activity activity, int action) {
		performAction(activity, action, activity.getPackageName());
	}

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Runs callback at once when the storage permission that saving needs is granted; otherwise
	 * asks for it, and onPermissionResult runs callback once it is granted.
	 */
	public static void requestWallpaperPermission(Activity activity, PermissionCallback callback) {
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				== PackageManager.PERMISSION_GRANTED) {
			callback.onPermissionGranted();
		} else {
			pendingPermission = callback;
			ActivityCompat.requestPermissions(activity,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
		}
	}

	/**
	 * Called from the asking activity's onRequestPermissionsResult.
	 */
	public static void onPermissionResult(int[] grantResults) {
		PermissionCallback callback = pendingPermission;
		pendingPermission = null;
		if (callback != null && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			callback.onPermissionGranted();
		}
	}
}
