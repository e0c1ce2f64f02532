package com.calmerex.proassistant;

/**
 * A playlist offered in the add-to-playlist chooser.
 */
public final class Playlist {
	public String id;
	public String title;

	public Playlist(String id, String title) {
		this.id = id;
		this.title = title;
	}
}
