/*
 * Handles the help button click by finishing the help activity, which returns the user to the
 * screen beneath it.
 */
package com.melvinor.portrait.wallpaper;

import android.view.View;

class TransHelpClickListener implements View.OnClickListener {

	final TransHelpActivity activity;

	TransHelpClickListener(TransHelpActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Close the help page
		activity.finish();
	}
}
