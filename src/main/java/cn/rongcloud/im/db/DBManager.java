/*
 * Opens the SQLite file once through a plain SQLiteOpenHelper and wraps it in one DaoSession that
 * lives for the rest of the process. getInstance returns null until init has run.
 */
package cn.rongcloud.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Holds the local store (SQLite through greenDAO). App calls init once at start; the store is
 * emptied when another user logs in.
 */
public class DBManager {

    private static DBManager instance;
    private final DaoSession daoSession;

    private DBManager(Context context) {
        // At version 1, onCreate runs only when the file is first made, so the FRIEND table can be
        // created without IF NOT EXISTS.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "zhuanxin.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                FriendDao.createTable(new StandardDatabase(db), false);
            }

            // Nothing runs here while the version stays at 1.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // getWritableDatabase opens or creates the file right away, on the thread that called
        // init.
        daoSession = new DaoSession(new StandardDatabase(helper.getWritableDatabase()));
    }

    public static void init(Context context) {
        // The application context keeps the store from holding on to whatever screen or service
        // called init.
        instance = new DBManager(context.getApplicationContext());
    }

    public static DBManager getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
