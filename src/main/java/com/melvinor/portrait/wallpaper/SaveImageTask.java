/*
 * Background saver that writes a bitmap as a JPEG into an IMG_DOWNLOADS folder on external storage
 * while the activity's download spinner is shown. saveBitmap returns "OK" on success and null on
 * any exception or out-of-memory error, and showResult turns that into a success or error toast.
 */
package com.melvinor.portrait.wallpaper;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.melvinor.util.AppUtils;
import com.melvinor.util.ProgressWheel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

class SaveImageTask extends AsyncTask {

    final PreviewPagerActivity activity;
    ProgressWheel spinner;

    public SaveImageTask(PreviewPagerActivity activity) {
        this.activity = activity;
        // The spinner comes from the activity layout, not from a page view.
        spinner = (ProgressWheel) activity.findViewById(R.id.downloadSpinner);
    }

    protected String saveBitmap(Bitmap... bitmap) {
        String message = null;
        FileOutputStream outStream = null;
        try {
            Bitmap sBitmap = bitmap[0];
            File root = Environment.getExternalStorageDirectory();
            // If mkdir fails, for example because the folder already exists, the run goes on, and
            // a folder that cannot be written makes the stream below throw, which gives a null
            // message.
            File myDir = new File(root.getAbsoluteFile(), "IMG_DOWNLOADS");
            myDir.mkdir();
            long currentTime = new Date().getTime();
            // Names come from the current time in milliseconds, so saves made in different
            // milliseconds get different files.
            File file = new File(myDir.getAbsoluteFile(), currentTime + ".jpg");
            file.createNewFile();
            outStream = new FileOutputStream(file);
            sBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            // Set only after compress and flush return without throwing.
            message = "OK";
        } catch (Exception ex) {
        } catch (OutOfMemoryError ome) {
        } finally {
            try {
                outStream.close();
            } catch (Exception e) {
            }
        }
        return message;
    }

    protected void showResult(String message) {
        /* Update UI */
        spinner.setVisibility(View.GONE);
        if (message == null) {
            AppUtils.showToast(activity.getApplicationContext(), "Error! try again");
        } else {
            AppUtils.showToast(activity.getApplicationContext(), "Image Downloaded to Gallery /IMG_DOWNLOADS Folder!");
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // All execute arguments arrive as the array; only the first bitmap is saved.
        return saveBitmap((Bitmap[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        /* Update UI */
        spinner.setVisibility(View.VISIBLE);
    }
}
