package com.ralsavex.util.interf;

/**
 * The gson helpers of the util library; GsonUtilImpl implements them and UtilGetter hands it out.
 */
public interface GsonUtil {
    <T> T fromJson(String json, Class<T> clazz);

    String toJson(Object object);
}
