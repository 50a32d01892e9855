package com.ralsavex.util.interf;

import androidx.annotation.Nullable;
import java.util.Collection;
import java.util.List;

/**
 * The collection helpers of the util library; CollectionUtilImpl implements them and UtilGetter hands it out.
 */
public interface CollectionUtil {
    <V> boolean isEmpty(List<V> list);

    <V> int getSize(V[] data);

    int getSize(@Nullable Collection data);

    <V> V getItem(List<V> list, int index);

    boolean isNullOrEmpty(Collection list);

    void remove(List list, int index);

    List<String> split(String string, String seperator);

    <V> boolean isEmpty(V[] data);
}
