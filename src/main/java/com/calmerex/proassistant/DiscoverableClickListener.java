/*
 * Asks the system to make the device discoverable over Bluetooth, choosing the requested duration
 * from the current scan mode.
 */
package com.calmerex.proassistant;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

final class DiscoverableClickListener implements View.OnClickListener
{
	final ListAdapterHelper owner;
	
	DiscoverableClickListener(ListAdapterHelper listAdapterHelper)
	{
		super();
		this.owner = listAdapterHelper;
	}

	@Override
	public void onClick( View v )
	{
		Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
		// If the device is already discoverable, it requests only 1 second; otherwise it requests
		// 300 seconds. Both branches start the same intent.
		if ( BluetoothAdapter.getDefaultAdapter().getScanMode() == 
				BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE)
    	{
			discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 1);
    		owner.context.startActivity(discoverableIntent);
    	}
    	else
		{
    		discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
			owner.context.startActivity(discoverableIntent);
		}		
	}
}
