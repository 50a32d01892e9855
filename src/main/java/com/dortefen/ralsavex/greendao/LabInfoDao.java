/*
 * Maps LabInfo objects to the LAB_INFO SQLite table for greenDAO. The static createTable and
 * dropTable methods manage the schema, the bind methods copy an entity's seven fields into
 * statement parameters 1 to 7, and createEntity, readEntityInto and readKeyAt read them back from
 * cursor columns offset to offset+6. The overridden AbstractDao hooks take Object and only cast
 * and forward to these typed methods, so column order must match across Properties, the CREATE
 * TABLE text, both bind methods and both cursor readers. Every method except the constructor and
 * isEntityUpdateable first asks PatchProxy whether a Robust patch replaces it; if the result is
 * supported, the method returns the patch's result and skips its own body. The key is the TEXT
 * column LABEL_SHOW_ID, which is filled from the entity's getTitle and setTitle accessors rather
 * than from the SQLite rowid.
 */
package com.dortefen.ralsavex.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dortefen.ralsavex.dao.LabInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class LabInfoDao extends AbstractDao {
    /**
     * Must match the quoted table name written into createTable and dropTable, which spell it out
     * instead of reading this constant.
     */
    public static final String TABLENAME = "LAB_INFO";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column descriptors in table order. The first argument is the column's 0-based position,
     * which equals its cursor offset from the entity's first column and is one less than its
     * statement parameter index; only LabelShowId sets the primary-key flag.
     */
    public static class Properties {
        public final static Property LabelShowId = new Property(0, String.class, "labelShowId", true, "LABEL_SHOW_ID");
        public final static Property LabelUrl = new Property(1, String.class, "labelUrl", false, "LABEL_URL");
        public final static Property Width = new Property(2, Integer.class, "width", false, "WIDTH");
        public final static Property Height = new Property(3, Integer.class, "height", false, "HEIGHT");
        public final static Property IsDelete = new Property(4, Integer.class, "isDelete", false, "IS_DELETE");
        public final static Property LabelName = new Property(5, String.class, "labelName", false, "LABEL_NAME");
        public final static Property LabelDesc = new Property(6, String.class, "labelDesc", false, "LABEL_DESC");
    };

    /**
     * Both the table metadata in config and the session are passed straight to AbstractDao.
     */
    public LabInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When a patch handles the call, the method returns before issuing any SQL; the
        // ifNotExists flag reaches the patch as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37506, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String indexSql;
        // Both branches run the same two statements: a raw SQLiteDatabase is routed through
        // NBSSQLiteInstrumentation, and any other Database implementation executes the SQL
        // directly.
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"LAB_INFO\" (" + //
                    "\"LABEL_SHOW_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: labelShowId
                    "\"LABEL_URL\" TEXT," + // 1: labelUrl
                    "\"WIDTH\" INTEGER," + // 2: width
                    "\"HEIGHT\" INTEGER," + // 3: height
                    "\"IS_DELETE\" INTEGER," + // 4: isDelete
                    "\"LABEL_NAME\" TEXT," + // 5: labelName
                    "\"LABEL_DESC\" TEXT);"); // 6: labelDesc
            // Add Indexes
            indexSql = "CREATE UNIQUE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "IDX_LAB_INFO_LABEL_SHOW_ID ON \"LAB_INFO\"";
            // The unique index on LABEL_SHOW_ID is created after the table it references. With
            // ifNotExists true, both statements are no-ops on an existing table; with false, a
            // second call fails because the table already exists.
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, indexSql + " (\"LABEL_SHOW_ID\" ASC);");
        }else{
            db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"LAB_INFO\" (" + //
                    "\"LABEL_SHOW_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: labelShowId
                    "\"LABEL_URL\" TEXT," + // 1: labelUrl
                    "\"WIDTH\" INTEGER," + // 2: width
                    "\"HEIGHT\" INTEGER," + // 3: height
                    "\"IS_DELETE\" INTEGER," + // 4: isDelete
                    "\"LABEL_NAME\" TEXT," + // 5: labelName
                    "\"LABEL_DESC\" TEXT);"); // 6: labelDesc
            // Add Indexes
            indexSql = "CREATE UNIQUE INDEX " + (ifNotExists ? "IF NOT EXISTS " : "") + "IDX_LAB_INFO_LABEL_SHOW_ID ON \"LAB_INFO\"";
            db.execSQL(indexSql + " (\"LABEL_SHOW_ID\" ASC);");
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes with it, so IDX_LAB_INFO_LABEL_SHOW_ID goes too; with
        // ifExists false, a missing table makes the statement fail.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37507, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder sqlBuilder = new StringBuilder();
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sqlBuilder.append(ifExists ? "DROP TABLE IF EXISTS " : "DROP TABLE ").append("\"LAB_INFO\"").toString());
        }else {
            db.execSQL(sqlBuilder.append(ifExists ? "DROP TABLE IF EXISTS " : "DROP TABLE ").append("\"LAB_INFO\"").toString());
        }
    }

    /** @inheritdoc */
    @Override
    public Object getKey(Object entity) {
        // Delegates to extractKey, so a null entity yields a null key instead of an exception.
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {Object.class};
        Object[] objArr = {entity};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37517, clsArr, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return extractKey((LabInfo) entity);
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Object entity) {
        // The result comes from hasKeyUnsupported, so without a patch this call ends in that
        // method's exception.
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {Object.class};
        Object[] objArr = {entity};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37516, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return hasKeyUnsupported((LabInfo) entity);
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be updated in place.
        return true;
    }

    /**
     * Binds one entity in Properties order, and each nullable column is bound only when its getter
     * returns non-null. For example, an entity whose getCode() is null and getType() is 5 leaves
     * parameter 2 NULL and binds 5 to parameter 3 (WIDTH).
     */
    public final void bindSQLiteStatement(SQLiteStatement stmt, LabInfo entity) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {SQLiteStatement.class, LabInfo.class};
        Object[] objArr = {stmt, entity};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37509, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first matters when a statement is reused: without it, a null field would keep
        // the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        // The key column is bound without a null check, and bindString rejects null, so the entity
        // must carry a non-null getTitle() value, as the NOT NULL primary key also requires.
        stmt.bindString(1, entity.getTitle());
        String labelUrl = entity.getCode();
        if (labelUrl != null) {
            stmt.bindString(2, labelUrl);
        }

        Integer width = entity.getType();
        if (width != null) {
            stmt.bindLong(3, width);
        }

        Integer height = entity.getStatus();
        if (height != null) {
            stmt.bindLong(4, height);
        }

        Integer isDelete = entity.getSort();
        if (isDelete != null) {
            stmt.bindLong(5, isDelete);
        }

        String labelName = entity.getUrl();
        if (labelName != null) {
            stmt.bindString(6, labelName);
        }

        String labelDesc = entity.getDescription();
        if (labelDesc != null) {
            stmt.bindString(7, labelDesc);
        }
    }

    /** @inheritdoc */
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {Object.class, Long.TYPE};
        Object[] objArr = {entity, new Long(rowId)};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37518, clsArr, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The SQLite rowId is ignored; the key stays the entity's own labelShowId.
        return keyAfterInsert((LabInfo) entity, rowId);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {SQLiteStatement.class, Object.class};
        Object[] objArr = {stmt, entity};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37519, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // This overload and the DatabaseStatement one below rely on two parallel copies of the
        // column mapping, so any column change must be made in both bindSQLiteStatement and
        // bindDatabaseStatement.
        bindSQLiteStatement(stmt, (LabInfo) entity);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {Cursor.class, Object.class, Integer.TYPE};
        Object[] objArr = {cursor, entity, new Integer(offset)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37521, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // Overwrites every field of the given entity from the cursor, nulls included, instead of
        // creating a new object.
        readEntityInto(cursor, (LabInfo) entity, offset);
    }

    /** @inheritdoc */
    @Override
    public Object readKey(Cursor cursor, int offset) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {Cursor.class, Integer.TYPE};
        Object[] objArr = {cursor, new Integer(offset)};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37522, clsArr, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The key is the first column of the row slice starting at offset.
        return readKeyAt(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {Cursor.class, Integer.TYPE};
        Object[] objArr = {cursor, new Integer(offset)};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37523, clsArr, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Builds a new entity from the seven columns starting at offset.
        return createEntity(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(DatabaseStatement databaseStatement, Object entity) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {DatabaseStatement.class, Object.class};
        Object[] objArr = {databaseStatement, entity};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37520, clsArr, Void.TYPE).isSupported) {
            return;
        }
        bindDatabaseStatement(databaseStatement, (LabInfo) entity);
    }

    /**
     * Holds the same mapping as bindSQLiteStatement, written against greenDAO's DatabaseStatement:
     * Property n goes to parameter n+1, and parameters left unbound stay NULL after clearBindings.
     */
    public final void bindDatabaseStatement(DatabaseStatement databaseStatement, LabInfo labInfo) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {DatabaseStatement.class, LabInfo.class};
        Object[] objArr = {databaseStatement, labInfo};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37508, clsArr, Void.TYPE).isSupported) {
            return;
        }
        databaseStatement.clearBindings();

        // As in bindSQLiteStatement, the primary key is bound unguarded and must be non-null.
        databaseStatement.bindString(1, labInfo.getTitle());
        String labelUrl = labInfo.getCode();
        if (labelUrl != null) {
            databaseStatement.bindString(2, labelUrl);
        }

        Integer width = labInfo.getType();
        if (width != null) {
            databaseStatement.bindLong(3, width);
        }

        Integer height = labInfo.getStatus();
        if (height != null) {
            databaseStatement.bindLong(4, height);
        }

        Integer isDelete = labInfo.getSort();
        if (isDelete != null) {
            databaseStatement.bindLong(5, isDelete);
        }

        String labelName = labInfo.getUrl();
        if (labelName != null) {
            databaseStatement.bindString(6, labelName);
        }

        String labelDesc = labInfo.getDescription();
        if (labelDesc != null) {
            databaseStatement.bindString(7, labelDesc);
        }
    }

    /**
     * The key is a TEXT column, not an integer rowid, so the inserted entity's own getTitle()
     * value is returned and rowId has no effect on the result.
     */
    public final String keyAfterInsert(LabInfo entity, long rowId) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {LabInfo.class, Long.TYPE};
        Object[] objArr = {entity, new Long(rowId)};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37513, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return entity.getTitle();
    }

    /**
     * Returns the entity's getTitle() value as its key, or null for a null entity; getKey relies
     * on this null handling.
     */
    public String extractKey(LabInfo entity) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {LabInfo.class};
        Object[] objArr = {entity};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37514, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (entity != null) {
            return entity.getTitle();
        } else {
            return null;
        }
    }

    public boolean hasKeyUnsupported(LabInfo entity) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {LabInfo.class};
        Object[] objArr = {entity};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37515, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Without a patch, this method throws for every entity, so hasKey cannot report whether an
        // entity already has a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Builds a fresh LabInfo from seven consecutive columns, where offset is the cursor position
     * of LABEL_SHOW_ID. For example, with offset 3 the key comes from column 3 and the
     * getDescription value from column 9.
     */
    public LabInfo createEntity(Cursor cursor, int offset) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {Cursor.class, Integer.TYPE};
        Object[] objArr = {cursor, new Integer(offset)};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37511, clsArr, LabInfo.class);
        if (result.isSupported) {
            return (LabInfo) result.result;
        }
        // The key is read without an isNull check because LABEL_SHOW_ID is NOT NULL. Every other
        // column is tested with isNull first, so SQL NULL becomes null instead of being read as a
        // number or string.
        LabInfo entity = new LabInfo( //
                cursor.getString(offset + 0), // labelShowId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // labelUrl
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // width
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // height
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // isDelete
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // labelName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // labelDesc
        );
        return entity;
    }

    /**
     * Fills an existing LabInfo in place, in the same column order as createEntity; a NULL column
     * sets its field to null and overwrites any earlier value.
     */
    public void readEntityInto(Cursor cursor, LabInfo entity, int offset) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {Cursor.class, LabInfo.class, Integer.TYPE};
        Object[] objArr = {cursor, entity, new Integer(offset)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37512, clsArr, Void.TYPE).isSupported) {
            return;
        }
        entity.setTitle(cursor.getString(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setSort(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    public String readKeyAt(Cursor cursor, int offset) {
        ChangeQuickRedirect changeQuickRedirect = LabInfoDao.changeQuickRedirect;
        Class[] clsArr = {Cursor.class, Integer.TYPE};
        Object[] objArr = {cursor, new Integer(offset)};
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 37510, clsArr, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads only the key column at offset, without building an entity; the value is the same
        // one setTitle receives in readEntityInto.
        return cursor.getString(offset + 0);
    }

}
