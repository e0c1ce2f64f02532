/*
 * Calls the assistant's refreshPeriodicData, then schedules owner.periodicRunnable, not
 * necessarily this instance, on periodicHandler.
 */
package com.calmerex.proassistant;

final class PeriodicRefreshTask implements Runnable {
	final service_MyAssistant owner;

	PeriodicRefreshTask(service_MyAssistant assistant) {
		owner = assistant;
	}

	@Override
	public final void run() {
		owner.refreshPeriodicData();
		// runs again every 30 minutes
		owner.periodicHandler.postDelayed(owner.periodicRunnable, 1800000L);
	}
}
