package com.melvinor.util;

/**
 * Run by AppUtils.requestWallpaperPermission once the permission is granted.
 */
public interface PermissionCallback {
	void onPermissionGranted();
}
