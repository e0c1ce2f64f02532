// Stand-in for the Flurry ad and analytics agent. It logs nothing.
package com.flurry.android;

public final class f {

	public static void b() {
		// nothing is logged, so there is nothing to start
	}
}
