/*
 * Maps CateProperty objects to rows of the CATE_PROPERTY SQLite table for greenDAO: it creates and
 * drops the table, binds an entity's six fields into insert and update statements, rebuilds
 * entities from cursor rows and writes the generated row id back after an insert. AbstractDao
 * calls the Object-typed overrides, and each of them casts to CateProperty and delegates to a
 * typed helper in this class. The same column order is shared by the Properties ordinals, the
 * CREATE TABLE column list, the 1-based bind indices and the cursor offsets, so a change to one
 * must be mirrored in all of them. Every method except the constructor and isEntityUpdateable
 * first asks PatchProxy, through changeQuickRedirect, for a replacement, and returns that result
 * instead of running its own body when isSupported is true.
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
import com.dortefen.ralsavex.dao.CateProperty;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

@NBSInstrumented
public class CatePropertyDao extends AbstractDao {
    /**
     * Must stay equal to the quoted literal in createTable and dropTable, which build their SQL
     * from their own string rather than from this constant.
     */
    public static final String TABLENAME = "CATE_PROPERTY";


    /**
     * Static, so the same redirect is consulted by the static table helpers and by every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built on first use by queryByCateId and then reused; it is created under synchronized(this)
     * and copied per thread before each run.
     */
    private Query<CateProperty> cachedQuery;

    /**
     * Properties of entity CateProperty.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) on the _id column; each ordinal equals the
         * cursor offset used in readProperty and is one less than the bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CateId = new Property(1, String.class, "cateId", false, "CATE_ID");
        public final static Property ParamGroupId = new Property(2, String.class, "paramGroupId", false, "PARAM_GROUP_ID");
        public final static Property ParamGroupName = new Property(3, String.class, "paramGroupName", false, "PARAM_GROUP_NAME");
        public final static Property ParamGroupIcon = new Property(4, String.class, "paramGroupIcon", false, "PARAM_GROUP_ICON");
        public final static Property ParamGroupHint = new Property(5, String.class, "paramGroupHint", false, "PARAM_GROUP_HINT");
    }


    /**
     * Only forwards to AbstractDao; apart from cachedQuery, this class keeps no per-instance
     * state.
     */
    public CatePropertyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean travels in the argument array as a Byte 1 or 0, while the signature lists
        // Boolean.TYPE; if a patch handles the call, no table is created here.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : 0)},
                null, changeQuickRedirect, true, 37444, new Class[]{Database.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "CATE_PROPERTY" (...), so repeating it on an existing table does nothing; when it is
        // false, SQLite raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a null id lets SQLite choose
        // a new row id; every other column is nullable TEXT.
        String sql = "CREATE TABLE " + constraint + "\"CATE_PROPERTY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATE_ID\" TEXT," + // 1: cateId
                "\"PARAM_GROUP_ID\" TEXT," + // 2: paramGroupId
                "\"PARAM_GROUP_NAME\" TEXT," + // 3: paramGroupName
                "\"PARAM_GROUP_ICON\" TEXT," + // 4: paramGroupIcon
                "\"PARAM_GROUP_HINT\" TEXT);"; // 5: paramGroupHint
        // A SQLiteDatabase goes through NBSSQLiteInstrumentation.execSQL, and any other Database
        // runs the same SQL directly.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : 0)}, null,
                changeQuickRedirect, true, 37445, new Class[]{Database.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // With ifExists false, dropping a missing table fails; with true, it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATE_PROPERTY\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }
    
	/**
	 * Fills a prepared statement whose parameters follow column order: id at 1, cateId at 2 and so
	 * on through paramGroupHint at 6.
	 */
	public final void bindSqliteStatement(SQLiteStatement stmt, CateProperty entity) {
		if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37447,
				new Class[]{SQLiteStatement.class, CateProperty.class}, Void.TYPE).isSupported) {
			return;
		}
        // Statements are reused, and a null field is simply skipped below, so without this clear
        // it would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }
 
        String paramGroupId = entity.getParamGroupId();
        if (paramGroupId != null) {
            stmt.bindString(3, paramGroupId);
        }
 
        String paramGroupName = entity.getParamGroupName();
        if (paramGroupName != null) {
            stmt.bindString(4, paramGroupName);
        }
 
        String paramGroupIcon = entity.getParamGroupIcon();
        if (paramGroupIcon != null) {
            stmt.bindString(5, paramGroupIcon);
        }
 
        String paramGroupHint = entity.getParamGroupHint();
        if (paramGroupHint != null) {
            stmt.bindString(6, paramGroupHint);
        }
    }

    /**
     * Does the same binding as bindSqliteStatement but for the greenDAO DatabaseStatement wrapper;
     * keep both in step when the columns change.
     */
    public final void bindDatabaseStatement(DatabaseStatement stmt, CateProperty entity) {
		if(PatchProxy.proxy(new Object[]{stmt, entity},
                this, changeQuickRedirect, false, 37446,
                new Class[]{DatabaseStatement.class, CateProperty.class},
                Void.TYPE).isSupported){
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
 
        String paramGroupId = entity.getParamGroupId();
        if (paramGroupId != null) {
            stmt.bindString(3, paramGroupId);
        }
 
        String paramGroupName = entity.getParamGroupName();
        if (paramGroupName != null) {
            stmt.bindString(4, paramGroupName);
        }
 
        String paramGroupIcon = entity.getParamGroupIcon();
        if (paramGroupIcon != null) {
            stmt.bindString(5, paramGroupIcon);
        }
 
        String paramGroupHint = entity.getParamGroupHint();
        if (paramGroupHint != null) {
            stmt.bindString(6, paramGroupHint);
        }
    }

    /**
     * Returns null both for a null entity and for an entity not yet inserted; otherwise it returns
     * the entity's id.
     */
    public Long keyOf(CateProperty entity) {
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{entity},
                this, changeQuickRedirect, false, 37452, new Class[]{CateProperty.class},
                Long.class);
    	if(result.isSupported){
    		return (Long) result.result;
    	}
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike keyOf, this dereferences the entity, so it needs a non-null argument; the result
     * becomes true once the id is set, for example by assignKey.
     */
    public boolean hasId(CateProperty entity) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{entity},
                this, changeQuickRedirect, false, 37453, new Class[]{CateProperty.class},
                Boolean.TYPE);
		if(result.isSupported){
    		return (Boolean) result.result;
    	}
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Selects a list of entities having the same value as the given cate id value. */
	public List<CateProperty> queryByCateId(String cateId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{cateId},
                this, changeQuickRedirect, false, 37454, new Class[]{String.class},
                List.class);
		if(result.isSupported){
    		return (List) result.result;
    	}
        // Building the query under the DAO's monitor means only one shared Query is created, even
        // if several threads arrive at once.
        synchronized (this) {
            if (cachedQuery == null) {
                QueryBuilder<CateProperty> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real cateId is set on each call
                // below.
                queryBuilder.where(Properties.CateId.eq(null));
                cachedQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own Query, so setting the parameter here
        // does not disturb another thread running the same query; queryByCateId("12") returns all
        // rows whose CATE_ID equals '12'.
        Query<CateProperty> query = cachedQuery.forCurrentThread();
        query.setParameter(0, cateId);
        return query.list();
    }
    
    @Override
    public Object getKey(Object entity){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{entity},
                this, changeQuickRedirect, false, 37456, new Class[]{Object.class},
                Object.class);
		if(result.isSupported){
    		return result.result;
    	}
		// Any argument other than a CateProperty makes this cast throw ClassCastException.
		return keyOf((CateProperty)entity);
	}
	
	@Override
	public boolean hasKey(Object entity){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{entity},
                this, changeQuickRedirect, false, 37455, new Class[]{Object.class},
                Boolean.TYPE);
		if(result.isSupported){
    		return (Boolean) result.result;
    	}
		return hasId((CateProperty)entity);
	}
	
	@Override
	public Object readEntity(Cursor cursor, int offset) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)},
                this, changeQuickRedirect, false, 37462, new Class[]{Cursor.class, int.class},
                Object.class);
		if(result.isSupported){
    		return result.result;
    	}
		// Builds a new entity from the row; the three-argument overload below fills an existing
		// entity instead.
		return readProperty(cursor, offset);
	}
	
	@Override
	public void readEntity(Cursor cursor, Object pojo, int offset){
		if(PatchProxy.proxy(new Object[]{cursor, pojo, new Integer(offset)},
                this, changeQuickRedirect, false, 37460, new Class[]{Cursor.class, Object.class, int.class},
                Void.TYPE).isSupported){
    		return;
    	}
		readPropertyInto(cursor, (CateProperty) pojo, offset);
	}
	
	@Override
	public Object readKey(Cursor cursor, int offset){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)},
                this, changeQuickRedirect, false, 37461, new Class[]{Cursor.class, int.class},
                Object.class);
		if(result.isSupported){
    		return result.result;
    	}
		// The key is the Long in the first of this entity's columns.
		return readKeyAt(cursor, offset);
	}
	
	@Override
	public void bindValues(SQLiteStatement stmt, Object pojo){
		if(PatchProxy.proxy(new Object[]{stmt, pojo},
                this, changeQuickRedirect, false, 37458, new Class[]{SQLiteStatement.class, Object.class},
                Void.TYPE).isSupported){
    		return;
    	}
		bindSqliteStatement(stmt, (CateProperty)pojo);
	}
	
	@Override
	public void bindValues(DatabaseStatement stmt,Object pojo){
		if(PatchProxy.proxy(new Object[]{stmt, pojo},
                this, changeQuickRedirect, false, 37459, new Class[]{DatabaseStatement.class, Object.class},
                Void.TYPE).isSupported){
    		return;
    	}
		bindDatabaseStatement(stmt, (CateProperty)pojo);
	}
	
	@Override
	public Object updateKeyAfterInsert(Object entity,long rowId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)},
                this, changeQuickRedirect, false, 37457, new Class[]{Object.class, long.class},
                Object.class);
		if(result.isSupported){
    		return result.result;
    	}
		// Called after an insert with SQLite's row id, so the entity receives its generated key.
		return assignKey((CateProperty)entity, rowId);
	}

    public CateProperty readProperty(Cursor cursor, int offset) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this,
				changeQuickRedirect, false, 37449,
				new Class[]{Cursor.class, int.class}, CateProperty.class);
		if (result.isSupported) {
			return (CateProperty) result.result;
		}
        // offset is the cursor index of this entity's first column, so with offset 3 the id comes
        // from column 3 and paramGroupHint from column 8; the isNull checks keep SQL NULL as Java
        // null rather than 0.
        CateProperty entity = new CateProperty(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cateId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paramGroupId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // paramGroupName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // paramGroupIcon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // paramGroupHint
        );
        return entity;
    }
     
    public void readPropertyInto(Cursor cursor, CateProperty entity, int offset) {
		if (PatchProxy.proxy(new Object[] { cursor, entity, new Integer(offset) }, this,
				changeQuickRedirect, false, 37450,
				new Class[] { Cursor.class, CateProperty.class, int.class }, Void.TYPE).isSupported) {
			return;
		}
        // Every field is overwritten, null included, so nothing from the object's earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParamGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParamGroupName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setParamGroupIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setParamGroupHint(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    public Long readKeyAt(Cursor cursor, int offset) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { cursor, new Integer(offset) }, this,
				changeQuickRedirect, false, 37448,
				new Class[] { Cursor.class, int.class }, Long.class);
		if (result.isSupported) {
			return (Long) result.result;
		}
        // Reads only the _id column; NULL yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
     
    public final Long assignKey(CateProperty entity, long rowId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { entity, new Long(rowId) }, this, changeQuickRedirect,
				false, 37451, new Class[] { CateProperty.class, long.class },
				Long.class);
		if (result.isSupported) {
			return (Long) result.result;
		}
        // Sets the id on the entity and returns the same value, which AbstractDao receives as the
        // key.
        entity.setId(rowId);
        return rowId;
    }

	

}
