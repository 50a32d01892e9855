/*
 * Maps ReqEventInfo objects to the REQ_EVENT_INFO table through greenDAO's AbstractDao, keyed by a
 * Long stored in the _id column. createTable and dropTable run the DDL, and bindValues copies an
 * entity into an insert or update statement. readKey and the readEntity methods turn cursor rows
 * back into keys and objects. updateKeyAfterInsert copies the generated row id back into the
 * entity. The DDL column order, Property ordinals, bind indexes and cursor offsets all line up, so
 * they must change together.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * 请求事件保存
 */

@Keep
@NBSInstrumented
public class ReqEventInfoDao extends AbstractDao<ReqEventInfo, Long> {

    public static final String TABLENAME = "REQ_EVENT_INFO";

    /**
     * Properties of entity ReqEventInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * id is the only property flagged as primary key and maps to the _id column; the others
         * are plain columns at ordinals 1 to 4.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property logTime = new Property(1, Long.class, "logTime", false, "LOG_TIME");
        public final static Property log = new Property(2, String.class, "log", false, "LOG");
        public final static Property reserve1 = new Property(3, String.class, "reserve1", false, "RESERVE1");
        public final static Property reserve2 = new Property(4, String.class, "reserve2", false, "RESERVE2");
    }

    public ReqEventInfoDao(DaoConfig config) {
        super(config);
    }

    public ReqEventInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder sqlBuild = new StringBuilder();
        sqlBuild.append("CREATE TABLE ").append(constraint).append("\"REQ_EVENT_INFO\" (");
        // AUTOINCREMENT makes SQLite hand out ids larger than any the table has used before, so
        // ids of deleted rows are not given out again.
        sqlBuild.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        sqlBuild.append("\"LOG_TIME\" INTEGER,"); // 1: logTime
        sqlBuild.append("\"LOG\" TEXT,"); // 2: log
        sqlBuild.append("\"RESERVE1\" TEXT,");
        sqlBuild.append("\"RESERVE2\" TEXT);");
        // For any non-null db the instanceof check holds, and the SQL is passed to
        // NBSSQLiteInstrumentation.execSQL together with the database.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sqlBuild.toString());
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sqlBuild.toString());
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that is absent does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REQ_EVENT_INFO\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ReqEventInfo entity) {
        // Cleared so that a null field leaves its parameter NULL rather than keeping a value from
        // the last entity bound to this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next key on insert; a set id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long logTime = entity.getLogTime();
        if (logTime != null) {
            stmt.bindLong(2, logTime);
        }

        String log = entity.getLog();
        if (log != null) {
            stmt.bindString(3, log);
        }

        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(4, reserve1);
        }

        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(5, reserve2);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ReqEventInfo entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the row at offset, returning null when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ReqEventInfo readEntity(Cursor cursor, int offset) {
        // Offsets 0 to 4 follow the DDL order, so with offset 0, column 0 gives id and column 2
        // gives log.
        ReqEventInfo entity = new ReqEventInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // logTime
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // log
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reserve1
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // reserve2
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ReqEventInfo entity, int offset) {
        // Refills every field of the given entity from the row at offset, replacing earlier
        // values, with null wherever a column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogTime(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLog(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReserve1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReserve2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(ReqEventInfo entity, long rowId) {
        // Copies the row id SQLite assigned into the entity and returns it as the key. For
        // example, the first insert into an empty table gets rowId 1, and getId() then returns 1.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Answers true unconditionally, declaring to AbstractDao that ReqEventInfo entities are
        // updateable.
        return true;
    }

}
