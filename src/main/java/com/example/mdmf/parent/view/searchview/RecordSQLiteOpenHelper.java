/*
 * Opens or creates the search_record.db SQLite file through SQLiteOpenHelper and, only on first
 * creation, builds the records table that holds the search history.
 */
package com.example.mdmf.parent.view.searchview;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Search history store: one table, records(id, name), newest row has the largest id.
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    private static final String NAME = "search_record.db";
    private static final int VERSION = 1;

    public RecordSQLiteOpenHelper(Context context) {
        // A null cursor factory uses the default cursors. SQLiteOpenHelper compares VERSION with
        // the version stored in the file to choose between onCreate and onUpgrade.
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses the id of a deleted row, so ordering by
        // id descending lists the newest first even after deletions.
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
