/*
 * Shows a short toast when an SMS delivery report arrives, reading the broadcast's result code to
 * choose between the delivered and not delivered messages.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

final class SmsDeliveryReceiver extends BroadcastReceiver {
	final service_MyAssistant owner;

	SmsDeliveryReceiver(service_MyAssistant assistant) {
		owner = assistant;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The result code is the one set on this broadcast, not a value carried in the intent's
		// extras.
		switch (getResultCode()) {
		// Any other result code shows nothing.
		case Activity.RESULT_OK:
			// Uses the assistant's base context and strings rather than the receiver's context
			// argument.
			Toast.makeText(owner.getBaseContext(), owner.getString(R.string.sms_delivered), Toast.LENGTH_SHORT).show();
            break;
            
        case Activity.RESULT_CANCELED:
        	Toast.makeText(owner.getBaseContext(), owner.getString(R.string.sms_not_delivered), Toast.LENGTH_SHORT).show();
            break;            
		}
	}
}
