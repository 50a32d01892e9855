/*
 * Maps CityInfo objects to and from rows of the CITY_INFO table for greenDAO, keyed by a Long held
 * in the "_id" column. The static table methods issue the DDL. The two bindValues overloads copy
 * an entity into a prepared statement by parameter position. The readKey and readEntity methods
 * pull the same seven columns back out of a cursor, starting at a caller-given offset. Bind
 * positions 1 to 7 and cursor offsets 0 to 6 must follow the column order in Properties and in the
 * CREATE TABLE text. Most methods first ask PatchProxy whether the call is redirected, and if so
 * return its result instead of running their own body.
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
import com.dortefen.ralsavex.dao.CityInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CITY_INFO".
*/
@NBSInstrumented
public class CityInfoDao extends AbstractDao<CityInfo, Long> {
    /**
     * The SQL strings below spell the table name out literally, so renaming the table means
     * editing them as well as this constant.
     */
    public static final String TABLENAME = "CITY_INFO";


    /**
     * Static and shared by every instance. It is handed to each PatchProxy.proxy call in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity CityInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the primary key. Ordinal 0 is the same slot that readKey
         * reads at offset + 0 and that bindValues binds at index 1.
         */
        public final static Property code = new Property(0, Long.class, "code", true, "_id");
        public final static Property pinyin = new Property(1, String.class, "pinyin", false, "PINYIN");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Stored as an INTEGER column and read back with getLong, so the full long range survives
         * the round trip.
         */
        public final static Property parentCode = new Property(3, Long.class, "parentCode", false, "PARENT_CODE");
        /**
         * The type, municipality and cityOrder columns are INTEGER in SQLite but are read back
         * with getInt, so stored values must fit in an int.
         */
        public final static Property type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property municipality = new Property(5, Integer.class, "municipality", false, "MUNICIPALITY");
        public final static Property cityOrder = new Property(6, Integer.class, "cityOrder", false, "CITY_ORDER");
    }


    /**
     * DaoSession calls this with its own cloned config and passes itself as the session.
     */
    public CityInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean is packed as a Byte (1 or 0) into the argument array. If the proxy reports
        // the call as handled, no SQL runs.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37478, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // For example, ifNotExists = true yields "CREATE TABLE IF NOT EXISTS \"CITY_INFO\" (...";
        // false yields a plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // In SQLite, "_id INTEGER PRIMARY KEY" becomes an alias for the rowid. That is why
        // updateKeyAfterInsert can store the returned rowId as the entity's code.
        String sql = "CREATE TABLE " + constraint + "\"CITY_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: code
                "\"PINYIN\" TEXT," + // 1: pinyin
                "\"NAME\" TEXT," + // 2: name
                "\"PARENT_CODE\" INTEGER," + // 3: parentCode
                "\"TYPE\" INTEGER," + // 4: type
                "\"MUNICIPALITY\" INTEGER," + // 5: municipality
                "\"CITY_ORDER\" INTEGER);"; // 6: cityOrder
        // A raw SQLiteDatabase is routed through the instrumentation's execSQL. Any other Database
        // implementation runs the statement directly. The cast through Object lets the instanceof
        // check compile against the Database interface type.
        if((Object) db instanceof SQLiteDatabase){
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
		} else{
			db.execSQL(sql);
		}
        // Add Indexes
        sql = "CREATE UNIQUE INDEX " + constraint + "IDX_CITY_INFO__id ON \"CITY_INFO\"" +
                " (\"_id\" ASC);";
        // The unique index reuses the same constraint text, so with ifNotExists both statements
        // can be rerun without error.
        if((Object) db instanceof SQLiteDatabase){
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
		} else{
			db.execSQL(sql);
		}
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37479, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists = false, SQLite raises an error if CITY_INFO is absent. DevOpenHelper
        // passes true for that reason.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CITY_INFO\"";
        if((Object) db instanceof SQLiteDatabase){
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
		} else{
			db.execSQL(sql);
		}
    }

    /**
     * clearBindings runs first because greenDAO reuses statements. Any field left null then stays
     * bound as NULL instead of keeping the previous entity's value. For example, a null code binds
     * NULL to "_id", and SQLite then assigns a fresh rowid on insert.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, CityInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37480, new Class[]{DatabaseStatement.class, CityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();      
 
        Long code = entity.getCode();
        if (code != null) {
            // Statement parameters are 1-based, so code goes to index 1 while its cursor offset is
            // 0.
            stmt.bindLong(1, code);
        }
 
        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(2, pinyin);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        Long parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindLong(4, parentCode);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // Integer fields are widened to long by bindLong. There is no separate int binding.
            stmt.bindLong(5, type);
        }
 
        Integer municipality = entity.getMunicipality();
        if (municipality != null) {
            stmt.bindLong(6, municipality);
        }
 
        Integer cityOrder = entity.getCityOrder();
        if (cityOrder != null) {
            stmt.bindLong(7, cityOrder);
        }
    }

    /**
     * This overload does the same binding for Android's SQLiteStatement. Its indices and null
     * handling must stay in step with the DatabaseStatement overload above.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, CityInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37481, new Class[]{SQLiteStatement.class, CityInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();

        Long code = entity.getCode();
        if (code != null) {
            stmt.bindLong(1, code);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(2, pinyin);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Long parentCode = entity.getParentCode();
        if (parentCode != null) {
            stmt.bindLong(4, parentCode);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(5, type);
        }

        Integer municipality = entity.getMunicipality();
        if (municipality != null) {
            stmt.bindLong(6, municipality);
        }

        Integer cityOrder = entity.getCityOrder();
        if (cityOrder != null) {
            stmt.bindLong(7, cityOrder);
        }
    }

    /**
     * Reads only the key column. A NULL "_id" gives null rather than 0, because getLong would
     * return 0 for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37482, new Class[]{Cursor.class, Integer.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    

    /**
     * The offset lets the entity be read from a wider cursor whose CityInfo columns start later.
     * For example, offset 3 reads code from column 3 and cityOrder from column 9. The constructor
     * arguments must follow the Properties order.
     */
    @Override
    public CityInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37483, new Class[]{Cursor.class, Integer.TYPE}, CityInfo.class);
        if (result.isSupported) {
            return (CityInfo) result.result;
        }
        CityInfo entity = new CityInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // code
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pinyin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // parentCode
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // municipality
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // cityOrder
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, including resetting fields to
     * null where the column is NULL.
     */
    @Override
    public void readEntity(Cursor cursor, CityInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37484, new Class[]{Cursor.class, CityInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPinyin(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParentCode(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMunicipality(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCityOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
     }
    
    /**
     * Writes the SQLite rowid back into the entity as its key. For example, rowId 42 sets code to
     * 42L and returns 42L.
     */
    @Override
    public final Long updateKeyAfterInsert(CityInfo entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37485, new Class[]{CityInfo.class, Long.TYPE}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        entity.setCode(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(CityInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37486, new Class[]{CityInfo.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if(entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences entity directly, so the caller must pass a non-null entity.
     * An entity whose code is still null reports no key.
     */
    @Override
    public boolean hasKey(CityInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37487, new Class[]{CityInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return entity.getCode() != null;
    }

    /**
     * Returns true with no PatchProxy check.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
