/*
 * Maps InfoDetail entities to the INFO_DETAIL SQLite table for the greenDAO AbstractDao base
 * class, keyed by the text column INFO_ID. createTable and dropTable issue the schema statements,
 * while bindValues, readKey and the two readEntity methods translate between entity getters or
 * setters and statement or cursor positions. Every position follows the ordinals in Properties:
 * ordinal n is cursor column offset+n and statement parameter n+1. The key comes from the entity
 * rather than from SQLite, so an InfoDetail needs a non-null infoId before it is inserted.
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
 * DAO for table "INFO_DETAIL".
*/
@NBSInstrumented
@Keep
public class InfoDetailDao extends AbstractDao<InfoDetail, String> {

    public static final String TABLENAME = "INFO_DETAIL";

    /**
     * Properties of entity InfoDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set. The ordinals double as cursor offsets in
         * readKey and readEntity and as parameter indexes minus one in bindValues, so reordering
         * these entries means changing all three places.
         */
        public final static Property InfoId = new Property(0, String.class, "infoId", true, "INFO_ID");
        public final static Property FirstImage = new Property(1, String.class, "firstImage", false, "FIRST_IMAGE");
        public final static Property Reserve1 = new Property(2, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(3, String.class, "reserve2", false, "RESERVE2");
        public final static Property Reserve3 = new Property(4, String.class, "reserve3", false, "RESERVE3");
        public final static Property Reserve4 = new Property(5, String.class, "reserve4", false, "RESERVE4");
        public final static Property Reserve5 = new Property(6, String.class, "reserve5", false, "RESERVE5");
    }


    /**
     * Builds the DAO from a DaoConfig alone; the second constructor also hands the DaoSession to
     * AbstractDao.
     */
    public InfoDetailDao(DaoConfig config) {
        super(config);
    }
    
    public InfoDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "INFO_DETAIL"
        // (...), so running it against a schema that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"INFO_DETAIL\" (" + //
                "\"INFO_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: infoId
                "\"FIRST_IMAGE\" TEXT," + // 1: firstImage
                "\"RESERVE1\" TEXT," + // 2: reserve1
                "\"RESERVE2\" TEXT," + // 3: reserve2
                "\"RESERVE3\" TEXT," + // 4: reserve3
                "\"RESERVE4\" TEXT," + // 5: reserve4
                "\"RESERVE5\" TEXT);"; // 6: reserve5
        // db is declared as SQLiteDatabase, so any non-null db takes the else branch and the
        // statement runs through NBSSQLiteInstrumentation.execSQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent; with true it is a no-op in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFO_DETAIL\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, InfoDetail entity) {
        // The statement is reused across entities, and a null field is simply left unbound so
        // SQLite stores NULL. Without this clear, a null field would keep the value bound for the
        // previous entity.
        stmt.clearBindings();
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            // SQLiteStatement parameters are 1-based, so ordinal 0 binds at 1. A null infoId
            // leaves the NOT NULL primary key unbound, and the insert fails.
            stmt.bindString(1, infoId);
        }
 
        String firstImage = entity.getFirstImage();
        if (firstImage != null) {
            stmt.bindString(2, firstImage);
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
    public String getKey(InfoDetail entity) {
        if(entity != null) {
            return entity.getInfoId();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column. The offset is nonzero when this entity's columns start
        // partway through a wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public InfoDetail readEntity(Cursor cursor, int offset) {
        // Arguments follow columns offset+0 to offset+6 in Properties order. Each SQL NULL becomes
        // a Java null, not an empty string.
        InfoDetail entity = new InfoDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // infoId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // firstImage
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reserve1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reserve2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reserve3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reserve4
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // reserve5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, InfoDetail entity, int offset) {
        // Overwrites every field of an existing instance, including the key, so the object ends up
        // mirroring the row.
        entity.setInfoId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFirstImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReserve1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReserve2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReserve3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReserve4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReserve5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected String updateKeyAfterInsert(InfoDetail entity, long rowId) {
        // The text key is chosen by the caller, so the SQLite rowid produced by the insert is
        // ignored and the entity's own infoId is returned as its key.
        return entity.getInfoId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write into existing InfoDetail instances, as the
        // three-argument readEntity does.
        return true;
    }
}
