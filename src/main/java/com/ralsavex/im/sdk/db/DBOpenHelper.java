/*
 * Migrates the on-device IM SQLite schema for greenDAO. onCreate defers to the superclass to build
 * the tables. onUpgrade walks a fall-through switch from the stored oldVersion and runs each later
 * step's table create or ADD COLUMN statements in order. Each raw ALTER is sent to the NBS
 * instrumentation helper when the handle is an Android SQLiteDatabase, and to greenDAO's
 * Database.execSQL otherwise. isColumnExist lets a few steps skip columns that may already be
 * present. When the versions differ, a pending flag is set on the message manager singleton before
 * migrating, and the elapsed time is traced and logged afterward.
 */
package com.ralsavex.im.sdk.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.im.module.IMLegoUtil;
import com.ralsavex.im.sdk.db.greendao.ContactsVoDao;
import com.ralsavex.im.sdk.db.greendao.DaoMaster;
import com.ralsavex.im.sdk.db.greendao.SmMessageVoDao;
import com.ralsavex.im.sdk.db.manager.MessageDaoMgr;

import org.greenrobot.greendao.database.Database;

/**
 * open helper for schema update
 *
 * @see DaoMaster
 */
@NBSInstrumented
public class DBOpenHelper extends DaoMaster.OpenHelper {

