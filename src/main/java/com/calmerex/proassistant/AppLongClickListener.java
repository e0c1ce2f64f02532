/*
 * On long press, shows a dialog titled with the app's title and listing owner.appOptions, and
 * hands the chosen index to an AppOptionsListener for the same item.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.view.View;

final class AppLongClickListener implements android.view.View.OnLongClickListener
{
	private final AppInfo item;
	final ListAdapterHelper owner;

	AppLongClickListener(final ListAdapterHelper owner, final AppInfo item)
	{
		super();
		this.owner = owner;
		this.item = item;
	}

	@Override
	public boolean onLongClick( View v )
	{
		AlertDialog.Builder b = new AlertDialog.Builder(owner.context);

		b.setItems(owner.appOptions, new AppOptionsListener(this, item));
		b.setTitle(item.title);
		b.create().show();
		
		// Returns false, so the long press is not reported as consumed.
		return false;
	}
}
