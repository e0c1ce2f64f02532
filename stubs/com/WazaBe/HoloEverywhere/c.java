// Stand-in for HoloEverywhere's themed toast; hands on to the platform Toast.
package com.WazaBe.HoloEverywhere;

import android.content.Context;
import android.widget.Toast;

public final class c {

	public static Toast a(Context context, CharSequence text, int duration) {
		return Toast.makeText(context, text, duration);
	}

	public static Toast a(Context context, int text, int duration) {
		return Toast.makeText(context, text, duration);
	}
}
