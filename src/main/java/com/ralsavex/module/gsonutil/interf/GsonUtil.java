package com.ralsavex.module.gsonutil.interf;

import androidx.annotation.Nullable;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;
import com.ralsavex.module.coreutils.interf.IResult;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * The members of GsonUtil that the code calls.
 */
public interface GsonUtil {
    <T> T fromJson(String json, Type typeOfT);
    <T> T fromJsonSync(String json, Type typeOfT);
    @Nullable  <T> List<T> fromJsonToList(String json, Class<T> type);
    @Nullable  <K, V> Map<K, V> fromJsonToMap(String json, Class<K> keyType, Class<V> valueType);
    <T> T fromJsonZhuan(String json, Class<T> classOfT);
    Gson getGson();
    @Nullable  String toJson(Map<String, String> map);
    @Nullable  String toJsonDisableHtmlEscaping(Map<String, String> map);
    <T> T fromJsonSync(JsonReader reader, Type typeOfT);
    <T> T fromJson(JsonReader reader, Type typeOfT);
    @Nullable  String toJson(Object src);
    @Nullable  String toJsonDisableHtmlEscaping(Object src);
    @Nullable  <T> T fromJson(String json, Class<T> type);
    void toJson(Object jsonString, IResult<String> result);
    @Nullable  <T> T fromJson(JsonElement json, Class<T> type);
    <T> T fromJson(JsonElement json, Type typeOfT);
    @Nullable  <T> T fromJson(JsonReader reader, Class<T> type);
    <T> void fromJson(String str, Type type, IResult<T> result);
}
