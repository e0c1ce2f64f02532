/*
 * Deletes everything stored for one session from the store's database. It first removes the
 * session's event history rows, then each listed upload blob by id, and last the session row whose
 * _id matches the session key.
 */
package com.calmerex.proassistant;

import java.util.Iterator;
import java.util.List;

final class SessionCleanupTask implements Runnable {
	final ApiKeyStore owner;

	private final List uploadIds;
	private final String sessionKey;

	SessionCleanupTask(ApiKeyStore apikeystore, String sessionKey, List uploadIds) {
		owner = apikeystore;
		this.sessionKey = sessionKey;
		this.uploadIds = uploadIds;
	}

	@Override
	public final void run() {
		// Event rows are matched by session_key_ref, so they go before the session row itself.
		owner.database.delete("event_history", String.format("%s = ?", new Object[] {
			"session_key_ref"
		}), new String[] {
			sessionKey
		});
		for(Iterator i = uploadIds.iterator(); i.hasNext();) {
			// Each element must be a Long, or the cast throws ClassCastException and the session
			// row is never deleted.
			long uploadId = ((Long)i.next()).longValue();
			owner.database.delete("upload_blobs", String.format("%s = ?", new Object[] {
				"_id"
			}), new String[] {
				Long.toString(uploadId)
			});
		}

		owner.database.delete("sessions", String.format("%s = ?", new Object[] {
			"_id"
		}), new String[] {
			sessionKey
		});
	}
}
