/*
 * Maps ValuesInfo entities to the six-column VALUES_INFO SQLite table for greenDAO. The
 * AbstractDao overrides take Object, cast it to ValuesInfo and delegate to typed helpers. Binding
 * writes the entity's six strings to statement slots 1 to 6 in column order. Reading pulls columns
 * offset+0 to offset+5 into a new or an existing entity. The key hooks return null or false
 * because the table has no key column. Most methods first hand their arguments to PatchProxy with
 * changeQuickRedirect and, when the result is supported, return that result instead of running
 * their own body.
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
import com.dortefen.ralsavex.dao.ValuesInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

@NBSInstrumented
public class ValuesInfoDao extends AbstractDao {
    /**
     * The same name is also written literally into the createTable and dropTable SQL, so a rename
     * has to change all three together.
     */
    public static final String TABLENAME = "VALUES_INFO";

    /**
     * Static redirect handle passed to each PatchProxy.proxy call in this class; nothing here
     * assigns it, so whether a call is redirected is decided outside this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built lazily by findByV on its first call and shared by every later call; it is created only
     * while holding this DAO's monitor.
     */
    private Query<ValuesInfo> cachedQuery;

    /**
     * Column descriptors: the first argument is the ordinal that cursor offsets use, and bind
     * positions are that ordinal plus one; the last argument is the SQL column name used in
     * createTable.
     */
    public static class Properties {
        public static final Property vColumn = new Property(0, String.class, "v", false, "V");
        public static final Property vIdColumn = new Property(1, String.class, "vId", false, "V_ID");
        public static final Property vNameColumn = new Property(2, String.class, "vName", false, "V_NAME");
        public static final Property mutexItemsColumn = new Property(3, String.class, "mutexItems", false, "MUTEX_ITEMS");
        public static final Property cateIdColumn = new Property(4, String.class, "cateId", false, "CATE_ID");
        public static final Property vEnNameColumn = new Property(5, String.class, "vEnName", false, "V_EN_NAME");
    }

    public ValuesInfoDao(DaoConfig daoConfig, DaoSession daoSession) {
        super(daoConfig, daoSession);
    }

    /**
     * Returns true so the base class treats these entities as updatable, even though the key hooks
     * below report that no entity has a key.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Returns null and ignores rowId, because the entity has no key property to receive the
     * generated row id.
     */
    public final Void updateValuesInfoKeyAfterInsert(ValuesInfo entity, long rowId) {
        return null;
    }

    public Void readValuesInfoKey(Cursor cursor, int offset) {
        return null;
    }

    public Void getValuesInfoKey(ValuesInfo entity) {
        return null;
    }

    /**
     * This body returns false for every entity, since the table has no key column; key-based paths
     * in the base class therefore see every entity as keyless.
     */
    public boolean hasValuesInfoKey(ValuesInfo entity) {
        return false;
    }

    /**
     * With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS "VALUES_INFO" (...); with
     * false it is a plain CREATE TABLE, which SQLite rejects when the table already exists. All
     * six columns are TEXT with no primary key, in the same order as the Property ordinals.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37641, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"VALUES_INFO\" (\"V\" TEXT,\"V_ID\" TEXT,\"V_NAME\" TEXT,\"MUTEX_ITEMS\" TEXT,\"CATE_ID\" TEXT,\"V_EN_NAME\" TEXT);";
        // Checked through Object so the instrumented path is used for a plain SQLiteDatabase
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * With ifExists false the statement is DROP TABLE "VALUES_INFO", which SQLite reports as an
     * error when there is no such table; true adds IF EXISTS. SQL is dispatched through the same
     * instanceof check as createTable.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37642, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String sql = new StringBuilder().append("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"VALUES_INFO\"").toString();
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /**
     * clearBindings comes first so that a reused statement cannot carry an earlier entity's value
     * into a slot that this entity leaves null. Null fields stay unbound and are therefore written
     * as NULL. Slots 1 to 6 are the Property ordinals plus one.
     */
    public final void bindDatabaseValues(DatabaseStatement stmt, ValuesInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37643, new Class[]{DatabaseStatement.class, ValuesInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        String v = entity.getV();
        if (v != null) {
            stmt.bindString(1, v);
        }
        String vId = entity.getVId();
        if (vId != null) {
            stmt.bindString(2, vId);
        }
        String vName = entity.getVName();
        if (vName != null) {
            stmt.bindString(3, vName);
        }
        String mutexItems = entity.getMutexItems();
        if (mutexItems != null) {
            stmt.bindString(4, mutexItems);
        }
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(5, cateId);
        }
        String vEnName = entity.getVEnName();
        if (vEnName != null) {
            stmt.bindString(6, vEnName);
        }
    }

    /**
     * Binds in the same order as bindDatabaseValues, but for a raw SQLiteStatement; a column
     * change has to be made in both methods.
     */
    public final void bindSqliteValues(SQLiteStatement stmt, ValuesInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37644, new Class[]{SQLiteStatement.class, ValuesInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        String v = entity.getV();
        if (v != null) {
            stmt.bindString(1, v);
        }
        String vId = entity.getVId();
        if (vId != null) {
            stmt.bindString(2, vId);
        }
        String vName = entity.getVName();
        if (vName != null) {
            stmt.bindString(3, vName);
        }
        String mutexItems = entity.getMutexItems();
        if (mutexItems != null) {
            stmt.bindString(4, mutexItems);
        }
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(5, cateId);
        }
        String vEnName = entity.getVEnName();
        if (vEnName != null) {
            stmt.bindString(6, vEnName);
        }
    }

    /**
     * Base-class entry point for a raw statement; the cast throws ClassCastException for anything
     * that is not a ValuesInfo.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37651, new Class[]{SQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindSqliteValues(stmt, (ValuesInfo) entity);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37652, new Class[]{DatabaseStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindDatabaseValues(stmt, (ValuesInfo) entity);
    }

    /**
     * Reads six consecutive columns starting at offset and maps SQL NULL to null. For example,
     * offset 0 reads V from column 0 and V_EN_NAME from column 5, while offset 4 reads them from
     * columns 4 and 9. The values go into the six-argument constructor in column order.
     */
    public ValuesInfo readValuesInfo(Cursor cursor, int offset) {
        String vEnName = null;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37645, new Class[]{Cursor.class, Integer.TYPE}, ValuesInfo.class);
        if (proxy.isSupported) {
            return (ValuesInfo) proxy.result;
        }
        int vIndex = offset + 0;
        String v = cursor.isNull(vIndex) ? null : cursor.getString(vIndex);
        int vIdIndex = offset + 1;
        String vId = cursor.isNull(vIdIndex) ? null : cursor.getString(vIdIndex);
        int vNameIndex = offset + 2;
        String vName = cursor.isNull(vNameIndex) ? null : cursor.getString(vNameIndex);
        int mutexItemsIndex = offset + 3;
        String mutexItems = cursor.isNull(mutexItemsIndex) ? null : cursor.getString(mutexItemsIndex);
        int cateIdIndex = offset + 4;
        String cateId = cursor.isNull(cateIdIndex) ? null : cursor.getString(cateIdIndex);
        int vEnNameIndex = offset + 5;
        if (!cursor.isNull(vEnNameIndex)) {
            vEnName = cursor.getString(vEnNameIndex);
        }
        return new ValuesInfo(v, vId, vName, mutexItems, cateId, vEnName);
    }

    /**
     * Base-class path that creates a fresh entity from the current cursor row.
     */
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37655, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : readValuesInfo(cursor, offset);
    }

    /**
     * Overwrites all six fields of an existing entity from the same column positions that
     * readValuesInfo uses, so a NULL column clears any value set earlier.
     */
    public void fillValuesInfo(Cursor cursor, ValuesInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37646, new Class[]{Cursor.class, ValuesInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String vEnName = null;
        int vIndex = offset + 0;
        entity.setV(cursor.isNull(vIndex) ? null : cursor.getString(vIndex));
        int vIdIndex = offset + 1;
        entity.setVId(cursor.isNull(vIdIndex) ? null : cursor.getString(vIdIndex));
        int vNameIndex = offset + 2;
        entity.setVName(cursor.isNull(vNameIndex) ? null : cursor.getString(vNameIndex));
        int mutexItemsIndex = offset + 3;
        entity.setMutexItems(cursor.isNull(mutexItemsIndex) ? null : cursor.getString(mutexItemsIndex));
        int cateIdIndex = offset + 4;
        entity.setCateId(cursor.isNull(cateIdIndex) ? null : cursor.getString(cateIdIndex));
        int vEnNameIndex = offset + 5;
        if (!cursor.isNull(vEnNameIndex)) {
            vEnName = cursor.getString(vEnNameIndex);
        }
        entity.setVEnName(vEnName);
    }

    /**
     * Base-class path that refills an entity it already holds rather than allocating a new one;
     * the same cast rule as bindValues applies.
     */
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37653, new Class[]{Cursor.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        fillValuesInfo(cursor, (ValuesInfo) entity, offset);
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37650, new Class[]{Object.class, Long.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : updateValuesInfoKeyAfterInsert((ValuesInfo) entity, rowId);
    }

    @Override
    public Object getKey(Object entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37649, new Class[]{Object.class}, Object.class);
        return proxy.isSupported ? proxy.result : getValuesInfoKey((ValuesInfo) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37648, new Class[]{Object.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : hasValuesInfoKey((ValuesInfo) entity);
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37654, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : readValuesInfoKey(cursor, offset);
    }

    // Entries whose V column matches the given value; the query is built once and reused per thread
    public List<ValuesInfo> findByV(String v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37647, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Only the first caller builds the query; eq(null) merely reserves parameter slot 0, which
        // setParameter fills on every call.
        synchronized (this) {
            if (this.cachedQuery == null) {
                QueryBuilder<ValuesInfo> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.vColumn.eq(null));
                this.cachedQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting parameter 0
        // here cannot overwrite a value that another thread set on the shared cachedQuery.
        Query<ValuesInfo> query = this.cachedQuery.forCurrentThread();
        query.setParameter(0, v);
        return query.list();
    }
}
