/*
 * Maps PublishInfo objects to the PUBLISH_INFO table through greenDAO's AbstractDao. createTable
 * and dropTable issue the DDL, bindValues copies an entity's 22 string fields into an insert or
 * update statement, and the two readEntity methods build or refill an entity from a cursor row.
 * The table has no key column, so the key type is Void and every key hook returns null. Four
 * things share one column order: the CREATE TABLE text, the Properties ordinals, the bind indexes
 * and the cursor offsets. Adding or moving a column means changing all four together.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * @Description: 发布信息保存表
 */
@Keep
@NBSInstrumented
public class PublishInfoDao extends AbstractDao<PublishInfo, Void> {

    /**
     * Table name for this entity; the DDL below repeats it as a quoted literal, so a rename has to
     * touch both places.
     */
    public static final String TABLENAME = "PUBLISH_INFO";

    /**
     * Properties of entity PublishInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the column's ordinal (0 to 21), its Java type, the property name,
         * whether it is the primary key and the column name. The key flag is false for every
         * property here. The ordinal must match the column's place in createTable, and it is the
         * offset readEntity adds to the cursor position.
         */
        public final static Property TypeID = new Property(0, String.class, "TypeID", false, "TYPE_ID");
        public final static Property TypeName = new Property(1, String.class, "TypeName", false, "TYPE_NAME");
        public final static Property Name = new Property(2, String.class, "Name", false, "NAME");
        public final static Property Pics = new Property(3, String.class, "Pics", false, "PICS");
        public final static Property Feature = new Property(4, String.class, "Feature", false, "FEATURE");
        public final static Property AllFeature = new Property(5, String.class, "AllFeature", false, "ALL_FEATURE");
        public final static Property HighLight = new Property(6, String.class, "HighLight", false, "HIGH_LIGHT");
        public final static Property Price = new Property(7, String.class, "Price", false, "PRICE");
        public final static Property OriginalPrice = new Property(8, String.class, "OriginalPrice", false,
                "ORIGINAL_PRICE");
        public final static Property TransportPrice = new Property(9, String.class, "TransportPrice", false,
                "TRANSPORT_PRICE");
        public final static Property Location = new Property(10, String.class, "Location", false, "LOCATION");
        public final static Property Longitude = new Property(11, String.class, "Longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(12, String.class, "Latitude", false, "LATITUDE");
        public final static Property VillageName = new Property(13, String.class, "VillageName", false, "VILLAGE_NAME");
        public final static Property VillageID = new Property(14, String.class, "VillageID", false, "VILLAGE_ID");
        public final static Property BusinessName = new Property(15, String.class, "BusinessName", false, "BUSINESS_NAME");
        public final static Property BusinessID = new Property(16, String.class, "BusinessID", false, "BUSINESS_ID");
        /**
         * The five reserve properties keep their lower-case names as they stand, so query code
         * refers to them as Properties.reserve1 through Properties.reserve5.
         */
        public final static Property reserve1 = new Property(17, String.class, "reserve1", false, "RESERVE1");
        public final static Property reserve2 = new Property(18, String.class, "reserve2", false, "RESERVE2");
        public final static Property reserve3 = new Property(19, String.class, "reserve3", false, "RESERVE3");
        public final static Property reserve4 = new Property(20, String.class, "reserve4", false, "RESERVE4");
        public final static Property reserve5 = new Property(21, String.class, "reserve5", false, "RESERVE5");
    }

