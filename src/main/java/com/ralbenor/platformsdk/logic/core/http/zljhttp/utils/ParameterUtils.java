/*
 * Reads one type argument out of a parameterized type, returning the first upper bound when that
 * argument is a wildcard and void.class when the index is out of range.
 */
package com.ralbenor.platformsdk.logic.core.http.zljhttp.utils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public class ParameterUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取参数类型的真实参数类型
     *
     * @param index 类型的位置
     * @param type  参数类型
     * @return 真实参数类型
     */
    public static Type getTypeArgument(@IntRange(from = 0) int index, @NonNull ParameterizedType type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index), type}, null, changeQuickRedirect, true, 31289, new Class[]{Integer.TYPE, ParameterizedType.class}, Type.class);
        if (proxy.isSupported) {
            return (Type) proxy.result;
        }
        Type[] types = type.getActualTypeArguments();
        // An index outside the argument list yields void.class instead of an exception, so callers
        // must check for it; for Map<String, Integer>, index 2 gives void.class.
        if (index < 0 || index >= types.length) {
            return void.class;
        }
        Type paramType = types[index];
        // A wildcard is replaced by its first upper bound: List<? extends Number> at index 0 gives
        // Number, while List<?> or List<? super Integer> gives Object.
        if (paramType instanceof WildcardType) {
            // 如果是通配式
            return ((WildcardType) paramType).getUpperBounds()[0];
        } else {
            return paramType;
        }
    }
}
