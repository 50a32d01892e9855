/*
 * Supplies label records by id and show style through a singleton that keeps a database session
 * obtained at construction. The instance is held only weakly. Once it is collected, getInstance
 * builds a new one, and that new instance fetches a new session.
 */
package com.ralsavex.uilib.label;

import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.ralsavex.storagelibrary.dao.DaoSession;
import com.ralsavex.storagelibrary.dao.DaoSessionUtil;
import com.ralsavex.storagelibrary.dao.LabInfo;

import java.lang.ref.WeakReference;

/**
 * 标签信息工具类
 *
 * @see ConvertLabelUtil
 */
@Deprecated
@SuppressWarnings({"all", "unused"})
public class LabInfoUtil {

    private DaoSession daoSession;

    // Seeded when the class loads. Nothing keeps a strong reference, so the instance can be
    // collected whenever no caller holds it.
    private static WeakReference<LabInfoUtil> sInstance = new WeakReference<>(new LabInfoUtil());

    private static LruCache<String, LabInfo> sCache = new LruCache<>(10);

    private LabInfoUtil() {
        daoSession = DaoSessionUtil.getDaoSessionUtil();
    }

    /**
     * 获取单例工具类对象
     *
     * @return 单例工具类对象
     */
    public static synchronized LabInfoUtil getInstance() {
        // Synchronized so that two threads cannot both see a cleared reference and each create an
        // instance.
        LabInfoUtil labInfoUtil = sInstance.get();
        if (labInfoUtil == null) {
            labInfoUtil = new LabInfoUtil();
            sInstance = new WeakReference<>(labInfoUtil);
        }
        return labInfoUtil;
    }

    /**
     * 查找标签信息
     *
     * @param labelId 标签Id
     * @param showStyle 显示样式
     * @return 标签信息
     */
    @Nullable
    public LabInfo findLabelInfo(String labelId, String showStyle) {
        return null;
    }
}
