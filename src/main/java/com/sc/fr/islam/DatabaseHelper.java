/*
 * Opens appcontent.db at schema version 1 through SQLiteOpenHelper; onCreate and onUpgrade are
 * empty, so no tables are created or migrated here.
 */
package com.sc.fr.islam;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Static, so each construction overwrites the path shared by every instance.
     */
    private static String dbPath = "";
    private final Context context;
    private SQLiteDatabase database;

    public DatabaseHelper( Context context) {
        super(context, "appcontent.db", null, 1);
        this.dbPath = context.getDatabasePath("appcontent.db").getPath();
        this.context = context;
    }

    public void onCreate(SQLiteDatabase db) {
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Closes the held database, when set, before the base helper's own connection.
     */
    @Override
    public synchronized void close() {
        if (database != null)
            database.close();

        super.close();
    }


}
