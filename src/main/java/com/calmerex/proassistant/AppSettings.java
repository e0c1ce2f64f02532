/*
 * Process-wide mutable static settings, with defaultFlags read once from DefaultFlags.get() when
 * the class loads.
 */
package com.calmerex.proassistant;

final class AppSettings {
	public static long timeoutMillis = 15000L;
	public static boolean verbose = false;
	
	public static boolean notificationsEnabled = true;
	public static boolean autoSyncEnabled = true;
	
	static final int defaultFlags = DefaultFlags.get();
}
