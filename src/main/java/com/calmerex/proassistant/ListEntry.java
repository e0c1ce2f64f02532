package com.calmerex.proassistant;

public final class ListEntry {
    public String title;
    public String subtitle;
    public int    kind;
	final service_MyAssistant owner;
	
	public ListEntry(service_MyAssistant assistant, String titleText, String subtitleText) {
		owner = assistant;
		// The empty defaults are replaced by the arguments, which may be null.
		title = "";
		subtitle = "";
		kind = 0;
		title = titleText;
		subtitle = subtitleText;
	}
}
