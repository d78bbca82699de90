/*
 * Set-wallpaper button handler: it saves the page's bitmap as a temporary image, copies the
 * pager's interstitial into SetWallPaperActivity's static field and opens that screen. On Android
 * M and later these steps wait in a WallpaperPermissionCallback passed to the wallpaper permission
 * request.
 */
package com.melvinor.portrait.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.melvinor.util.AppUtils;

class SetWallpaperClickListener implements View.OnClickListener {

    final LoadPreviewTask task;
    private final Bitmap bitmap;

    SetWallpaperClickListener(LoadPreviewTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.requestWallpaperPermission(task.activity,
                    new WallpaperPermissionCallback(this, bitmap));
        } else {
            task.activity.saveTempImage(bitmap);
            SetWallPaperActivity.interstitialAd = PreviewPagerActivity.interstitialAd;
            Intent i = new Intent(task.activity.getApplicationContext(),
                    SetWallPaperActivity.class);
            task.activity.startActivity(i);
        }
    }
}
