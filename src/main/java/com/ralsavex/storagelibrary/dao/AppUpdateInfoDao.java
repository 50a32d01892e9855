/*
 * Maps AppUpdateInfo objects to the APP_UPDATE_INFO table for greenDAO, keyed by the TEXT column
 * ID, with text columns SPAN, NET, V and RESERVE1 to RESERVE5. createTable and dropTable run the
 * DDL. bindValues copies an entity into statement parameters, and readKey and the two readEntity
 * methods copy cursor rows back. Properties fixes ordinals 0 to 8. The CREATE statement, the
 * bindValues slots 1 to 9 and the cursor offsets + 0 to + 8 must keep that same order, so a column
 * change touches all four places.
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
 * DAO for table "APP_UPDATE_INFO".
*/
@NBSInstrumented
@Keep
@SuppressWarnings("all")
public class AppUpdateInfoDao extends AbstractDao<AppUpdateInfo, String> {

    public static final String TABLENAME = "APP_UPDATE_INFO";

    /**
     * Properties of entity AppUpdateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The field name is given as "ID" in upper case, matching the entity's getID and setID
         * accessors. This is the only property flagged as the primary key.
         */
        public final static Property id = new Property(0, String.class, "ID", true, "ID");
        public final static Property span = new Property(1, String.class, "span", false, "SPAN");
        public final static Property net = new Property(2, String.class, "net", false, "NET");
        public final static Property v = new Property(3, String.class, "v", false, "V");
        public final static Property reserve1 = new Property(4, String.class, "reserve1", false, "RESERVE1");
        public final static Property reserve2 = new Property(5, String.class, "reserve2", false, "RESERVE2");
        public final static Property reserve3 = new Property(6, String.class, "reserve3", false, "RESERVE3");
        public final static Property reserve4 = new Property(7, String.class, "reserve4", false, "RESERVE4");
        public final static Property reserve5 = new Property(8, String.class, "reserve5", false, "RESERVE5");
    }


    public AppUpdateInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Takes the concrete DaoSession type, whereas AppInfoDao accepts AbstractDaoSession.
     */
    public AppUpdateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the SQL is CREATE TABLE IF NOT EXISTS "APP_UPDATE_INFO" (...), so
        // calling it again on an existing table does nothing. With false, a repeat call raises an
        // SQLite error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"APP_UPDATE_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SPAN\" TEXT," + // 1: span
                "\"NET\" TEXT," + // 2: net
                "\"V\" TEXT," + // 3: v
                "\"RESERVE1\" TEXT," + // 4: reserve1
                "\"RESERVE2\" TEXT," + // 5: reserve2
                "\"RESERVE3\" TEXT," + // 6: reserve3
                "\"RESERVE4\" TEXT," + // 7: reserve4
                "\"RESERVE5\" TEXT);"; // 8: reserve5
        // db is declared as SQLiteDatabase, so for any non-null db the negated test is false and
        // execution goes through NBSSQLiteInstrumentation.execSQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db,sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"APP_UPDATE_INFO\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db,sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppUpdateInfo entity) {
        // Clears old parameters so that, when the statement is reused, a null field below is
        // written as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getID();
        // A null ID leaves slot 1 as NULL, which the NOT NULL primary key rejects, so the write
        // fails.
        if (id != null) {
            // Slots are one-based: each field binds at its ordinal + 1. For example, span (ordinal
            // 1) goes to slot 2 and reserve5 (ordinal 8) to slot 9.
            stmt.bindString(1, id);
        }
 
        String span = entity.getSpan();
        if (span != null) {
            stmt.bindString(2, span);
        }
 
        String net = entity.getNet();
        if (net != null) {
            stmt.bindString(3, net);
        }
 
        String v = entity.getV();
        if (v != null) {
            stmt.bindString(4, v);
        }
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(5, reserve1);
        }
 
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(6, reserve2);
        }
 
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(7, reserve3);
        }
 
        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(8, reserve4);
        }
 
        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(9, reserve5);
        }
    }

    @Override
    public String getKey(AppUpdateInfo entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override 
    public String readKey(Cursor cursor, int offset) {
        // ID is the first column of the row segment that begins at offset. A NULL column gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected String updateKeyAfterInsert(AppUpdateInfo entity, long rowId) {
        // ID is a text key, not the SQLite rowid, so the rowId returned by the insert is
        // discarded.
        return entity.getID();
    }
    
    /** @inheritdoc */
    @Override
    public AppUpdateInfo readEntity(Cursor cursor, int offset) {
        // Reads nine consecutive columns from offset, in constructor order. With offset 0, ID is
        // column 0 and RESERVE5 is column 8. With offset 2, they are columns 2 and 10.
        AppUpdateInfo entity = new AppUpdateInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // span
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // net
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // v
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reserve1
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reserve2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reserve3
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reserve4
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // reserve5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AppUpdateInfo entity, int offset) {
        // Replaces every field of the existing entity, including with null for NULL columns, so no
        // earlier value remains.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSpan(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNet(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setV(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReserve1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReserve2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReserve3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReserve4(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReserve5(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
}
