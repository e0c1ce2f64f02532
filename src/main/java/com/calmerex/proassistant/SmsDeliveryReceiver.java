package com.calmerex.proassistant;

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
		switch (getResultCode()) {
		// -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED; any other result code shows nothing.
		case -1:
			Toast.makeText(owner.getBaseContext(), owner.getString(R.string.sms_delivered), Toast.LENGTH_SHORT).show();
            break;
            
        case 0:
        	Toast.makeText(owner.getBaseContext(), owner.getString(R.string.sms_not_delivered), Toast.LENGTH_SHORT).show();
            break;            
		}
	}
}
