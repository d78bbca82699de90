/*
 * Permission callback for the set-wallpaper flow on Android M and later: when onPermissionGranted
 * is called it runs the same steps as the pre-M branch of SetWallpaperClickListener. That means
 * saving the bitmap, sharing the interstitial and starting SetWallPaperActivity.
 */
package com.melvinor.portrait.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;

import com.melvinor.util.PermissionCallback;

class WallpaperPermissionCallback
        implements PermissionCallback {

    final SetWallpaperClickListener parent;
    private final Bitmap bitmap;

    WallpaperPermissionCallback(SetWallpaperClickListener parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void onPermissionGranted() {
        parent.task.activity.saveTempImage(bitmap);
        SetWallPaperActivity.interstitialAd = PreviewPagerActivity.interstitialAd;
        Intent i = new Intent(parent.task.activity.getApplicationContext(),
                SetWallPaperActivity.class);
        parent.task.activity.startActivity(i);
    }
}
