/*
 * Builds and evolves a SQLite schema of fifteen greenDAO tables and hands out sessions over it. An
 * OpenHelper subclass is opened by the app. On a fresh database onCreate calls createAllTables. On
 * a version change DevOpenHelper either drops and recreates everything (downgrade) or runs a chain
 * of version-gated steps (upgrade). A DaoMaster is then built over the open database, registering
 * one DAO class per table, and newSession passes those registrations to a DaoSession;
 * SCHEMA_VERSION is handed to both the helper's and the master's superclass.
 */
package com.ralsavex.storagelibrary.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.annotation.Keep;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.ralsavex.storagelibrary.StorageConfig;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.io.File;

/**
 * Master of DAO (schema version 16): knows all DAOs.
 */
@Keep
public class DaoMaster extends AbstractDaoMaster {
	/**
	 * Raising this makes Android call onUpgrade with the version stored in the file. A table added
	 * to createAllTables reaches existing installs only through a matching block in
	 * DevOpenHelper.onUpgrade.
	 */
	public static final int SCHEMA_VERSION = 16;

	/** Creates underlying database table using DAOs. */
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists false each call is a plain CREATE TABLE that fails if the table already
		// exists. A table added here must also be registered in the DaoMaster constructor and
		// wired into DaoSession, or sessions cannot reach it.
		AppInfoDao.createTable(db, ifNotExists);
		AppUpdateInfoDao.createTable(db, ifNotExists);
		PublishInfoDao.createTable(db, ifNotExists);
		WXInfoDao.createTable(db, ifNotExists);
		UserInfoDao.createTable(db, ifNotExists);
		FaceGroupInfoDao.createTable(db, ifNotExists);
		FaceItemInfoDao.createTable(db, ifNotExists);
		MarqueeInfoDao.createTable(db, ifNotExists);
		InfoDetailDao.createTable(db, ifNotExists);
		LabInfoDao.createTable(db, ifNotExists);
		CoterieInfoDao.createTable(db, ifNotExists);
		CoterieUserInfoDao.createTable(db, ifNotExists);
		MyFootPrintsInfoDao.createTable(db, ifNotExists);
		ReqEventInfoDao.createTable(db, ifNotExists);
		LittleNoteHistoryDao.createTable(db, ifNotExists);
	}

	/** Drops underlying database table using DAOs. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		// With ifExists true, a table missing from an older database is skipped instead of raising
		// an error, which lets onDowngrade run on any earlier layout.
		AppInfoDao.dropTable(db, ifExists);
		AppUpdateInfoDao.dropTable(db, ifExists);
		PublishInfoDao.dropTable(db, ifExists);
		WXInfoDao.dropTable(db, ifExists);
		UserInfoDao.dropTable(db, ifExists);
		MarqueeInfoDao.dropTable(db, ifExists);
		FaceGroupInfoDao.dropTable(db, ifExists);
		FaceItemInfoDao.dropTable(db, ifExists);
		InfoDetailDao.dropTable(db, ifExists);
		LabInfoDao.dropTable(db, ifExists);
		CoterieInfoDao.dropTable(db, ifExists);
		CoterieUserInfoDao.dropTable(db, ifExists);
		MyFootPrintsInfoDao.dropTable(db, ifExists);
		ReqEventInfoDao.dropTable(db, ifExists);
		LittleNoteHistoryDao.dropTable(db, ifExists);
	}
	
	/**
	 * Abstract because it supplies only onCreate; SQLiteOpenHelper leaves onUpgrade abstract, so
	 * subclasses such as DevOpenHelper must provide it.
	 */
	public abstract static class OpenHelper extends SQLiteOpenHelper {
		public OpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory) {
			// SQLiteOpenHelper compares this version with the one stored in the file on the first
			// getWritableDatabase or getReadableDatabase call, and picks onCreate, onUpgrade or
			// onDowngrade from that comparison.
			super(context, name, factory, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
			// false is used because onCreate runs only for a database that has no stored version
			// yet, so none of the tables can exist.
			createAllTables(db, false);
		}
	}
	
	@NBSInstrumented
	public static class DevOpenHelper extends OpenHelper {
		public DevOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory) {
			super(context, name, factory);
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			// Every row is lost on a downgrade, e.g. opening a version-17 file with this code (16)
			// drops all tables and recreates them empty through onCreate.
			Log.i("greenDAO", "downing schema from version " + oldVersion
					+ " to " + newVersion + " by dropping all tables");
			dropAllTables(db, true);
			onCreate(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			Log.i("greenDAO", "Upgrading schema from version " + oldVersion
					+ " to " + newVersion + " by dropping all tables");
			// Only this block tests oldVersion, so it runs just for databases created below
			// version 3. Every later block tests newVersion, which here is always SCHEMA_VERSION,
			// so all of them run on each upgrade. For example, 14→16 re-executes the steps for 2
			// through 13 as well as 14 to 16.
			if (oldVersion < 3) {
				//删除旧的三级分类
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"CATEGORY_INFO\";");
				} else {
					// db is declared SQLiteDatabase, so for a non-null db this branch is taken and
					// the statement is issued through the instrumentation helper's execSQL.
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"CATEGORY_INFO\";");
				}
				//删除旧的分类版本信息
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DELETE FROM APP_INFO WHERE KEY = 'CATEGORY_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATEGORY_DATA_VERSION_KEY_NET';");
				}else {
					NBSSQLiteInstrumentation.execSQL(db,"DELETE FROM APP_INFO WHERE KEY = 'CATEGORY_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATEGORY_DATA_VERSION_KEY_NET';");
				}
				//删除旧的分类数据源
				try {
					// StorageConfig.appContext must be set before the upgrade runs. Any exception
					// here, including one from a null context, is caught and printed so the schema
					// steps below still execute.
					File cacheDir = StorageConfig.appContext.getExternalFilesDir("ZZCache");
					File oldDataFile = new File(cacheDir, "category.json");
					// isFile is false for a missing path or a directory of that name, so only a
					// regular file is deleted; delete's boolean result is ignored.
					if (oldDataFile.isFile()) {
						oldDataFile.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (newVersion >= 2) {
				// With true, createTable issues CREATE TABLE IF NOT EXISTS, so rerunning this
				// block on every upgrade leaves an existing table and its rows untouched.
				UserInfoDao.createTable(db, true);
			}
			if (newVersion >= 4) {
				FaceGroupInfoDao.createTable(db, true);
				FaceItemInfoDao.createTable(db, true);
				MarqueeInfoDao.createTable(db, true);
			}
			if (newVersion >= 5) {
				InfoDetailDao.createTable(db, true);
			}
			if (newVersion >= 6) {
				LabInfoDao.createTable(db, true);
			}
			if (newVersion >= 7) {
				CoterieInfoDao.createTable(db, true);
				CoterieUserInfoDao.createTable(db, true);
			}
			if (newVersion >= 8) {
				// Clears the two stored LAB version keys from APP_INFO; because the gate is on
				// newVersion, this deletion repeats on every upgrade.
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DELETE FROM APP_INFO WHERE KEY = 'LAB_DATA_VERSION_KEY_LOCAL' OR KEY = 'LAB_DATA_VERSION_KEY_NET';");
				}else {
					NBSSQLiteInstrumentation.execSQL(db,"DELETE FROM APP_INFO WHERE KEY = 'LAB_DATA_VERSION_KEY_LOCAL' OR KEY = 'LAB_DATA_VERSION_KEY_NET';");
				}
			}
			if (newVersion >= 9) {
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
				}else {
					NBSSQLiteInstrumentation.execSQL(db,"DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
				}
			}
			if (newVersion >= 11) {
				// Dropping before creating empties the MyFootPrintsInfoDao table and rebuilds it
				// with the current columns. As this block is gated on newVersion, that table is
				// emptied on every upgrade.
				MyFootPrintsInfoDao.dropTable(db, true);
				MyFootPrintsInfoDao.createTable(db, true);
			}
			if (newVersion >= 12) {
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
				}else {
					NBSSQLiteInstrumentation.execSQL(db,"DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
				}
			}
			// Clears the CATE version keys again, then drops fourteen tables that createAllTables
			// never recreates, so they vanish from upgraded databases.
			if (newVersion >= 13) {
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET' OR KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
				}else {
					NBSSQLiteInstrumentation.execSQL(db,"DELETE FROM APP_INFO WHERE KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET' OR KEY = 'CATE_DATA_VERSION_KEY_LOCAL' OR KEY = 'CATE_DATA_VERSION_KEY_NET';");
				}
				//删除旧分类的各个表
				if(!(db instanceof SQLiteDatabase)) {
					// IF EXISTS keeps each drop harmless when the table was never created or was
					// removed by an earlier upgrade.
					db.execSQL("DROP TABLE IF EXISTS \"AREA_INFO\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"AREA_INFO\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"BRAND_INFO\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"BRAND_INFO\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"CATE_BRAND\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"CATE_BRAND\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"CATE_EXT\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"CATE_EXT\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"CATE_INFO\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"CATE_INFO\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"CATE_PROPERTY\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"CATE_PROPERTY\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"CATE_SERVICE\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"CATE_SERVICE\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"PARAMS_INFO\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"PARAMS_INFO\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"VALUES_INFO\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"VALUES_INFO\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"SERVICE_INFO\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"SERVICE_INFO\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"SEARCH_BRAND_INFO\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"SEARCH_BRAND_INFO\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"SEARCH_CATE_BRAND\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"SEARCH_CATE_BRAND\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"SEARCH_PARAMS_INFO\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"SEARCH_PARAMS_INFO\"");
				}
				if(!(db instanceof SQLiteDatabase)) {
					db.execSQL("DROP TABLE IF EXISTS \"SEARCH_VALUES_INFO\"");
				} else {
					NBSSQLiteInstrumentation.execSQL(db,"DROP TABLE IF EXISTS \"SEARCH_VALUES_INFO\"");
				}
			}
			if (newVersion >= 14) {
				// New in version 14; IF NOT EXISTS keeps repeated upgrades from touching an
				// existing table.
				ReqEventInfoDao.createTable(db, true);
			}
			if (newVersion >= 15) {
				// Drop-then-create discards all rows of both tables. LabInfoDao's table, created
				// by the version-6 block earlier in this same pass, ends up empty with the current
				// columns.
				LabInfoDao.dropTable(db, true); // 清空老数据
				PublishInfoDao.dropTable(db, true);
				LabInfoDao.createTable(db, true);
				PublishInfoDao.createTable(db, true);
			}
			if (newVersion >= 16) {
				// Highest gate, matching SCHEMA_VERSION 16; a higher version would add its own
				// block after this one.
				LittleNoteHistoryDao.createTable(db, true);
			}
		}
	}

	/**
	 * registerDaoClass builds one DaoConfig per DAO class into daoConfigMap. DaoSession looks each
	 * up by class, so a DAO missing here makes the session constructor fail on a null lookup.
	 */
	public DaoMaster(SQLiteDatabase db) {
		super(db, SCHEMA_VERSION);
		registerDaoClass(AppInfoDao.class);
		registerDaoClass(AppUpdateInfoDao.class);
		registerDaoClass(PublishInfoDao.class);
		registerDaoClass(WXInfoDao.class);
		registerDaoClass(UserInfoDao.class);
		registerDaoClass(MarqueeInfoDao.class);
		registerDaoClass(FaceGroupInfoDao.class);
		registerDaoClass(FaceItemInfoDao.class);
		registerDaoClass(InfoDetailDao.class);
		registerDaoClass(LabInfoDao.class);
		registerDaoClass(CoterieInfoDao.class);
		registerDaoClass(CoterieUserInfoDao.class);
		registerDaoClass(MyFootPrintsInfoDao.class);
		registerDaoClass(ReqEventInfoDao.class);
		registerDaoClass(LittleNoteHistoryDao.class);
	}
	
	@Override
	public DaoSession newSession() {
		// Session scope caches loaded entities by key, so repeated loads of the same row in one
		// session return the same object until clear() is called.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}
	
	@Override
	public DaoSession newSession(IdentityScopeType type) {
		// Lets the caller choose the caching mode, e.g. IdentityScopeType.None to skip the
		// per-session entity cache.
		return new DaoSession(db, type, daoConfigMap);
	}

}
