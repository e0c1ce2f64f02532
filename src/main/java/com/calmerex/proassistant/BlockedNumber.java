/*
 * Holds one blocked phone number and its message, as stored in blockednumbers.
 */
package com.calmerex.proassistant;

public final class BlockedNumber
{
	public String number;
	public String message;

	public BlockedNumber(String number, String message)
	{
		super();
		this.number = number;
		this.message = message;
	}
}
