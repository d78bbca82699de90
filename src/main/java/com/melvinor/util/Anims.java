package com.melvinor.util;

import com.melvinor.portrait.wallpaper.R;

/**
 * The exit screen's pulsing zoom.
 */
final class Anims {
	static final int zoomin = R.anim.zoomin;
	static final int zoomout = R.anim.zoomout;
}
