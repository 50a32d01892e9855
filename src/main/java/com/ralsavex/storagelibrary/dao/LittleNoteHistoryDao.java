/*
 * Maps LittleNoteHistory entries to the LITTLE_NOTE_HISTORY SQLite table for greenDAO's
 * AbstractDao. Unlike the text-keyed tables, this table is keyed by an autoincrementing INTEGER
 * _id that SQLite assigns. bindValues writes the six fields by position, readEntity and readKey
 * read them back from a cursor starting at an offset, and updateKeyAfterInsert copies the new row
 * id into the entity. That copy keeps later updates or deletes by key pointing at the right row.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "LITTLE_NOTE_HISTORY".
*/
@NBSInstrumented
public class LittleNoteHistoryDao extends AbstractDao<LittleNoteHistory, Long> {

    public static final String TABLENAME = "LITTLE_NOTE_HISTORY";

    /**
     * Properties of entity LittleNoteHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Maps to the _id column at ordinal 0. Its value is generated by SQLite rather than
         * supplied by the caller.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property InfoId = new Property(2, String.class, "infoId", false, "INFO_ID");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property Ext = new Property(5, String.class, "ext", false, "EXT");
    }


    /**
     * This is the only constructor, so the DAO is always created with a DaoSession.
     */
    public LittleNoteHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the CREATE becomes a no-op when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on the INTEGER primary key makes SQLite hand out ids that are not reused
        // after rows are deleted. Every other column accepts NULL.
        String sql = "CREATE TABLE " + constraint + "\"LITTLE_NOTE_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"INFO_ID\" TEXT," + // 2: infoId
                "\"TIMESTAMP\" INTEGER," + // 3: timestamp
                "\"DATE\" TEXT," + // 4: date
                "\"EXT\" TEXT);"; // 5: ext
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
        // With ifExists false the DROP fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LITTLE_NOTE_HISTORY\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LittleNoteHistory entity) {
        // The statement is reused across entities, so clearing stops a null field from keeping the
        // previous entity's value; unbound parameters become NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the next id. A non-null id is
        // inserted as given and conflicts with any existing row that has the same id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
 
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(3, infoId);
        }
 
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            // The timestamp goes into the INTEGER column as a long; null leaves it NULL.
            stmt.bindLong(4, timestamp);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(6, ext);
        }
    }

    @Override
    public Long getKey(LittleNoteHistory entity) {
        if(entity != null) {
            // Returns null both for a null entity and for an entry not yet inserted, since id is
            // only set after insert.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public LittleNoteHistory readEntity(Cursor cursor, int offset) {
        // Builds a new entry through the six-argument constructor in column order. getLong is used
        // for both id and timestamp, and NULL columns become null.
        LittleNoteHistory entity = new LittleNoteHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // infoId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // ext
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LittleNoteHistory entity, int offset) {
        // Overwrites all six fields of an existing instance, including id, from the cursor row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInfoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected Long updateKeyAfterInsert(LittleNoteHistory entity, long rowId) {
        // Copies the SQLite row id into the entity. For example, an insert that produced row 42
        // leaves getId() returning 42, and 42 becomes the key AbstractDao uses afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the offset, returning null if it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to modify existing instances, which
        // updateKeyAfterInsert does when it sets the id.
        return true;
    }
}
