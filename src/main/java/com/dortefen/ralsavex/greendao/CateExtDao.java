/*
 * Maps CateExt objects to rows of the CATE_EXT table and adds a lookup of all rows for one
 * category id. The table has a text primary key V and three nullable text columns, CATE_ID, KEY
 * and VALUE. createTable and dropTable manage the schema, bindValues writes the fields to
 * statement indexes 1 to 4, and readEntity and readKey read them back from cursor offsets 0 to 3.
 * Each method asks PatchProxy.proxy first and runs its own body only when the result is not
 * supported. The Object-typed overrides cast and delegate to the typed ones, and queryByCateId
 * builds one shared query under the DAO's lock and then runs a copy of it for the calling thread.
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
import com.dortefen.ralsavex.dao.CateExt;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

@NBSInstrumented
public class CateExtDao extends AbstractDao {
    public static final String TABLENAME = "CATE_EXT";

    /**
     * Read by every PatchProxy.proxy call in this class; when a call is reported as supported, the
     * proxied result replaces the method's own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built on the first call to queryByCateId and reused afterwards; it is created only inside
     * synchronized(this).
     */
    private Query<CateExt> cateIdQuery;

    /**
     * Properties of entity CateExt.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java property is named v and its column is V. It is the primary key, bound at index
         * 1 and read at offset+0.
         */
        public final static Property id = new Property(0, String.class, "v", true, "V");
        /**
         * The column that queryByCateId filters on.
         */
        public final static Property cateId = new Property(1, String.class, "cateId", false, "CATE_ID");
        public final static Property key = new Property(2, String.class, "key", false, "KEY");
        public final static Property value = new Property(3, String.class, "value", false, "VALUE");
    }

    public CateExtDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Because the method is static, the proxy gets a null receiver and true for the static
        // flag, and the boolean is boxed as a Byte of 1 or 0.
        if(PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, (int)37399, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String constraint = "";
        if(ifNotExists) {
            constraint = "IF NOT EXISTS ";
        }

        // V is the TEXT primary key and must not be NULL; CATE_ID, KEY and VALUE allow NULL.
        String sql = "CREATE TABLE " + constraint + "\"CATE_EXT\" (\"V\" TEXT PRIMARY KEY NOT NULL ,\"CATE_ID\" TEXT,\"KEY\" TEXT,\"VALUE\" TEXT);";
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
        if(!PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, (int)37400, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // With ifExists true, IF EXISTS is added so that dropping a table that is not there
            // does not fail.
            String sql = "DROP TABLE " + (ifExists?"IF EXISTS ":"") + "\"CATE_EXT\"";
            if(!((Object) db instanceof SQLiteDatabase)) {
                db.execSQL(sql);
            } else {
                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)(Object)db, sql);
            }

        }
    }

    public final void bindValues(DatabaseStatement stmt, CateExt entity) {
        if(!PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, (int)37401, new Class[]{DatabaseStatement.class, CateExt.class}, Void.TYPE).isSupported) {
            // Earlier bindings are cleared because a statement can be reused across entities. A
            // null field below is then left unbound and stored as NULL.
            stmt.clearBindings();
            // V is bound with no null check, matching its NOT NULL primary-key column.
            stmt.bindString(1, entity.getV());

            String cateId = entity.getCateId();
            if(cateId != null) {
                stmt.bindString(2, cateId);
            }

            String key = entity.getKey();
            if(key != null) {
                stmt.bindString(3, key);
            }

            String value = entity.getValue();
            if(value != null) {
                stmt.bindString(4, value);
            }

        }
    }

    /**
     * Does the same binding as the DatabaseStatement form, for Android's statement type. Android's
     * bindString rejects null, so V must be set before an insert.
     */
    public final void bindValues(SQLiteStatement stmt, CateExt entity) {
        if(!PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, (int)37402, new Class[]{SQLiteStatement.class, CateExt.class}, Void.TYPE).isSupported) {
            stmt.clearBindings();
            stmt.bindString(1, entity.getV());

            String cateId = entity.getCateId();
            if(cateId != null) {
                stmt.bindString(2, cateId);
            }

            String key = entity.getKey();
            if(key != null) {
                stmt.bindString(3, key);
            }

            String value = entity.getValue();
            if(value != null) {
                stmt.bindString(4, value);
            }

        }
    }

    public String getKeyOf(CateExt entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, (int)37407, new Class[]{CateExt.class}, String.class);
        // A null entity gives a null key instead of an exception.
        return result.isSupported?(String)result.result:(entity != null?entity.getV():null);
    }

    public boolean hasKey(CateExt entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, (int)37408, new Class[]{CateExt.class}, Boolean.TYPE);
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

    public CateExt readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, (int)37404, new Class[]{Cursor.class, Integer.TYPE}, CateExt.class);
        // Reads V, CATE_ID, KEY and VALUE from offset+0 to offset+3, so with offset 4 it reads
        // columns 4 to 7. Each nullable column is checked with isNull first, so a NULL column
        // becomes a null field.
        return result.isSupported?(CateExt)result.result:new CateExt(cursor.getString(offset + 0), cursor.isNull(offset + 1)?null:cursor.getString(offset + 1), cursor.isNull(offset + 2)?null:cursor.getString(offset + 2), cursor.isNull(offset + 3)?null:cursor.getString(offset + 3));
    }

    public void readEntity(Cursor cursor, CateExt entity, int offset) {
        // Fills the given entity in place, using the same four-column layout as the readEntity
        // that builds a new one.
        if(!PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, (int)37405, new Class[]{Cursor.class, CateExt.class, Integer.TYPE}, Void.TYPE).isSupported) {
            entity.setV(cursor.getString(offset + 0));
            entity.setCateId(cursor.isNull(offset + 1)?null:cursor.getString(offset + 1));
            entity.setKey(cursor.isNull(offset + 2)?null:cursor.getString(offset + 2));
            entity.setValue(cursor.isNull(offset + 3)?null:cursor.getString(offset + 3));
        }
    }

    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, (int)37403, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        // The key is the V text in the first column of the entity's block.
        return result.isSupported?(String)result.result:cursor.getString(offset + 0);
    }

    public final String updateKeyAfterInsert(CateExt entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, (int)37406, new Class[]{CateExt.class, Long.TYPE}, String.class);
        // rowId is not used, because the key is the entity's own V text rather than the SQLite row
        // id.
        return result.isSupported?(String)result.result:entity.getV();
    }

    @Override
    public Object getKey(Object entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, (int)37411, new Class[]{Object.class}, Object.class);
        // Casts to CateExt, so any other object type throws ClassCastException.
        return result.isSupported?result.result:this.getKeyOf((CateExt)entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, (int)37410, new Class[]{Object.class}, Boolean.TYPE);
        // Casts the entity and delegates to the typed hasKey unless a patch supplies the answer.
        return result.isSupported?((Boolean)result.result).booleanValue():this.hasKey((CateExt)entity);
    }

    // Not an override: the typed method of the same name above is the one the DAO uses.
    public Object S(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, (int)37417, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        // Builds a new entity through the typed readEntity and returns it as an Object.
        return result.isSupported?result.result:this.readEntity(cursor, offset);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        if(!PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, (int)37415, new Class[]{Cursor.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Casts the entity and fills it in place through the typed readEntity.
            this.readEntity(cursor, (CateExt)entity, offset);
        }
    }

    // Not an override: the typed method of the same name above is the one the DAO uses.
    public Object U(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, (int)37416, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        // Returns the V key from readKey as an Object.
        return result.isSupported?result.result:this.readKey(cursor, offset);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        if(!PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, (int)37413, new Class[]{SQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
            // Both untyped bindValues cast and delegate, so the typed methods hold all of the
            // binding logic.
            this.bindValues(stmt, (CateExt)entity);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        if(!PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, (int)37414, new Class[]{DatabaseStatement.class, Object.class}, Void.TYPE).isSupported) {
            this.bindValues(stmt, (CateExt)entity);
        }
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, (int)37412, new Class[]{Object.class, Long.TYPE}, Object.class);
        // Passes rowId on to the typed method, which returns the entity's V instead.
        return result.isSupported?result.result:this.updateKeyAfterInsert((CateExt)entity, rowId);
    }

    /** Returns the entries whose category id equals the given one; the query is built once and reused. */
    public List<CateExt> queryByCateId(String cateId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cateId}, this, changeQuickRedirect, false, (int)37409, new Class[]{String.class}, List.class);
        // When a patch handles the call, its list is returned without building or touching the
        // cached query.
        if (result.isSupported) return (List<CateExt>) result.result;
        // Locking on the DAO ensures only one thread builds and stores cateIdQuery, so later calls
        // reuse that single instance.
        synchronized (this) {
            if (cateIdQuery == null) {
                QueryBuilder<CateExt> queryBuilder = queryBuilder();
                // eq(null) only sets up the one WHERE parameter at index 0; each call sets the
                // real value below.
                queryBuilder.where(Properties.cateId.eq(null));
                cateIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives a query instance bound to the calling thread, so setting its
        // parameter does not disturb other threads using the shared cateIdQuery.
        Query<CateExt> query = cateIdQuery.forCurrentThread();
        query.setParameter(0, cateId);
        // list runs the query and loads every matching row into memory at once.
        return query.list();
    }

}
