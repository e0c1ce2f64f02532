package com.calmerex.proassistant;

/**
 * A call the blocker ended: date is epoch milliseconds as text, seen is "0" or "1".
 */
public final class BlockedCall {
	public String number;
	public String date;
	public String seen;

	public BlockedCall(String number, String date, String seen) {
		this.number = number;
		this.date = date;
		this.seen = seen;
	}
}
