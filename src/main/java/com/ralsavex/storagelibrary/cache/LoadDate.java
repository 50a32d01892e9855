/*
 * Loads a bundled JSON data file by handing an input stream to a subclass's parserJson, but only
 * when the stored version keys say a reload is needed. loadData is the entry point: it checks
 * mastLoadData, runs formatDate, then records success or failure under the FILE_IS_DAMAGE
 * shared-preference key and notifies the listener. formatDate picks the source: the asset itself,
 * a copy of it written under the files directory on first use, or that existing copy unless it was
 * flagged damaged. Subclasses must set mContext, mCacheFileName and the key fields before loadData
 * runs.
 */
package com.ralsavex.storagelibrary.cache;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.storagelibrary.dao.AppInfo;
import com.ralsavex.storagelibrary.dao.AppInfoDaoUtil;
import com.ralsavex.storagelibrary.dao.DaoSession;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@Keep
public abstract class LoadDate<T extends LoadDate> {
    /**
     * Computed once, when the class is initialized, from the application context, so UtilGetter's
     * app util must be ready before this class is first used.
     */
    public static final String mCacheFileDir = UtilGetter.getAppUtil().getApplicationContext().getFilesDir().getAbsolutePath();
    /**
     * A compile-time constant, so other code can read it without initializing this class.
     */
    public static final String directoryName = "ZZCache";
    /**
     * Takes the runtime subclass's simple name, not LoadDate.
     */
    protected String TAG = this.getClass().getSimpleName();
    /**
     * cache的文件名
     */
    protected String mCacheFileName;
    /***
     * 当前本地数据的cate版本号
     */
    protected String DATA_VERSION_KEY_LOCAL;
    /**
     * 拉取后台的cate版本号
     */
    protected String DATA_VERSION_KEY_NET;
    /**
     * Shared-preference key for a boolean that is true after a failed load and false after a
     * successful one; formatDate reads it to skip an existing copy.
     */
    protected String FILE_IS_DAMAGE;
    protected DaoSession daoSession;
    /**
     * Must be non-null before loadData, because formatDate and copyCacheToSDCard open assets
     * through it.
     */
    protected Context mContext;
    /**
     * Held only while a load runs and cleared after loadComplete, so the listener is notified once
     * per call.
     */
    protected ILoadData mListener;

    /**
     * Returns the value stored under DATA_VERSION_KEY_LOCAL through AppInfoDaoUtil, or null when
     * no row exists; mastLoadData treats null like empty.
     */
    @Nullable
    String loadDateVersion() {
        // 数据库读取 版本号
        AppInfo appinfo = AppInfoDaoUtil.getInstance().queryUnique(DATA_VERSION_KEY_LOCAL);
        if (appinfo != null) {
            return appinfo.getValue();
        } else {
            return null;
        }
    }


    /**
     * Does the same lookup under DATA_VERSION_KEY_NET.
     */
    @Nullable
    private String loadNetDateVersion() {
        // 数据库读取 网络上最新的版本号
        AppInfo appinfo = AppInfoDaoUtil.getInstance().queryUnique(DATA_VERSION_KEY_NET);
        if (appinfo != null) {
            return appinfo.getValue();
        } else {
            return null;
        }
    }

    /**
     * 拷贝Assets中的缓存文件到目标文件
     *
     * @param n n
     * @return boolean
     * @throws IOException IOException
     */
    private boolean copyCacheToSDCard(File n) throws IOException {
        if (n == null) {
            return false;
        }

        // Creates the target first if missing; a false from createNewFile ends the copy with
        // false.
        if (!n.exists()) {
            if (!n.createNewFile()) {
                return false;
            }
        }

        AssetManager assetManager = mContext.getAssets();
        // A failure to open the asset throws out of this method instead of returning false.
        InputStream is = assetManager.open(mCacheFileName);

        FileOutputStream fos = new FileOutputStream(n);
        if (is == null) {
            return false;
        }
        // Copies in 16 KB chunks until read returns -1.
        byte[] buffer = new byte[16384];
        try {
            int length = is.read(buffer);
            while (length != -1) {
                fos.write(buffer, 0, length);
                length = is.read(buffer);
            }

            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy removes the partial file, so a later run sees no file and copies
            // again.
            n.delete();
            return false;
        } finally {
            // Both streams are closed whether or not the copy failed.
            UtilGetter.getFileUtil().closeStream(is);
            UtilGetter.getFileUtil().closeStream(fos);
        }
        return true;
    }


