/*
 * Keeps one slot pulsing. When that slot's zoom-in ends, it looks up the same index's ImageView
 * and zoom-out animation in the activity's maps and starts the zoom-out; ZoomOutEndListener then
 * closes the loop.
 */
package com.melvinor.util;

import android.view.animation.Animation;
import android.widget.ImageView;

class ZoomInEndListener implements Animation.AnimationListener{    
    final PromoteActivity activity;
    
    private final int index;
    
    ZoomInEndListener(PromoteActivity activity, int index) { 
        this.activity = activity;            
        this.index = index;
    }
    
	@Override
	public void onAnimationEnd(Animation animation) {
		((ImageView) activity.imageViews.get("app_img_"+index)).startAnimation((Animation) activity.zoomOutAnimations.get("zoomout_"+index));
	}
	@Override
	public void onAnimationRepeat(Animation animation) {}
	@Override
	public void onAnimationStart(Animation animation) {}
	
}
