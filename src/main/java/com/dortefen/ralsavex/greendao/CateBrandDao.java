/*
 * Maps CateBrand objects to rows of the CATE_BRAND SQLite table for greenDAO. Static createTable
 * and dropTable manage the schema, bindValues writes an entity's three fields into a prepared
 * statement, and readEntity and readKey rebuild entities or keys from a cursor starting at a
 * column offset. Every method first passes its arguments to PatchProxy.proxy with the shared
 * static changeQuickRedirect, and runs its own body only when the returned result is not
 * supported. The Object-typed overrides that AbstractDao calls cast their argument and delegate to
 * the typed methods. The column order in Properties, the CREATE statement, the bind indexes and
 * the cursor offsets must therefore all agree.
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
import com.dortefen.ralsavex.dao.CateBrand;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

@NBSInstrumented
public class CateBrandDao extends AbstractDao {
    public static final String TABLENAME = "CATE_BRAND";

    /**
     * Read by every PatchProxy.proxy call in this class; when the proxy reports a call as
     * supported, the proxied result replaces the method's own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held so attachEntity can give each entity it attaches the same session this DAO was built
     * with.
     */
    private DaoSession daoSession;

    /**
     * Properties of entity CateBrand.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0, 1 and 2 match the column order in createTable and the cursor offsets
         * used by readEntity and readKey; cateId is the only primary-key property.
         */
        public final static Property cateId = new Property(0, String.class, "cateId", true, "CATE_ID");
        public final static Property brandTitle = new Property(1, String.class, "brandTitle", false, "BRAND_TITLE");
        public final static Property isSearchable = new Property(2, Integer.class, "isSearchable", false, "IS_SEARCHABLE");
    }

    public CateBrandDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Because the method is static, the proxy gets a null receiver and true for the static
        // flag, and the boolean argument is boxed as a Byte of 1 or 0.
        if(PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, (int)37379, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String constraint = "";
        if(ifNotExists) {
            constraint = "IF NOT EXISTS ";
        }

        // With ifNotExists true this builds CREATE TABLE IF NOT EXISTS "CATE_BRAND" (...). CATE_ID
        // is a TEXT primary key, so keys are strings rather than SQLite row ids.
        String sql = "CREATE TABLE " + constraint + "\"CATE_BRAND\" (\"CATE_ID\" TEXT PRIMARY KEY NOT NULL ,\"BRAND_TITLE\" TEXT,\"IS_SEARCHABLE\" INTEGER);";
        // An SQLiteDatabase instance runs the statement through the NBS instrumentation helper;
        // any other Database runs it directly.
        if(!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)db, sql);
        }

    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if(!PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, (int)37380, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // With ifExists true, IF EXISTS is added so that dropping a table that is not there
            // does not fail.
            String sql = "DROP TABLE " + (ifExists?"IF EXISTS ":"") + "\"CATE_BRAND\"";
            if(!((Object) db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)db, sql);
            }

        }
    }

    public final void bindValues(DatabaseStatement stmt, CateBrand entity) {
        if(!PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, (int)37381, new Class[]{DatabaseStatement.class, CateBrand.class}, Void.TYPE).isSupported) {
            // A statement can be reused from one entity to the next, so earlier bindings are
            // cleared first. A null field below is then left unbound, and SQLite stores it as
            // NULL.
            stmt.clearBindings();
            // cateId is bound with no null check, matching the NOT NULL primary-key column.
            stmt.bindString(1, entity.getCateId());

            String brandTitle = entity.getBrandTitle();
            if(brandTitle != null) {
                stmt.bindString(2, brandTitle);
            }

            Integer isSearchable = entity.getIsSearchable();
            if(isSearchable != null) {
                // The Integer is bound through bindLong, widened from int to long.
                stmt.bindLong(3, isSearchable.intValue());
            }

        }
    }

    /**
     * Does the same binding as the DatabaseStatement form, for Android's own statement type.
     * Android's bindString rejects a null value, so cateId must be set before an insert.
     */
    public final void bindValues(SQLiteStatement stmt, CateBrand entity) {
        if(!PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, (int)37382, new Class[]{SQLiteStatement.class, CateBrand.class}, Void.TYPE).isSupported) {
            stmt.clearBindings();
            stmt.bindString(1, entity.getCateId());

            String brandTitle = entity.getBrandTitle();
            if(brandTitle != null) {
                stmt.bindString(2, brandTitle);
            }

            Integer isSearchable = entity.getIsSearchable();
            if(isSearchable != null) {
                stmt.bindLong(3, isSearchable.intValue());
            }

        }
    }

    public final void attachEntity(CateBrand entity) {
        if(!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, (int)37383, new Class[]{CateBrand.class}, Void.TYPE).isSupported) {
            // The base class registers the entity first, and then the session stored by the
            // constructor is set on it.
            super.attachEntity(entity);
            entity.__setDaoSession(this.daoSession);
        }
    }

    public String getKeyOf(CateBrand entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, (int)37388, new Class[]{CateBrand.class}, String.class);
        // A null entity gives a null key instead of an exception.
        return result.isSupported?(String) result.result:(entity != null?entity.getCateId():null);
    }

    public boolean hasKey(CateBrand entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, (int)37389, new Class[]{CateBrand.class}, Boolean.TYPE);
        if(!result.isSupported) {
            throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
        }
        return ((Boolean) result.result).booleanValue();
    }

    // entities of this table may be updated
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Reads offset+0 as cateId, offset+1 as brandTitle and offset+2 as isSearchable, so with
     * offset 3 it reads columns 3, 4 and 5. Each nullable column is checked with isNull first, so
     * a NULL isSearchable comes back as null rather than as 0 from getInt.
     */
    public CateBrand readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, (int)37385, new Class[]{Cursor.class, Integer.TYPE}, CateBrand.class);
        return result.isSupported?(CateBrand)result.result:new CateBrand(cursor.getString(offset + 0), cursor.isNull(offset + 1)?null:cursor.getString(offset + 1), cursor.isNull(offset + 2)?null:Integer.valueOf(cursor.getInt(offset + 2)));
    }

    /**
     * Fills an existing entity in place, using the same column layout as the readEntity that
     * builds a new one.
     */
    public void readEntity(Cursor cursor, CateBrand entity, int offset) {
        if(!PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, (int)37386, new Class[]{Cursor.class, CateBrand.class, Integer.TYPE}, Void.TYPE).isSupported) {
            entity.setCateId(cursor.getString(offset + 0));
            entity.setBrandTitle(cursor.isNull(offset + 1)?null:cursor.getString(offset + 1));
            entity.setIsSearchable(cursor.isNull(offset + 2)?null:Integer.valueOf(cursor.getInt(offset + 2)));
        }
    }

    /**
     * The key is the text in the first column of the entity's block, at offset+0.
     */
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, (int)37384, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        return result.isSupported?(String)result.result:cursor.getString(offset + 0);
    }

    /**
     * rowId is not used: the key is the TEXT cateId already on the entity, not the SQLite row id.
     */
    public final String updateKeyAfterInsert(CateBrand entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, (int)37387, new Class[]{CateBrand.class, Long.TYPE}, String.class);
        return result.isSupported?(String)result.result:entity.getCateId();
    }

    @Override
    public Object getKey(Object entity) {
        // The untyped form casts to CateBrand, so any other object type throws ClassCastException
        // here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, (int)37391, new Class[]{Object.class}, Object.class);
        return result.isSupported?result.result:this.getKeyOf((CateBrand)entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        // Casts the entity and delegates to the typed hasKey unless a patch supplies the answer.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, (int)37390, new Class[]{Object.class}, Boolean.TYPE);
        return result.isSupported?((Boolean)result.result).booleanValue():this.hasKey((CateBrand)entity);
    }

    // Not an override: the typed method of the same name above is the one the DAO uses.
    public Object S(Cursor cursor, int offset) {
        // Builds a new entity through the typed readEntity and returns it as an Object.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, (int)37397, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        return result.isSupported?result.result:this.readEntity(cursor, offset);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        // Casts the entity and fills it in place through the typed readEntity.
        if(!PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, (int)37395, new Class[]{Cursor.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.readEntity(cursor, (CateBrand)entity, offset);
        }
    }

    // Not an override: the typed method of the same name above is the one the DAO uses.
    public Object U(Cursor cursor, int offset) {
        // Returns the text key from readKey as an Object.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, (int)37396, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        return result.isSupported?result.result:this.readKey(cursor, offset);
    }

    @Override
    public void attachEntity(Object entity) {
        // Casts and delegates, so the session is set only by the typed attachEntity.
        if(!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, (int)37398, new Class[]{Object.class}, Void.TYPE).isSupported) {
            this.attachEntity((CateBrand)entity);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        if(!PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, (int)37393, new Class[]{SQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
            // Each untyped bindValues casts and delegates, so the typed methods hold all the
            // binding logic for both statement types.
            this.bindValues(stmt, (CateBrand)entity);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        if(!PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, (int)37394, new Class[]{DatabaseStatement.class, Object.class}, Void.TYPE).isSupported) {
            this.bindValues(stmt, (CateBrand)entity);
        }
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, (int)37392, new Class[]{Object.class, Long.TYPE}, Object.class);
        // Passes rowId on to the typed method, which returns the entity's own cateId instead.
        return result.isSupported?result.result:this.updateKeyAfterInsert((CateBrand)entity, rowId);
    }
}
