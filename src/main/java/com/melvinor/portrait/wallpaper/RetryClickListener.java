/*
 * Retry handler: each click starts a fresh LoadPreviewTask on the failed task's page view and
 * position, and posts the same kind of delayed timeout check that first loads get.
 */
package com.melvinor.portrait.wallpaper;

import android.os.Handler;
import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final LoadPreviewTask task;

    RetryClickListener(LoadPreviewTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        final LoadPreviewTask rTask =
                new LoadPreviewTask(task.activity, task.view);
        rTask.execute(task.position);
        final Handler handler = new Handler();
        final Runnable r = new RetryTimeoutRunnable(this, rTask);
        handler.postDelayed(r, task.activity.delayMillis);
    }
}
