package com.ralsavex.module.coreutils.impl;

import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.interf.CollectionUtil;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list and array helpers.
 */
public final class CollectionUtilImpl implements CollectionUtil {

    @Override
    public boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    @Override
    public int getSize(@Nullable Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    @Nullable
    @Override
    public <V> V getItem(@Nullable List<V> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    @Override
    public String join(@Nullable Collection<?> collection, String separator) {
        StringBuilder builder = new StringBuilder();
        if (collection != null) {
            for (Object item : collection) {
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }

    @Override
    public String byteArrayToHexString(@Nullable byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }
}
