package com.ralsavex.im.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * 转化json工具类
 */
public class GsonUtils {

    /**
     * One shared Gson instance serves every call.
     */
    private static Gson gson = new Gson();

    /**
     * Json → Class
     *
     * @param json     json数据
     * @param classOfT 目标类型
     * @param <T>      类型泛型
     * @return 转换后的类型
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        // Returns null on malformed JSON instead of throwing; other runtime exceptions still
        // propagate.
        T t = null;
        try {
            t = gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException e) {
            ZLog.warnThrowable("BangGsonUtils fromJson Error", e);
        }
        return t;
    }

    /**
     * ObjectModel → JsonString
     *
     * @param obj 实体对象
     * @return 转换后的json
     */
    public static String toJson(Object obj) {
        // Only JsonSyntaxException is caught; on that the result is null.
        String json = null;
        try {
            json = gson.toJson(obj);
        } catch (JsonSyntaxException e) {
            ZLog.warnThrowable("BangGsonUtils toJson Error", e);
        }
        return json;
    }

}
