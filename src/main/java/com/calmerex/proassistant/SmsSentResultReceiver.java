/*
 * Shows a short toast describing why an SMS send failed, based on the broadcast's result code.
 */
package com.calmerex.proassistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

final class SmsSentResultReceiver extends BroadcastReceiver {
	final service_MyAssistant owner;

	SmsSentResultReceiver(service_MyAssistant assistant) {
		owner = assistant;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Success and any unlisted code fall through with no toast. The four messages are fixed
		// English text, not string resources.
		switch (getResultCode()) {
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			Toast.makeText(owner.getBaseContext(), "Generic failure", Toast.LENGTH_SHORT).show();
            break;
            
        case SmsManager.RESULT_ERROR_NO_SERVICE:
        	Toast.makeText(owner.getBaseContext(), "No service", Toast.LENGTH_SHORT).show();
            break;
            
        case SmsManager.RESULT_ERROR_NULL_PDU:
        	Toast.makeText(owner.getBaseContext(), "Null PDU", Toast.LENGTH_SHORT).show();
            break;
            
        case SmsManager.RESULT_ERROR_RADIO_OFF:
        	Toast.makeText(owner.getBaseContext(), "Radio off", Toast.LENGTH_SHORT).show();
            break;
		}
	}
}
