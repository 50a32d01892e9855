/*
 * Holds the app-info data-access object, looked up from the shared DAO session when the single
 * instance is built at class load.
 */
package com.ralsavex.storagelibrary.utils;

import com.ralsavex.storagelibrary.dao.AppInfoDao;
import com.ralsavex.storagelibrary.dao.DaoSession;
import com.ralsavex.storagelibrary.dao.DaoSessionUtil;

import java.lang.ref.WeakReference;

/**
 * 键值存储包装类，持有AppInfoDao
 */
public class KeyValueWrap {
    /**
     * The instance is only weakly held, so it may be reclaimed once nothing else refers to it.
     */
    private static WeakReference<KeyValueWrap> instanceRef = new WeakReference<>(new KeyValueWrap());
    private AppInfoDao appInfoDao;


    private KeyValueWrap() {
        DaoSession daoSession = DaoSessionUtil.getDaoSessionUtil();
        // If no session is available, appInfoDao stays null.
        if (daoSession != null) {
            appInfoDao = daoSession.getAppInfoDao();
        }
    }
}
