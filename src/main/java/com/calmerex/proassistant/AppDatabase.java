/*
 * Stores blocked calls, blocked numbers, lyric records and per-track play counts in four SQLite
 * tables, and reads them back as value objects. open() builds the helper and the writable database
 * that every data method shares, so open() must run first and close() last. Inserts return the new
 * row id. Updates and deletes act on every row that matches their condition. Each read walks a
 * cursor into a list, a map or a single record, and closes the cursor before returning.
 */
package com.calmerex.proassistant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public final class AppDatabase
{
	private final Context context;
	/**
	 * Null until open() runs. Every data method reads it, so calling one before open() throws
	 * NullPointerException.
	 */
	private SQLiteDatabase database;
	private SQLiteOpenHelper helper;
	
	public AppDatabase(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Returns the new row id, or -1 if SQLite rejects the insert. countUnseenCalls later matches
	 * the seen value against the text '0'.
	 */
	public final long insertBlockedCall(BlockedCall number)
	{
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("number", number.number);
		contentvalues.put("date", number.date);
		contentvalues.put("seen", number.seen);
		return database.insert("blockedcalls", null, contentvalues);
	}

	/**
	 * Does not itself look for an existing row with the same number, and findBlockedMessage reads
	 * only the first match.
	 */
	public final long insertBlockedNumber(BlockedNumber number)
	{
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("number", number.number);
		contentvalues.put("message", number.message);
		return database.insert("blockednumbers", null, contentvalues);
	}

	public final long insertLyric(LyricRecord lyric)
	{
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("filename", lyric.filename);
		contentvalues.put("hash", lyric.hash);
		contentvalues.put("link", lyric.link);
		contentvalues.put("lyric", lyric.lyric);
		return database.insert("lyricstable", null, contentvalues);
	}

	/**
	 * Asks the new helper for a writable database, which creates or upgrades the schema through
	 * the helper if needed. Returns this, so new AppDatabase(ctx).open() can be chained.
	 */
	public final AppDatabase open()
	{
		helper = new ProAssistantDatabaseHelper(this, context);
		database = helper.getWritableDatabase();
		return this;
	}

	public final LyricRecord findLyric(String hash)
	{
		LyricRecord lyric = null;
		// A null hash becomes the text "null" and is matched literally.
		Cursor cursor = database.query("lyricstable", new String[] { "filename", "hash", "link", "lyric" }, 
		"hash=?", new String[] { String.valueOf(hash) }, null, null, null);
		// Only the first matching row is read; with no match the method returns null.
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			lyric = new LyricRecord(cursor.getString(0), cursor.getString(1), cursor
				.getString(2), cursor.getString(3));
		}
		cursor.close();
		return lyric;
	}

	/**
	 * Play counter keyed by musicId. An existing row's played_count is read and written back one
	 * higher, so 4 becomes 5. Otherwise a new row starting at 1 is inserted.
	 */
	public final void recordPlay(TrackInfo trackinfo)
	{
		Cursor cursor = database.query("musictable", new String[] { "_id", "played_count" }, "music_id=?",
		new String[] { String.valueOf(trackinfo.musicId) }, null, null, null);
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			String id = cursor.getString(0);
			int count = cursor.getInt(1);
			count++;
			ContentValues contentvalues;
			contentvalues = new ContentValues();
			contentvalues.put("played_count", count);				
			// Targets the _id read by the same query, so only the found row changes.
			database.update("musictable", contentvalues, "_id= '" + id + "'", null);
		} else
		{
			ContentValues contentvalues;
			contentvalues = new ContentValues();
			contentvalues.put("played_count", 1);
			contentvalues.put("music_id", trackinfo.musicId);
			database.insert("musictable", null, contentvalues);
		}
		cursor.close();
	}

	public final void updateBlockedMessage(String number, String message)
	{
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("message", message);
		database.update("blockednumbers", contentvalues, "number=?", new String[] { String.valueOf(number) });
	}

	public final void close()
	{
		helper.close();
	}

	public final void deleteBlockedNumber(String number)
	{
		database.delete("blockednumbers", "number=?", new String[] { String.valueOf(number) });
	}

	public final int countUnseenCalls()
	{
		// Counts rows whose seen column is the text '0'. After markCallsSeen writes "1" to every
		// row, this returns 0 until new unseen calls are inserted.
		Cursor cursor = database.query("blockedcalls", null, "seen='0'", null, null, null, null);
		int i = cursor.getCount();
		cursor.close();
		return i;
	}

	public final String findBlockedMessage(String number)
	{
		String message = null;
		Cursor cursor = database.query("blockednumbers", null, "number=?", new String[] { String.valueOf(number) },
				null, null, null);
		if (cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			// The column is found by name because the query selects every column. A null message
			// in the row also yields null.
			message = cursor.getString(cursor.getColumnIndex("message"));
		}
		cursor.close();
		return message;
	}

	public final List getBlockedCalls()
	{
		Cursor cursor = database.query("blockedcalls", null, null, null, null, null, null);
		List list = new ArrayList();
		while (cursor.moveToNext())
		{
			list.add(new BlockedCall(cursor.getString(cursor.getColumnIndex("number")),
					cursor.getString(cursor.getColumnIndex("date")), cursor.getString(cursor.getColumnIndex("seen"))));
		}
		cursor.close();

		return list;
	}

	public final List getBlockedNumbers()
	{
		Cursor cursor = database.query("blockednumbers", null, null, null, null, null, null);
		List list = new ArrayList();
		while (cursor.moveToNext())
		{
			list.add(new BlockedNumber(cursor.getString(cursor.getColumnIndex("number")),
					cursor.getString(cursor.getColumnIndex("message"))));
		}
		cursor.close();

		return list;
	}

	public final void clearBlockedCalls()
	{
		// Removes every blocked-call row and leaves blocked numbers untouched.
		database.delete("blockedcalls", null, null);
	}

	/**
	 * Reuses getBlockedNumbers and keeps only the number strings.
	 */
	public final List getBlockedNumberList()
	{
		List list = new ArrayList();
		List list2 = getBlockedNumbers();
		String number;
		// The update clause adds number after each pass of the body assigns it. The list keeps row
		// order, and an empty table gives an empty list.
		for (Iterator iterator = list2.iterator(); iterator.hasNext(); list.add(number))
		{
			BlockedNumber blockednumber = (BlockedNumber)iterator.next();
			number = blockednumber.number;
		}
		return list;
	}

	public final void markCallsSeen()
	{
		ContentValues contentvalues = new ContentValues();
		contentvalues.put("seen", "1");
		// There is no where clause, so every blocked call is marked seen.
		database.update("blockedcalls", contentvalues, null, null);
	}

	/**
	 * Maps each music_id string to its played_count. If two rows share a music_id, the later row
	 * overwrites the earlier one.
	 */
	public final Hashtable getPlayCounts()
	{
		Hashtable hashtable = new Hashtable();
		Cursor cursor = database.query("musictable", new String[] { "music_id", "played_count" }, null, null, null, null, null);
		while (cursor.moveToNext())
			hashtable.put(cursor.getString(0), Integer.valueOf(cursor.getInt(1)));
		cursor.close();
		return hashtable;
	}
}