    /**
     * Only forwards the file name and cursor factory to the greenDAO superclass; the schema work
     * happens in onCreate or onUpgrade, which the framework calls when the database is first
     * opened for use.
     */
    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * 获取表是否存在某列
     * @param database database
     * @param tableName tableName
     * @param columnName columnName
     * @return boolean
     */
    private boolean isColumnExist(Database database, String tableName, String columnName) {
        // Answers by reading the column list of an empty result set rather than parsing table
        // metadata. Any failure, such as a missing table, is logged instead of thrown, so the
        // check alone never aborts an upgrade. False then covers both an absent column and a
        // failed query, and the caller goes on to attempt its ALTER.
        Cursor queryResult = null;
        boolean isColumnExist = false;
        try {
            // LIMIT 0 yields no rows while the cursor still carries every column name. tableName
            // is spliced into the SQL text, so it must be a bare table name; each caller here
            // passes a literal.
            String sql = "SELECT * FROM " + tableName + " LIMIT 0";
            // Widening to Object lets the compiler accept the instanceof test and cast, because
            // SQLiteDatabase is a final class that does not implement greenDAO's Database
            // interface; the same pattern recurs in every migration step below.
            queryResult = (Object) database instanceof SQLiteDatabase ?
                    NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) (Object) database, sql, null) : database.rawQuery(sql, null);
            if (queryResult != null) {
                // getColumnIndex gives -1 for a name the cursor lacks; for example, probing
                // STICKY_TOP_MARK on a CONTACTS_VO without it yields -1, so the method returns
                // false.
                isColumnExist = -1 != queryResult.getColumnIndex(columnName);
            }
        } catch (Exception ex) {
            ZLog.logThrowable("DBOpenHelper isColumnExist..." + tableName + " " + columnName, ex);
        } finally {
            // Runs on every path, including after an exception, so a failed probe leaves no open
            // cursor.
            if (queryResult != null && !queryResult.isClosed()) {
                queryResult.close();
            }
        }
        return isColumnExist;
    }

    @Override
    public void onCreate(Database db) {
        // The greenDAO superclass creates every generated table at the current schema, so a fresh
        // install goes through this method and never through onUpgrade, and none of the ALTER
        // steps apply to it.
        super.onCreate(db);
        ZLog.infoFormat("greenDAO Creating IM tables for schema version %d", DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Traced before any statement runs. If an ALTER throws, Android's SQLiteOpenHelper ends
        // its upgrade transaction without marking it successful, so completed steps roll back, the
        // stored version stays at oldVersion, and the next open retries the whole chain.
        IMLegoUtil.trace("imdb", "onUpgrade", "oldVersion", String.valueOf(oldVersion),
                "newVersion", String.valueOf(newVersion));
        // Tables are migrated in place below; the only drop and recreate is CONTACTS_VO on the
        // version-1 path.
        ZLog.infoFormat("greenDAO Upgrading IM schema from version %d to %d by dropping all tables", oldVersion, newVersion);
        // Holds a System.nanoTime reading, not milliseconds; the conversion to milliseconds
        // happens once after the switch.
        long timeMills = System.nanoTime();
        // The flag is raised before any migration statement, so it stays set even when a later
        // ALTER throws; an equal version pair leaves it untouched.
        if (oldVersion != newVersion) {
            MessageDaoMgr.getInstance().setPendingUnknownParse(true);
        }
        // each case falls through so that all later migrations run as well
        switch (oldVersion) {
            // Upgrading from version 1 discards all CONTACTS_VO rows: the table is dropped if
            // present and rebuilt from ContactsVoDao. Cases 10 and 16 check for existing
            // CONTACTS_VO columns before altering, so this rebuilt table passes through them
            // whether or not the rebuild already gave it those columns.
            case 1:
                /*********************************delete table when upgrade from 1 - 2********************************/
                ContactsVoDao.dropTable(db, true);
                // The true flag makes the create IF NOT EXISTS, pairing with the drop's IF EXISTS,
                // so the step also succeeds when no CONTACTS_VO table was there.
                ContactsVoDao.createTable(db, true);
            // Most ALTERs below have no guard. SQLite rejects a duplicate ADD COLUMN, and the
            // exception leaves onUpgrade. Each column must be added exactly once along any
            // fall-through path.
            case 2:
                /*****************************为地图消息截图增加一个图片Url字段***************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    // Each branch pair in this switch runs the same SQL string and differs only in
                    // route: the NBS instrumentation helper for an Android SQLiteDatabase,
                    // Database.execSQL otherwise. An edit to a step must change both strings
                    // alike.
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN MAP_IMG_URL TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN MAP_IMG_URL TEXT");
                }
            case 3:
                /********************************* MESSAGE_VO 新加列 原图像地址 IMG_ORIGINAL,图片大小 IMG_SIZE,*****************************/
                ZLog.info("greenDao alter IM table MESSAGE_VO oldVersion=3 start");

                /*********************************IMG_ORIGINAL********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    // ADD COLUMN without a DEFAULT leaves existing rows NULL, so messages stored
                    // before the upgrade read null in IMG_ORIGINAL, IMG_SIZE and every other
                    // column these steps add.
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN IMG_ORIGINAL TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN IMG_ORIGINAL TEXT");
                }

                /*********************************IMG_SIZE********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN IMG_SIZE TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN IMG_SIZE TEXT");
                }
                ZLog.info("greenDao alter IM table MESSAGE_VO oldVersion=3 end");
            // Fall-through example: oldVersion 4 enters here, adds the four goods columns, then
            // runs cases 5 through 18 in turn and stops at the break after FREIGHT; it never
            // touches MAP_IMG_URL or the image columns from cases 2 and 3.
            case 4:
                /********************************* MESSAGE_VO 新加列 商品相关信息 *****************************/
                ZLog.info("greenDao alter IM table MESSAGE_VO oldVersion=4 start");

                /*********************************GOODS_TITLE********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN GOODS_TITLE TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN GOODS_TITLE TEXT");
                }

                /*********************************GOODS_PIC********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN GOODS_PIC TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN GOODS_PIC TEXT");
                }

                /*********************************GOODS_PRICE********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN GOODS_PRICE TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN GOODS_PRICE TEXT");
                }

                /*********************************GOODS_ID********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN GOODS_ID TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN GOODS_ID TEXT");
                }

                ZLog.info("greenDao alter IM table MESSAGE_VO oldVersion=4 end");
            case 5:
                /********************************* MESSAGE_VO 新加列 POKE相关 *****************************/
                ZLog.info("greenDao alter IM table MESSAGE_VO oldVersion=5 start");

                /*********************************CAN_POKE********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    // The declared type sets SQLite column affinity: CAN_POKE, TRIGGER_MSG_ID,
                    // POKE_TYPE, POKE_TIME and POKE_READ_STATUS are INTEGER, while POKE_ID is
                    // TEXT.
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN CAN_POKE INTEGER");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN CAN_POKE INTEGER");
                }

                /*********************************TRIGGER_MSG_ID********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN TRIGGER_MSG_ID INTEGER");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN TRIGGER_MSG_ID INTEGER");
                }

                /*********************************POKE_ID********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN POKE_ID TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN POKE_ID TEXT");
                }

                /*********************************POKE_TYPE********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN POKE_TYPE INTEGER");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN POKE_TYPE INTEGER");
                }

                /*********************************POKE_TIME********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN POKE_TIME INTEGER");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN POKE_TIME INTEGER");
                }

                /*********************************POKE_READ_STATUS********************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN POKE_READ_STATUS INTEGER");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN POKE_READ_STATUS INTEGER");
                }

                ZLog.info("greenDao alter IM table MESSAGE_VO oldVersion=5 end");
            case 6:
                /**************************POKE_SCENE_TYPE**************************/
                ZLog.info("greenDao alter IM table MESSAGE_VO oldVersion=6 start");
                if(!((Object) db instanceof SQLiteDatabase)){
                    // Case 6 adds POKE_SCENE_TYPE and POKE_TITLE without checks, so any path
                    // starting at versions 1 through 6 already has both columns when it falls into
                    // case 7.
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN POKE_SCENE_TYPE TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN POKE_SCENE_TYPE TEXT");
                }

                /**************************POKE_TITLE**************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN POKE_TITLE TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN POKE_TITLE TEXT");
                }
                ZLog.info("greenDao alter IM table MESSAGE_VO oldVersion=6 end");
            case 7:
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=7 start");
                /**************************POKE_SCENE_TYPE**************************/
                if (7 == oldVersion && !isColumnExist(db, "MESSAGE_VO", "POKE_SCENE_TYPE")) {
                    ZLog.warn("greenDao alter MessageVo add POKE_SCENE_TYPE");
	                // Unlike the unchecked steps, a failure here is logged and swallowed, so the
	                // upgrade goes on to case 8 even when the column could not be added.
	                try {
		                if(!((Object) db instanceof SQLiteDatabase)){
			                db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN POKE_SCENE_TYPE TEXT");
		                }else{
			                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN POKE_SCENE_TYPE TEXT");
		                }
	                } catch (Exception e) {
		                ZLog.logThrowable("case7-1", e);
	                }
                }

                /**************************POKE_TITLE**************************/
                if (7 == oldVersion && !isColumnExist(db, "MESSAGE_VO", "POKE_TITLE")) {
                    ZLog.warn("greenDao alter MessageVo add POKE_TITLE");
	                try {
		                if(!((Object) db instanceof SQLiteDatabase)){
			                db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN POKE_TITLE TEXT");
		                }else{
			                NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN POKE_TITLE TEXT");
		                }
	                } catch (Exception e) {
		                ZLog.logThrowable("case7-2", e);
	                }
                }
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=7 end");
            case 8:
                /**************************获取商品价格，单位分**************************/
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=8 start");
                if(!((Object) db instanceof SQLiteDatabase)){
                    // Declared TEXT like GOODS_PRICE from case 4, which stays in the table
                    // alongside this column.
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN GOODS_PRICE_CENT TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN GOODS_PRICE_CENT TEXT");
                }

                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=8 end");
            case 9:
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=9 start");
                /**************************VOICE_FROM_STATUS_TEXT**************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    // The four voice columns, VOICE_STATUS_TYPE included, are all TEXT and
                    // unchecked; each appears only in this case, so every fall-through path adds
                    // it once.
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN VOICE_FROM_STATUS_TEXT TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN VOICE_FROM_STATUS_TEXT TEXT");
                }

                /**************************VOICE_TO_STATUS_TEXT**************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN VOICE_TO_STATUS_TEXT TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN VOICE_TO_STATUS_TEXT TEXT");
                }

                /**************************VOICE_STATUS_TYPE**************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN VOICE_STATUS_TYPE TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN VOICE_STATUS_TYPE TEXT");
                }

                /**************************VOICE_EXTEND**************************/
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN VOICE_EXTEND TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN VOICE_EXTEND TEXT");
                }
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=9 end");
            case 10:
                /********************************* CONTACTS_VO 新加列 置顶状态标识&操作时间 *****************************/
                ZLog.warn("greenDao alter IM table CONTACTS_VO oldVersion=10 start");
                // Unlike the MESSAGE_VO steps, both sticky-top columns are probed first, so a
                // CONTACTS_VO that already has them is left alone. Because the probe also returns
                // false when its query fails, a missing CONTACTS_VO table still reaches the ALTER,
                // which then throws.
                if (!isColumnExist(db, "CONTACTS_VO", "STICKY_TOP_OPERATION_TIME")) {
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE CONTACTS_VO ADD COLUMN STICKY_TOP_OPERATION_TIME INTEGER");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE CONTACTS_VO ADD COLUMN STICKY_TOP_OPERATION_TIME INTEGER");
                }
                }
                if (!isColumnExist(db, "CONTACTS_VO", "STICKY_TOP_MARK")) {
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE CONTACTS_VO ADD COLUMN STICKY_TOP_MARK TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE CONTACTS_VO ADD COLUMN STICKY_TOP_MARK TEXT");
                }
                }
                ZLog.warn("greenDao alter IM table CONTACTS_VO oldVersion=10 end");
            case 11:
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=11 start");
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN IS_BACKWARD INTEGER");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN IS_BACKWARD INTEGER");
                }
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=11 end");
            case 12:
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=12 start");
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN TRIGGER_MSG_CLIENT_ID INTEGER");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN TRIGGER_MSG_CLIENT_ID INTEGER");
                }
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=12 end");
            case 13:
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=13 start");
                // Worked path: oldVersion 13 adds PHASH here, then SHOW_STATUS, METRIC, LONGITUDE
                // and LATITUDE, creates SM_MESSAGE_VO if absent, adds SM_MSG_CLIENT_ID if missing,
                // and ends with ORDER_ID and FREIGHT.
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN PHASH TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN PHASH TEXT");
                }
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=13 end");
            case 14:
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=14 start");
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN SHOW_STATUS INTEGER");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN SHOW_STATUS INTEGER");
                }
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=14 end");
            case 15:
                /********************************* MESSAGE_VO 新加列 经度、纬度、米 *****************************/
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=15 start");
                // METRIC, LONGITUDE and LATITUDE are three separate unchecked statements; if one
                // throws, the earlier ones in this case are rolled back with the rest of the
                // upgrade.
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN METRIC TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN METRIC TEXT");
                }
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN LONGITUDE TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN LONGITUDE TEXT");
                }
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN LATITUDE TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN LATITUDE TEXT");
                }
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=15 end");
            // The IF NOT EXISTS create makes the table step repeatable. The CONTACTS_VO ALTER that
            // follows is skipped when the column already exists.
            case 16:
                /****************************** SM_MSG_CLIENT_ID *****************************************/
                /********************************* SM_MESSAGE_VO表 *******************************/
                ZLog.warn("greenDao create table SM_MESSAGE_VO oldVersion=16 start");
                SmMessageVoDao.createTable(db, true);
                if (!isColumnExist(db, "CONTACTS_VO", "SM_MSG_CLIENT_ID")) {
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE CONTACTS_VO ADD COLUMN SM_MSG_CLIENT_ID INTEGER");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE CONTACTS_VO ADD COLUMN SM_MSG_CLIENT_ID INTEGER");
                }
                }
                ZLog.warn("greenDao create table SM_MESSAGE_VO oldVersion=16 end");
            case 17:
                /*********************************ORDER_ID********************************/
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=17 start");
                if(!((Object) db instanceof SQLiteDatabase)){
                    // Cases 17 and 18 each add one unchecked TEXT column: a database at version 17
                    // gets ORDER_ID and FREIGHT, one at 18 only FREIGHT.
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN ORDER_ID TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN ORDER_ID TEXT");
                }
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=17 end");
            case 18:
                /*********************************FREIGHT********************************/
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=18 start");
                if(!((Object) db instanceof SQLiteDatabase)){
                    db.execSQL("ALTER TABLE MESSAGE_VO ADD COLUMN FREIGHT TEXT");
                }else{
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db,"ALTER TABLE MESSAGE_VO ADD COLUMN FREIGHT TEXT");
                }
                ZLog.warn("greenDao alter IM table MESSAGE_VO oldVersion=18 end");
                // The only break in the chain: a new schema step has to go in a new case after
                // this one, with the break moved to its end, or fall-through would stop before it.
                break;
            // Versions outside 1 to 18, such as 0 or 19 and above, run no migration; only the flag
            // at the top, if the versions differ, and the timing below take effect.
            default:
                break;

        }
        // Multiplying by 1.0f turns the long difference into a float before the division, keeping
        // fractions: 2,500,000 ns becomes 2.5 ms rather than 2.
        float timeCost = (System.nanoTime() - timeMills) * 1.0f / 1000000;
        // Reached only when every step succeeded, so an onUpgrade trace with no matching
        // onUpgradeCost trace marks an upgrade that threw.
        IMLegoUtil.trace("imdb", "onUpgradeCost", "oldVersion", String.valueOf(oldVersion),
                "newVersion", String.valueOf(newVersion), "costTime", String.valueOf(timeCost));
        ZLog.warnFormat("IMTest upgrade cost %s ms", String.valueOf(timeCost));
    }
}
