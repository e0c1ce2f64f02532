/*
 * Serves the content URIs the app reads from an in-memory SQLite database, one provider instance
 * and so one database per registered authority. Each call turns the URI path into a table name,
 * creates that table and any columns the request names if they don't exist yet, then runs the
 * plain SQLite operation, limited to the row id when the path ends in a number. Insert, update and
 * delete notify observers of the URI.
 */
package com.calmerex.proassistant;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The phone's own stores for the tests (contacts, call log, SMS, media, calendar): one SQLite table
 * per URI path, columns added as rows and queries name them.
 */
public class DeviceProvider extends ContentProvider {
	private static final Pattern WORD = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
	/**
	 * Words in this set are SQL keywords, never taken as column names.
	 */
	private static final Set<String> SQL = new HashSet<String>(Arrays.asList("and", "or", "not", "null", "is",
			"like", "in", "asc", "desc", "collate", "nocase", "limit", "between"));
	private SQLiteDatabase db;

	/** Registers a store for each authority the app reads. */
	public static void install() {
		for (String authority : new String[] { "com.android.contacts", "call_log", "sms", "media",
				"com.android.calendar" })
			Robolectric.setupContentProvider(DeviceProvider.class, authority);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		return true;
	}

	private static String table(Uri uri) {
		List<String> path = new ArrayList<String>(uri.getPathSegments());
		if (!path.isEmpty() && TextUtils.isDigitsOnly(path.get(path.size() - 1)))
			path.remove(path.size() - 1);
		return path.isEmpty() ? "root" : "t_" + TextUtils.join("_", path).replaceAll("\\W", "_");
	}

	private void columns(String table, Iterable<String> names) {
		// Every table starts with an autoincrement _id, so ids rise in insertion order and are not
		// reused after deletes.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
		Set<String> have = new HashSet<String>();
		Cursor info = db.rawQuery("PRAGMA table_info(" + table + ")", null);
		while (info.moveToNext())
			have.add(info.getString(1).toLowerCase());
		info.close();
		for (String name : names)
			if (have.add(name.toLowerCase()))
				db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + name);
	}

	private void words(String table, String... texts) {
		List<String> names = new ArrayList<String>();
		for (String text : texts) {
			if (text == null)
				continue;
			// Quoted literals are removed first, so in starred||' '||custom_ringtone only starred
			// and custom_ringtone are taken as columns.
			Matcher m = WORD.matcher(text.replaceAll("'[^']*'", ""));
			while (m.find())
				if (!SQL.contains(m.group().toLowerCase()))
					names.add(m.group());
		}
		columns(table, names);
	}

	private static String byId(Uri uri, String selection) {
		String last = uri.getLastPathSegment();
		if (last == null || !TextUtils.isDigitsOnly(last))
			return selection;
		return "_id=" + last + (selection == null ? "" : " AND (" + selection + ")");
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
		String table = table(uri);
		// Creating the named columns first lets a query on a column never written return null
		// instead of failing.
		words(table, projection == null ? null : TextUtils.join(",", projection), selection, sort);
		return db.query(table, projection, byId(uri, selection), args, null, null, sort);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = table(uri);
		columns(table, values.keySet());
		long id = db.insert(table, null, values);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		String table = table(uri);
		columns(table, values.keySet());
		words(table, selection);
		int n = db.update(table, values, byId(uri, selection), args);
		getContext().getContentResolver().notifyChange(uri, null);
		return n;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		String table = table(uri);
		words(table, selection);
		int n = db.delete(table, byId(uri, selection), args);
		getContext().getContentResolver().notifyChange(uri, null);
		return n;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
