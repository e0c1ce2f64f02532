package com.calmerex.proassistant;

public final class ItemInfo {
	public String name;
	public String value;
	public String url;
	public String enabledValue;
	public boolean enabled;
	public boolean flagA;
	public String searchKey;
	public boolean flagB = false;

	public Integer count = Integer.valueOf(0);

	public String extra = "";

	public ItemInfo(String name, String value, String url, String enabledValue, String extra) {
		this.name = name;
		this.value = value;
		this.url = url;
		this.enabledValue = enabledValue;
		this.flagA = false;
		this.flagB = false;
		this.count = Integer.valueOf(0);
		this.extra = extra;
                // Name and value are joined with a fixed separator and lowercased; null parts
                // become "null".
                String newkey = new StringBuilder(String.valueOf(name)).append("<%$#$^R##>").append(value).toString().toLowerCase();

		searchKey = newkey;
		// enabledValue must be non-null, and only the exact string "1" enables the item.
		if (this.enabledValue.equals("1")) {
			this.enabled = true;
		} else {
			this.enabled = false;
		}
	}

}
