/*
 * Timeout check for a page's first load: if the task is still running when it fires, it cancels it
 * and shows the retry controls.
 */
package com.melvinor.portrait.wallpaper;

import android.os.AsyncTask;

class PreviewTimeoutRunnable implements Runnable {

    final PreviewPagerAdapter adapter;
    private final LoadPreviewTask task;

    PreviewTimeoutRunnable(PreviewPagerAdapter adapter, LoadPreviewTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void run() {
        if (task.getStatus() == AsyncTask.Status.RUNNING) {
            // After cancel, onPostExecute does not run, so showBitmap(null) is called here
            // instead.
            task.cancel(true);
            task.showBitmap(null);
        }
    }
}
