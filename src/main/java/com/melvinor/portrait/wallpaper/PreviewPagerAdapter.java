/*
 * Pager adapter whose page count follows the activity's URL list. Each instantiated page is
 * inflated, tagged with its position and given a new LoadPreviewTask. A timeout runnable is also
 * posted on a Handler on the thread that calls instantiateItem, and after the activity's delay it
 * moves a load that is still running to the retry state.
 */
package com.melvinor.portrait.wallpaper;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class PreviewPagerAdapter extends PagerAdapter {

    final PreviewPagerActivity activity;
    Context context;
    LayoutInflater inflater;

    public PreviewPagerAdapter(PreviewPagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Read on each call, so the count always matches the list's current size.
        return activity.urls.size();

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflate fragment layout
        View itemView = inflater.inflate(R.layout.preview_fragment, container, false);
        // tag it
        itemView.setTag(position);
        final LoadPreviewTask task = new LoadPreviewTask(activity, itemView);
        task.execute(position);
        final Handler handler = new Handler();
        final Runnable r = new PreviewTimeoutRunnable(this, task);
        // When the delay expires the runnable acts only if this task is still running.
        handler.postDelayed(r, activity.delayMillis);
        // Add the page to the ViewPager
        container.addView(itemView);
        // Return the page view
        return itemView;
    }

    // Removes the page from the container
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, since instantiateItem returns the view itself.
        return view == object;
    }
}
