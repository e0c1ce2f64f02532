/*
 * Asks for a message to store for the selected list items. With at least one item selected it
 * shows a dialog with a text field, and the Set button goes to SetMessageOkListener. Otherwise a
 * long toast asks for a selection.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class SetMessageClickListener implements View.OnClickListener {
	final activity_Main activity;
	SetMessageClickListener(
			activity_Main activity) {
			this.activity=activity;
		}

	public final void onClick(View v) {
		if (activity_Main.listAdapter.getSelectedCount() > 0) {
			AlertDialog.Builder setMessageBuilder = new AlertDialog.Builder(
					activity);

			setMessageBuilder.setTitle(R.string.set_message);
			setMessageBuilder.setMessage(R.string.you_can_spcefic_a_message_for_contact_);
			final EditText input = new EditText(activity);
			setMessageBuilder.setView(input);
			setMessageBuilder.setNegativeButton(R.string.cancel,
					new SetMessageCancelListener(this));
			// The same EditText is passed on, so the OK listener reads whatever was typed at the
			// moment Set is tapped.
			setMessageBuilder.setPositiveButton(R.string.set, new SetMessageOkListener(this,input));
			setMessageBuilder.create().show();
		} else {
			Toast.makeText(activity, activity
					.getString(R.string.Message_SelectMoreThanOneItem),
					Toast.LENGTH_LONG).show();
		}
	}
}
