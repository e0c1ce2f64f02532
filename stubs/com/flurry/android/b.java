// Stand-in for Flurry's ad event log. It logs nothing.
package com.flurry.android;

import android.content.Context;

public final class b {

	public static void a(Context context, String event) {
		// nothing is logged
	}
}
