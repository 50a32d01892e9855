/*
 * Maps SearchBrandInfo entities to the SEARCH_BRAND_INFO table for greenDAO and adds a cached
 * lookup by category id. The static methods create and drop the table. The bind methods copy the
 * entity's seven fields into a statement, and the read methods build or refill an entity from a
 * cursor row at an offset. The key methods work with the autoincrement _id, which
 * updateKeyAfterInsert writes back into the entity after an insert. Each method first offers the
 * call to PatchProxy through changeQuickRedirect, and queryByCateId builds one shared Query lazily
 * and gives each thread its own copy bound to the requested id.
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
import com.dortefen.ralsavex.dao.SearchBrandInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "SEARCH_BRAND_INFO".
*/
@NBSInstrumented
public class SearchBrandInfoDao extends AbstractDao {
    /**
     * Table name for greenDAO; it must match the quoted name in the SQL of createTable and
     * dropTable.
     */
    public static final String TABLENAME = "SEARCH_BRAND_INFO";

    /**
     * Hook read by every PatchProxy.proxy call in this class; while no patch handles a call, each
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity SearchBrandInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a nullable Long mapped to the column "_id", so an entity with no id can be
         * inserted and receive one from SQLite.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Filtered on by queryByCateId; it is a plain nullable column with no uniqueness, so one
         * category can match many rows.
         */
        public final static Property CateId = new Property(1, String.class, "cateId", false, "CATE_ID");
        public final static Property BrandId = new Property(2, String.class, "brandId", false, "BRAND_ID");
        public final static Property BrandName = new Property(3, String.class, "brandName", false, "BRAND_NAME");
        public final static Property BrandEnName = new Property(4, String.class, "brandEnName", false, "BRAND_EN_NAME");
        public final static Property BrandPic = new Property(5, String.class, "brandPic", false, "BRAND_PIC");
        /**
         * Boxed Integer, so a missing order stays null instead of becoming 0.
         */
        public final static Property BrandOrder = new Property(6, Integer.class, "brandOrder", false, "BRAND_ORDER");
    }


    public SearchBrandInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When a patch handles the call it runs instead and this body creates nothing; the boolean
        // is passed as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37584, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true, an existing table is left alone instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns increasing ids that are not
        // reused after deletes; the other six columns allow NULL, and their order fixes cursor
        // offsets 1 to 6.
        String sql = "CREATE TABLE " + constraint + "\"SEARCH_BRAND_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATE_ID\" TEXT," + // 1: cateId
                "\"BRAND_ID\" TEXT," + // 2: brandId
                "\"BRAND_NAME\" TEXT," + // 3: brandName
                "\"BRAND_EN_NAME\" TEXT," + // 4: brandEnName
                "\"BRAND_PIC\" TEXT," + // 5: brandPic
                "\"BRAND_ORDER\" INTEGER);"; // 6: brandOrder

        // A raw SQLiteDatabase goes through the monitoring agent
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37585, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // ifExists true yields DROP TABLE IF EXISTS "SEARCH_BRAND_INFO", which does not fail when
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_BRAND_INFO\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37599, new Class[]{DatabaseStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unchecked cast: an object that is not a SearchBrandInfo throws ClassCastException.
        bindDatabaseStatement(stmt, (SearchBrandInfo) entity);
    }

    public final void bindDatabaseStatement(DatabaseStatement stmt, SearchBrandInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37586, new Class[]{DatabaseStatement.class, SearchBrandInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needed because every null field below is skipped rather than bound; cleared positions
        // bind as NULL, so values from an earlier entity on a reused statement do not leak into
        // this row.
        stmt.clearBindings();
 
        // A null id leaves position 1 as NULL, which lets SQLite pick the next autoincrement value
        // on insert; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(3, brandId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(4, brandName);
        }
 
        String brandEnName = entity.getBrandEnName();
        if (brandEnName != null) {
            stmt.bindString(5, brandEnName);
        }
 
        String brandPic = entity.getBrandPic();
        if (brandPic != null) {
            stmt.bindString(6, brandPic);
        }
 
        // Unboxed and widened to long; a null order leaves position 7 as NULL.
        Integer brandOrder = entity.getBrandOrder();
        if (brandOrder != null) {
            stmt.bindLong(7, brandOrder);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37598, new Class[]{SQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindSQLiteStatement(stmt, (SearchBrandInfo) entity);
    }

    /**
     * Same binding as bindDatabaseStatement, but on Android's SQLiteStatement; keep the two in
     * step when columns change.
     */
    public final void bindSQLiteStatement(SQLiteStatement stmt, SearchBrandInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37587, new Class[]{SQLiteStatement.class, SearchBrandInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }
 
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(3, brandId);
        }
 
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(4, brandName);
        }
 
        String brandEnName = entity.getBrandEnName();
        if (brandEnName != null) {
            stmt.bindString(5, brandEnName);
        }
 
        String brandPic = entity.getBrandPic();
        if (brandPic != null) {
            stmt.bindString(6, brandPic);
        }
 
        Integer brandOrder = entity.getBrandOrder();
        if (brandOrder != null) {
            stmt.bindLong(7, brandOrder);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Keeps the PatchProxyResult so that a patch can return the key itself instead of reading
        // the cursor.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37601, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // The key is the column at offset + 0, since _id is the first column in the table order.
        return readIdFromCursor(cursor, offset);
    }
    
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37602, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return readInfo(cursor, offset);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37600, new Class[]{Cursor.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        readInfoFields(cursor, (SearchBrandInfo) entity, offset);
    }

    /**
     * Every column is checked with isNull because the entity uses boxed types, so SQL NULL maps to
     * Java null; offset shifts all seven reads, e.g. offset 2 reads _id from column 2 and
     * BRAND_ORDER from column 8.
     */
    public SearchBrandInfo readInfo(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37589, new Class[]{Cursor.class, Integer.TYPE}, SearchBrandInfo.class);
        if (proxyResult.isSupported) {
            return (SearchBrandInfo) proxyResult.result;
        }
        SearchBrandInfo entity = new SearchBrandInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cateId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brandId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brandName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brandEnName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brandPic
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // brandOrder
        );
        return entity;
    }

    /**
     * Refills an existing entity with the same column order as readInfo, overwriting each field,
     * including setting it to null when the column is NULL.
     */
    public void readInfoFields(Cursor cursor, SearchBrandInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37590, new Class[]{Cursor.class, SearchBrandInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandEnName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrandPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrandOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }

    public Long readIdFromCursor(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37588, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        // Returns null when the _id column is NULL, in line with the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37597, new Class[]{Object.class, Long.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // After an insert the framework passes in the row id SQLite assigned, which becomes the
        // entity's id.
        return setIdAfterInsert((SearchBrandInfo) entity, rowId);
    }

    /**
     * Writes rowId into the entity and returns it boxed, e.g. rowId 42 sets the id to 42L; since
     * _id is INTEGER PRIMARY KEY it is SQLite's row id, so an explicitly bound id comes back
     * unchanged.
     */
    public final Long setIdAfterInsert(SearchBrandInfo entity, long rowId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37591, new Class[]{SearchBrandInfo.class, Long.TYPE}, Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    public Long getIdOf(SearchBrandInfo entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37592, new Class[]{SearchBrandInfo.class}, Long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getIdOf, this dereferences the entity, so a null entity throws NullPointerException;
     * false means no id has been assigned or set.
     */
    public boolean hasId(SearchBrandInfo entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37593, new Class[]{SearchBrandInfo.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Object getKey(Object entity) {
        // Unchecked cast, then delegates to getIdOf, which tolerates a null entity.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37596, new Class[]{Object.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return getIdOf((SearchBrandInfo) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        // Unchecked cast to SearchBrandInfo, then the id null check in hasId.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37595, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return hasId((SearchBrandInfo) entity);
    }
    
    /** Queries brand infos by category id; the query is built once and cached. */
    public List<SearchBrandInfo> queryByCateId(String cateId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cateId}, this, changeQuickRedirect, false, 37594, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<SearchBrandInfo>) proxyResult.result;
        }
        // The lock ensures that only one thread builds and stores the shared query; the per-thread
        // copy is taken after leaving it.
        synchronized (this) {
            if (query == null) {
                QueryBuilder<SearchBrandInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter index 0; the real cateId is set on each call,
                // so the built query can be reused.
                queryBuilder.where(Properties.CateId.eq(null));
                query = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own Query from the shared one, so the
        // setParameter below does not race with other threads using the same query.
        Query<SearchBrandInfo> query = this.query.forCurrentThread();
        // Index 0 is the single where condition added when the query was built.
        query.setParameter(0, cateId);
        // list() runs the query and loads all matching rows at once; a cateId with no rows yields
        // an empty list.
        return query.list();
    }

    /**
     * Built on the first queryByCateId call and then shared by all threads; its creation is
     * guarded by synchronized (this).
     */
    private Query<SearchBrandInfo> query;
    
}
