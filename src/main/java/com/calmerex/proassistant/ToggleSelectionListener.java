/*
 * Flips one list item's selected flag from a click on its row, working through the shared list
 * adapter and the row's own layout.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Toggles the row's selected flag, refreshes the shared list and recolours the row: light
 * blue when selected, light grey when not.
 */
final class ToggleSelectionListener implements android.view.View.OnClickListener
{
	final ListAdapterHelper owner;
	private final ListItem item;
	private final LinearLayout layout;
	
	ToggleSelectionListener(final ListAdapterHelper listAdapterHelper, final ListItem item,
			LinearLayout layout)
	{
		super();
		this.owner = listAdapterHelper;
		this.item = item;
		this.layout = layout;
	}

	@Override
	public final void onClick(View v)
	{
		if ( !item.selected )
		{
			item.selected = true;
			// The shared adapter is refreshed before the colour is set, so this row's background
			// is applied after the refresh.
			activity_Main.listAdapter.refresh();
			layout.setBackgroundColor(Color.argb(255, 157, 214, 235));
			// Keeps the soft keyboard hidden while an item is selected. If owner.context is not an
			// Activity, the cast fails and the exception is ignored.
			try {
				((Activity)owner.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			} catch ( Exception e ) {}
		}
		else
		{
			item.selected = false;
			activity_Main.listAdapter.refresh();
			layout.setBackgroundColor(Color.argb(255, 245, 245, 245));
		}					
	}
}
