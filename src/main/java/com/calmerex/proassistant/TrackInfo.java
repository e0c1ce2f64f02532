/*
 * Holds one track's path, tags and ids, plus a lowercase search key built in the constructor.
 * playCount stays 0 here.
 */
package com.calmerex.proassistant;

public final class TrackInfo
{
	public String path;
	public String title;
	public String artist;
	public String album;
	public String searchKey;
	public int playCount;
	public String musicId;
	public String albumId;
	
	public TrackInfo(String path, String title, String artist, String album, String musicId, String albumId) {
		this.path = path;
		this.title = title;
		this.artist = artist;
		this.album = album;
		this.musicId = musicId;
		this.albumId = albumId;
		
		// Joins title, artist and album with the :$&^: separator, so Song, Band, Live gives
		// song:$&^:band:$&^:live. A null field appears as the text null.
		searchKey = (this.title + ":$&^:" + this.artist + ":$&^:" + this.album).toLowerCase();
	}
}
