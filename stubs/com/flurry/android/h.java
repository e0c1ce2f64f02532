// Stand-in for a Flurry ad offer. The stand-in has no offers, so nothing implements it.
package com.flurry.android;

public interface h {

	String getName();

	Icon getIcon();

	interface Icon {
		byte[] getBytes();
	}
}
