/*
 * Maps the CateInfo entity to the CATE_INFO SQLite table for greenDAO. Static methods create and
 * drop the table. Typed methods bind an entity's twelve fields into statements and read them back
 * from cursor rows, and Object-typed overrides cast and forward to them so the AbstractDao base
 * can call them. One column order runs through all of it: Property ordinal n, statement bind index
 * n+1 and cursor column offset+n name the same column, so a new field must go in at the same
 * position in each place. Every method except the constructor and isEntityUpdateable first offers
 * the call to the Robust PatchProxy, and returns that result instead of running its own body when
 * the result reports isSupported.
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
import com.dortefen.ralsavex.dao.CateInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATE_INFO".
 */
@NBSInstrumented
public class CateInfoDao extends AbstractDao {
    /**
     * createTable and dropTable write the name "CATE_INFO" into their SQL by hand instead of
     * reading this constant, so renaming the table means changing all three.
     */
    public static final String TABLENAME = "CATE_INFO";


    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; each call also passes
     * its own number and parameter types so a patch can pick out which method is running.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity CateInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, entity field name, primary-key flag and column name;
         * CateId is the only property flagged as primary key.
         */
        public final static Property CateId = new Property(0, String.class, "cateId", true, "CATE_ID");
        public final static Property CateName = new Property(1, String.class, "cateName", false, "CATE_NAME");
        public final static Property CateUrl = new Property(2, String.class, "cateUrl", false, "CATE_URL");
        public final static Property CateParentId = new Property(3, String.class, "cateParentId", false, "CATE_PARENT_ID");
        public final static Property CateGrandId = new Property(4, String.class, "cateGrandId", false, "CATE_GRAND_ID");
        public final static Property Label = new Property(5, String.class, "label", false, "LABEL");
        public final static Property CateLogo = new Property(6, String.class, "cateLogo", false, "CATE_LOGO");
        public final static Property CateDesc = new Property(7, String.class, "cateDesc", false, "CATE_DESC");
        /**
         * The four Integer properties map to INTEGER columns, bound with bindLong and read with
         * getInt.
         */
        public final static Property CateOrder = new Property(8, Integer.class, "cateOrder", false, "CATE_ORDER");
        public final static Property Hierarchy = new Property(9, Integer.class, "hierarchy", false, "HIERARCHY");
        public final static Property SubCount = new Property(10, Integer.class, "subCount", false, "SUB_COUNT");
        public final static Property IsUse = new Property(11, Integer.class, "isUse", false, "IS_USE");
    }

    /**
     * Kept so attachEntity can hand the same session to each entity this DAO attaches.
     */
    private DaoSession daoSession;

    public CateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, matching the
        // Boolean.TYPE entry in the type list.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37418, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS \"CATE_INFO\" (",
        // with false it is plain "CREATE TABLE \"CATE_INFO\" (" and fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(constraint).append("\"CATE_INFO\" (");
        builder.append("\"CATE_ID\" TEXT PRIMARY KEY NOT NULL ,");
        builder.append("\"CATE_NAME\" TEXT,");
        builder.append("\"CATE_URL\" TEXT,");
        builder.append("\"CATE_PARENT_ID\" TEXT,");
        builder.append("\"CATE_GRAND_ID\" TEXT,");
        builder.append("\"LABEL\" TEXT,");
        builder.append("\"CATE_LOGO\" TEXT,");
        builder.append("\"CATE_DESC\" TEXT,");
        builder.append("\"CATE_ORDER\" INTEGER,");
        builder.append("\"HIERARCHY\" INTEGER,");
        builder.append("\"SUB_COUNT\" INTEGER,");
        builder.append("\"IS_USE\" INTEGER);");
        String sql = builder.toString();
        // When the greenDAO Database is itself an android SQLiteDatabase the SQL goes through the
        // instrumentation helper; any other Database runs it with its own execSQL.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
        // The index statement reuses the same constraint text, so a repeated call with ifNotExists
        // true skips the index as well as the table instead of failing on it.
        String sql1 = "CREATE UNIQUE INDEX " + constraint + "IDX_CATE_INFO_CATE_ID ON \"CATE_INFO\"" +
                " (\"CATE_ID\" ASC);";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql1);
        } else {
            db.execSQL(sql1);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37419, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists true this yields DROP TABLE IF EXISTS "CATE_INFO"; with false, dropping a
        // missing table raises an error from the database.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATE_INFO\"";
        if ((Object) db instanceof android.database.sqlite.SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((android.database.sqlite.SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * Fills the statement's placeholders in table column order, using 1-based bind indexes: cateId
     * goes to 1 and isUse to 12.
     */
    public final void bindValues(DatabaseStatement stmt, CateInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37420, new Class[]{DatabaseStatement.class, CateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Statements are reused across rows, so bindings are cleared first; otherwise a field that
        // is null now would keep the value bound for the previous entity.
        stmt.clearBindings();
        // cateId is bound with no null check, so callers must give each entity a key; the column
        // is declared TEXT PRIMARY KEY NOT NULL.
        stmt.bindString(1, entity.getCateId());
 
        String cateName = entity.getCateName();
        // A null field is simply left unbound, and after clearBindings an unbound placeholder is
        // written as SQL NULL.
        if (cateName != null) {
            stmt.bindString(2, cateName);
        }
 
        String cateUrl = entity.getCateUrl();
        if (cateUrl != null) {
            stmt.bindString(3, cateUrl);
        }
 
        String cateParentId = entity.getCateParentId();
        if (cateParentId != null) {
            stmt.bindString(4, cateParentId);
        }
 
        String cateGrandId = entity.getCateGrandId();
        if (cateGrandId != null) {
            stmt.bindString(5, cateGrandId);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }
 
        String cateLogo = entity.getCateLogo();
        if (cateLogo != null) {
            stmt.bindString(7, cateLogo);
        }
 
        String cateDesc = entity.getCateDesc();
        if (cateDesc != null) {
            stmt.bindString(8, cateDesc);
        }
 
        Integer cateOrder = entity.getCateOrder();
        if (cateOrder != null) {
            // The Integer is unboxed and widened to long for bindLong; the null check above keeps
            // the unboxing from throwing.
            stmt.bindLong(9, cateOrder);
        }
 
        Integer hierarchy = entity.getHierarchy();
        if (hierarchy != null) {
            stmt.bindLong(10, hierarchy);
        }
 
        Integer subCount = entity.getSubCount();
        if (subCount != null) {
            stmt.bindLong(11, subCount);
        }
 
        Integer isUse = entity.getIsUse();
        if (isUse != null) {
            stmt.bindLong(12, isUse);
        }
    }

    /**
     * Same binding as the DatabaseStatement version, for a raw android SQLiteStatement; the two
     * must list the same fields at the same indexes.
     */
    public final void bindValues(SQLiteStatement stmt, CateInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37421, new Class[]{SQLiteStatement.class, CateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        stmt.bindString(1, entity.getCateId());
 
        String cateName = entity.getCateName();
        if (cateName != null) {
            stmt.bindString(2, cateName);
        }
 
        String cateUrl = entity.getCateUrl();
        if (cateUrl != null) {
            stmt.bindString(3, cateUrl);
        }
 
        String cateParentId = entity.getCateParentId();
        if (cateParentId != null) {
            stmt.bindString(4, cateParentId);
        }
 
        String cateGrandId = entity.getCateGrandId();
        if (cateGrandId != null) {
            stmt.bindString(5, cateGrandId);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }
 
        String cateLogo = entity.getCateLogo();
        if (cateLogo != null) {
            stmt.bindString(7, cateLogo);
        }
 
        String cateDesc = entity.getCateDesc();
        if (cateDesc != null) {
            stmt.bindString(8, cateDesc);
        }
 
        Integer cateOrder = entity.getCateOrder();
        if (cateOrder != null) {
            stmt.bindLong(9, cateOrder);
        }
 
        Integer hierarchy = entity.getHierarchy();
        if (hierarchy != null) {
            stmt.bindLong(10, hierarchy);
        }
 
        Integer subCount = entity.getSubCount();
        if (subCount != null) {
            stmt.bindLong(11, subCount);
        }
 
        Integer isUse = entity.getIsUse();
        if (isUse != null) {
            stmt.bindLong(12, isUse);
        }
    }

    public final void attachEntity(CateInfo entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37422, new Class[]{CateInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class attaches the entity first, then the session is set on the entity so it
        // carries the same DaoSession this DAO was built with.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run update operations for CateInfo entities.
        return true;
    }

    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37423, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The key is the first column of the entity's block in the row; with offset 0 it is column
        // 0, and with offset 3, as when the entity's columns follow three others, it is column 3.
        return cursor.getString(offset + 0);
    }    

    public CateInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37424, new Class[]{Cursor.class, Integer.TYPE}, CateInfo.class);
        if (result.isSupported) {
            return (CateInfo) result.result;
        }
        // Each nullable column is checked with isNull so a SQL NULL becomes a Java null instead of
        // getInt's 0; for example, with offset 2, cateOrder is read from column 10.
        CateInfo entity = new CateInfo( //
            cursor.getString(offset + 0), // cateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cateName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cateUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cateParentId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cateGrandId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // label
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cateLogo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cateDesc
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // cateOrder
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // hierarchy
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // subCount
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11) // isUse
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row in place rather than building a
     * new object, using the same column positions as the constructor-based readEntity.
     */
    public void readEntity(Cursor cursor, CateInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37425, new Class[]{Cursor.class, CateInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setCateId(cursor.getString(offset + 0));
        entity.setCateName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCateUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCateParentId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCateGrandId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCateLogo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCateDesc(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCateOrder(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setHierarchy(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSubCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setIsUse(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
     }
    
    public final String updateKeyAfterInsert(CateInfo entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37426, new Class[]{CateInfo.class, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // rowId is ignored because the key is the text cateId the entity already holds, not
        // SQLite's integer rowid; the returned key is that cateId.
        return entity.getCateId();
    }
    
    public String getKey(CateInfo entity) {
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37427, new Class[]{CateInfo.class}, String.class);
    	if (result.isSupported) {
    		return (String) result.result;
    	}
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getCateId();
        } else {
            return null;
        }
    }

    /** Key checks are not supported for this entity unless a patch handles them. */
    public boolean hasKey(CateInfo entity) {
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37428, new Class[]{CateInfo.class}, Boolean.TYPE);
    	// The check is inverted compared with the other methods here: without a patch result this
    	// throws, and hasKey(Object) forwards here, so the base class's hasKey calls also reach
    	// this throw.
    	if (!result.isSupported) {
    		throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    	}
        return (Boolean) result.result;
    }

    // Not an override: the typed method of the same name above is the one the DAO uses.
    public Object S(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37442, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Builds a new entity through the typed two-argument readEntity and returns it as Object.
        return readEntity(cursor, offset);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37440, new Class[]{Cursor.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the entity is not a CateInfo; otherwise the typed
        // version fills it in place.
        readEntity(cursor, (CateInfo) entity, offset);
    }

    // Not an override: the typed method of the same name above is the one the DAO uses.
    public Object U(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37441, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Reads the key through the typed readKey and returns the cateId string as Object.
        return readKey(cursor, offset);
    }

    @Override
    public void attachEntity(Object entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37443, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards to the typed attachEntity, which also sets the DaoSession on the entity.
        attachEntity((CateInfo) entity);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37438, new Class[]{SQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards to the typed SQLiteStatement binding, so the column order lives in one place.
        bindValues(stmt, (CateInfo) entity);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37439, new Class[]{DatabaseStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards to the typed DatabaseStatement binding; an entity of any other class fails at
        // the cast.
        bindValues(stmt, (CateInfo) entity);
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37437, new Class[]{Object.class, Long.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Forwards to the typed version, which returns the entity's cateId and ignores rowId.
        return updateKeyAfterInsert((CateInfo) entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37436, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // A null entity casts to null and the typed getKey then returns null.
        return getKey((CateInfo) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37435, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Forwards to the typed hasKey, which throws UnsupportedOperationException unless a patch
        // supplies the result.
        return hasKey((CateInfo) entity);
    }

}
