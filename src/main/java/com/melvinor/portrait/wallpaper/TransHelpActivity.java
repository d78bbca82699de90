/*
 * Shows a help page locked to portrait; its one button closes the page through
 * TransHelpClickListener.
 */
package com.melvinor.portrait.wallpaper;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;

public class TransHelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait is requested before the layout is inflated, so the page is laid out for that
		// orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.layout_help);

		AppCompatButton btnHelpPage = (AppCompatButton) findViewById(R.id.btn_help);
		btnHelpPage.setOnClickListener(new TransHelpClickListener(this));
	}

}
