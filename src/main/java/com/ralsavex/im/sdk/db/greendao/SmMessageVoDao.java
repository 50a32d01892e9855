package com.ralsavex.im.sdk.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsavex.im.sdk.db.bean.SmMessageVo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SM_MESSAGE_VO" (the class greenDAO's generator makes for {@link SmMessageVo}).
 */
public class SmMessageVoDao extends AbstractDao<SmMessageVo, Long> {

    public static final String TABLENAME = "SM_MESSAGE_VO";

    /**
     * Properties of entity SmMessageVo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ClientId = new Property(0, Long.class, "clientId", true, "CLIENT_ID");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property MotherUid = new Property(2, Long.class, "motherUid", false, "MOTHER_UID");
        public final static Property SonUid = new Property(3, Long.class, "sonUid", false, "SON_UID");
        public final static Property Received = new Property(4, Boolean.class, "received", false, "RECEIVED");
        public final static Property ReadStatus = new Property(5, Integer.class, "readStatus", false, "READ_STATUS");
        public final static Property SendStatus = new Property(6, Integer.class, "sendStatus", false, "SEND_STATUS");
        public final static Property Timestamp = new Property(7, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property Lob = new Property(9, Integer.class, "lob", false, "LOB");
        public final static Property Data = new Property(10, String.class, "data", false, "DATA");
        public final static Property DataPrepare = new Property(11, String.class, "dataPrepare", false, "DATA_PREPARE");
        public final static Property RiskTipJson = new Property(12, String.class, "riskTipJson", false, "RISK_TIP_JSON");
        public final static Property IsBackward = new Property(13, Boolean.class, "isBackward", false, "IS_BACKWARD");
    }

    public SmMessageVoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SM_MESSAGE_VO\" (" + //
                "\"CLIENT_ID\" INTEGER PRIMARY KEY ," + //
                "\"SERVER_ID\" INTEGER ," + //
                "\"MOTHER_UID\" INTEGER ," + //
                "\"SON_UID\" INTEGER ," + //
                "\"RECEIVED\" INTEGER ," + //
                "\"READ_STATUS\" INTEGER ," + //
                "\"SEND_STATUS\" INTEGER ," + //
                "\"TIMESTAMP\" INTEGER ," + //
                "\"TYPE\" INTEGER ," + //
                "\"LOB\" INTEGER ," + //
                "\"DATA\" TEXT ," + //
                "\"DATA_PREPARE\" TEXT ," + //
                "\"RISK_TIP_JSON\" TEXT ," + //
                "\"IS_BACKWARD\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SM_MESSAGE_VO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SmMessageVo entity) {
        stmt.clearBindings();
        Long clientId = entity.getClientId();
        if (clientId != null) {
            stmt.bindLong(1, clientId);
        }
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
        Long motherUid = entity.getMotherUid();
        if (motherUid != null) {
            stmt.bindLong(3, motherUid);
        }
        Long sonUid = entity.getSonUid();
        if (sonUid != null) {
            stmt.bindLong(4, sonUid);
        }
        Boolean received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(5, received ? 1L : 0L);
        }
        Integer readStatus = entity.getReadStatus();
        if (readStatus != null) {
            stmt.bindLong(6, readStatus);
        }
        Integer sendStatus = entity.getSendStatus();
        if (sendStatus != null) {
            stmt.bindLong(7, sendStatus);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }
        Integer lob = entity.getLob();
        if (lob != null) {
            stmt.bindLong(10, lob);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(11, data);
        }
        String dataPrepare = entity.getDataPrepare();
        if (dataPrepare != null) {
            stmt.bindString(12, dataPrepare);
        }
        String riskTipJson = entity.getRiskTipJson();
        if (riskTipJson != null) {
            stmt.bindString(13, riskTipJson);
        }
        Boolean isBackward = entity.getIsBackward();
        if (isBackward != null) {
            stmt.bindLong(14, isBackward ? 1L : 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SmMessageVo entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SmMessageVo readEntity(Cursor cursor, int offset) {
        return new SmMessageVo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // clientId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // serverId
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // motherUid
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // sonUid
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // received
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // readStatus
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // sendStatus
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // timestamp
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // lob
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // data
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // dataPrepare
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // riskTipJson
                cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0) // isBackward
        ;
    }

    @Override
    public void readEntity(Cursor cursor, SmMessageVo entity, int offset) {
        entity.setClientId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMotherUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSonUid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setReceived(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setReadStatus(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setSendStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLob(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setData(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDataPrepare(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRiskTipJson(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsBackward(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(SmMessageVo entity, long rowId) {
        entity.setClientId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SmMessageVo entity) {
        return entity != null ? entity.getClientId() : null;
    }

    @Override
    public boolean hasKey(SmMessageVo entity) {
        return entity.getClientId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
