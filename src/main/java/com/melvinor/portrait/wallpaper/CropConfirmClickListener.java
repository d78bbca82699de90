/*
 * Confirm-button handler for the crop screen: each click starts a background wallpaper task on the
 * held bitmap. It passes the crop rectangle that the crop view reports at the moment of the click.
 */
package com.melvinor.portrait.wallpaper;

import android.graphics.Bitmap;
import android.view.View;

import com.edmodo.cropper.CropImageView;

class CropConfirmClickListener implements View.OnClickListener {

    final SetWallPaperActivity activity;
    private final CropImageView cropView;
    private final Bitmap bitmap;

    CropConfirmClickListener(SetWallPaperActivity activity, CropImageView cropView
            , Bitmap bitmap) {
        this.activity = activity;
        this.cropView = cropView;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View view) {
        new SetWallpaperTask(activity, cropView.getActualCropRect()).execute(bitmap);
    }
}
