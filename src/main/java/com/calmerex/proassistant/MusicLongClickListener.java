/*
 * On long press, shows a dialog titled with the track title and listing owner.musicOptions, and
 * passes the chosen index to MusicOptionsListener.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.view.View;

final class MusicLongClickListener implements View.OnLongClickListener
{
    final ListAdapterHelper owner;
    private final TrackInfo item;

	MusicLongClickListener(final ListAdapterHelper listAdapterHelper, final TrackInfo item)
	{
		super();
		this.owner = listAdapterHelper;
		this.item = item;
	}

	@Override
	public final boolean onLongClick( View arg0 )
	{
		AlertDialog.Builder b = new AlertDialog.Builder(owner.context);

		b.setItems(owner.musicOptions, new MusicOptionsListener(this, item));
		b.setTitle(item.title);
		b.create().show();				
		
		// Returns false, so the long press is not reported as consumed.
		return false;
	}
}
