package com.ralsavex.im.sdk.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsavex.im.sdk.db.bean.UnreadCount;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "UNREAD_COUNT" (the class greenDAO's generator makes for {@link UnreadCount}).
 */
public class UnreadCountDao extends AbstractDao<UnreadCount, Long> {

    public static final String TABLENAME = "UNREAD_COUNT";

    /**
     * Properties of entity UnreadCount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property UnreadCount = new Property(1, Integer.class, "unreadCount", false, "UNREAD_COUNT");
    }

    public UnreadCountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UNREAD_COUNT\" (" + //
                "\"UID\" INTEGER PRIMARY KEY ," + //
                "\"UNREAD_COUNT\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UNREAD_COUNT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnreadCount entity) {
        stmt.clearBindings();
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
        Integer unreadCount = entity.getUnreadCount();
        if (unreadCount != null) {
            stmt.bindLong(2, unreadCount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UnreadCount entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UnreadCount readEntity(Cursor cursor, int offset) {
        return new UnreadCount( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1)) // unreadCount
        ;
    }

    @Override
    public void readEntity(Cursor cursor, UnreadCount entity, int offset) {
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUnreadCount(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(UnreadCount entity, long rowId) {
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UnreadCount entity) {
        return entity != null ? entity.getUid() : null;
    }

    @Override
    public boolean hasKey(UnreadCount entity) {
        return entity.getUid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
