/*
 * Holds the schema at version 13. It creates and drops fifteen tables by delegating to each DAO's
 * static methods, and registers the same fifteen DAO classes so the base class can build a config
 * per DAO. It then hands out DaoSession objects built from those configs. OpenHelper creates the
 * tables when a database is first created. DevOpenHelper handles any upgrade by dropping every
 * table and recreating it, so stored rows are discarded. The DAO lists in createAllTables,
 * dropAllTables and the constructor have to be kept in step with one another.
 */
package com.dortefen.ralsavex.greendao;

import android.content.Context;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * This class is responsible to hold the complete schema of database. 
 * It will create all tables and provides access to DAO sessions.
*/
public class DaoMaster extends AbstractDaoMaster {

    /**
     * This static redirect belongs to DaoMaster itself. The nested helpers each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The same ifNotExists flag goes to every DAO. With false, a single pre-existing table
        // makes its CREATE fail, and the tables after it in the list are then not created.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37496, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CateInfoDao.createTable(db, ifNotExists);
        ParamsRuleDao.createTable(db, ifNotExists);
        CateBrandDao.createTable(db, ifNotExists);
        BrandInfoDao.createTable(db, ifNotExists);
        ValuesInfoDao.createTable(db, ifNotExists);
        SearchBrandInfoDao.createTable(db, ifNotExists);
        SearchCateBrandDao.createTable(db, ifNotExists);
        CateServiceDao.createTable(db, ifNotExists);
        ParamsInfoDao.createTable(db, ifNotExists);
        CateExtDao.createTable(db, ifNotExists);
        CityInfoDao.createTable(db, ifNotExists);
        ServiceInfoDao.createTable(db, ifNotExists);
        MassPropertiesDao.createTable(db, ifNotExists);
        CatePropertyDao.createTable(db, ifNotExists);
        LabInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Drops each table in turn. ifExists = true lets the call succeed even when some tables
        // were never created.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37497, new Class[]{Database.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CateInfoDao.dropTable(db, ifExists);
        ParamsRuleDao.dropTable(db, ifExists);
        CateBrandDao.dropTable(db, ifExists);
        BrandInfoDao.dropTable(db, ifExists);
        ValuesInfoDao.dropTable(db, ifExists);
        SearchBrandInfoDao.dropTable(db, ifExists);
        SearchCateBrandDao.dropTable(db, ifExists);
        CateServiceDao.dropTable(db, ifExists);
        ParamsInfoDao.dropTable(db, ifExists);
        CateExtDao.dropTable(db, ifExists);
        CityInfoDao.dropTable(db, ifExists);
        ServiceInfoDao.dropTable(db, ifExists);
        MassPropertiesDao.dropTable(db, ifExists);
        CatePropertyDao.dropTable(db, ifExists);
        LabInfoDao.dropTable(db, ifExists);
    }
    
    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        /**
         * This field is separate from the outer class's field and from OpenHelper's, though it
         * shares their name.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        /**
         * Every version change takes this path, whatever the old and new numbers are. For example,
         * 12 to 13 drops all fifteen tables, then rebuilds them empty through onCreate.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            if (PatchProxy.proxy(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, 37503, new Class[]{Database.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Passes schema version 13 to DatabaseOpenHelper. This number must match the one given to
     * super in the DaoMaster constructor and the text logged in onCreate.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        public OpenHelper(Context context, String name) {
            super(context, name, 13);
        }

        /**
         * Runs only for a freshly created database. That is why createAllTables is called with
         * ifNotExists = false.
         */
        @Override
        public void onCreate(Database db) {
            if (PatchProxy.proxy(new Object[]{db}, this, changeQuickRedirect, false, 37504, new Class[]{Database.class}, Void.TYPE).isSupported) {
                return;
            }
            Log.i("greenDAO", "Creating tables for schema version 13");
            createAllTables(db, false);
        }
    }

    /**
     * Registering a DAO class makes the base class build its DaoConfig into daoConfigMap, which
     * DaoSession reads. A DAO left out here would make daoConfigMap.get return null in DaoSession,
     * and its clone call would throw.
     */
    public DaoMaster(Database db) {
        super(db, 13);
        registerDaoClass((Class) CateInfoDao.class);
        registerDaoClass((Class) ParamsRuleDao.class);
        registerDaoClass((Class) CateBrandDao.class);
        registerDaoClass((Class) BrandInfoDao.class);
        registerDaoClass((Class) ValuesInfoDao.class);
        registerDaoClass((Class) SearchBrandInfoDao.class);
        registerDaoClass((Class) SearchCateBrandDao.class);
        registerDaoClass((Class) CateServiceDao.class);
        registerDaoClass((Class) ParamsInfoDao.class);
        registerDaoClass((Class) CateExtDao.class);
        registerDaoClass((Class) CityInfoDao.class);
        registerDaoClass((Class) ServiceInfoDao.class);
        registerDaoClass((Class) MassPropertiesDao.class);
        registerDaoClass((Class) CatePropertyDao.class);
        registerDaoClass((Class) LabInfoDao.class);
    }
    
    /**
     * The no-argument form picks IdentityScopeType.Session, unless the PatchProxy redirect
     * supplies a session.
     */
    @Override
    public DaoSession newSession() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37499, new Class[0], DaoSession.class);
        if (result.isSupported) {
            return (DaoSession) result.result;
        }
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Skips the PatchProxy check and uses the caller's scope type.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
