/*
 * Opens the greenDAO database file zhuan_mass.db, keeps one process-wide DaoSession in a static
 * field, and migrates the schema when the stored version changes. onUpgrade applies cumulative
 * steps keyed on the old version, so an old database passes through every later step in order. A
 * downgrade, handled in onUpgrade or onDowngrade, drops all tables and rebuilds them with
 * onCreate. Each method except the constructor and the session accessors first lets a Robust patch
 * take over through PatchProxy.
 */
package com.dortefen.ralsavex.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import org.greenrobot.greendao.database.Database;

@NBSInstrumented
public class MassDatabaseHelper extends DaoMaster.OpenHelper{
    public static ChangeQuickRedirect changeQuickRedirect;
    private static DaoSession daoSession;

    public MassDatabaseHelper(Context context) {
        super(context, "zhuan_mass.db");
    }

    @Nullable
    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static void setDaoSession(DaoSession daoSession) {
        MassDatabaseHelper.daoSession = daoSession;
    }

    /**
     * Runs MassPropertiesDao.createTable with IF NOT EXISTS and catches any Throwable, printing
     * its trace, so a failure here does not stop the remaining upgrade steps. The version
     * arguments are not used.
     */
    private void createMassPropertiesTable(Database db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 37525, new Class[]{Database.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            MassPropertiesDao.createTable(db, true);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 37524, new Class[]{Database.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // A lower target version wipes every table and hands the database to onCreate.
        if (oldVersion > newVersion) {
            DaoMaster.dropAllTables(db,true);
            onCreate(db);
        } else {
            // The version checks are separate ifs, not else-ifs, so every block at or above the
            // old version runs. From version 5, for example, the <=5, <=7, <=11 and <=12 blocks
            // run in that order and the earlier ones are skipped.
            if (oldVersion <= 1) {
                ValuesInfoDao.dropTable(db, true);
                ValuesInfoDao.createTable(db, true);
                ParamsRuleDao.createTable(db, true);
            }
            // For these versions, MassPropertiesDao.createTable runs here and again through the
            // <=7 block; the second call is a no-op because both pass ifNotExists true.
            if (oldVersion <= 2) {
                MassPropertiesDao.createTable(db, true);
                // These DELETE statements empty the two search tables and expect both to exist,
                // unlike the DROP TABLE IF EXISTS steps further down.
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DELETE FROM SEARCH_CATE_BRAND;");
                } else {
                    db.execSQL("DELETE FROM SEARCH_CATE_BRAND;");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DELETE FROM SEARCH_BRAND_INFO;");
                } else {
                    db.execSQL("DELETE FROM SEARCH_BRAND_INFO;");
                }

            }
            // Dropping before creating rebuilds CateInfoDao's table from scratch and discards the
            // rows it held.
            if (oldVersion <= 4) {
                CateInfoDao.dropTable(db, true);
                CateInfoDao.createTable(db, true);
            }
            // Databases at version 5 or older gain the LAB_INFO table here; IF NOT EXISTS keeps
            // the step harmless if the table is already present.
            if (oldVersion <= 5) {
                LabInfoDao.createTable(db, true);
            }
            if (oldVersion <= 7) {
                createMassPropertiesTable(db, oldVersion, newVersion);
            }
            // IF EXISTS lets each of these legacy drops succeed whether or not the table was ever
            // created.
            if (oldVersion <= 11) {
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS \"SEARCH_CATE_INFO\"");
                } else {
                    db.execSQL("DROP TABLE IF EXISTS \"SEARCH_CATE_INFO\"");
                }
                String[] oldCateTable = {"CATEGORY_INFO", "CATEGORY_BRAND_INFO", "CATEGORY_SERIES_INFO", "CATEGORY_MODEL_INFO", "CATEGORY_PARAMS_INFO", "CATEGORY_PARAM_VALUE_INFO", "CATEGORY_PARAM_RULE_INFO", "CATEGORY_TEMPLATE_INFO"};
                for (String cateTable : oldCateTable) {
                    String sql = "DROP TABLE IF EXISTS " + cateTable;
                    if ((Object) db instanceof SQLiteDatabase) {
                        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, sql);
                    } else {
                        db.execSQL(sql);
                    }
                }
            }
            if (oldVersion <= 12) {
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS \"SEARCH_PG_CATE_INFO\"");
                } else {
                    db.execSQL("DROP TABLE IF EXISTS \"SEARCH_PG_CATE_INFO\"");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS \"SEARCH_PARAMS_INFO\"");
                } else {
                    db.execSQL("DROP TABLE IF EXISTS \"SEARCH_PARAMS_INFO\"");
                }
                if ((Object) db instanceof SQLiteDatabase) {
                    NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS \"SEARCH_VALUES_INFO\"");
                } else {
                    db.execSQL("DROP TABLE IF EXISTS \"SEARCH_VALUES_INFO\"");
                }
            }
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 37526, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Drops every table and recreates the current schema through onCreate, discarding all
        // stored data; the raw SQLiteDatabase is wrapped into greenDAO's Database for both calls.
        if (oldVersion > newVersion) {
            DaoMaster.dropAllTables(wrap(db),true);
            onCreate(wrap(db));
        }
    }
}
