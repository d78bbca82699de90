package com.melvinor.util;

import com.melvinor.portrait.wallpaper.R;

/**
 * View ids of the exit screen.
 */
final class Ids {
	static final int promote_btn_close = R.id.promote_btn_close;
	static final int promote_headline = R.id.promote_headline;
	static final int scrollView1 = R.id.scrollView1;
}
