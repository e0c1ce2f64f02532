/*
 * Launches an installed app when its row is clicked, asking the package manager of the helper's
 * context for the launch intent of the app's package name.
 */
package com.calmerex.proassistant;

import android.view.View;

/**
 * Runs the app by its package name.
 */
final class AppClickListener implements View.OnClickListener {
	final ListAdapterHelper owner;
	private final AppInfo item;

	AppClickListener(ListAdapterHelper owner, AppInfo item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		owner.context.startActivity(owner.context.getPackageManager().getLaunchIntentForPackage(item.packageName));
	}
}
