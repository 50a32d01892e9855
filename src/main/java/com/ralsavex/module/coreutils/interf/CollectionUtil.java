package com.ralsavex.module.coreutils.interf;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list and array helpers.
 */
public interface CollectionUtil {
    boolean isEmpty(@Nullable Collection<?> collection);

    int getSize(@Nullable Collection<?> collection);

    /**
     * @return the item at index, or null when the list is empty or the index is out of range
     */
    @Nullable
    <V> V getItem(@Nullable List<V> list, int index);

    /**
     * @return the items' strings joined by separator; "" for an empty collection
     */
    String join(@Nullable Collection<?> collection, String separator);

    /**
     * @return the bytes in lower-case hex, two digits a byte; "" for null
     */
    String byteArrayToHexString(@Nullable byte[] bytes);
}
