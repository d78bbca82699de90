/*
 * Handles taps on one promoted-app slot. It passes that slot's package name and
 * AppUtils.ACTION_STORE_PAGE to AppUtils.performAction, using the application context rather than
 * the activity.
 */
package com.melvinor.util;

import android.view.View;

class AppClickListener implements View.OnClickListener{
	final PromoteActivity activity;
	private final String packageName;
	
	AppClickListener(PromoteActivity activity, String packageName) { 
        this.activity = activity;            
        this.packageName = packageName;
    }
	@Override public void onClick(View view) {
		AppUtils.performAction(activity.getApplicationContext(), AppUtils.ACTION_STORE_PAGE, packageName);              
	}
}
