// Stand-in for HoloEverywhere's themed dialog builder; hands on to the platform AlertDialog.Builder.
package com.WazaBe.HoloEverywhere;

import android.app.AlertDialog;
import android.content.Context;

public class b extends AlertDialog.Builder {

	public b(Context context) {
		super(context);
	}

	public b b(int title) {
		setTitle(title);
		return this;
	}

	public b a(int message) {
		setMessage(message);
		return this;
	}

	public b a(CharSequence message) {
		setMessage(message);
		return this;
	}
}
