/*
 * Orders ListItem objects for ItemAdapter in one of two modes chosen by the constructor. The
 * three-argument form sorts by a category and field, and the two-argument form ranks by a search
 * query. compare only casts, and compareItems holds all the logic.
 */
package com.calmerex.proassistant;

import java.util.Comparator;

public final class SortComparator implements Comparator {

	final ItemAdapter adapter;
	/**
	 * Each constructor leaves the other mode's fields at their initial value, and compareItems
	 * uses category mode only when category is non-empty.
	 */
	String query = "";
	String category = "";
	String field = "";

	public SortComparator(ItemAdapter ad, String q) {
		adapter = ad;
		// The query is lowercased once here, while searchKey is lowercased on every comparison.
		query = q.toLowerCase();
	}

	public SortComparator(ItemAdapter ad, String cat, String fie) {
		adapter = ad;
		category = cat;
		field = fie;
	}

	private int compareItems(ListItem one, ListItem two) {
		int returnVal = 0;
		if (!category.equals("")) {
			// Music sorts by playCount descending: the * -1 flips natural order, so 10 plays comes
			// before 3. The same flip is used for call counts, times, dates, sizes and install
			// times.
			if (category.equals("music"))
				returnVal = Integer.valueOf(one.musicInfo.playCount).compareTo(two.musicInfo.playCount) * -1;
			else {
				if (category.equals("contact")) {
					if (field.equals("name"))
						return one.contactInfo.name.toLowerCase().compareTo(two.contactInfo.name.toLowerCase());
					else {
						if (field.equals("number"))
							return one.contactInfo.number.toLowerCase().compareTo(two.contactInfo.number.toLowerCase());
						else {
							// A contact field other than those handled falls through the later
							// checks and returns 0, leaving such pairs equal.
							if (field.equals("call")) {
								try {
									return new Integer(one.contactInfo.callCount).compareTo(two.contactInfo.callCount) * -1;
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else if (field.equals("block")) {
								// Boolean orders false before true, so the flip puts blocked
								// contacts first.
								return new Boolean(one.contactInfo.blocked).compareTo(two.contactInfo.blocked) * -1;
							}
						}
					}
				}

				if (category.equals("call") && field.equals("time")) {
					returnVal = Long.valueOf(one.actionInfo.value).compareTo(Long.valueOf(two.actionInfo.value)) * -1;

				} else if (category.equals("file")) {
					if (field.equals("name")) {
						return one.fileInfo.name.toLowerCase().compareTo(two.fileInfo.name.toLowerCase());
					} else if (field.equals("type")) {
						// A failure here, such as a null mimeType, is swallowed and the pair
						// returns 0.
						try {
							return one.fileInfo.mimeType.toLowerCase().compareTo(two.fileInfo.mimeType.toLowerCase());
						} catch (Exception e) {
						}

					} else if (field.equals("date")) {
						try {
							return new Long(one.fileInfo.modifiedTime).compareTo(two.fileInfo.modifiedTime) * -1;
						} catch (Exception e) {
						}

					} else if (field.equals("size")) {
						try {
							return new Long(one.fileInfo.size).compareTo(two.fileInfo.size) * -1;
						} catch (Exception e) {
						}

					} else if (field.equals("excluded")) {
						// Pinned files come first. A pinned versus an unpinned file gives compare
						// 1, returned as -1. Files with equal pinned state order by size
						// descending, then by lowercase name.
						int compare = new Boolean(one.fileInfo.pinned).compareTo(two.fileInfo.pinned);
						if (compare == 0) {
							try {
								compare = new Long(one.fileInfo.size).compareTo(two.fileInfo.size) * -1;
								if (compare == 0)
									compare = one.fileInfo.name.toLowerCase().compareTo(two.fileInfo.name.toLowerCase());
								return compare;
							} catch (Exception e) {
							}
						}
						return compare * -1;
					}
				}

				if (category.equals("app")) {
					if (field.equals("name"))
						returnVal = one.appInfo.title.toLowerCase().compareTo(two.appInfo.title.toLowerCase());
					else if (field.equals("install"))
						returnVal = Long.valueOf(one.appInfo.installTime).compareTo(two.appInfo.installTime) * -1;
					else if (field.equals("location"))
						returnVal = Integer.valueOf(one.appInfo.location).compareTo(two.appInfo.location);

				}
			}// end of category

		} else {
			// check for @dir: commands so it sorts directories at top
			if (query.startsWith("@dir:") && one.type == ItemType.file && two.type == ItemType.file) {
				// With an @dir: query, directories come before files and sort among themselves by
				// case-sensitive name. Two plain files continue to the query match below.
				if (one.fileInfo.directory && two.fileInfo.directory) {
					return one.fileInfo.name.compareTo(two.fileInfo.name);
				} else if (one.fileInfo.directory && !two.fileInfo.directory) {
					return -1;
				} else if (!one.fileInfo.directory && two.fileInfo.directory) {
					return 1;
				}
			}

			// search by query
			if (one.searchKey.toLowerCase().indexOf(query) == -1 && two.searchKey.toLowerCase().indexOf(query) >= 0) {
				returnVal = 1;
			} else if (one.searchKey.toLowerCase().indexOf(query) >= 0 && two.searchKey.toLowerCase().indexOf(query) == -1) {
				returnVal = -1;
			} else if (one.searchKey.toLowerCase().indexOf(query) < two.searchKey.toLowerCase().indexOf(query)) {
				returnVal = -1;
			} else if (one.searchKey.toLowerCase().indexOf(query) > two.searchKey.toLowerCase().indexOf(query)) {
				returnVal = 1;
			} else if (one.searchKey.toLowerCase().indexOf(query) == two.searchKey.toLowerCase().indexOf(query)) {
				if (one.type == ItemType.contact && two.type == ItemType.contact) {
					returnVal = Long.valueOf(one.contactInfo.callCount).compareTo(Long.valueOf(two.contactInfo.callCount)) * -1;
				}
			}
		}
		return returnVal;

	}

	public final int compare(Object obj1, Object obj2) {
		ListItem l1 = (ListItem) obj1;
		ListItem l2 = (ListItem) obj2;

		return compareItems(l1, l2);
	}
}
