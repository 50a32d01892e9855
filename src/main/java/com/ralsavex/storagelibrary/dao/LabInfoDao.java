/*
 * Maps LabInfo objects to the LAB_INFO SQLite table for greenDAO's AbstractDao, keyed by the
 * caller-supplied text LABEL_ID. createTable and dropTable issue the schema statements. bindValues
 * writes ten entity fields into an insert or update statement, and readKey and readEntity read
 * them back from a cursor row starting at a given offset. Integer fields travel as SQLite INTEGER
 * through bindLong and getInt. The Boolean reserve3 is stored as 0 or 1 and read back as true for
 * any nonzero value. LabInfo's authDesc, showStyle and position are outside the mapping.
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
 * DAO for table "LAB_INFO".
*/
@NBSInstrumented
@Keep
public class LabInfoDao extends AbstractDao<LabInfo, String> {

    public static final String TABLENAME = "LAB_INFO";

    /**
     * Properties of entity LabInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key. Each ordinal n is cursor column offset+n and statement
         * parameter n+1 in the methods below, so the entries and those methods must change
         * together.
         */
        public final static Property LabelId = new Property(0, String.class, "labelId", true, "LABEL_ID");
        public final static Property LabelType = new Property(1, Integer.class, "labelType", false, "LABEL_TYPE");
        public final static Property LabelName = new Property(2, String.class, "labelName", false, "LABEL_NAME");
        public final static Property LabelImage = new Property(3, String.class, "labelImage", false, "LABEL_IMAGE");
        public final static Property Width = new Property(4, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(5, Integer.class, "height", false, "HEIGHT");
        public final static Property LabelDesc = new Property(6, String.class, "labelDesc", false, "LABEL_DESC");
        public final static Property Reserve1 = new Property(7, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(8, Integer.class, "reserve2", false, "RESERVE2");
        /**
         * Declared Boolean but stored in an INTEGER column; bindValues and readEntity do the
         * conversion.
         */
        public final static Property Reserve3 = new Property(9, Boolean.class, "reserve3", false, "RESERVE3");
    }


    /**
     * Builds the DAO from a DaoConfig alone; the other constructor also hands the DaoSession to
     * AbstractDao.
     */
    public LabInfoDao(DaoConfig config) {
        super(config);
    }
    
    public LabInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the CREATE is skipped when LAB_INFO already exists, instead of
        // raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // LABEL_ID is a TEXT PRIMARY KEY ASC NOT NULL, so every stored label needs a unique
        // non-null id. The numeric and Boolean fields share the INTEGER column type.
        String sql = "CREATE TABLE " + constraint + "\"LAB_INFO\" (" + //
                "\"LABEL_ID\" TEXT PRIMARY KEY ASC NOT NULL ," + // 0: labelId
                "\"LABEL_TYPE\" INTEGER," + // 1: labelType
                "\"LABEL_NAME\" TEXT," + // 2: labelName
                "\"LABEL_IMAGE\" TEXT," + // 3: labelImage
                "\"WIDTH\" INTEGER," + // 4: width
                "\"HEIGHT\" INTEGER," + // 5: height
                "\"LABEL_DESC\" TEXT," + // 6: labelDesc
                "\"RESERVE1\" TEXT," + // 7: reserve1
                "\"RESERVE2\" INTEGER," + // 8: reserve2
                "\"RESERVE3\" INTEGER);"; // 9: reserve3
        // db is declared as SQLiteDatabase, so any non-null db takes the else branch and the SQL
        // runs through NBSSQLiteInstrumentation.execSQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the DROP fails if LAB_INFO is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LAB_INFO\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LabInfo entity) {
        // Fields left null are not bound and become NULL. Clearing first stops values from a
        // previously bound entity leaking into this one, because the statement is reused.
        stmt.clearBindings();
 
        String labelId = entity.getLabelId();
        if (labelId != null) {
            // A null labelId leaves the NOT NULL key unbound, so the insert fails.
            stmt.bindString(1, labelId);
        }
 
        Integer labelType = entity.getLabelType();
        if (labelType != null) {
            // bindLong widens the Integer. For example, labelType 3 is bound as 3L at parameter 2,
            // which is ordinal 1 plus one.
            stmt.bindLong(2, labelType);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(3, labelName);
        }
 
        String labelImage = entity.getLabelImage();
        if (labelImage != null) {
            stmt.bindString(4, labelImage);
        }
 
        Integer width = entity.getWidth();
        if (width != null) {
            stmt.bindLong(5, width);
        }
 
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(6, height);
        }
 
        String labelDesc = entity.getLabelDesc();
        if (labelDesc != null) {
            stmt.bindString(7, labelDesc);
        }
 
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(8, reserve1);
        }
 
        Integer reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindLong(9, reserve2);
        }
 
        Boolean reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            // true binds 1L, false binds 0L, and null leaves the column NULL.
            stmt.bindLong(10, reserve3 ? 1L: 0L);
        }
    }

    @Override
    public String getKey(LabInfo entity) {
        if(entity != null) {
            // The key is the labelId itself, so null is returned both for a null entity and for a
            // label whose id was never set.
            return entity.getLabelId();
        } else {
            return null;
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset, where the LabInfo columns begin in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public LabInfo readEntity(Cursor cursor, int offset) {
        // Builds a new LabInfo through the ten-argument constructor in column order. Each NULL
        // column yields null. reserve3 uses getShort(offset + 9) != 0, so a stored 0 gives false
        // and any other value, such as 1, gives true.
        LabInfo entity = new LabInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // labelId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // labelType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // labelName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // labelImage
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // width
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // height
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // labelDesc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reserve1
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // reserve2
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0 // reserve3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LabInfo entity, int offset) {
        // Fills an existing instance column by column with the same conversions as the other
        // readEntity. authDesc, showStyle and position are left as they were.
        entity.setLabelId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLabelType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLabelName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabelImage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWidth(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setHeight(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setLabelDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReserve1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReserve2(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setReserve3(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected String updateKeyAfterInsert(LabInfo entity, long rowId) {
        // LABEL_ID is text chosen by the caller, so the rowid from the insert is ignored and the
        // existing labelId is returned.
        return entity.getLabelId();
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to write into existing LabInfo instances, as the
        // three-argument readEntity does.
        return true;
    }
}
