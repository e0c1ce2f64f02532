package com.calmerex.proassistant;

/**
 * A command row of the list: an app to run, a settings screen, an SMS, a calendar event, a logged
 * call or one of the Bluetooth rows. kind says which; the other fields are read by kind.
 */
public final class ActionItem {
	public String kind;
	public String title;
	public String value;
	public String number;
	public String target;
	public String price = "0";
	public String key;

	public ActionItem(String kind, String title, String number, String value, String key, String target) {
		this.kind = kind;
		this.title = title;
		this.number = number;
		this.value = value;
		this.key = key;
		this.target = target;
	}
}
