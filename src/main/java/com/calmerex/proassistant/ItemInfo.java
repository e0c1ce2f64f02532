package com.calmerex.proassistant;

public final class ItemInfo {
	public String name;
	public String number;
	public String contactId;
	public String superPrimaryValue;
	public boolean superPrimary;
	public boolean flagA;
	public String searchKey;
	public boolean blocked = false;

	public Integer callCount = Integer.valueOf(0);

	public String lookupKey = "";

	public ItemInfo(String name, String number, String contactId, String superPrimaryValue, String lookupKey) {
		this.name = name;
		this.number = number;
		this.contactId = contactId;
		this.superPrimaryValue = superPrimaryValue;
		this.flagA = false;
		this.blocked = false;
		this.callCount = Integer.valueOf(0);
		this.lookupKey = lookupKey;
                // Name and number are joined with a fixed separator and lowercased; null parts
                // become "null".
		searchKey = (name + "<%$#$^R##>" + number).toLowerCase();
		// superPrimaryValue must be non-null, and only the exact string "1" marks the super-primary number.
		if (this.superPrimaryValue.equals("1")) {
			this.superPrimary = true;
		} else {
			this.superPrimary = false;
		}
	}

}
