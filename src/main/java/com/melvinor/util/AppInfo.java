/*
 * Immutable holder for one promoted app's title, package name and icon resource id, read through
 * its getters.
 */
package com.melvinor.util;

import android.content.Context;

/**
 * Title, package and icon of one promoted app.
 */
class AppInfo {
	private final String title;
	private final String appPackage;
	private final int iconResId;

	/**
	 * The context argument is not stored.
	 */
	AppInfo(Context context, String title, String appPackage, int iconResId) {
		this.title = title;
		this.appPackage = appPackage;
		this.iconResId = iconResId;
	}

	String getTitle() {
		return title;
	}

	String getAppPackage() {
		return appPackage;
	}

	int getIconResId() {
		return iconResId;
	}
}
