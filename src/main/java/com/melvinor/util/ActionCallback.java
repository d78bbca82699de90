package com.melvinor.util;

/**
 * One action of a screen's menu.
 */
public interface ActionCallback {
	void onAction();
}
