/*
 * Gives the rest of the app a small key-value store over the APP_INFO table through a shared
 * AppInfoDaoUtil. Each instance fetches its DaoSession from DaoSessionUtil once in the
 * constructor, and every method goes through that session's AppInfoDao. Most methods catch
 * database exceptions and fall back to doing nothing or to returning null or an empty string, so
 * callers get no failure signal. delete and queryUnique each catch one exception type, and
 * query(String) catches none, so other errors reach the caller.
 */
package com.ralsavex.storagelibrary.dao;

import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.util.impl.UtilGetter;

import de.greenrobot.dao.query.QueryBuilder;

import java.lang.ref.WeakReference;
import java.util.List;

@Keep
public class AppInfoDaoUtil {

    public static final String KEY_SYSTEM_HAS_READ_COUNT = "KEY_SYSTEM_HAS_READ_COUNT";

    /**
     * Only a weak reference holds the instance. Once no caller keeps it, it can be collected, and
     * getInstance then builds a fresh instance that fetches the session again.
     */
    private static WeakReference<AppInfoDaoUtil> mWeakReference = new WeakReference<>(new AppInfoDaoUtil());

    private final DaoSession mDaoSession;

    private AppInfoDaoUtil(){
        mDaoSession = DaoSessionUtil.getDaoSessionUtil();
    }

    public static AppInfoDaoUtil getInstance(){
        AppInfoDaoUtil mInstance = mWeakReference.get();
        if (null == mInstance) {
            mInstance = new AppInfoDaoUtil();
            mWeakReference = new WeakReference(mInstance);
        }
        return mInstance;
    }

    public void delete(String key) {
        if (mDaoSession != null) {
            try {
                // Removes the row whose KEY equals key. If no row matches, nothing changes.
                mDaoSession.getAppInfoDao().deleteByKey(key);
            } catch (SQLiteDiskIOException e) {
                e.printStackTrace();
            }
        }
    }

    public void insertOrReplace(String key, String value) {

        // Keys that the string utility reports as null or empty are dropped before any database
        // work, since KEY is the non-null primary key.
        if (UtilGetter.getStringUtil().isNullOrEmpty(key, false)) {
            return;
        }
        try {
            // This is insert-or-replace on the KEY primary key: writing key "a" twice leaves one
            // row holding the second value. That row's reserve columns all become NULL because the
            // new AppInfo leaves them unset. A null session throws inside the try and is caught
            // here.
            mDaoSession.getAppInfoDao().insertOrReplace(new AppInfo(key, value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the write above threw.
        ZLog.infoFormat("AppInfo:%s", "insert key=" + key + " value=" + value);

    }

    public void insertOrReplace(AppInfo entity) {
        if (entity == null) {
            return;
        }
        try {
            mDaoSession.getAppInfoDao().insertOrReplace(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ZLog.infoFormat("AppInfo:%s", entity.toString());
    }

    public void insertOrReplaceInTx(Iterable<AppInfo> entities) {
        if (entities == null) {
            return;
        }
        try {
            // greenDAO writes all entities in one transaction, replacing rows whose KEY already
            // exists.
            mDaoSession.getAppInfoDao().insertOrReplaceInTx(entities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<AppInfo> query(String key){
        if(mDaoSession == null){
            return null;
        }
        // KEY is the primary key, so the list holds at most one entity.
        return mDaoSession.getAppInfoDao().queryBuilder().where(AppInfoDao.Properties.key.eq(key)).list();
    }

    @Nullable
    public AppInfo queryUnique(String key){
        if(mDaoSession == null || UtilGetter.getStringUtil().isNullOrEmpty(key, false)){
            return null;
        }
        try {
            // unique() returns null when no row matches. The primary key on KEY means no more than
            // one row can match.
            return mDaoSession.getAppInfoDao().queryBuilder().where(AppInfoDao.Properties.key.eq(key)).unique();
        }catch (SQLiteFullException e){
            e.printStackTrace();
        }
        return null;
    }

    public String queryValue(String key){
        if(mDaoSession == null){
            return "";
        }
        AppInfo appInfo = null;
        try {
            appInfo = mDaoSession.getAppInfoDao().queryBuilder().where(AppInfoDao.Properties.key.eq(key)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the empty string when the session is missing, no row matches, or the query
        // throws. A row whose VALUE column is NULL still returns null.
        return appInfo == null ? "" : appInfo.getValue();
    }

    @Nullable
    public QueryBuilder<AppInfo> query(){
        if(mDaoSession == null){
            return null;
        }
        try {
            // Hands callers a builder to which they add their own conditions. It is null only when
            // the session is missing or creating the builder throws.
            return mDaoSession.getAppInfoDao().queryBuilder();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
