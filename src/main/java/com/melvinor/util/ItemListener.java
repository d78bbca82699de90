package com.melvinor.util;

/**
 * Told which item of a list, such as the main screen's drawer, was selected.
 */
public interface ItemListener {
	void onItemSelected(int id);
}
