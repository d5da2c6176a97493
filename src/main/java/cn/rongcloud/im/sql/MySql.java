/*
 * SQLite helper for the database file nosay.db at version 1. onCreate makes its only table the
 * first time the database is opened.
 */
package cn.rongcloud.im.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地禁言群: the table "nosay" gets a row (groupId) each time a group is recorded as muted for the user.
 */
public class MySql extends SQLiteOpenHelper {

    public MySql(Context context) {
        super(context, "nosay.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE nosay (groupId TEXT)");
    }

    /**
     * With the version fixed at 1, this is never invoked.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