    /**
     * Example: local version "3" and network "4" make mastLoadData true, so the data is parsed;
     * with network null it is false, and the listener is called at once without mListener being
     * set.
     */
    public void loadData(ILoadData listener) {
        if (!mastLoadData()) {
            if (listener != null) {
                listener.loadComplete();
            }
            return;
        }


        mListener = listener;
        try {
            try {
                formatDate();
            } catch (Exception e) {
                // Any Exception from parsing deletes the cached copy so a later load re-copies it,
                // reports the error, and rethrows it wrapped.
                File file = new File(mCacheFileDir, mCacheFileName);
                if (file.exists()) {
                    boolean isSuccess = file.delete();
                    ZLog.log(file + " delete" + isSuccess);
                }
                UtilGetter.getAndroidUtil().postCatchException("database", e.toString());
                throw new RuntimeException(e);
            }
        } catch (Throwable e) {
            // Throwables that are not Exceptions skip the delete above but still land here.
            ZLog.log("set " + FILE_IS_DAMAGE + " true");

            // needCacheFile is true in this class, so the flag is set; an override returning false
            // removes the key instead.
            if (needCacheFile(mCacheFileDir, mCacheFileName)) {
                UtilGetter.getSharePreferenceUtil().setBoolean(FILE_IS_DAMAGE, true);
            } else {
                if (UtilGetter.getSharePreferenceUtil().containKey(FILE_IS_DAMAGE)) {
                    UtilGetter.getSharePreferenceUtil().remove(FILE_IS_DAMAGE);
                }
            }
            if (mListener != null) {
                mListener.loadComplete();
                mListener = null;
            }
            // The listener is notified before the failure is rethrown to the caller.
            throw e;
        }

        ZLog.log("set " + FILE_IS_DAMAGE + " false");

        // Success clears the damage flag, which also lets a later load parse an existing copy that
        // formatDate skipped because of it.
        if (needCacheFile(mCacheFileDir, mCacheFileName)) {
            UtilGetter.getSharePreferenceUtil().setBoolean(FILE_IS_DAMAGE, false);
        } else {
            if (UtilGetter.getSharePreferenceUtil().containKey(FILE_IS_DAMAGE)) {
                UtilGetter.getSharePreferenceUtil().remove(FILE_IS_DAMAGE);
            }
        }
        if (mListener != null) {
            mListener.loadComplete();
            mListener = null;
        }
    }


    /**
     * True when no local version is stored, or when a network version exists and differs from it;
     * a null or empty network version never forces a reload.
     */
    protected boolean mastLoadData() {
        String local = loadDateVersion();
        String netVersion = loadNetDateVersion();
        if (TextUtils.isEmpty(local)) {
            return true;
        } else if (!TextUtils.isEmpty(netVersion)) {
            if (!local.equals(netVersion)) {
                return true;
            }
        }
        return false;
    }


    private void formatDate() throws Exception {
        String cacheFileDir = mCacheFileDir;
        String cacheFileName = mCacheFileName;
        InputStream is = null;
        if (needCacheFile(cacheFileDir, cacheFileName)// 需要更新 cache 中的 文件
                && "mounted".equals(Environment.getExternalStorageState())) {
            File n = new File(cacheFileDir, cacheFileName);
            if (!n.exists()) {
                // On first use the asset is copied into the files directory, and both outcomes
                // then parse from a fresh asset stream.
                boolean isSuccess = copyCacheToSDCard(n);
                if (isSuccess) {
                    is = mContext.getAssets().open(mCacheFileName);
                } else {
                    is = mContext.getAssets().open(mCacheFileName);
                }
            } else {
                // 文件完整性校验
                if (UtilGetter.getSharePreferenceUtil().getBoolean(FILE_IS_DAMAGE, false)) {
                    // A copy flagged damaged is not parsed; loadData then treats the call as a
                    // success and clears the flag.
                    return; // 如果文件破损，则不再解析
                }
                is = new FileInputStream(n);
            }

        } else {
            is = mContext.getAssets().open(mCacheFileName);
        }
        // The stream passes to parserJson; this method does not close it.
        parserJson(is);
    }


    /**
     * 解析 json
     *
     * @param is is
     * @throws Exception Exception
     */
    protected abstract void parserJson(final InputStream is)
            throws Exception;

    /**
     * 是否需要拷贝缓存文件到本地目录
     *
     * @return 是否需要拷贝缓存文件到本地目录
     */
    protected boolean needCacheFile(String path, String fileName) {
        // Always answers true here; a subclass may override it to skip the copy and remove the
        // damage flag.
        ZLog.log("dir = " + path + " , fileName = " + fileName);
        return true;
    }

}
