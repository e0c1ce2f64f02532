/*
 * On click, makes two calls into com.flurry.android, then stores a time 60 days ahead in the
 * internal_prefs file.
 */
package com.calmerex.proassistant;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Date;

final class SnoozeAdListener implements View.OnClickListener
{
    final ListAdapterHelper owner;
    private final ListItem item;

	SnoozeAdListener(ListAdapterHelper listAdapterHelper, final ListItem item)
	{
		super();
		this.owner = listAdapterHelper;
		this.item = item;
	}

	@Override
	public final void onClick(View v)
	{
		com.flurry.android.f.b();
		com.flurry.android.b.a(owner.context, item.adOffer.getName());
		SharedPreferences preferences = owner.context.getSharedPreferences("internal_prefs", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		Date date = new Date(System.currentTimeMillis());
		// Date rolls an overflowing day forward, so day 15 plus 60 gives day 75, which lands 60
		// days later in a later month.
		date.setDate(date.getDate() + 60);
		// Saved as epoch milliseconds in text form; commit writes it synchronously.
		editor.putString("activity_appbrain", String.valueOf(date.getTime()));
		editor.commit();
	}
}
