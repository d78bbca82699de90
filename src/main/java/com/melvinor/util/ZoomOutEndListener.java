/*
 * Mirrors ZoomInEndListener. When a slot's zoom-out ends, it starts that slot's zoom-in again, so
 * the two animations alternate indefinitely. Both lookups use keys built from the stored index.
 */
package com.melvinor.util;

import android.view.animation.Animation;
import android.widget.ImageView;

class ZoomOutEndListener implements Animation.AnimationListener{    
    final PromoteActivity activity;
    
    private final int index;
    
    ZoomOutEndListener(PromoteActivity activity, int index) { 
        this.activity = activity;            
        this.index = index;
    }
	@Override
	public void onAnimationEnd(Animation animation) {
		((ImageView) activity.imageViews.get("app_img_"+index)).startAnimation((Animation) activity.zoomInAnimations.get("zoomin_"+index));
	}
	@Override
	public void onAnimationRepeat(Animation animation) {}
	@Override
	public void onAnimationStart(Animation animation) {}
}
