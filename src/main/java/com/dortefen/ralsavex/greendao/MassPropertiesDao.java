/*
 * Maps MassProperties entities to the MASS_PROPERTIES SQLite table for greenDAO. The static
 * createTable and dropTable run the table's SQL, the bindValues pair writes an entity's five
 * fields into prepared-statement parameters 1 to 5, and the read methods rebuild entities and keys
 * from cursor columns starting at an offset. Column order comes from the Properties ordinals and
 * must agree across the CREATE statement, the bind indexes (ordinal plus one) and the cursor reads
 * (offset plus ordinal). The Object-typed overrides called by AbstractDao cast and forward to the
 * typed methods, and every method except the constructor and isEntityUpdateable first returns a
 * patch's result when PatchProxy reports isSupported.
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
import com.dortefen.ralsavex.dao.MassProperties;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MASS_PROPERTIES".
*/
@NBSInstrumented
public class MassPropertiesDao extends AbstractDao {
    /**
     * The SQL in createTable and dropTable spells this name out literally, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "MASS_PROPERTIES";


    // Robust hot-patch hook; an installed patch can supply a method's result through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity MassProperties.
    */
    public static class Properties {
        /**
         * Ordinal 0 maps to bind parameter 1 and cursor column offset+0; the true flag marks the
         * primary key, matching TEXT PRIMARY KEY NOT NULL in createTable.
         */
        public final static Property key = new Property(0, String.class, "key", true, "KEY");
        public final static Property value = new Property(1, String.class, "value", false, "VALUE");
        public final static Property extValue = new Property(2, String.class, "extValue", false, "EXT_VALUE");
        public final static Property keyVer = new Property(3, String.class, "keyVer", false, "KEY_VER");
        /**
         * The only Long property, stored as INTEGER and bound with bindLong; a null updateTime
         * leaves parameter 5 unbound.
         */
        public final static Property updateTime = new Property(4, Long.class, "updateTime", false, "UPDATE_TIME");
    }

    /**
     * Hands config and session to AbstractDao, which drives the bind and read methods below.
     */
    public MassPropertiesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When a patch handles the call it replaces the whole method, so no table is created here;
        // the boolean is passed boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37527, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MASS_PROPERTIES"
        // (...), so running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"MASS_PROPERTIES\" (" + "\"KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"VALUE\" TEXT," + // 1: value
                "\"EXT_VALUE\" TEXT," + // 2: extValue
                "\"KEY_VER\" TEXT," + // 3: keyVer
                "\"UPDATE_TIME\" INTEGER);"; // 4: updateTime
        // The cast to Object lets Java accept an instanceof test between the Database type and
        // Android's SQLiteDatabase class; SQLiteDatabase instances go through
        // NBSSQLiteInstrumentation.execSQL, anything else through db.execSQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37528, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists false, SQLite raises an error when the table is missing; true yields DROP
        // TABLE IF EXISTS "MASS_PROPERTIES".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MASS_PROPERTIES\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    public final void bindValues(DatabaseStatement stmt, MassProperties entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37529, new Class[]{DatabaseStatement.class, MassProperties.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needed because statements are reused: null fields are skipped rather than bound, so
        // without clearing, a value from the previous entity would stay in that slot instead of
        // SQL NULL.
        stmt.clearBindings();
        // The key is bound without a null check, so an entity must carry a key before it is
        // inserted.
        stmt.bindString(1, entity.getKey());
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
 
        String extValue = entity.getExtValue();
        if (extValue != null) {
            stmt.bindString(3, extValue);
        }
 
        String keyVer = entity.getKeyVer();
        if (keyVer != null) {
            stmt.bindString(4, keyVer);
        }
 
