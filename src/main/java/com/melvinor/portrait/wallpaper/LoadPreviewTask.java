/*
 * Background loader for one pager page: it downloads the image at the page's position, shrunk by a
 * power-of-two sample size so the longer side is at most 1280 pixels, then fills the page's views.
 * onPreExecute shows the spinner, doInBackground calls loadBitmap off the main thread, and
 * onPostExecute hands the result to showBitmap. A null bitmap, from a failed load or from a
 * timeout runnable calling showBitmap(null) directly, switches the page to its retry controls.
 */
package com.melvinor.portrait.wallpaper;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvinor.util.AppUtils;
import com.melvinor.util.ProgressWheel;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class LoadPreviewTask extends AsyncTask {

    final PreviewPagerActivity activity;
    /**
     * Page index; it stays 0 until loadBitmap copies it from the execute argument, and showBitmap
     * and the listeners it creates read it.
     */
    int position;
    View view;
    ImageView previewImage;
    ProgressWheel loadSpinner;
    AppCompatButton setWallpaperButton;
    FloatingActionButton favoriteButton;
    ImageButton retryButton;
    TextView retryText;

    public LoadPreviewTask(PreviewPagerActivity activity, View view) {
        this.activity = activity;
        this.view = view;

        // init views
        previewImage = (ImageView) view.findViewById(R.id.previewImage);
        loadSpinner = (ProgressWheel) view.findViewById(R.id.loadPreviewSpinner);
        setWallpaperButton = (AppCompatButton) view.findViewById(R.id.setWallpaper);
        favoriteButton = (FloatingActionButton) view.findViewById(R.id.setFavorite);
        retryButton = (ImageButton) view.findViewById(R.id.retryButton);
        // The drawable is mutated before tinting so the white filter stays on this button and is
        // not applied to other views sharing the drawable.
        retryButton.getBackground().mutate()
                .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        retryText = (TextView) view.findViewById(R.id.retryButton_text);
    }

    protected Bitmap loadBitmap(Integer... position) {
        Bitmap bitmap = null;
        try {
            // An index outside the URL list throws here and ends as a null bitmap.
            this.position = position[0];
            URL url = new URL(activity.urls.get(this.position));
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(60000);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image bounds, so no pixel memory is allocated; that
            // stream is used up, which is why a second connection opens below.
            options.inJustDecodeBounds = true;
            InputStream sizeStream = conn.getInputStream();
            BitmapFactory.decodeStream(sizeStream, null, options);
            sizeStream.close();
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;

            int MAX_SIDE = 1280;
            int scale = 1;
            if (imageHeight > MAX_SIDE || imageWidth > MAX_SIDE) {
                // Smallest power of two that brings the longer side to 1280 or less: for
                // 3000x2000, 1280/3000 is about 0.427, its log base 0.5 is about 1.23, ceil gives
                // 2, so scale is 4 and the image decodes as 750x500.
                scale = (int) Math.pow(2, (int) Math.ceil(Math.log(MAX_SIDE /
                        (double) Math.max(imageHeight, imageWidth)) / Math.log(0.5)));
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = scale;
            opts.inJustDecodeBounds = false;

            URLConnection conn2 = url.openConnection();
            InputStream imageStream = conn2.getInputStream();
            bitmap = BitmapFactory.decodeStream(imageStream, null, opts);
            imageStream.close();

        } catch (Exception e) {
        } catch (OutOfMemoryError oe) {
        }
        // Any exception or out-of-memory error above leaves bitmap null, which showBitmap treats
        // as a failed load.
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        loadSpinner.setVisibility(View.GONE);
        if (bitmap == null) {

            // show retry button
            retryButton.setVisibility(View.VISIBLE);
            retryText.setVisibility(View.VISIBLE);
            // Retrying needs a new task on the same view and position, because an AsyncTask runs
            // only once.
            retryButton.setOnClickListener(new RetryClickListener(this));

        } else {
            // show ad every 6th item
            if ((position + 1) % 6 == 0 && !AppUtils.isAdFree(activity.getApplicationContext())) {
                // Positions 5, 11, 17 and so on qualify; the ad shows only if one is already
                // loaded, and its close listener then requests the next.
                if (PreviewPagerActivity.interstitialAd != null && PreviewPagerActivity.interstitialAd.isLoaded()) {
                    PreviewPagerActivity.interstitialAd.show();
                    PreviewPagerActivity.interstitialAd.setAdListener(new AdCloseListener(this));
                }
            }
            previewImage.setImageBitmap(bitmap);
            // show set buttons
            if (activity.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                // In landscape the set and favorite buttons stay hidden from onPreExecute.
                setWallpaperButton.setVisibility(View.VISIBLE);
                favoriteButton.setVisibility(View.VISIBLE);
            }

            // Keeps the bitmap in one of three activity slots by offset from the current page:
            // with current item 4, position 3 goes to previewBitmap, 4 to currentBitmap and 5 to
            // cachedBitmap; other positions are not stored.
            if (position == activity.viewPager.getCurrentItem() - 1) {
                activity.previewBitmap = bitmap;
            } else if (position == activity.viewPager.getCurrentItem()) {
                activity.currentBitmap = bitmap;
            } else if (position == activity.viewPager.getCurrentItem() + 1) {
                activity.cachedBitmap = bitmap;
            }
            // The listener holds this exact bitmap, so setting the wallpaper uses the image shown
            // on this page.
            setWallpaperButton.setOnClickListener(new SetWallpaperClickListener(this, bitmap));

            // update favorite state
            if (activity.isFavorite(position)) {
                favoriteButton.setImageDrawable(
                        activity.getResources().getDrawable(R.drawable.favorite));
            } else {
                favoriteButton.setImageDrawable(
                        activity.getResources().getDrawable(R.drawable.favorite_no));
            }
            favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadBitmap((Integer) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap) result);
    }

    @Override
    protected void onPreExecute() {
        // show loading
        loadSpinner.setVisibility(View.VISIBLE);
        // Hiding the action and retry controls lets a retry start from the same loading state as a
        // first load.
        setWallpaperButton.setVisibility(View.GONE);
        favoriteButton.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        retryText.setVisibility(View.GONE);
    }
}
