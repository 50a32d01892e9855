/*
 * Gives one emptiness test covering null, arrays, character sequences, collections, maps, and the
 * Android and androidx sparse and array-map containers. isEmpty2 checks each kind in turn and
 * returns true at the first empty match. It returns false for everything else, including non-empty
 * containers and objects of other types. The class holds only static members and cannot be
 * instantiated.
 */
package com.ralbenor.platformsdk.util;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 对象相关工具类
 */
public final class ObjectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Throws so that even a reflective call cannot create an instance.
     */
    private ObjectUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Return whether object is empty or not.
     *
     * @param obj The object.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isEmpty2(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]
                {obj}, null, changeQuickRedirect, true, 34350, new Class[]
                {Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (obj == null) {
            return true;
        }
        // Array.getLength handles every array type, primitive arrays included, so an empty int[]
        // counts as empty.
        if (obj.getClass().isArray() && Array.getLength(obj) == 0) return true;
        // Only length zero counts; a string holding a single space is not empty.
        if ((obj instanceof CharSequence) && obj.toString().length() == 0) {
            return true;
        }
        if ((obj instanceof Collection) && ((Collection) obj).isEmpty()) {
            return true;
        }
        if ((obj instanceof Map) && ((Map) obj).isEmpty()) {
            return true;
        }
        if ((obj instanceof SimpleArrayMap) && ((SimpleArrayMap) obj).isEmpty()) {
            return true;
        }
        if ((obj instanceof SparseArray) && ((SparseArray) obj).size() == 0) {
            return true;
        }
        if ((obj instanceof SparseBooleanArray) && ((SparseBooleanArray) obj).size() == 0) {
            return true;
        }
        if ((obj instanceof SparseIntArray) && ((SparseIntArray) obj).size() == 0) {
            return true;
        }
        // The SDK_INT test comes first, so below API 18 (16 for the platform LongSparseArray
        // further down) the instanceof check is skipped.
        if (android.os.Build.VERSION.SDK_INT >= 18
                && (obj instanceof SparseLongArray)
                && ((SparseLongArray) obj).size() == 0) {
            return true;
        }
        if ((obj instanceof LongSparseArray) && ((LongSparseArray) obj).size() == 0) {
            return true;
        }
        if (android.os.Build.VERSION.SDK_INT >= 16
                && (obj instanceof android.util.LongSparseArray)
                && ((android.util.LongSparseArray) obj).size() == 0) {
            return true;
        }
        // Any other object, such as an Integer holding 0, is reported as not empty.
        return false;
    }

}
