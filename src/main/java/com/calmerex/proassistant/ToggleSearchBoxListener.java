package com.calmerex.proassistant;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * Toggles the settings row's selected flag, refreshes the shared list and recolours the row: light
 * blue when selected, light grey when not.
 */
final class ToggleSearchBoxListener implements android.view.View.OnClickListener
{
	final ListAdapterHelper owner;
	private final ListItem settings;
	private final LinearLayout layout;
	
	ToggleSearchBoxListener(final ListAdapterHelper listAdapterHelper, final ListItem settings,
			LinearLayout layout)
	{
		super();
		this.owner = listAdapterHelper;
		this.settings = settings;
		this.layout = layout;
	}

	@Override
	public final void onClick(View v)
	{
		if ( !settings.selected )
		{
			settings.selected = true;
			activity_Main.listAdapter.refresh();
			layout.setBackgroundColor(Color.argb(255, 157, 214, 235));
			// The cast throws if the context is not an Activity; that failure, and any other while
			// hiding the keyboard, is ignored.
			try {
				((Activity)owner.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			} catch ( Exception e ) {}
		}
		else
		{
			settings.selected = false;
			activity_Main.listAdapter.refresh();
			layout.setBackgroundColor(Color.argb(255, 245, 245, 245));
		}					
	}
}
