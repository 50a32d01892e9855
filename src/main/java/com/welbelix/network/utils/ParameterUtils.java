package com.welbelix.network.utils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public class ParameterUtils {

    /**
     * Returns the type argument at the given index, using the upper bound for wildcards,
     * or void.class when the index is out of range.
     */
    public static java.lang.reflect.Type getActualTypeArgument(@IntRange(from = 0) int index, @NonNull ParameterizedType parameterizedType) {
        // The array may be empty for a raw-less type, in which case the range check below fails
        // and void.class is returned.
        java.lang.reflect.Type[] types = parameterizedType.getActualTypeArguments();
        if (index >= 0 && index < types.length) {
            java.lang.reflect.Type type = types[index];
            if (type instanceof WildcardType) {
                // A wildcard always has at least one upper bound (Object when unbounded), so index
                // 0 is present; "? extends Foo" yields Foo.
                return ((WildcardType) type).getUpperBounds()[0];
            }
            return type;
        }
        return void.class;
    }

}
