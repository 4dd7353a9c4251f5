package com.privimex.constants;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local bid table, emptied each time a bid screen opens.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String TABLE_BIDS = "bids";

    public DataBaseHelper(Context context) {
        // Database version 1. onCreate runs only when the file does not exist yet.
        super(context, "privimex.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_BIDS + " (id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, points INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Deletes every row and returns the open database.
     */
    public SQLiteDatabase clearData() {
        // The first call creates the file and runs onCreate, so the table exists before the
        // delete.
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row. The table itself stays.
        db.delete(TABLE_BIDS, null, null);
        return db;
    }
}