        // The null test comes before bindLong unboxes the Long, which avoids a
        // NullPointerException; an updateTime of 42L is bound to parameter 5.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; the two
     * bodies must stay identical.
     */
    public final void bindValues(SQLiteStatement stmt, MassProperties entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37530, new Class[]{SQLiteStatement.class, MassProperties.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
        // Android's SQLiteStatement rejects a null key here with IllegalArgumentException.
        stmt.bindString(1, entity.getKey());
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
 
        String extValue = entity.getExtValue();
        if (extValue != null) {
            stmt.bindString(3, extValue);
        }
 
        String keyVer = entity.getKeyVer();
        if (keyVer != null) {
            stmt.bindString(4, keyVer);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao issue updates against existing rows of this table.
        return true;
    }
    
    public String readKeyFromCursor(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37531, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The key is the first column of the row segment, so with offset 3 it reads cursor column
        // 3.
        return cursor.getString(offset + 0);
    }    

    public MassProperties readEntityFromCursor(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37532, new Class[]{Cursor.class, Integer.TYPE}, MassProperties.class);
        if (result.isSupported) {
            return (MassProperties) result.result;
        }
        // Columns are read by position from offset: with offset 0, key is column 0 and updateTime
        // column 4. Nullable columns are tested with isNull first because getString and getLong do
        // not give back a Long null for a NULL column.
        MassProperties entity = new MassProperties( //
            cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // extValue
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // keyVer
            cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)) // updateTime
        );
        return entity;
    }
     
    public void readEntity(Cursor cursor, MassProperties entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37533, new Class[]{Cursor.class, MassProperties.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Fills an existing instance instead of allocating one, with the same layout and null
        // handling as readEntityFromCursor; key skips the isNull test because its column is NOT
        // NULL.
        entity.setKey(cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExtValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKeyVer(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)));
     }
    
    public final String updateKeyAfterInsert(MassProperties entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37534, new Class[]{MassProperties.class, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The key is the text KEY column, not SQLite's rowid, so rowId is ignored and the entity's
        // own key is returned unchanged.
        return entity.getKey();
    }
    
    public String getKey(MassProperties entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37535, new Class[]{MassProperties.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    // Always throws unless a patch supplies the result.
    public boolean hasKey(MassProperties entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37536, new Class[]{MassProperties.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37543, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        // Returns the String key from readKeyFromCursor typed as Object for AbstractDao.
        return proxy.isSupported ? proxy.result : readKeyFromCursor(cursor, offset);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37542, new Class[]{Cursor.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if anything but a MassProperties is passed in.
        readEntity(cursor, (MassProperties) entity, offset);
    }

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37544, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        return proxy.isSupported ? proxy.result : readEntityFromCursor(cursor, offset);
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37539, new Class[]{Object.class, Long.TYPE}, Object.class);
        // The cast picks the typed overload, which returns the entity's existing key whatever
        // rowId is.
        return proxy.isSupported ? proxy.result : updateKeyAfterInsert((MassProperties) entity, rowId);
    }

    @Override
    public void bindValues(DatabaseStatement databaseStatement, Object entity) {
        if (PatchProxy.proxy(new Object[]{databaseStatement, entity}, this, changeQuickRedirect, false, 37541, new Class[]{DatabaseStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast selects the typed overload; without it this call would resolve to this same
        // method and recurse until the stack overflows.
        bindValues(databaseStatement, (MassProperties) entity);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37540, new Class[]{SQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // As above, the cast is what routes the call to the SQLiteStatement overload rather than
        // back into this method.
        bindValues(stmt, (MassProperties) entity);
    }

    @Override
    public Object getKey(Object entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37538, new Class[]{Object.class}, Object.class);
        // A null entity passes the cast and reaches the null branch of getKey(MassProperties), so
        // the result is null.
        return proxy.isSupported ? proxy.result : getKey((MassProperties) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37537, new Class[]{Object.class}, Boolean.TYPE);
        // Delegates to hasKey(MassProperties), so without a patch this override throws
        // UnsupportedOperationException as well.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : hasKey((MassProperties) entity);
    }
}
