/*
 * Maps AppInfo objects to the APP_INFO table for greenDAO, keyed by the TEXT column KEY.
 * createTable and dropTable issue the DDL. The framework calls bindValues to turn an entity into
 * statement parameters, and calls readKey and readEntity to turn cursor rows back into entities.
 * Properties fixes the column order: ordinal 0 is KEY and ordinal 6 is RESERVE5. The CREATE
 * statement, bindValues (slots 1 to 7) and readEntity (offset + 0 to + 6) all follow that order,
 * so adding or moving a column means changing all four together.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "APP_INFO".
*/
@NBSInstrumented
@Keep
@SuppressWarnings("all")
public class AppInfoDao extends AbstractDao<AppInfo, String> {

    public static final String TABLENAME = "APP_INFO";

    /**
     * Properties of entity AppInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property lists its ordinal, Java type, field name, primary-key flag and column
         * name. Only key is flagged as the primary key, matching KEY TEXT PRIMARY KEY NOT NULL in
         * createTable.
         */
        public final static Property key = new Property(0, String.class, "key", true, "KEY");
        public final static Property value = new Property(1, String.class, "value", false, "VALUE");
        public final static Property reserve1 = new Property(2, String.class, "reserve1", false, "RESERVE1");
        public final static Property reserve2 = new Property(3, String.class, "reserve2", false, "RESERVE2");
        public final static Property reserve3 = new Property(4, String.class, "reserve3", false, "RESERVE3");
        public final static Property reserve4 = new Property(5, String.class, "reserve4", false, "RESERVE4");
        public final static Property reserve5 = new Property(6, String.class, "reserve5", false, "RESERVE5");
    }


    public AppInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a session. The DaoConfig supplies the database and the table
     * metadata.
     */
    public AppInfoDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS "APP_INFO" (...), so
        // repeating the call on an existing table does nothing. With false, a second call raises
        // an SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"APP_INFO\" (" + //
                "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT," + // 1: value
                "\"RESERVE1\" TEXT," + // 2: reserve1
                "\"RESERVE2\" TEXT," + // 3: reserve2
                "\"RESERVE3\" TEXT," + // 4: reserve3
                "\"RESERVE4\" TEXT," + // 5: reserve4
                "\"RESERVE5\" TEXT);"; // 6: reserve5
        // db is declared as SQLiteDatabase, so for any non-null db the negated test is false and
        // the statement runs through NBSSQLiteInstrumentation.execSQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db,sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_INFO\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db,sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppInfo entity) {
        // Clears parameters left over from an earlier entity. If the statement is reused, a null
        // field below then binds as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String key = entity.getKey();
        // A null key leaves slot 1 unbound (NULL), and the NOT NULL constraint on KEY makes the
        // write fail.
        if (key != null) {
            // SQLiteStatement slots are one-based, so each field binds at its ordinal + 1. For
            // example, key (ordinal 0) goes to slot 1 and reserve5 (ordinal 6) to slot 7.
            stmt.bindString(1, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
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
    public String getKey(AppInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override 
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the row segment that starts at offset. A NULL column
        // yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected String updateKeyAfterInsert(AppInfo entity, long rowId) {
        // KEY is a text column, not the SQLite rowid, so the rowId from the insert is ignored and
        // the entity keeps its own key.
        return entity.getKey();
    }
    
    /** @inheritdoc */
    @Override
    public AppInfo readEntity(Cursor cursor, int offset) {
        // Reads seven consecutive columns starting at offset. With offset 0, column 0 is KEY and
        // column 6 is RESERVE5. With offset 3, as in a joined row, KEY is column 3 and RESERVE5 is
        // column 9. A NULL column becomes a null field.
        AppInfo entity = new AppInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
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
    public void readEntity(Cursor cursor, AppInfo entity, int offset) {
        // Overwrites every field of the given entity, setting null wherever the column is NULL, so
        // none of its earlier values survive.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReserve1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReserve2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReserve3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReserve4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReserve5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
}
