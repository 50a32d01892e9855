/*
 * Maps SearchCateBrand entities to the SEARCH_CATE_BRAND SQLite table for greenDAO. The table has
 * a text CATE_ID primary key, a nullable BRAND_TITLE and a nullable integer IS_SEARCHABLE, at
 * column positions 0, 1 and 2. greenDAO calls the Object-typed overrides at the bottom, and each
 * one casts the entity and forwards to a typed helper above it: reads go through buildEntity or
 * fillEntity, and writes go through the two bind methods. Every method first asks PatchProxy
 * whether a patch takes the call, and returns that result early if so. The DaoSession passed at
 * construction is stored and handed to each attached entity.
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
import com.dortefen.ralsavex.dao.SearchCateBrand;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class SearchCateBrandDao extends AbstractDao {
    public static final String TABLENAME = "SEARCH_CATE_BRAND";

    /**
     * Static redirect passed to every PatchProxy.proxy call below, so one value serves all
     * instances and the static table methods alike.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept so that attachDaoSession can give each entity a reference back to this session.
     */
    private DaoSession daoSession;

    public SearchCateBrandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Column descriptors in the order the bind and read methods use. Ordinal 0 is cateId, flagged
     * as primary key by the fourth argument true. Ordinals 1 and 2 are the nullable columns.
     */
    public static class Properties {
        /**
         * 分类id
         */
        public static final Property cateId = new Property(0, String.class, "cateId", true, "CATE_ID");
        /**
         * 品牌标题
         */
        public static final Property brandTitle = new Property(1, String.class, "brandTitle", false, "BRAND_TITLE");
        /**
         * 是否可搜索
         */
        public static final Property isSearchable = new Property(2, Integer.class, "isSearchable", false, "IS_SEARCHABLE");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // The boolean reaches the proxy boxed as a Byte, 1 for true and 0 for false. A supported
        // result means a patch handled the drop and no SQL runs here.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37604, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists true this yields DROP TABLE IF EXISTS "SEARCH_CATE_BRAND". Without it,
        // SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_CATE_BRAND\"";
        // The Object cast lets instanceof compile against the Database interface. A raw
        // SQLiteDatabase goes through the NBS instrumentation call, and any other Database runs
        // the SQL itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    public final void bindSQLiteStatement(SQLiteStatement stmt, SearchCateBrand entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37606, new Class[]{SQLiteStatement.class, SearchCateBrand.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep a title or flag bound from an earlier entity.
        stmt.clearBindings();

        // SQLite bind indexes start at 1, so column ordinal n binds at n+1. cateId is not
        // null-checked, and Android's bindString rejects null.
        stmt.bindString(1, entity.getCateId());

        String brandTitle = entity.getBrandTitle();
        if (brandTitle != null) {
            stmt.bindString(2, brandTitle);
        }

        Integer isSearchable = entity.getIsSearchable();
        if (isSearchable != null) {
            // The Integer unboxes and widens to a long, so 1 binds as 1L in IS_SEARCHABLE.
            stmt.bindLong(3, isSearchable);
        }
    }

    /**
     * Same bindings as bindSQLiteStatement, but against greenDAO's DatabaseStatement wrapper. Both
     * methods must change together if a column is added.
     */
    public final void bindDatabaseStatement(DatabaseStatement stmt, SearchCateBrand entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37605, new Class[]{DatabaseStatement.class, SearchCateBrand.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();

        stmt.bindString(1, entity.getCateId());

        String brandTitle = entity.getBrandTitle();
        if (brandTitle != null) {
            stmt.bindString(2, brandTitle);
        }

        Integer isSearchable = entity.getIsSearchable();
        if (isSearchable != null) {
            stmt.bindLong(3, isSearchable);
        }
    }

    public final void attachDaoSession(SearchCateBrand entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37607, new Class[]{SearchCateBrand.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.attachEntity calls the base method, not this class's override, so it does not loop
        // back into attachDaoSession. The session is then set on the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37603, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CATE_ID is TEXT PRIMARY KEY NOT NULL, so a plain insert with a duplicate or null id
        // fails. The other two columns accept NULL, matching the null checks in the bind methods.
        String sql = "CREATE TABLE " + constraint + "\"SEARCH_CATE_BRAND\" (" + //
                "\"CATE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: cateId
                "\"BRAND_TITLE\" TEXT," + // 1: brandTitle
                "\"IS_SEARCHABLE\" INTEGER);"; // 2: isSearchable
        // Same dispatch as in dropTable: the instrumentation call for a raw SQLiteDatabase, direct
        // execSQL for anything else.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    public String getKey(SearchCateBrand entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37612, new Class[]{SearchCateBrand.class}, String.class);
        if (proxy.isSupported) {
            return ((String) proxy.result);
        }
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getCateId();
        } else {
            return null;
        }
    }

    /**
     * Unless a patch answers, this never returns normally: it throws
     * UnsupportedOperationException. hasKey forwards here, so it throws the same way.
     */
    public boolean hasKeyUnsupported(SearchCateBrand entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37613, new Class[]{SearchCateBrand.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result);
        }
        // Unsupported or missing PK type
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    public SearchCateBrand buildEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37609, new Class[]{Cursor.class, Integer.TYPE}, SearchCateBrand.class);
        if (proxy.isSupported) {
            return ((SearchCateBrand) proxy.result);
        }
        // Columns are read relative to offset so the entity can follow other columns in a cursor.
        // For example, offset 3 reads cateId at 3, brandTitle at 4 and isSearchable at 5. The
        // isNull checks keep SQL NULL as Java null instead of whatever getString or getInt would
        // give.
        return new SearchCateBrand(cursor.getString(offset + 0), // cateId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brandTitle
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // isSearchable
        );
    }

    /**
     * Overwrites all three fields of an existing entity in place, using the same offsets and null
     * handling as buildEntity.
     */
    public void fillEntity(Cursor cursor, SearchCateBrand entityObject, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entityObject, new Integer(offset)}, this, changeQuickRedirect, false, 37610, new Class[]{Cursor.class, SearchCateBrand.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entityObject.setCateId(cursor.getString(offset + 0));
        entityObject.setBrandTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entityObject.setIsSearchable(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    public String readKeyValue(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37608, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return ((String) proxy.result);
        }
        // Reads only the key column, at the same position buildEntity uses for cateId.
        return cursor.getString(offset + 0);
    }

    public final String keyAfterInsert(SearchCateBrand entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37611, new Class[]{SearchCateBrand.class, Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return ((String) proxy.result);
        }
        // rowId is ignored: the key is the text cateId the entity already carries, so nothing new
        // is derived after an insert.
        return entity.getCateId();
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37617, new Class[]{SQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // greenDAO passes entities as Object, and this cast throws ClassCastException for anything
        // that is not a SearchCateBrand.
        bindSQLiteStatement(stmt, (SearchCateBrand) entity);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37618, new Class[]{DatabaseStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards to the DatabaseStatement variant, with the same cast rule as the
        // SQLiteStatement overload.
        bindDatabaseStatement(stmt, (SearchCateBrand) entity);
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37616, new Class[]{Object.class, Long.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Returns the entity's existing cateId through keyAfterInsert.
        return keyAfterInsert((SearchCateBrand) entity, rowId);
    }

    @Override
    public void attachEntity(Object entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37622, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Routes the generic attach through attachDaoSession, so the base attach and the session
        // assignment happen together.
        attachDaoSession((SearchCateBrand) entity);
    }

    /**
     * @Title: T
     * @Description: 代理
     * @return void
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int idx) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(idx)}, this, changeQuickRedirect, false, 37619, new Class[]{Cursor.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Fills the given entity starting at column idx, via fillEntity.
        fillEntity(cursor, (SearchCateBrand) entity, idx);
    }

    /**
     * @Title: U
     * @Description: 代理
     * @return java.lang.Object
     */
    @Override
    public Object readKey(Cursor cursor, int idx) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(idx)}, this, changeQuickRedirect, false, 37620, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // idx is the offset of the key column, and the result is the cateId string, or whatever
        // the cursor returns for it.
        return readKeyValue(cursor, idx);
    }

    /**
     * @Title: t
     * @Description: 代理
     * @return java.lang.Object
     */
    @Override
    public Object getKey(Object entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37615, new Class[]{Object.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Delegates to the typed getKey, so a null entity gives a null key.
        return getKey((SearchCateBrand) entity);
    }

    /**
     * @Title: x
     * @Description: 代理
     * @return boolean
     */
    @Override
    public boolean hasKey(Object entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37614, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result);
        }
        // Reaches hasKeyUnsupported, which throws unless the patch proxy supplies a result.
        return hasKeyUnsupported((SearchCateBrand) entity);
    }

    /**
     * @Title: S
     * @Description: 代理
     * @return java.lang.Object
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37621, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Builds a new entity from the cursor at offset through buildEntity.
        return buildEntity(cursor, offset);
    }

}
