/*
 * Gives a view a click listener whose onClick does nothing.
 */
package com.calmerex.proassistant;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener
{
	final ListAdapterHelper owner;
	
	EmptyClickListener(final ListAdapterHelper owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick( final View v )
	{}
}
