/*
 * Timeout check for a retry load: like the first-load check, it cancels a task that is still
 * running and puts the page back into its retry state.
 */
package com.melvinor.portrait.wallpaper;

import android.os.AsyncTask;

class RetryTimeoutRunnable implements Runnable {

    final RetryClickListener retryListener;
    private final LoadPreviewTask task;

    RetryTimeoutRunnable(RetryClickListener retryListener, LoadPreviewTask task) {
        this.retryListener = retryListener;
        this.task = task;
    }

    @Override
    public void run() {
        if (task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
            task.showBitmap(null);
        }
    }
}
