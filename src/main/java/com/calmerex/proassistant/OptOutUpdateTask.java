/*
 * Saves the opt-out choice on the owner's api_keys row, then logs an OPT_OUT or OPT_IN event.
 */
package com.calmerex.proassistant;

import android.content.ContentValues;

final class OptOutUpdateTask implements Runnable
{
	private final boolean optOut;
	final ApiKeyStore owner;
	
	OptOutUpdateTask(final ApiKeyStore owner, final boolean optOut)
	{
		super();
		this.owner = owner;
		this.optOut = optOut;
	}

	@Override
	public final void run()
	{
		ContentValues values = new ContentValues();
		values.put("opt_out", optOut);

		// The row update runs before the event is logged.
		owner.database.update("api_keys", values, String.format("%s = ?", "_id"), new String[]{ Long.toString(owner.rowId) });			
		
		// When owner.synced is false, the event is logged inside a session that is opened with
		// true and closed straight after. Otherwise it is logged directly.
		if ( !owner.synced )
		{
			owner.openSession(true);
			owner.logEvent(optOut ? SessionEvents.OPT_OUT : SessionEvents.OPT_IN, null);
			owner.closeSession();
		}
		else
			owner.logEvent(optOut ? SessionEvents.OPT_OUT : SessionEvents.OPT_IN, null);
	}
}
