/*
 * Maps ParamsRule entities to the PARAMS_RULE table for greenDAO. The static createTable and
 * dropTable manage the schema. The bind methods copy an entity into a prepared statement in column
 * order, and the read methods build or refill an entity from a cursor row that starts at a given
 * offset. The table is keyed by the text column CATE_ID, so the key always comes from the entity
 * and never from the SQLite row id. Each method first offers the call to PatchProxy through
 * changeQuickRedirect, and runs its own body only when no patch takes the call.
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
import com.dortefen.ralsavex.dao.ParamsRule;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PARAMS_RULE".
*/
@NBSInstrumented
public class ParamsRuleDao extends AbstractDao {
    /**
     * Table name for greenDAO; it must match the quoted name written into the SQL of createTable
     * and dropTable.
     */
    public static final String TABLENAME = "PARAMS_RULE";

    /**
     * Hook read by every PatchProxy.proxy call in this class; while no patch handles a call, the
     * method falls through to its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity ParamsRule.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: CATE_ID is the entity key, so it must stay at
         * cursor offset + 0 and bind position 1 (ordinal + 1).
         */
        public final static Property CateId = new Property(0, String.class, "cateId", true, "CATE_ID");
        /**
         * Nullable text column; a null value is left unbound on write and read back as null.
         */
        public final static Property ParamRules = new Property(1, String.class, "paramRules", false, "PARAM_RULES");
        /**
         * Declared as primitive int to match the NOT NULL RULE_TYPE column, so reads use getInt
         * with no null check.
         */
        public final static Property RuleType = new Property(2, int.class, "ruleType", false, "RULE_TYPE");
        public final static Property Relation = new Property(3, String.class, "relation", false, "RELATION");
    }


    public ParamsRuleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When a patch handles the call it runs instead and this body does not create the table;
        // the boolean goes into the argument array as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37566, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true, creating a table that already exists is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor offsets used by readRule and readRuleFields:
        // CATE_ID 0, PARAM_RULES 1, RULE_TYPE 2, RELATION 3.
        String sql ="CREATE TABLE " + constraint + "\"PARAMS_RULE\" (" +
                "\"CATE_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: cateId
                "\"PARAM_RULES\" TEXT," + // 1: paramRules
                "\"RULE_TYPE\" INTEGER NOT NULL ," + // 2: ruleType
                "\"RELATION\" TEXT);"; // 3: relation

        // A raw SQLiteDatabase goes through the monitoring agent
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37567, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // ifExists true yields DROP TABLE IF EXISTS "PARAMS_RULE", which does not fail when the
        // table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARAMS_RULE\"";
        if (!((Object) db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37580, new Class[]{DatabaseStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unchecked cast: any object other than a ParamsRule throws ClassCastException here.
        bindDatabaseStatement(stmt, (ParamsRule) entity);
    }

    public final void bindDatabaseStatement(DatabaseStatement stmt, ParamsRule entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37568, new Class[]{DatabaseStatement.class, ParamsRule.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing comes first because null fields below are skipped, not bound; a cleared
        // position binds as NULL, so a reused statement cannot carry the previous entity's value
        // into this row.
        stmt.clearBindings();
 
        // Bound without a null check because CATE_ID is the NOT NULL primary key; the entity must
        // carry a cateId before it is written.
        stmt.bindString(1, entity.getCateId());
 
        String paramRules = entity.getParamRules();
        if (paramRules != null) {
            stmt.bindString(2, paramRules);
        }
        // ruleType is a primitive int widened to long, so position 3 always gets a value.
        stmt.bindLong(3, entity.getRuleType());
 
        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(4, relation);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37579, new Class[]{SQLiteStatement.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindSQLiteStatement(stmt, (ParamsRule) entity);
    }

    /**
     * Same binding as bindDatabaseStatement, but on Android's SQLiteStatement; a change to one
     * must be mirrored in the other.
     */
    public final void bindSQLiteStatement(SQLiteStatement stmt, ParamsRule entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37569, new Class[]{SQLiteStatement.class, ParamsRule.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
 
        // Android's bindString throws IllegalArgumentException for null, so an entity without a
        // cateId fails at this point.
        stmt.bindString(1, entity.getCateId());
 
        String paramRules = entity.getParamRules();
        if (paramRules != null) {
            stmt.bindString(2, paramRules);
        }
        stmt.bindLong(3, entity.getRuleType());
 
        String relation = entity.getRelation();
        if (relation != null) {
            stmt.bindString(4, relation);
        }
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // Unlike the void methods, this keeps the PatchProxyResult so that a patch can supply the
        // return value itself.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37582, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // offset is the cursor index of this entity's first column, so the key is read at offset +
        // 0.
        return readCateId(cursor, offset);
    }
    
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37583, new Class[]{Cursor.class, Integer.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return readRule(cursor, offset);
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37581, new Class[]{Cursor.class, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        readRuleFields(cursor, (ParamsRule) entity, offset);
    }

    /**
     * Builds a new entity from one cursor row; offset lets the columns sit after others in a wider
     * select, e.g. offset 4 reads CATE_ID from column 4 and RELATION from column 7.
     */
    public ParamsRule readRule(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37571, new Class[]{Cursor.class, Integer.TYPE}, ParamsRule.class);
        if (proxyResult.isSupported) {
            return (ParamsRule) proxyResult.result;
        }
        // Nullable text columns are checked with isNull so that SQL NULL becomes Java null;
        // RULE_TYPE is NOT NULL and is read directly.
        ParamsRule entity = new ParamsRule( //
            cursor.getString(offset + 0), // cateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // paramRules
            cursor.getInt(offset + 2), // ruleType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // relation
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, in the same column order as
     * readRule, so the caller's instance is refreshed in place.
     */
    public void readRuleFields(Cursor cursor, ParamsRule entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37572, new Class[]{Cursor.class, ParamsRule.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        entity.setCateId(cursor.getString(offset + 0));
        entity.setParamRules(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRuleType(cursor.getInt(offset + 2));
        entity.setRelation(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    public String readCateId(Cursor cursor, int offset) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37570, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return cursor.getString(offset + 0);
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37578, new Class[]{Object.class, Long.TYPE}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return getKeyFromRowId((ParamsRule) entity, rowId);
    }

    /**
     * The key is the text cateId, not the SQLite row id, so rowId is ignored and the entity's own
     * key is returned after insert.
     */
    public final String getKeyFromRowId(ParamsRule entity, long rowId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37573, new Class[]{ParamsRule.class, Long.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return entity.getCateId();
    }

    /**
     * Returns null for a null entity instead of throwing.
     */
    public String getRuleKey(ParamsRule entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37574, new Class[]{ParamsRule.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if(entity != null) {
            return entity.getCateId();
        } else {
            return null;
        }
    }

    /**
     * Returns a result only when a patch handles the call; otherwise it throws
     * UnsupportedOperationException, so hasKey on this DAO throws unless patched.
     */
    public boolean hasKeyValue(ParamsRule entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37575, new Class[]{ParamsRule.class}, Boolean.TYPE);
        if (!proxyResult.isSupported) {
            throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
        }
        return ((Boolean) proxyResult.result).booleanValue();
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Object getKey(Object entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37577, new Class[]{Object.class}, Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Unchecked cast, then delegates to getRuleKey, which tolerates a null entity.
        return getRuleKey((ParamsRule) entity);
    }

    @Override
    public boolean hasKey(Object entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37576, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Delegates to hasKeyValue, which throws unless a patch answers the call.
        return hasKeyValue((ParamsRule) entity);
    }
    
}
