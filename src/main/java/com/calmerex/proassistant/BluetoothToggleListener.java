/*
 * Turns the default Bluetooth adapter on or off when its row is clicked, and sets the row's
 * checkbox to match.
 */
package com.calmerex.proassistant;

import android.bluetooth.BluetoothAdapter;
import android.view.View;

final class BluetoothToggleListener implements View.OnClickListener
{
	final ListAdapterHelper owner;
	private final ViewHolder holder;
	private final BluetoothAdapter mBluetoothAdapter;

	BluetoothToggleListener(ListAdapterHelper listAdapterHelper, BluetoothAdapter defaultAdapter, 
			ViewHolder viewHolder)
	{
		super();
		this.owner = listAdapterHelper;
		this.mBluetoothAdapter = defaultAdapter;
		this.holder = viewHolder;
	}

	@Override
	public final void onClick(View v)
	{
		// The checkbox shows the requested state at once. enable() and disable() only start the
		// change, so the adapter may still be switching.
		if ( mBluetoothAdapter.isEnabled() ) {
    		mBluetoothAdapter.disable();
    		holder.checkBox.setChecked(false);
    	}
		else {
    		mBluetoothAdapter.enable();
    		holder.checkBox.setChecked(true);
    	}
	}
}
