/*
 * Simple item with an id, a display name and a kind that starts at 0, tied to the assistant that
 * created it.
 */
package com.calmerex.proassistant;

public final class ListEntry {
    public String id;
    public String name;
    public int    kind;
	final service_MyAssistant owner;
	
	public ListEntry(service_MyAssistant assistant, String idText, String nameText) {
		owner = assistant;
		id = "";
		name = "";
		kind = 0;
		id = idText;
		name = nameText;
	}
}
