/*
 * Finishes the PromoteActivity it was built with when the user closes the Google Mobile Ads
 * interstitial it listens to.
 */
package com.melvinor.util;

import com.google.android.gms.ads.AdListener;

class AdCloseListener extends AdListener {
	final PromoteActivity activity;
	
	AdCloseListener(PromoteActivity activity) { 
        this.activity = activity;            
    }
	@Override public void onAdClosed() {
		activity.finish();
     }    
}
