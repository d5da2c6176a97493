/*
 * Maps Friend to the FRIEND table by column position. Properties, createTable, values and
 * readEntity all use the same order: user id, name, portrait, display name, phone. The string user
 * id is the primary key, so load, insertOrReplace and deleteByKey all work by user id.
 */
package cn.rongcloud.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO 3 DAO of the FRIEND table, keyed by the user id.
 */
public class FriendDao extends AbstractDao<Friend, String> {

    public static final String TABLENAME = "FRIEND";

    public static class Properties {
        /**
         * Each Property's ordinal must equal the column's position in createTable and its index in
         * values and readEntity.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property PortraitUri = new Property(2, String.class, "portraitUri", false, "PORTRAIT_URI");
        public final static Property DisplayName = new Property(3, String.class, "displayName", false, "DISPLAY_NAME");
        public final static Property PhoneNumber = new Property(4, String.class, "phoneNumber", false, "PHONE_NUMBER");
    }

    public FriendDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if FRIEND already exists; DBManager calls it
        // only when the database is first created.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"FRIEND\" (" +
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"NAME\" TEXT," +
                "\"PORTRAIT_URI\" TEXT," +
                "\"DISPLAY_NAME\" TEXT," +
                "\"PHONE_NUMBER\" TEXT);");
    }

    /**
     * The array order fixes the bind position of each column, so a new column must be added here
     * in the same place as in createTable.
     */
    private static String[] values(Friend entity) {
        return new String[]{entity.getUserId(), entity.getName(), entity.getPortrait(),
                entity.getDisplayName(), entity.getPhoneNumber()};
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Friend entity) {
        // Clearing first makes a null field bind as SQL NULL instead of keeping the value bound
        // for the previous row.
        stmt.clearBindings();
        String[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            // SQLite parameters start at 1, so index i binds parameter i + 1; for example name at
            // index 1 binds parameter 2.
            if (values[i] != null) stmt.bindString(i + 1, values[i]);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Friend entity) {
        stmt.clearBindings();
        String[] values = values(entity);
        // Same binding as the DatabaseStatement overload, for callers that pass a raw
        // SQLiteStatement.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) stmt.bindString(i + 1, values[i]);
        }
    }

    @Override
    protected String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, read at the given offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    protected Friend readEntity(Cursor cursor, int offset) {
        Friend entity = new Friend();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Friend entity, int offset) {
        // Columns are read at offset plus their Property ordinal, so the same code works when the
        // row starts at a later cursor position.
        entity.setUserId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPortrait(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDisplayName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhoneNumber(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected String updateKeyAfterInsert(Friend entity, long rowId) {
        // The SQLite rowId is ignored because the key is the user id the entity already carries.
        return entity.getUserId();
    }

    @Override
    protected String getKey(Friend entity) {
        return entity == null ? null : entity.getUserId();
    }

    @Override
    protected boolean hasKey(Friend entity) {
        // A Friend without a user id counts as having no key.
        return entity.getUserId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
