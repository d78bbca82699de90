/*
 * Finishes the given PromoteActivity when the user closes the interstitial. showExitAd attaches it
 * on the odd-count fallback path.
 */
package com.melvinor.util;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {
	final PromoteActivity activity;
	
	AdClosedListener(PromoteActivity activity) { 
        this.activity = activity;            
    }
	@Override public void onAdClosed() {
		activity.finish();
     }    
}
