package com.calmerex.proassistant;

/**
 * Copies the static loading title and detail into their views. It is posted to the UI thread.
 */
final class LoadingTextUpdater implements Runnable {
	
	final LoadingRunnable parentRunnable;
	
	LoadingTextUpdater(LoadingRunnable r) {
		parentRunnable = r;
	}
	
	@Override
	public final void run() {
		parentRunnable.loadingActivity.titleView.setText(activity_Loading.loadingTitle);
		parentRunnable.loadingActivity.detailView.setText(activity_Loading.loadingDetail);
	}
}
