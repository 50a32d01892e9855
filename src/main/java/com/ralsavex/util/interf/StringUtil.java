package com.ralsavex.util.interf;

import androidx.annotation.Nullable;

import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * 字符串处理</br>
 */
@Deprecated
public interface StringUtil {
    /**
     * 判断String是否为空的一种实现<br/>
     *
     * @param isTrim true：在判断内容之前先去掉字符串两边的空格
     */
    boolean isEmpty(CharSequence str, boolean isTrim);

    /**
     * 字符串是否为空
     */
    boolean isEmpty(CharSequence str);

    /**
     * 使用gson将json字符串转换成对象<br/>
     */
    <T> T fromJsonSync(String json, Type classOfT);

    /**
     * 使用gson从一个json流Reader中读取对象<br/>
     */
    <T> T fromJsonSync(JsonReader jsonReader, Type classOfT);

    /**
     * 异步化gson将字符串转换成对象的过程<br/>
     */
    <T> void fromJsonAsync(String json, Type classOfT, IResult<T> callback);

    /**
     * 判断两个字符串是否相等<br/>
     */
    boolean isEqual(@Nullable String str1, @Nullable String str2);

    /**
     * 判断String是否为空，可配置是否去掉两边的空格<br/>
     */
    boolean isNullOrEmpty(@Nullable String str, boolean isTrim);

    /**
     * 检测字符串数组中，是否有空字符串<br/>
     */
    boolean containsEmpty(CharSequence... strings);
}
