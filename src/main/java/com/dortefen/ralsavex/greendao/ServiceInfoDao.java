/*
 * Maps ServiceInfo objects to and from the SQLite table SERVICE_INFO, which has twelve text
 * columns with SERVICE_ID as the non-null primary key. The static createTable and dropTable
 * methods build DDL strings and send them either to the Database or, for an SQLiteDatabase,
 * through NBSSQLiteInstrumentation. On writes, the framework's bindValues overloads hand off to
 * bindSqliteValues or bindDatabaseValues, which fill statement slots 1 to 12. On reads, readKey
 * and both readEntity forms read cursor columns offset to offset+11 in the same order as
 * Properties. Every method except the constructor and isEntityUpdateable first asks PatchProxy
 * whether a redirect handles the call, and returns that result if so.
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
import com.dortefen.ralsavex.dao.ServiceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SERVICE_INFO".
 */
@NBSInstrumented
public class ServiceInfoDao extends AbstractDao {
    public static final String TABLENAME = "SERVICE_INFO";


    /**
     * Static slot shared by every instance and by both static methods; each guarded PatchProxy
     * call below consults it to decide whether a redirected version runs instead of the method
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each Property gives an ordinal, Java type, field name, primary-key flag and column name, and
     * only serviceId is flagged as the key. The ordinal equals the cursor column relative to
     * offset and is one less than the statement binding slot; for example, title has ordinal 10,
     * is read from offset+10 and is bound to slot 11.
     */
    public static class Properties {
        public final static Property serviceId = new Property(0, String.class, "serviceId", true, "SERVICE_ID");
        public final static Property serviceFilterName = new Property(1, String.class, "serviceFilterName", false, "SERVICE_FILTER_NAME");
        public final static Property buyerServiceName = new Property(2, String.class, "buyerServiceName", false, "BUYER_SERVICE_NAME");
        public final static Property sellerServiceName = new Property(3, String.class, "sellerServiceName", false, "SELLER_SERVICE_NAME");
        public final static Property serviceIcon = new Property(4, String.class, "serviceIcon", false, "SERVICE_ICON");
        public final static Property sellerEnableServiceDesc = new Property(5, String.class, "sellerEnableServiceDesc", false, "SELLER_ENABLE_SERVICE_DESC");
        public final static Property sellerDisableServiceDesc = new Property(6, String.class, "sellerDisableServiceDesc", false, "SELLER_DISABLE_SERVICE_DESC");
        public final static Property detailEntryText = new Property(7, String.class, "detailEntryText", false, "DETAIL_ENTRY_TEXT");
        public final static Property sellerServiceDetail = new Property(8, String.class, "sellerServiceDetail", false, "SELLER_SERVICE_DETAIL");
        public final static Property buyerServiceDetail = new Property(9, String.class, "buyerServiceDetail", false, "BUYER_SERVICE_DETAIL");
        public final static Property title = new Property(10, String.class, "title", false, "TITLE");
        public final static Property littleIcon = new Property(11, String.class, "littleIcon", false, "LITTLE_ICON");
    }


