/*
 * Starts an activity on click, using item.target as the intent action. No data or extras are set,
 * so the action alone picks the activity.
 */
package com.calmerex.proassistant;

import android.content.Intent;
import android.view.View;

final class StartActivityListener implements View.OnClickListener
{
    final ListAdapterHelper owner;
    private final ActionItem item;

	StartActivityListener(final ListAdapterHelper owner, final ActionItem item)
	{
		super();
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick( View v )
	{
		owner.context.startActivity(new Intent(item.target));
	}
}
