/*
 * Replaces the shared list's items with what the service finds for item.target, then redraws the
 * list.
 */
package com.calmerex.proassistant;

import android.view.View;

final class SmsThreadClickListener implements View.OnClickListener
{
    final ListAdapterHelper owner;
    private final ActionItem item;

	SmsThreadClickListener(final ListAdapterHelper owner, final ActionItem item)
	{
		super();
		this.owner = owner;
		this.item = item;
	}

	@Override
	public void onClick( View v )
	{
		// Clearing comes before adding, so old and new items never mix.
		activity_Main.listAdapter.clearItems();
		activity_Main.listAdapter.addItems(activity_Main.assistantService.findItems(item.target));
		activity_Main.listAdapter.redraw();
	}
}
