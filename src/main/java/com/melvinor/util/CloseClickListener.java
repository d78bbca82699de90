/*
 * Handles the close button. It finishes at once when AppUtils reports the app as ad-free, and
 * otherwise goes through the activity's showExitAd.
 */
package com.melvinor.util;

import android.view.View;

class CloseClickListener implements View.OnClickListener{
	final PromoteActivity activity;
	CloseClickListener(PromoteActivity activity) { 
        this.activity = activity;            
    }
	@Override public void onClick(View view) {
		if(!AppUtils.isAdFree(activity.getApplicationContext())){				
			activity.showExitAd();
		} else activity.finish();
	}
}
