/*
 * Maps BrandInfo entities to the BRAND_INFO SQLite table for greenDAO's AbstractDao. Properties
 * fixes each field's ordinal, type and column name, createTable and dropTable manage the schema,
 * the bind methods write an entity into a prepared statement, and createEntity, readInto and
 * readKeyValue read rows back from a cursor. The Object-typed hooks that AbstractDao calls cast
 * their argument and delegate to those typed methods. Column positions must agree across the
 * schema SQL, the 1-based bind indexes and the 0-based cursor offsets. Most methods first call
 * PatchProxy.proxy and return its result instead of running their own body when isSupported is
 * set.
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
import com.dortefen.ralsavex.dao.BrandInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

@NBSInstrumented
public class BrandInfoDao extends AbstractDao {
    /**
     * Must equal the table name written into the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "BRAND_INFO";

    /**
     * Static hook passed to each PatchProxy.proxy call in this class; while it yields no supported
     * result, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Built on the first queryByCateId call and then shared by all threads; creation is guarded by
     * synchronizing on this DAO, and each caller works on a per-thread copy.
     */
    private Query<BrandInfo> cateIdQuery;

    /**
     * Each Property gives ordinal, Java type, field name, primary-key flag and column name; the
     * ordinal is the column's cursor offset and, plus one, its bind position, and only id is the
     * primary key.
     */
    public static class Properties {
        /*品牌数据id*/
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        /*品牌对应的所属品类Id*/
        public final static Property cateId = new Property(1, String.class, "cateId", false, "CATE_ID");
        /*品牌id*/
        public final static Property brandId = new Property(2, String.class, "brandId", false, "BRAND_ID");
        /*品牌名*/
        public final static Property brandName = new Property(3, String.class, "brandName", false, "BRAND_NAME");
        /*品牌英文名*/
        public final static Property brandEnName = new Property(4, String.class, "brandEnName", false, "BRAND_EN_NAME");
        /*品牌图片*/
        public final static Property brandPic = new Property(5, String.class, "brandPic", false, "BRAND_PIC");
        /*品牌排序*/
        public final static Property brandOrder = new Property(6, Integer.class, "brandOrder", false, "BRAND_ORDER");
    }

    public BrandInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    /**
     * 查询品类对应的品牌列表
     *
     * @param cateId
     * @return
     */
    public List<BrandInfo> queryByCateId(String cateId) {
        // When the proxy reports isSupported its result is returned and the query below is
        // skipped; the same pattern opens most methods here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cateId}, this, changeQuickRedirect, false, 37370, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List<BrandInfo>) result.result;
        }
        // Lazy creation under the lock so concurrent first calls build cateIdQuery only once.
        synchronized (this) {
            if (cateIdQuery == null) {
                QueryBuilder<BrandInfo> queryBuilder = queryBuilder();
                // null is only a placeholder for the single CATE_ID parameter; the real value is
                // set on each call below.
                queryBuilder.where(Properties.cateId.eq(null));
                cateIdQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy tied to this thread, so setting its parameter cannot
        // race with another thread using the shared query.
        Query<BrandInfo> query = cateIdQuery.forCurrentThread();
        // Index 0 is the only parameter; e.g. cateId "12" lists every BrandInfo row whose CATE_ID
        // is "12".
        query.setParameter(0, cateId);
        return query.list();
    }


    /**
     * Object-typed hook for greenDAO's statement wrapper; the cast throws ClassCastException for
     * any entity that is not a BrandInfo.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void bindValues(DatabaseStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37375, new Class[]{DatabaseStatement.class, Object.class}, void.class).isSupported) {
            return;
        }
        bindDatabaseStatement(stmt, (BrandInfo) entity);
    }

    /**
     * Variant for a platform SQLiteStatement, with the same cast and delegation as the
     * DatabaseStatement overload.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void bindValues(SQLiteStatement stmt, Object entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37374, new Class[]{SQLiteStatement.class, Object.class}, void.class).isSupported) {
            return;
        }
        bindStatement(stmt, (BrandInfo) entity);
    }

    /**
     * Writes fields at 1-based positions equal to the Properties ordinal plus one, e.g. brandName
     * (ordinal 3) goes to position 4.
     */
    public final void bindDatabaseStatement(DatabaseStatement stmt, BrandInfo entity) {

        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37362, new Class[]{DatabaseStatement.class, BrandInfo.class}, void.class).isSupported) {
            return;
        }
        // Statements are reused across entities, so old values must be cleared; without this a
        // null field here would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 as NULL, which lets the AUTOINCREMENT primary key assign a
        // new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cateId = entity.getCateId();
        // Each field follows this rule: non-null values are bound, null ones stay unbound and are
        // stored as NULL.
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(3, brandId);
        }
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(4, brandName);
        }
        String brandEnName = entity.getBrandEnName();
        if (brandEnName != null) {
            stmt.bindString(5, brandEnName);
        }
        String brandPic = entity.getBrandPic();
        if (brandPic != null) {
            stmt.bindString(6, brandPic);
        }
        Integer brandOrder = entity.getBrandOrder();
        if (brandOrder != null) {
            // The statement only offers a long binder for integers, so brandOrder is widened; the
            // INTEGER column stores it unchanged.
            stmt.bindLong(7, brandOrder.intValue());
        }
    }
    /**
     * Same binding as bindDatabaseStatement on the platform statement type; the two must be
     * changed together so both insert paths write identical rows.
     */
    public final void bindStatement(SQLiteStatement stmt, BrandInfo entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 37363, new Class[]{SQLiteStatement.class, BrandInfo.class}, void.class).isSupported) {
            return;
        }
        // Cleared for the same reuse reason as in bindDatabaseStatement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String cateId = entity.getCateId();
        if (cateId != null) {
            stmt.bindString(2, cateId);
        }
        String brandId = entity.getBrandId();
        if (brandId != null) {
            stmt.bindString(3, brandId);
        }
        String brandName = entity.getBrandName();
        if (brandName != null) {
            stmt.bindString(4, brandName);
        }
        String brandEnName = entity.getBrandEnName();
        if (brandEnName != null) {
            stmt.bindString(5, brandEnName);
        }
        String brandPic = entity.getBrandPic();
        if (brandPic != null) {
            stmt.bindString(6, brandPic);
        }
        Integer brandOrder = entity.getBrandOrder();
        if (brandOrder != null) {
            stmt.bindLong(7, brandOrder.intValue());
        }
    }
    /**
     * @param db
     * @param ifNotExists:如果存在,创建表的时候判断是否存在,存在则不创建
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy, and the target is null with the
        // static flag true because this method is static.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37360, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        String constraint = "";
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS, so an existing table is
        // left as is instead of raising an error.
        if (ifNotExists)
            constraint = "IF NOT EXISTS ";
        // Column order must stay in step with the Properties ordinals, bind positions and cursor
        // offsets; every column but _id allows NULL.
        String sql = "CREATE TABLE " + constraint + "\"BRAND_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CATE_ID\" TEXT," + // 1: cateId
                "\"BRAND_ID\" TEXT," + // 2: brandId
                "\"BRAND_NAME\" TEXT," + // 3: brandName
                "\"BRAND_EN_NAME\" TEXT," + // 4: brandEnName
                "\"BRAND_PIC\" TEXT," + // 5: brandPic
                "\"BRAND_ORDER\" INTEGER);"; // 6: brandOrder
        // A SQLiteDatabase goes through NBSSQLiteInstrumentation.execSQL; any other Database runs
        // the statement directly.
        if (!((Object) db instanceof SQLiteDatabase))
            db.execSQL(sql);
        else
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    /**
     * @param db
     * @param ifExists:如果存在,删除表的时候判断是否存在,存在则删除
     */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37361, new Class[]{Database.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // e.g. ifExists true gives DROP TABLE IF EXISTS "BRAND_INFO", which does not fail when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_INFO\"";
        if (!((Object) db instanceof SQLiteDatabase))
            db.execSQL(sql);
        else
            NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
    }

    @Override
    public Object updateKeyAfterInsert(Object entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37373, new Class[]{Object.class, long.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Receives the row id SQLite assigned on insert; the returned value becomes the entity's
        // key.
        return updateIdAfterInsert((BrandInfo) entity, rowId);
    }

    /**
     * 将插入后生成的行id写入实体并返回
     *
     * @param entity
     * @param rowId
     * @return
     */
    public final Long updateIdAfterInsert(BrandInfo entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 37367, new Class[]{BrandInfo.class, long.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // _id is INTEGER PRIMARY KEY, so the row id is the key itself; e.g. rowId 42 sets id to 42
        // and returns 42.
        entity.setId(rowId);
        return rowId;
    }

    // 返回实体的主键
    @Override
    public Object getKey(Object entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37372, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getEntityKey((BrandInfo) entity);
    }

    /**
     * 返回对应的key(id)
     *
     * @param entity
     * @return
     */
    public Long getEntityKey(BrandInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37368, new Class[]{BrandInfo.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // A null entity yields null rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // 实体可更新
    @Override
    public final boolean isEntityUpdateable() {
        // Constant true; unlike the methods around it, there is no PatchProxy check.
        return true;
    }

    // 判断实体是否已有主键
    @Override
    public boolean hasKey(Object entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37371, new Class[]{Object.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Casts and delegates to hasId, which needs a non-null entity.
        return hasId((BrandInfo) entity);
    }

    /**
     * 判断key(id)是否为空
     *
     * @param entity
     * @return
     */
    public boolean hasId(BrandInfo entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37369, new Class[]{BrandInfo.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only a null id counts as missing; any stored value, including 0, counts as a key.
        return entity.getId() != null;
    }

    // 从游标读取实体
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37378, new Class[]{Cursor.class, int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Builds a fresh BrandInfo; the three-argument readEntity refills an existing one instead.
        return createEntity(cursor, offset);
    }

    /**
     * 获取该类的对象
     *
     * @param cursor
     * @param offset
     * @return
     */
    public BrandInfo createEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so they can follow other
        // columns in a joined row; e.g. offset 3 reads id from column 3 and brandOrder from column
        // 9.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37365, new Class[]{Cursor.class, int.class}, BrandInfo.class);
        if (result.isSupported) {
            return (BrandInfo) result.result;
        }
        // isNull is checked before each getter so a NULL column becomes null in the entity instead
        // of whatever getLong or getInt returns for it.
        BrandInfo entity = new BrandInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cateId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // brandId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brandName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // brandEnName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // brandPic
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // brandOrder
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Object entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37376, new Class[]{Cursor.class, Object.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Refills the given entity in place through readInto instead of allocating a new one.
        readInto(cursor, (BrandInfo) entity, offset);
    }

    // 从游标读取主键
    @Override
    public Object readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37377, new Class[]{Cursor.class, int.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return readKeyValue(cursor, offset);
    }

    /**
     * 传入游标,给游标选择的数据进行赋值,这样可以进行多次查询时重用对象
     * @param entity
     * @param cursor
     * @param offset
     */
    public void readInto(Cursor cursor, BrandInfo entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 37366, new Class[]{Cursor.class, BrandInfo.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every field is overwritten, with null where the column is NULL, so nothing from the
        // entity's earlier contents survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCateId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBrandId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrandName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBrandEnName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBrandPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBrandOrder(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
    }

    /**
     * 获取游标指向行的id
     * @param cursor
     * @param offset
     * @return
     */
    public Long readKeyValue(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 37364, new Class[]{Cursor.class, int.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The key is the first of the entity's columns, at offset + 0; a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
