/*
 * Reads fields and calls methods by name through reflection. The search starts at the target's
 * runtime class and walks each superclass up to, but not including, Object. invokeMethod pairs
 * findMethod with setAccessible, and getFieldValue pairs findField with makeAccessible. Both
 * return null when nothing matches or the access throws.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 反射工具类
 */
public class ReflectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 反射调用方法，找不到方法或调用失败时返回null
     */
    public static Object invokeMethod(Object targetObject, String methodName, Class<?>[] parameterTypes, Object[] values) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{targetObject, methodName, parameterTypes, values}, null, changeQuickRedirect, true, 34504, new Class[]{Object.class, String.class, Class[].class, Object[].class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }

        // targetObject must be non-null, since its runtime class starts the search. A void method
        // also returns null, so null alone does not show a failure.
        Method method = findMethod(targetObject, methodName, parameterTypes);
        Object result = null;
        if (method == null) return null;

        method.setAccessible(true);
        try {
            // values must line up with parameterTypes in order; exceptions from the call are
            // printed and null is returned.
            result = method.invoke(targetObject, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 反射读取字段值，找不到字段或读取失败时返回null
     */
    public static Object getFieldValue(Object targetObject, String fieldName) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{targetObject, fieldName}, null, changeQuickRedirect, true, 34506, new Class[]{Object.class, String.class}, Object.class);
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result;
        }

        Field field = findField(targetObject, fieldName);
        Object result = null;
        if (field == null) return null;

        makeAccessible(field);
        try {
            // Only IllegalAccessException is caught; a field found on a superclass is read from
            // the same target.
            result = field.get(targetObject);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Method findMethod(Object targetObject, String methodName, Class<?>[] parameterTypes) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{targetObject, methodName, parameterTypes}, null, changeQuickRedirect, true, 34501, new Class[]{Object.class, String.class, Class[].class}, Method.class);
        if (patchProxyResult.isSupported) {
            return (Method) patchProxyResult.result;
        }

        Class<?> searchType = targetObject.getClass();
        // The most-derived declaration wins: for a B extending A, B is checked first, and members
        // declared on Object itself are never found. Each miss prints a stack trace before moving
        // up.
        while (searchType != Object.class) {
            try {
                // Parameter types must match exactly, as getDeclaredMethod neither widens nor
                // boxes, so int.class and Integer.class differ.
                Method method = searchType.getDeclaredMethod(methodName, parameterTypes);
                return method;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            searchType = searchType.getSuperclass();
        }
        return null;
    }

    private static Field findField(Object targetObject, String name) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{targetObject, name}, null, changeQuickRedirect, true, 34503, new Class[]{Object.class, String.class}, Field.class);
        if (patchProxyResult.isSupported) {
            return (Field) patchProxyResult.result;
        }

        // Same upward walk as findMethod, stopping before Object.
        Class<?> searchType = targetObject.getClass();
        while (searchType != Object.class) {
            try {
                Field result = searchType.getDeclaredField(name);
                return result;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            searchType = searchType.getSuperclass();
        }
        return null;
    }

    private static void makeAccessible(Field field) {
        if (PatchProxy.proxy(new Object[]{field}, null, changeQuickRedirect, true, 34502, new Class[]{Field.class}, Void.TYPE).isSupported) {
            return;
        }

        // Public fields of public classes are left as they are. Others are opened for reflective reads.
        if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isPublic(field.getDeclaringClass().getModifiers())) {
            field.setAccessible(true);
        }
    }
}
