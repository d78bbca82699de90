/*
 * Passes each tapped row's position, not its id, to an ItemListener; the main screen wires it to
 * its drawer.
 */
package com.melvinor.portrait.wallpaper;

import android.view.View;
import android.widget.AdapterView;

import com.melvinor.util.ItemListener;

/**
 * Tells the drawer's ItemListener which item was tapped.
 */
class DrawerItemClickListener implements AdapterView.OnItemClickListener {

	final ItemListener listener;

	DrawerItemClickListener(ItemListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		// In the main drawer, position 0 is the Favorites row.
		listener.onItemSelected(position);
	}
}
