package com.calmerex.proassistant;

/**
 * A row of lyricstable: the lyric of one track, found by the track's hash.
 */
public final class LyricRecord {
	public String filename;
	public String hash;
	public String link;
	public String lyric;

	public LyricRecord(String filename, String hash, String link, String lyric) {
		this.filename = filename;
		this.hash = hash;
		this.link = link;
		this.lyric = lyric;
	}
}
