package com.ralsavex.storagelibrary.dao;

import com.dortefen.ralsavex.greendao.DaoMaster;
import com.dortefen.ralsavex.greendao.DaoSession;
import com.dortefen.ralsavex.greendao.MassDatabaseHelper;
import com.ralsavex.util.impl.UtilGetter;

/**
 * The greenDAO sessions of the app's databases, each opened on first use.
 */
public class DaoSessionUtil {

    private static com.ralsavex.storagelibrary.dao.DaoSession sStorageSession;

    /**
     * The mass database's session (categories, brands, params, cities, labels): opened once and
     * shared through MassDatabaseHelper, where the entities look it up.
     */
    public static synchronized DaoSession getMassDaoSession() {
        DaoSession session = MassDatabaseHelper.getDaoSession();
        if (session == null) {
            MassDatabaseHelper helper = new MassDatabaseHelper(UtilGetter.getAppUtil().getApplicationContext());
            session = new DaoMaster(helper.getWritableDb()).newSession();
            MassDatabaseHelper.setDaoSession(session);
        }
        return session;
    }

    /**
     * The storage library's own session (app info, labels, drafts...): opened once, on first use.
     */
    public static synchronized com.ralsavex.storagelibrary.dao.DaoSession getDaoSessionUtil() {
        if (sStorageSession == null) {
            com.ralsavex.storagelibrary.dao.DaoMaster.DevOpenHelper helper = new com.ralsavex.storagelibrary.dao.DaoMaster.DevOpenHelper(
                    UtilGetter.getAppUtil().getApplicationContext(), "zhuan_storage.db", null);
            sStorageSession = new com.ralsavex.storagelibrary.dao.DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return sStorageSession;
    }
}
