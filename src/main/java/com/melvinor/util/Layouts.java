package com.melvinor.util;

import com.melvinor.portrait.wallpaper.R;

/**
 * Layout ids of the exit screen.
 */
final class Layouts {
	static final int activity_promote = R.layout.activity_promote;
}
