/*
 * Click handler for a preview page's favorite button: it plays the like sound and flips the
 * favorite state of the page's position through the activity, then updates the icon and the toast
 * to match.
 */
package com.melvinor.portrait.wallpaper;

import android.view.View;

import com.melvinor.util.AppUtils;

class FavoriteClickListener implements View.OnClickListener {


    final LoadPreviewTask task;

    FavoriteClickListener(LoadPreviewTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        task.activity.playLikeSound();
        // A true result is shown as newly added, false as removed.
        if (task.activity.toggleFavorite(task.position)) {
            task.favoriteButton.setImageDrawable(
                    task.activity.getResources().getDrawable(R.drawable.favorite));
            AppUtils.showToast(task.activity.getApplicationContext(), "Added to Favorite");
        } else {
            task.favoriteButton.setImageDrawable(
                    task.activity.getResources().getDrawable(R.drawable.favorite_no));
            AppUtils.showToast(task.activity.getApplicationContext(), "Removed from Favorite");
        }

    }
}
