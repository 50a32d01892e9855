/*
 * Maps ParamsInfo entities to the PARAMS_INFO SQLite table through greenDAO's AbstractDao, keyed
 * by the text column V. createTable and dropTable manage the schema. The two bindValues overloads
 * write an entity's eleven fields into a statement, and readKey and the two readEntity methods
 * read them back from a cursor, all in the column order that Properties declares. attachEntity
 * hands the shared DaoSession to each entity it is given, and queryByCateId builds one cached
 * query on first use and then reuses it per thread. Each method except the constructor and
 * isEntityUpdateable first asks PatchProxy whether a patch registered through changeQuickRedirect
 * handles the call, and if so returns that result instead of running its own body.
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
import com.dortefen.ralsavex.dao.ParamsInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "PARAMS_INFO".
*/
@NBSInstrumented
public class ParamsInfoDao extends AbstractDao<ParamsInfo, String> {
    public static final String TABLENAME = "PARAMS_INFO";


    /**
     * Shared by every PatchProxy.proxy call in this class; each call passes it along with the
     * method's arguments, their types and its return type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity ParamsInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is the column's position in createTable, the bind index minus
         * one and the cursor offset added in readEntity, so adding or reordering a column means
         * changing all four places together; only V is flagged as the primary key.
         */
        public final static Property vProperty = new Property(0, String.class, "v", true, "V");
        public final static Property cateIdProperty = new Property(1, String.class, "cateId", false, "CATE_ID");
        public final static Property paramIdProperty = new Property(2, String.class, "paramId", false, "PARAM_ID");
        public final static Property paramNameProperty = new Property(3, String.class, "paramName", false, "PARAM_NAME");
        /**
         * The Boolean is stored in an INTEGER column as 1 or 0, and NULL stays possible because
         * the wrapper type allows null.
         */
        public final static Property necessaryProperty = new Property(4, Boolean.class, "necessary", false, "NECESSARY");
        public final static Property paramParentIdProperty = new Property(5, String.class, "paramParentId", false, "PARAM_PARENT_ID");
        public final static Property groupIdProperty = new Property(6, String.class, "groupId", false, "GROUP_ID");
        public final static Property multiSelectProperty = new Property(7, Integer.class, "multiSelect", false, "MULTI_SELECT");
        public final static Property isSearchableProperty = new Property(8, Integer.class, "isSearchable", false, "IS_SEARCHABLE");
        public final static Property maxSelectNumProperty = new Property(9, Integer.class, "maxSelectNum", false, "MAX_SELECT_NUM");
        public final static Property paramPropertyColumn = new Property(10, Integer.class, "paramProperty", false, "PARAM_PROPERTY");
    }

    /**
     * Kept so that attachEntity can give each entity a reference back to the session that owns
     * this DAO.
     */
    private DaoSession daoSession;

    /**
     * Built once by queryByCateId and shared by all threads; only the per-thread copies returned
     * by forCurrentThread receive parameters.
     */
    private Query<ParamsInfo> cateIdQuery;

    public ParamsInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean flag is packed as a Byte of 1 or 0 in the argument array, while the type
        // array still declares it as Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37545, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "PARAMS_INFO"
        // (...), so a second call on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"PARAMS_INFO\" (" +
                "\"V\" TEXT PRIMARY KEY NOT NULL ," + // 0: v
                "\"CATE_ID\" TEXT," + // 1: cateId
                "\"PARAM_ID\" TEXT," + // 2: paramId
                "\"PARAM_NAME\" TEXT," + // 3: paramName
                "\"NECESSARY\" INTEGER," + // 4: necessary
                "\"PARAM_PARENT_ID\" TEXT," + // 5: paramParentId
                "\"GROUP_ID\" TEXT," + // 6: groupId
                "\"MULTI_SELECT\" INTEGER," + // 7: multiSelect
                "\"IS_SEARCHABLE\" INTEGER," + // 8: isSearchable
                "\"MAX_SELECT_NUM\" INTEGER," + // 9: maxSelectNum
                "\"PARAM_PROPERTY\" INTEGER);"; // 10: paramProperty
        // When the object is a SQLiteDatabase the SQL goes through
        // NBSSQLiteInstrumentation.execSQL; otherwise it runs through the greenDAO Database
        // wrapper itself.
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }else{
            db.execSQL(sql);
        }    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37546, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With ifExists false, dropping a table that is not there makes SQLite report an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PARAMS_INFO\"";
        if((Object) db instanceof SQLiteDatabase){
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,sql);
        }else{
            db.execSQL(sql);
        }    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ParamsInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37547, new Class[]{DatabaseStatement.class, ParamsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first matters because the statement may be reused: a value bound for an earlier
        // entity would otherwise stay in any slot this entity leaves unbound.
        stmt.clearBindings();
 
        // Bind indexes start at 1, so column ordinal 0 (V) goes to index 1; V is bound without a
        // null check because the column is declared NOT NULL as the primary key.
        stmt.bindString(1, entity.getV());
 
        String cateId = entity.getCateId();
        // A null field is simply skipped, leaving its slot cleared so the column is written as
        // NULL; for example, an entity whose cateId is null stores NULL in CATE_ID.
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }
 
        String paramId = entity.getParamId();
        if (paramId != null) {
            stmt.bindString(3, paramId);
        }
 
        String paramName = entity.getParamName();
        if (paramName != null) {
            stmt.bindString(4, paramName);
        }
 
        Boolean necessary = entity.getNecessary();
        if (necessary != null) {
            // True is written as 1 and false as 0, which readEntity turns back into a Boolean by
            // testing the stored value against zero.
            stmt.bindLong(5, necessary ? 1L: 0L);
        }
 
        String paramParentId = entity.getParamParentId();
        if (paramParentId != null) {
            stmt.bindString(6, paramParentId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(7, groupId);
        }
 
        Integer multiSelect = entity.getMultiSelect();
        if (multiSelect != null) {
            // The Integer is unboxed and widened to long for bindLong; a null value never reaches
            // this point, so unboxing cannot throw here.
            stmt.bindLong(8, multiSelect);
        }
 
        Integer isSearchable = entity.getIsSearchable();
        if (isSearchable != null) {
            stmt.bindLong(9, isSearchable);
        }
 
        Integer maxSelectNum = entity.getMaxSelectNum();
        if (maxSelectNum != null) {
            stmt.bindLong(10, maxSelectNum);
        }
 
        Integer paramProperty = entity.getParamProperty();
        if (paramProperty != null) {
            stmt.bindLong(11, paramProperty);
        }
    }

	@Override
    public final void bindValues(SQLiteStatement stmt, ParamsInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37548, new Class[]{SQLiteStatement.class, ParamsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        stmt.clearBindings();
 
        // This overload takes Android's SQLiteStatement instead of greenDAO's DatabaseStatement
        // but binds exactly the same values at the same indexes as the one above.
        stmt.bindString(1, entity.getV());
 
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }
 
        String paramId = entity.getParamId();
        if (paramId != null) {
            stmt.bindString(3, paramId);
        }
 
        String paramName = entity.getParamName();
        if (paramName != null) {
            stmt.bindString(4, paramName);
        }
 
        Boolean necessary = entity.getNecessary();
        if (necessary != null) {
            stmt.bindLong(5, necessary ? 1L: 0L);
        }
 
        String paramParentId = entity.getParamParentId();
        if (paramParentId != null) {
            stmt.bindString(6, paramParentId);
        }
 
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(7, groupId);
        }
 
        Integer multiSelect = entity.getMultiSelect();
        if (multiSelect != null) {
            stmt.bindLong(8, multiSelect);
        }
 
        Integer isSearchable = entity.getIsSearchable();
        if (isSearchable != null) {
            stmt.bindLong(9, isSearchable);
        }
 
        Integer maxSelectNum = entity.getMaxSelectNum();
        if (maxSelectNum != null) {
            stmt.bindLong(10, maxSelectNum);
        }
 
        Integer paramProperty = entity.getParamProperty();
        if (paramProperty != null) {
            stmt.bindLong(11, paramProperty);
        }
    }

    @Override
    public final void attachEntity(ParamsInfo entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37549, new Class[]{ParamsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attachEntity(entity);
        // The superclass call runs first, then the entity gets the session so it can reach other
        // DAOs of the same session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37550, new Class[]{Cursor.class, Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // offset is where this entity's columns start in the cursor row, and the key is its first
        // column; with offset 0, V is read from column 0.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ParamsInfo readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37551, new Class[]{Cursor.class, Integer.TYPE}, ParamsInfo.class);
        if (result.isSupported) {
            return (ParamsInfo) result.result;
        }
        // Each nullable column is checked with isNull before reading, because the primitive
        // getters would turn NULL into 0 or false; NECESSARY is read as a short and compared with
        // zero, so a stored 1 becomes true, a stored 0 false and NULL stays null.
        ParamsInfo entity = new ParamsInfo( //
            cursor.getString(offset + 0), // v
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cateId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // paramId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // paramName
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // necessary
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // paramParentId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // multiSelect
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // isSearchable
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // maxSelectNum
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // paramProperty
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ParamsInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37552, new Class[]{Cursor.class, ParamsInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Fills an existing entity in place with the same column mapping as the method above,
        // overwriting every field including the key, and setting fields whose column is NULL to
        // null.
        entity.setV(cursor.getString(offset + 0));
        entity.setCateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParamId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setParamName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNecessary(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setParamParentId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMultiSelect(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setIsSearchable(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMaxSelectNum(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setParamProperty(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(ParamsInfo entity, long rowId) {
        // The key is the text column V, not SQLite's rowid, so the rowId from the insert is
        // ignored and the key already held by the entity is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37553, new Class[]{ParamsInfo.class, Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unsupported or missing PK type
        return entity.getV();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ParamsInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37554, new Class[]{ParamsInfo.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getV();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ParamsInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37555, new Class[]{ParamsInfo.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Unsupported or missing PK type
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * True lets readEntity(Cursor, ParamsInfo, int) refresh an existing entity in place rather
     * than requiring a new object.
     */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query for the params that belong to the given category id. */
    public List<ParamsInfo> queryByCateId(String cateId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cateId}, this, changeQuickRedirect, false, 37556, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Synchronizing on the DAO makes sure only one thread builds cateIdQuery; later calls find
        // it set and skip the builder.
        synchronized (this) {
            if (cateIdQuery == null) {
                QueryBuilder<ParamsInfo> queryBuilder = queryBuilder();
                // The null passed to eq is only a placeholder for parameter 0, which each call
                // replaces with the requested category id before running the query.
                queryBuilder.where(Properties.cateIdProperty.eq(null));
                cateIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy of the cached query, so setting the
        // parameter here does not race with other threads using the same query.
        Query<ParamsInfo> query = cateIdQuery.forCurrentThread();
        query.setParameter(0, cateId);
        // Returns every row whose CATE_ID equals the given id as fully loaded entities; when
        // nothing matches the list is empty.
        return query.list();
    }

}