    /**
     * Builds the DAO from a DaoConfig alone, with no DaoSession attached.
     */
    public PublishInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Builds the DAO from its DaoConfig and also ties it to the given DaoSession.
     */
    public PublishInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder sqlBuild = new StringBuilder();
        // Every column is TEXT and none is declared PRIMARY KEY, so SQLite gives each row only its
        // implicit rowid, which this DAO never reads back.
        sqlBuild.append("CREATE TABLE ").append(constraint).append("\"PUBLISH_INFO\" (");
        sqlBuild.append("\"TYPE_ID\" TEXT,"); // 0: typeID
        sqlBuild.append("\"TYPE_NAME\" TEXT,"); // 1: typeName
        sqlBuild.append("\"NAME\" TEXT,"); // 2: name
        sqlBuild.append("\"PICS\" TEXT,"); // 3: pics
        sqlBuild.append("\"FEATURE\" TEXT,"); // 4: feature
        sqlBuild.append("\"ALL_FEATURE\" TEXT,"); // 5: allFeature
        sqlBuild.append("\"HIGH_LIGHT\" TEXT,"); // 6: highlight
        sqlBuild.append("\"PRICE\" TEXT,"); // 7: price
        sqlBuild.append("\"ORIGINAL_PRICE\" TEXT,"); // 8: originalPrice
        sqlBuild.append("\"TRANSPORT_PRICE\" TEXT,"); // 9: TransportPrice
        sqlBuild.append("\"LOCATION\" TEXT,"); // 10: location
        sqlBuild.append("\"LONGITUDE\" TEXT,"); // 11: longitude
        sqlBuild.append("\"LATITUDE\" TEXT,"); // 12: latitude
        sqlBuild.append("\"VILLAGE_NAME\" TEXT,"); // 13: villageName
        sqlBuild.append("\"VILLAGE_ID\" TEXT,"); // 14: villageID
        sqlBuild.append("\"BUSINESS_NAME\" TEXT,"); // 15: businessName
        sqlBuild.append("\"BUSINESS_ID\" TEXT,"); // 16: businessId
        sqlBuild.append("\"RESERVE1\" TEXT,");
        sqlBuild.append("\"RESERVE2\" TEXT,");
        sqlBuild.append("\"RESERVE3\" TEXT,");
        sqlBuild.append("\"RESERVE4\" TEXT,");
        // The last column also closes the parenthesis, so a column added after RESERVE5 needs the
        // closing bracket moved and a comma put here.
        sqlBuild.append("\"RESERVE5\" TEXT);");
        // db is typed SQLiteDatabase, so for any non-null db the instanceof check holds and the
        // SQL is passed to NBSSQLiteInstrumentation.execSQL together with the database; the direct
        // db.execSQL branch is taken only when the check fails.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sqlBuild.toString());
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sqlBuild.toString());
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execution fail; with
        // true, SQLite treats it as a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PUBLISH_INFO\"";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * AbstractDao calls this to fill a compiled insert or update statement from the entity before
     * running it. Bind indexes are 1-based, so each one is the Property ordinal plus one. For
     * example, TypeID (ordinal 0) goes to index 1 and reserve5 (ordinal 21) goes to index 22.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, PublishInfo entity) {
        // Statements are reused across entities, and null fields are skipped below. Clearing first
        // makes a null field end up NULL in the row instead of keeping the value bound for the
        // previous entity.
        stmt.clearBindings();

        // A null field is simply left unbound, which SQLite stores as NULL; a non-null string is
        // written as is, even if empty.
        String TypeID = entity.getTypeID();
        if (TypeID != null) {
            stmt.bindString(1, TypeID);
        }

        String TypeName = entity.getTypeName();
        if (TypeName != null) {
            stmt.bindString(2, TypeName);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(3, Name);
        }

        String Pics = entity.getPics();
        if (Pics != null) {
            stmt.bindString(4, Pics);
        }

        String Feature = entity.getFeature();
        if (Feature != null) {
            stmt.bindString(5, Feature);
        }

        String AllFeature = entity.getAllFeature();
        if (AllFeature != null) {
            stmt.bindString(6, AllFeature);
        }

        String HighLight = entity.getHighLight();
        if (HighLight != null) {
            stmt.bindString(7, HighLight);
        }

        String Price = entity.getPrice();
        if (Price != null) {
            stmt.bindString(8, Price);
        }

        String OriginalPrice = entity.getOriginalPrice();
        if (OriginalPrice != null) {
            stmt.bindString(9, OriginalPrice);
        }

        String TransportPrice = entity.getTransportPrice();
        if (TransportPrice != null) {
            stmt.bindString(10, TransportPrice);
        }

        String Location = entity.getLocation();
        if (Location != null) {
            stmt.bindString(11, Location);
        }

        String Longitude = entity.getLongitude();
        if (Longitude != null) {
            stmt.bindString(12, Longitude);
        }

        String Latitude = entity.getLatitude();
        if (Latitude != null) {
            stmt.bindString(13, Latitude);
        }

        String VillageName = entity.getVillageName();
        if (VillageName != null) {
            stmt.bindString(14, VillageName);
        }

        String VillageID = entity.getVillageID();
        if (VillageID != null) {
            stmt.bindString(15, VillageID);
        }

        String BusinessName = entity.getBusinessName();
        if (BusinessName != null) {
            stmt.bindString(16, BusinessName);
        }

        String BusinessID = entity.getBusinessID();
        if (BusinessID != null) {
            stmt.bindString(17, BusinessID);
        }

        // The reserve fields follow the same skip-on-null rule at bind indexes 18 to 22.
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(18, reserve1);
        }

        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(19, reserve2);
        }

        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(20, reserve3);
        }

        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(21, reserve4);
        }

        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(22, reserve5);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // No column holds a key, so null is returned whatever the cursor row contains.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public PublishInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row whose columns start at offset, turning each NULL column
        // into a null field. The constructor's argument order must follow the column order. With
        // offset 0, column 7 fills Price and column 21 fills reserve5. A nonzero offset reads the
        // same columns shifted along the row.
        PublishInfo entity = new PublishInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // TypeID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // TypeName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Pics
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Feature
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // AllFeature
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // HighLight
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // Price
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // OriginalPrice
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // TransportPrice
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Location
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Longitude
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Latitude
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // VillageName
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // VillageID
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // BusinessName
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // BusinessID
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // reserve1
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // reserve2
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // reserve3
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // reserve4
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // reserve5
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, PublishInfo entity, int offset) {
        // Refills an existing entity from the row at offset, overwriting all 22 fields. A NULL
        // column sets its field to null, so no earlier value survives the call.
        entity.setTypeID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTypeName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPics(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFeature(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAllFeature(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHighLight(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOriginalPrice(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTransportPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocation(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLongitude(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVillageName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVillageID(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBusinessName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setBusinessID(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setReserve1(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReserve2(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReserve3(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReserve4(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReserve5(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Void updateKeyAfterInsert(PublishInfo entity, long rowId) {
        // The entity has no field for the SQLite row id, so nothing is written back after an
        // insert and null is returned as the key.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Void getKey(PublishInfo entity) {
        // Returns null for every entity, matching the Void key type, so a stored row can't be
        // identified from the entity itself.
        return null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Answers true unconditionally, declaring to AbstractDao that PublishInfo entities are
        // updateable.
        return true;
    }

}