    /**
     * Passes config and session straight to AbstractDao; unlike the other methods, there is no
     * redirect check here.
     */
    public ServiceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean goes into the argument array as a Byte of 1 or 0, while the type array still
        // lists Boolean.TYPE; if a redirect handles the call, no table is created by this method.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37623, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true, running this against an existing table does nothing; with false,
        // SQLite reports an error because the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "\"SERVICE_INFO\" (" +
                "\"SERVICE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: serviceId
                "\"SERVICE_FILTER_NAME\" TEXT," + // 1: serviceFilterName
                "\"BUYER_SERVICE_NAME\" TEXT," + // 2: buyerServiceName
                "\"SELLER_SERVICE_NAME\" TEXT," + // 3: sellerServiceName
                "\"SERVICE_ICON\" TEXT," + // 4: serviceIcon
                "\"SELLER_ENABLE_SERVICE_DESC\" TEXT," + // 5: sellerEnableServiceDesc
                "\"SELLER_DISABLE_SERVICE_DESC\" TEXT," + // 6: sellerDisableServiceDesc
                "\"DETAIL_ENTRY_TEXT\" TEXT," + // 7: detailEntryText
                "\"SELLER_SERVICE_DETAIL\" TEXT," + // 8: sellerServiceDetail
                "\"BUYER_SERVICE_DETAIL\" TEXT," + // 9: buyerServiceDetail
                "\"TITLE\" TEXT," + // 10: title
                "\"LITTLE_ICON\" TEXT);"; // 11: littleIcon
        // Only an SQLiteDatabase is routed through NBSSQLiteInstrumentation; any other Database
        // implementation runs the statement itself.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37624, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists false, dropping a table that is not there makes SQLite raise an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SERVICE_INFO\"";
        // Uses the same routing as createTable, so both DDL paths reach the database the same way.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        // The framework passes an untyped entity, so the cast below throws ClassCastException for
        // anything that is not a ServiceInfo.
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37636, new Class[]{SQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindSqliteValues(stmt, (ServiceInfo) entity);
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37637, new Class[]{DatabaseStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindDatabaseValues(stmt, (ServiceInfo) entity);
    }

    public final void bindSqliteValues(SQLiteStatement stmt, ServiceInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37626, new Class[]{SQLiteStatement.class, ServiceInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first matters because statements can be reused, and null fields are skipped
        // rather than bound. Without the clear, a skipped slot would keep the previous entity's
        // value instead of becoming NULL.
        stmt.clearBindings();
        // The key is bound without a null check. Android's SQLiteStatement.bindString rejects null
        // with IllegalArgumentException, so an entity must carry a service id before it is
        // inserted or updated.
        stmt.bindString(1, entity.getServiceId());
 
        // Slot numbers are the Properties ordinal plus one; for example, serviceFilterName has
        // ordinal 1 and goes to slot 2. A null field is left unbound and is stored as NULL.
        String serviceFilterName = entity.getServiceFilterName();
        if (serviceFilterName != null) {
            stmt.bindString(2, serviceFilterName);
        }
 
        String buyerServiceName = entity.getBuyerServiceName();
        if (buyerServiceName != null) {
            stmt.bindString(3, buyerServiceName);
        }
 
        String sellerServiceName = entity.getSellerServiceName();
        if (sellerServiceName != null) {
            stmt.bindString(4, sellerServiceName);
        }
 
        String serviceIcon = entity.getServiceIcon();
        if (serviceIcon != null) {
            stmt.bindString(5, serviceIcon);
        }
 
        String sellerEnableServiceDesc = entity.getSellerEnableServiceDesc();
        if (sellerEnableServiceDesc != null) {
            stmt.bindString(6, sellerEnableServiceDesc);
        }
 
        String sellerDisableServiceDesc = entity.getSellerDisableServiceDesc();
        if (sellerDisableServiceDesc != null) {
            stmt.bindString(7, sellerDisableServiceDesc);
        }
 
        String detailEntryText = entity.getDetailEntryText();
        if (detailEntryText != null) {
            stmt.bindString(8, detailEntryText);
        }
 
        String sellerServiceDetail = entity.getSellerServiceDetail();
        if (sellerServiceDetail != null) {
            stmt.bindString(9, sellerServiceDetail);
        }
 
        String buyerServiceDetail = entity.getBuyerServiceDetail();
        if (buyerServiceDetail != null) {
            stmt.bindString(10, buyerServiceDetail);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
 
        String littleIcon = entity.getLittleIcon();
        if (littleIcon != null) {
            stmt.bindString(12, littleIcon);
        }
    }

    /**
     * Mirrors bindSqliteValues for greenDAO's DatabaseStatement and uses the same slot order; any
     * column change must be made in both methods and in createTable.
     */
    public final void bindDatabaseValues(DatabaseStatement stmt, ServiceInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37625, new Class[]{DatabaseStatement.class, ServiceInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        // As in the SQLite variant, the key is always bound and the remaining eleven fields are
        // bound only when non-null.
        stmt.bindString(1, entity.getServiceId());
 
        String serviceFilterName = entity.getServiceFilterName();
        if (serviceFilterName != null) {
            stmt.bindString(2, serviceFilterName);
        }
 
        String buyerServiceName = entity.getBuyerServiceName();
        if (buyerServiceName != null) {
            stmt.bindString(3, buyerServiceName);
        }
 
        String sellerServiceName = entity.getSellerServiceName();
        if (sellerServiceName != null) {
            stmt.bindString(4, sellerServiceName);
        }
 
        String serviceIcon = entity.getServiceIcon();
        if (serviceIcon != null) {
            stmt.bindString(5, serviceIcon);
        }
 
        String sellerEnableServiceDesc = entity.getSellerEnableServiceDesc();
        if (sellerEnableServiceDesc != null) {
            stmt.bindString(6, sellerEnableServiceDesc);
        }
 
        String sellerDisableServiceDesc = entity.getSellerDisableServiceDesc();
        if (sellerDisableServiceDesc != null) {
            stmt.bindString(7, sellerDisableServiceDesc);
        }
 
        String detailEntryText = entity.getDetailEntryText();
        if (detailEntryText != null) {
            stmt.bindString(8, detailEntryText);
        }
 
        String sellerServiceDetail = entity.getSellerServiceDetail();
        if (sellerServiceDetail != null) {
            stmt.bindString(9, sellerServiceDetail);
        }
 
        String buyerServiceDetail = entity.getBuyerServiceDetail();
        if (buyerServiceDetail != null) {
            stmt.bindString(10, buyerServiceDetail);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
 
        String littleIcon = entity.getLittleIcon();
        if (littleIcon != null) {
            stmt.bindString(12, littleIcon);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's block of twelve columns starts, which is
        // 0 for a plain query on this table.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37639, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return readKeyValue(cursor, offset);
    }    public String readKeyValue(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37627, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // There is no isNull check because SERVICE_ID is declared NOT NULL, so rows written
        // through this table always have a key.
        return cursor.getString(offset + 0);
    }

  
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37640, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return readServiceInfo(cursor, offset);
    }    public ServiceInfo readServiceInfo(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37628, new Class[]{Cursor.class, Integer.TYPE}, ServiceInfo.class);
        if (proxy.isSupported) {
            return (ServiceInfo) proxy.result;
        }
        // Builds a new entity whose constructor arguments follow the Properties ordinals. With
        // offset 0, title comes from column 10; with offset 12, as when another twelve-column
        // block comes first, title comes from column 22. Each optional column is checked with
        // isNull, so an SQL NULL becomes a Java null.
        ServiceInfo entity = new ServiceInfo(
                cursor.getString(offset + 0), // serviceId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceFilterName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // buyerServiceName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sellerServiceName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // serviceIcon
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sellerEnableServiceDesc
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sellerDisableServiceDesc
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // detailEntryText
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // sellerServiceDetail
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // buyerServiceDetail
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // title
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // littleIcon
        );
        return entity;
    }

     
    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37638, new Class[]{Cursor.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Fills an existing instance instead of creating one; the same ClassCastException applies
        // to foreign entity types.
        readFields(cursor, (ServiceInfo) entity, offset);
    }    public void readFields(Cursor cursor, ServiceInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37629, new Class[]{Cursor.class, ServiceInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Every field is overwritten, including with null, so no value from the entity's previous
        // state remains after this call.
        entity.setServiceId(cursor.getString(offset + 0)); // serviceId
        entity.setServiceFilterName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)); // serviceFilterName
        entity.setBuyerServiceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)); // buyerServiceName
        entity.setSellerServiceName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)); // sellerServiceName
        entity.setServiceIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // serviceIcon
        entity.setSellerEnableServiceDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // sellerEnableServiceDesc
        entity.setSellerDisableServiceDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)); // sellerDisableServiceDesc
        entity.setDetailEntryText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)); // detailEntryText
        entity.setSellerServiceDetail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)); // sellerServiceDetail
        entity.setBuyerServiceDetail(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)); // buyerServiceDetail
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10)); // title
        entity.setLittleIcon(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)); // littleIcon
    }

     
    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37635, new Class[]{Object.class, Long.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The rowId from SQLite is ignored, because the key is a caller-chosen text value rather
        // than the row id; the entity's existing serviceId is returned unchanged.
        return keyAfterInsertValue((ServiceInfo) entity, rowId);
    }    public final String keyAfterInsertValue(ServiceInfo entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37630, new Class[]{ServiceInfo.class, Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return entity.getServiceId();
    }
    public String getEntityKey(ServiceInfo entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37631, new Class[]{ServiceInfo.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getServiceId();
        } else {
            return null;
        }
    }
    public boolean hasKeyEntity(ServiceInfo entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37632, new Class[]{ServiceInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Unless a redirect handles the call, this always throws, so hasKey also throws for any
        // entity passed to it.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }    @Override
    public final boolean isEntityUpdateable() {
        // Returns true without a redirect check, which tells AbstractDao that existing ServiceInfo
        // instances may be updated in place.
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean hasKey(Object entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37633, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Delegates to hasKeyEntity, so it throws UnsupportedOperationException unless a redirect
        // answers at either level.
        return hasKeyEntity((ServiceInfo) entity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object getKey(Object entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37634, new Class[]{Object.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Delegates to getEntityKey; a null entity gives a null key, and a non-ServiceInfo entity
        // fails the cast.
        return getEntityKey((ServiceInfo) entity);
    }

}
