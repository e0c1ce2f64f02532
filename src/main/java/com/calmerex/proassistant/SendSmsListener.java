package com.calmerex.proassistant;

import android.view.View;

final class SendSmsListener implements View.OnClickListener
{
	final ListAdapterHelper owner;
	private final ItemInfo item;

	SendSmsListener(final ListAdapterHelper owner, final ItemInfo item)
	{
		super();
		this.owner = owner;
		this.item = item;
	}

	/**
	 * Starts an SMS to item.number through the owner's sendSmsTo helper.
	 */
	@Override
	public final void onClick( final View v )
	{
		ListAdapterHelper.sendSmsTo(owner.context, new String[]{ item.number });				
	}
}
