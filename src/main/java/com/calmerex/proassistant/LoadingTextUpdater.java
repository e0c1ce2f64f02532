/*
 * Copies activity_Loading's static loading and small texts into its views; LoadingRunnable posts
 * it to the UI thread on each poll.
 */
package com.calmerex.proassistant;

final class LoadingTextUpdater implements Runnable {
	
	final LoadingRunnable parentRunnable;
	
	LoadingTextUpdater(LoadingRunnable r) {
		parentRunnable = r;
	}
	
	@Override
	public final void run() {
		parentRunnable.loadingActivity.loadingTextSwitcher.setText(activity_Loading.loadingText);
		parentRunnable.loadingActivity.smallTextView.setText(activity_Loading.emptyText);
	}
}
