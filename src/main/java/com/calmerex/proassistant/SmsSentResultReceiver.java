package com.calmerex.proassistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

/**
 * Shows a short message for SMS send failures, using the service's base context.
 */
final class SmsSentResultReceiver extends BroadcastReceiver {
	final service_MyAssistant owner;

	SmsSentResultReceiver(service_MyAssistant assistant) {
		owner = assistant;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Only these four SmsManager error codes show a message; success and any other code are
		// silently ignored.
		switch (getResultCode()) {
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			com.WazaBe.HoloEverywhere.c.a(owner.getBaseContext(), "Generic failure", 0).show();
            break;
            
        case SmsManager.RESULT_ERROR_NO_SERVICE:
        	com.WazaBe.HoloEverywhere.c.a(owner.getBaseContext(), "No service", 0).show();
            break;
            
        case SmsManager.RESULT_ERROR_NULL_PDU:
        	com.WazaBe.HoloEverywhere.c.a(owner.getBaseContext(), "Null PDU", 0).show();
            break;
            
        case SmsManager.RESULT_ERROR_RADIO_OFF:
        	com.WazaBe.HoloEverywhere.c.a(owner.getBaseContext(), "Radio off", 0).show();
            break;
		}
	}
}
