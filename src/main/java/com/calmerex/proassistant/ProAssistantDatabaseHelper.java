/*
 * Creates and upgrades the SQLite file "pa_database" at schema version 8. It has five tables:
 * blocked calls, blocked numbers, lyrics, music play counts and indexed files. Any upgrade drops
 * all five tables and creates them again empty.
 */
package com.calmerex.proassistant;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ProAssistantDatabaseHelper extends SQLiteOpenHelper {
	final AppDatabase dataManager;	
	
    public ProAssistantDatabaseHelper(AppDatabase appDatabase, Context context) {
        // Raising the version above 8 makes SQLiteOpenHelper call onUpgrade the next time the
        // database is opened.
        super(context, "pa_database", null, 8);
        dataManager = appDatabase;
    }


    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase) {
    	// Dates, seen flags and play counts are all stored as TEXT, so callers convert them to and
    	// from strings.
    	sqlitedatabase.execSQL("CREATE TABLE blockedcalls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT NOT NULL, date TEXT NOT NULL, seen TEXT NOT NULL);");
		sqlitedatabase.execSQL("CREATE TABLE blockednumbers (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT NOT NULL, message TEXT NULL);");
		sqlitedatabase.execSQL("CREATE TABLE lyricstable (_id INTEGER PRIMARY KEY AUTOINCREMENT, filename TEXT NOT NULL, hash TEXT NOT NULL, link TEXT NOT NULL, lyric TEXT NULL);");
		sqlitedatabase.execSQL("CREATE TABLE musictable (_id INTEGER PRIMARY KEY AUTOINCREMENT, music_id TEXT NOT NULL, played_count TEXT NOT NULL);");
		
		sqlitedatabase.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, mimetype TEXT NOT NULL, path TEXT NOT NULL);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
    	sqlitedatabase.execSQL("DROP TABLE IF EXISTS blockedcalls");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS blockednumbers");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS lyricstable");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS musictable");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS files");
        onCreate(sqlitedatabase);
    }
}
