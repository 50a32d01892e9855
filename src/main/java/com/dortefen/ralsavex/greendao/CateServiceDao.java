/*
 * Maps CateService objects to rows of the CATE_SERVICE table for greenDAO, a table of three
 * nullable TEXT columns (cateId, serviceId, serviceName) with no primary key column. AbstractDao's
 * Object-typed overrides cast to CateService and delegate to typed helpers, which bind statements
 * and read cursors in column order 0 to 2. Because no column is a key, the key helpers return only
 * null or false: an inserted entity never receives a row id, and no entity reports having a key.
 * Lookup goes through queryByCateId, which builds one shared query and runs a per-thread copy of
 * it with the given cateId. Most methods defer to a PatchProxy replacement when
 * changeQuickRedirect reports one as supported.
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
import com.dortefen.ralsavex.dao.CateService;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

@NBSInstrumented
public class CateServiceDao extends AbstractDao {
    /**
     * Must match the quoted literal that createTable and dropTable build their SQL from.
     */
    public static final String TABLENAME = "CATE_SERVICE";


    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once by queryByCateId under synchronized(this), then copied per thread before each
     * run.
     */
    private Query<CateService> cachedQuery;

    /**
     * Properties of entity CateService.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is flagged as primary key (all flags are false), which matches the keyless
         * table; ordinals equal the cursor offsets.
         */
        public final static Property CateId = new Property(0, String.class, "cateId", false, "CATE_ID");
        public final static Property ServiceId = new Property(1, String.class, "serviceId", false, "SERVICE_ID");
        public final static Property ServiceName = new Property(2, String.class, "serviceName", false, "SERVICE_NAME");
    }


    public CateServiceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : 0)},
                null, changeQuickRedirect, true, 37463, new Class[]{Database.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No _id column is declared, so SQLite keeps only its implicit rowid, which this DAO never
        // reads or stores.
        String sql = "CREATE TABLE " + constraint + "\"CATE_SERVICE\" (" +
                "\"CATE_ID\" TEXT," + // 0: cateId
                "\"SERVICE_ID\" TEXT," + // 1: serviceId
                "\"SERVICE_NAME\" TEXT);"; // 2: serviceName
        // A SQLiteDatabase goes through NBSSQLiteInstrumentation.execSQL; any other Database runs
        // the same SQL directly.
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
    	if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : 0)}, null,
                changeQuickRedirect, true, 37464, new Class[]{Database.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // With ifExists false, dropping a missing table fails; with true, it is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATE_SERVICE\"";
        if ((Object) db instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
        } else {
            db.execSQL(sql);
        }
    }
    
	/**
	 * Parameters 1 to 3 follow column order, and there is no key parameter to bind.
	 */
	public final void bindSqliteStatement(SQLiteStatement stmt, CateService entity) {
		if (PatchProxy.proxy(new Object[] { stmt, entity }, this,
				changeQuickRedirect, false, 37466, new Class[] { SQLiteStatement.class,
						CateService.class }, Void.TYPE).isSupported) {
			return;
		}
		// The statement is reused and null fields are skipped, so clearing keeps an earlier
		// entity's values from leaking into NULL columns.
		stmt.clearBindings();

		String cateId = entity.getCateId();
		if (cateId != null) {
			stmt.bindString(1, cateId);
		}

		String serviceId = entity.getServiceId();
		if (serviceId != null) {
			stmt.bindString(2, serviceId);
		}

		String serviceName = entity.getServiceName();
		if (serviceName != null) {
			stmt.bindString(3, serviceName);
		}
	}

	/**
	 * Does the same binding as bindSqliteStatement for the DatabaseStatement wrapper; keep both in
	 * step.
	 */
	public final void bindDatabaseStatement(DatabaseStatement stmt, CateService entity) {
		if (PatchProxy.proxy(new Object[] { stmt, entity }, this,
				changeQuickRedirect, false, 37465, new Class[] { DatabaseStatement.class,
						CateService.class }, Void.TYPE).isSupported) {
			return;
		}
		stmt.clearBindings();

		String cateId = entity.getCateId();
		if (cateId != null) {
			stmt.bindString(1, cateId);
		}

		String serviceId = entity.getServiceId();
		if (serviceId != null) {
			stmt.bindString(2, serviceId);
		}

		String serviceName = entity.getServiceName();
		if (serviceName != null) {
			stmt.bindString(3, serviceName);
		}
	}

    /**
     * Always null because rows have no key, so getKey yields null for every CateService.
     */
    public Void keyOf(CateService entity) {
        return null;
    }

    /**
     * Always false, so hasKey reports no entity as keyed, whatever its fields hold.
     */
    public boolean hasId(CateService entity) {
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /** Selects a list of entities having the same value as the given cate id value. */
	public List<CateService> queryByCateId(String cateId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { cateId }, this, changeQuickRedirect,
				false, 37469, new Class[] { String.class }, List.class);
		if (result.isSupported) {
			return (List) result.result;
		}
        // Building under the DAO's monitor means only one shared Query is created, even with
        // concurrent callers.
        synchronized (this) {
            if (cachedQuery == null) {
                QueryBuilder<CateService> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0, which is filled with the real cateId on
                // each call.
                queryBuilder.where(Properties.CateId.eq(null));
                cachedQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own Query, so setParameter here cannot change a
        // query running elsewhere.
        Query<CateService> query = cachedQuery.forCurrentThread();
        query.setParameter(0, cateId);
        return query.list();
    }
    
    @Override
	public Object getKey(Object entity) {
    	PatchProxyResult result = PatchProxy.proxy(new Object[] { entity }, this, changeQuickRedirect,
				false, 37471, new Class[] { Object.class }, Object.class);
    	if (result.isSupported) {
			return result.result;
		}
		return keyOf((CateService) entity);
	}

	@Override
	public boolean hasKey(Object entity) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { entity }, this, changeQuickRedirect, false,
				37470, new Class[] { Object.class },
				Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		return hasId((CateService) entity);
	}

	@Override
	public Object readEntity(Cursor cursor, int offset) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { cursor, new Integer(offset) }, this,
				changeQuickRedirect, false, 37477,
				new Class[] { Cursor.class, int.class }, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		// Builds a new entity; the three-argument overload fills an existing one instead.
		return readService(cursor, offset);
	}

	@Override
	public void readEntity(Cursor cursor, Object pojo, int offset) {
		if (PatchProxy.proxy(new Object[] { cursor, pojo, new Integer(offset) },
				this, changeQuickRedirect, false, 37475, new Class[] {
						Cursor.class, Object.class, int.class }, Void.TYPE).isSupported) {
			return;
		}
		readServiceInto(cursor, (CateService) pojo, offset);
	}

	@Override
	public Object readKey(Cursor cursor, int offset) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { cursor, new Integer(offset) }, this,
				changeQuickRedirect, false, 37476, new Class[] {
						Cursor.class, int.class }, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		// Resolves to readKeyAt, which gives null for every row.
		return readKeyAt(cursor, offset);
	}

	@Override
	public void bindValues(SQLiteStatement stmt, Object pojo) {
		if (PatchProxy.proxy(new Object[] { stmt, pojo }, this, changeQuickRedirect,
				false, 37473, new Class[] { SQLiteStatement.class,
						Object.class }, Void.TYPE).isSupported) {
			return;
		}
		bindSqliteStatement(stmt, (CateService) pojo);
	}

	@Override
	public void bindValues(DatabaseStatement stmt, Object pojo) {
		if (PatchProxy.proxy(new Object[] { stmt, pojo }, this, changeQuickRedirect,
				false, 37474, new Class[] { DatabaseStatement.class,
						Object.class }, Void.TYPE).isSupported) {
			return;
		}
		bindDatabaseStatement(stmt, (CateService) pojo);
	}

	@Override
	public Object updateKeyAfterInsert(Object entity, long rowId) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { entity, new Long(rowId) }, this,
				changeQuickRedirect, false, 37472, new Class[] { Object.class,
						long.class }, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		// Passes SQLite's row id to assignKey, which ignores it.
		return assignKey((CateService) entity, rowId);
	}
    
    public CateService readService(Cursor cursor, int offset) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { cursor, new Integer(offset) }, this,
				changeQuickRedirect, false, 37467, new Class[] { Cursor.class, int.class },
				CateService.class);
		if (result.isSupported) {
			return (CateService) result.result;
		}
        // offset is the cursor index of cateId, so with offset 2 serviceId is read from column 3
        // and serviceName from column 4; NULL columns stay null.
        CateService entity = new CateService(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cateId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // serviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // serviceName
        );
        return entity;
    }
     
    public void readServiceInto(Cursor cursor, CateService entity, int offset) {
		if (PatchProxy.proxy(
				new Object[] { cursor, entity, new Integer(offset) }, this,
				changeQuickRedirect, false, 37468, new Class[] { Cursor.class,
						CateService.class, int.class }, Void.TYPE).isSupported) {
			return;
		}
        // Every field is overwritten, null included, so no earlier value of the object survives.
        entity.setCateId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServiceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setServiceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /**
     * No key column exists, so nothing is read and offset is ignored.
     */
    public Void readKeyAt(Cursor cursor, int offset) {
        return null;
    }    
     
    /**
     * The result is always null and the entity is left unchanged.
     */
    public final Void assignKey(CateService entity, long rowId) {
        return null;
    }

	

}
