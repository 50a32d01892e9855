/*
 * Converts between JSON and Java objects with one shared Gson instance, created lazily by getGson
 * under a class lock. Both directions return null instead of throwing: fromJson for empty input, a
 * null class or a parse failure, and toJson for a null object or a serialization failure. Failures
 * are logged through ZLog.
 */
package com.ralsavex.util.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.util.interf.GsonUtil;

/**
 * GsonUtil
 * <p>
 * 实现json数据格式转换
 *
 */
@Deprecated
public final class GsonUtilImpl implements GsonUtil {

    GsonUtilImpl() {

    }
    private static Gson gson;

    private static Gson getGson() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (gson == null) {
            synchronized (GsonUtilImpl.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }

    /**
     * json转Bean
     *
     * @param json  json字符串
     * @param clazz 指定的bean类
     * @param <T>   返回类型
     * @return
     */
    @Override
    @Nullable
    public <T> T fromJson(String json, Class<T> clazz) {

        if (!TextUtils.isEmpty(json) && clazz != null) {
            try {
                return getGson().fromJson(json, clazz);
            } catch (Exception e) {
                ZLog.warnThrowable("fromJson Exception", e);
                return null;
            }
        }
        return null;
    }

    /**
     * bean转json
     *
     * @param object bean
     * @return
     */
    @Override
    @Nullable
    public String toJson(Object object) {
        if (object == null) {
            return null;
        }
        try {
            return getGson().toJson(object);
        } catch (Exception e) {
            ZLog.warn(e.toString());
            return null;
        }
    }

}
