/*
 * Process-wide singleton that returns typed configuration objects stored under string keys. The
 * instance comes from the constant in the nested IStaticConfigHolder interface on first access,
 * while the map is static and so shared regardless of instance.
 */
package com.ralsavex.baselib.staticconfig;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class ModuleStaticConfigCache {

    /**
     * 获取单例对象
     *
     * @return 单例
     */
    public static ModuleStaticConfigCache getInstance() {
        return ModuleStaticConfigCache.IStaticConfigHolder.instance;
    }

    public interface IStaticConfigHolder {
        ModuleStaticConfigCache instance = new ModuleStaticConfigCache();
    }

    private static final ConcurrentHashMap<String, Object> configs = new ConcurrentHashMap<>();

    /**
     * 获取静态配置对象
     *
     * @param key    静态配置key
     * @param tClass 转换实体
     * @param <T>    目标
     * @return 指定实体的对象
     */
    public <T> T getConfig(String key, Class<T> tClass) {
        if (TextUtils.isEmpty(key) || tClass == null) {
            return null;
        }
        Object obj = configs.get(key);
        // isInstance is false for null, so a missing key and a value of another type both return
        // null instead of throwing.
        if (!tClass.isInstance(obj)) {
            return null;
        }
        try {
            return tClass.cast(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
