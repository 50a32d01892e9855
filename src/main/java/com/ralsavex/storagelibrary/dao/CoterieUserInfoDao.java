/*
 * Maps CoterieUserInfo objects to the COTERIE_USER_INFO table for greenDAO, using seven TEXT
 * columns keyed by the string uid. The static methods create or drop the table, bindValues fills
 * an insert or update statement, and readKey and readEntity turn cursor rows back into entities.
 * The Property ordinals, the bind indexes (ordinal plus one) and the cursor offsets all follow one
 * column order, which must stay in step when columns change.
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

@NBSInstrumented
@Keep
public class CoterieUserInfoDao extends AbstractDao<CoterieUserInfo, String> {

    public static final String TABLENAME = "COTERIE_USER_INFO";

    /**
     * Describes each column to greenDAO by ordinal, type, field name, key flag and column name;
     * uid is the only key column.
     */
    public static class Properties {
        public final static Property uid = new Property(0, String.class, "uid", true, "UID");
        public final static Property labelId = new Property(1, String.class, "labelId", false, "LABEL_ID");
        public final static Property reserve1 = new Property(2, String.class, "reserve1", false, "RESERVE1");
        public final static Property reserve2 = new Property(3, String.class, "reserve2", false, "RESERVE2");
        public final static Property reserve3 = new Property(4, String.class, "reserve3", false, "RESERVE3");
        public final static Property reserve4 = new Property(5, String.class, "reserve4", false, "RESERVE4");
        public final static Property reserve5 = new Property(6, String.class, "reserve5", false, "RESERVE5");
    }


    /**
     * The session-aware constructor links this DAO to a session, alongside the config's table
     * metadata.
     */
    public CoterieUserInfoDao(DaoConfig config) {
        super(config);
    }

    public CoterieUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating a table that already exists is not an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"COTERIE_USER_INFO\" (" +
                "\"UID\" TEXT PRIMARY KEY NOT NULL ," + // 0: uid
                "\"LABEL_ID\" TEXT," + // 1: labelId
                "\"RESERVE1\" TEXT," + // 2: reserve1
                "\"RESERVE2\" TEXT," + // 3: reserve2
                "\"RESERVE3\" TEXT," + // 4: reserve3
                "\"RESERVE4\" TEXT," + // 5: reserve4
                "\"RESERVE5\" TEXT);"; // 6: reserve5
        // Any non-null db passes this check, so the statement goes through
        // NBSSQLiteInstrumentation.execSQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists adds IF EXISTS; without it, dropping a missing table fails in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COTERIE_USER_INFO\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CoterieUserInfo entity) {
        // Clearing first leaves every null field unbound, which SQLite stores as NULL, rather than
        // reusing a value bound on an earlier run of this statement.
        stmt.clearBindings();

        String uid = entity.getUid();
        if (uid != null) {
            // uid binds at index 1, and each later column binds at its ordinal plus one, up to
            // reserve5 at 7.
            stmt.bindString(1, uid);
        }

        String labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindString(2, labelId);
        }

        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(3, reserve1);
        }

        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(4, reserve2);
        }

        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(5, reserve3);
        }

        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(6, reserve4);
        }

        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(7, reserve5);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads uid from the first column of this entity's block, starting at offset; NULL becomes
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public CoterieUserInfo readEntity(Cursor cursor, int offset) {
        // Values are passed by position, so they must stay in the CoterieUserInfo constructor's
        // parameter order and the table's column order.
        CoterieUserInfo entity = new CoterieUserInfo(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // uid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // labelId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reserve1
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reserve2
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reserve3
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reserve4
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // reserve5
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CoterieUserInfo entity, int offset) {
        // Reuses the given entity instead of allocating one, setting every field from the same
        // offsets as the constructing readEntity.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLabelId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReserve1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReserve2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReserve3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReserve4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReserve5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(CoterieUserInfo entity, long rowId) {
        // uid is a text primary key, so the SQLite row id is not used and the entity's uid is
        // returned as its key.
        return entity.getUid();
    }

    /** @inheritdoc */
    @Override
    public String getKey(CoterieUserInfo entity) {
        // A null entity returns a null key instead of throwing.
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks CoterieUserInfo entities as updatable for greenDAO.
        return true;
    }

}
