/*
 * Null-tolerant helpers over lists, arrays and collections. Emptiness and size checks treat null
 * as empty, getItem and remove ignore out-of-range indexes, and split wraps String.split in a
 * mutable list.
 */
package com.ralsavex.util.impl;

import androidx.annotation.Nullable;

import com.ralsavex.util.interf.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 集合相关操作
 *
 */

@Deprecated
public final class CollectionUtilImpl implements CollectionUtil {

    CollectionUtilImpl(){

    }

    /**
     * 判断一个list是否为空
     *
     * @param list
     * @param <V>
     * @return
     */
    @Override
    public <V> boolean isEmpty(List<V> list) {
        return (list == null || list.size() == 0);
    }

    /**
     * 获取数组大小
     */
    @Override
    public <V> int getSize(V[] data) {
        return (data == null) ? 0 : data.length;
    }

    /**
     * 获取集合大小
     */
    @Override
    public int getSize(@Nullable Collection data) {
        return (data == null) ? 0 : data.size();
    }

    /**
     * 获取list中index位置的元素，并返回
     * <p>
     * 特别提醒：因为会获取index位置的元素，当返回非空类型时用_.getItem(index)== null不能作为条件判断list的index位置的元素是否为null，而应用_.isEmpty(list)
     */
    @Override
    @Nullable
    public <V> V getItem(List<V> list, int index) {

        // Bounds are checked before get, so an index of -1 or of size returns null rather than
        // throwing.
        if (isEmpty(list) || index < 0 || index >= list.size()) {
            return null;
        }

        return list.get(index);
    }

    /**
     * 判断一个list是否为空或者size为空
     *
     * @param list
     * @return
     */
    @Override
    public boolean isNullOrEmpty(Collection list) {
        return (list == null || list.size() == 0);
    }

    /**
     * 移除list中index位置的元素
     *
     * @param list
     * @param index
     */
    @Override
    public void remove(List list, int index) {
        if (list == null) {
            return;
        }
        // Out-of-range indexes are silently ignored; because index is a primitive int, this calls
        // the remove-by-position overload, not remove-by-object.
        if (index >= 0 && index < list.size()) {
            list.remove(index);
        }
    }

    /**
     * 以字符串中的分隔符为基准进行分隔比如：
     *
     * <pre>
     *
     * CollectionUtil.split("a/b/c", "/")
     *
     * 返回： ["a","b","c"]
     * </pre>
     *
     * <pre>
     *
     * CollectionUtil.split("a", "/")
     *
     * 返回：["a"]
     * </pre>
     *
     * <pre>
     *
     * CollectionUtil.split("a/b/c", null) ;
     *
     * 返回： ["a/b/c"]
     * </pre>
     *
     * @param string    根据第二个参数分隔符，需要分隔的字符串，例如：a/b/c，需要分隔成a,b,c
     * @param seperator 分隔符，例如：/
     * @return 分隔后的字符串列表
     */
    @Override
    @Nullable
    public List<String> split(String string, String seperator) {
        // A null input gives null, not an empty list.
        if (string == null) return null;
        if (seperator == null){
            List<String> ret = new ArrayList<String>();
            ret.add(string);
            return ret;
        }
        // String.split treats the separator as a regular expression and drops trailing empty
        // strings. "a/b/" with "/" gives ["a","b"], and "a.b" with "." gives an empty list because
        // "." matches every character.
        String[] parts = string.split(seperator);
        // Copied into an ArrayList because Arrays.asList is fixed-size, so callers can add or
        // remove items.
        return new ArrayList<String>(Arrays.asList(parts));
    }

    /**
     * 判断一个数组是否为空
     */
    @Override
    public <V> boolean isEmpty(V[] data) {
        return (data == null || data.length == 0);
    }
}
