/*
 * Handles a click on a contact row. A stored preference decides between dialling straight away and
 * opening the contact.
 */
package com.calmerex.proassistant;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

final class CallContactListener implements View.OnClickListener
{
	final ListAdapterHelper owner;
	private final ItemInfo item;

	CallContactListener(final ListAdapterHelper owner, final ItemInfo item)
	{
		super();
		this.owner = owner;
		this.item = item;
	}

	/**
	 * With InstantCall set, item.number is dialled at once; otherwise the contact whose id is
	 * item.contactId is opened.
	 */
	@Override
	public final void onClick(View v)
	{
		// InstantCall defaults to false, so without a stored value the contact opens instead of
		// being dialled.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.context.getApplicationContext());
		if ( prefs.getBoolean("InstantCall", false) )
		{
			try
			{
				Intent callIntent = new Intent(Intent.ACTION_CALL);
				// Builds a tel: URI from the raw number, so 5551234 becomes tel:5551234.
				callIntent.setData(Uri.parse("tel:" + item.number));
				owner.context.startActivity(callIntent);
				
				// The toast and the 400 ms vibration come after startActivity, so an
				// ActivityNotFoundException skips both.
				Toast.makeText(owner.context, owner.context.getString(R.string.calling_) + item.name, Toast.LENGTH_SHORT).show();
				
				Vibrator vibrator = (Vibrator) owner.context.getSystemService(
						Context.VIBRATOR_SERVICE);
					vibrator.vibrate(400);				
				
			}
			catch ( ActivityNotFoundException e )
			{
				// No activity can place the call.
			}
		}
		else
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Appends the id as a path segment, so id 42 gives the Contacts content URI followed
			// by /42.
			Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
					String.valueOf(item.contactId));
			intent.setData(contactUri);
			owner.context.startActivity(intent);
		}							
	}
}
