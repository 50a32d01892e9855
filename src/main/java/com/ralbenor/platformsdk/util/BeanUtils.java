/*
 * Holds null and emptiness checks, index bounds, quiet closing of streams and cursors, and
 * reflection helpers. The reflection helpers strip null elements from List fields or copy an
 * object's fields into a Map. removeListNullValue walks up to three levels down from a field named
 * data: it uses getObjectListFieldNames to find which List fields of the list elements to clean,
 * and isEmpty to skip empty lists. isNEmpty, isNotAllEmpty, isNotEmpty and containIndex all reduce
 * to isEmpty. Most methods first let PatchProxy short-circuit them through the static
 * changeQuickRedirect; isNotNull, isNull and isAllNotNull do not.
 */
package com.ralbenor.platformsdk.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteClosable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeanUtils {

    private static final String TAG = "BeanUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @return java.util.List<java.lang.String> 返回类型
     * @apiNote 获取obj的属性(List类型)
     */
    private static List<String> getObjectListFieldNames(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 33524, new Class[]{Object.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<String>) proxyResult.result;
        }
        //类属性
        List<String> listReturn = new ArrayList<>();
        if (object == null) {
            return listReturn;
        }
        Logger2.debug(TAG, "getObjectListFieldNames type = " + object.getClass().getName());
        // Only fields declared by the runtime class whose type is exactly List qualify. Fields
        // typed ArrayList or Collection are not returned, and neither are inherited fields. A null
        // object gives an empty list.
        Field[] fields = object.getClass().getDeclaredFields();
        if (fields == null || fields.length <= 0) {
            return listReturn;
        }
        for (Field field : fields) {
            field.setAccessible(true);
            Logger2.debug(TAG, "getObjectListFieldNames name = " + field.getName());
            if (field.getType() == List.class) {
                listReturn.add(field.getName());
                Logger2.debug(TAG, "getObjectListFieldNames add name = " + field.getName());
            }
        }
        return listReturn;
    }

    /**
     * 移除 null 值，检查深度 3 级
     *
     * @param object 更改对象
     */
    public static void removeListNullValue(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 33523, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (object == null) {
            return;
        }
        try {
            long startTime = System.currentTimeMillis();
            // getDeclaredField searches only the runtime class itself. When that class has no
            // field named data, NoSuchFieldException is caught below and nothing changes.
            Field field = object.getClass().getDeclaredField("data");
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            Object value = field.get(object);
            Logger2.debug(TAG, "removeListNullValue1 type = " + field.getType().getName());
            // Level one: when data is a List, its null elements are removed and the walk stops
            // there; the elements' own fields are not visited.
            if (value instanceof List) {
                if (!BeanUtils.isEmpty(value)) {
                    Logger2.debug(TAG, "removeListNullValue1 before = " + value.toString());
                    List<Object> listValue = (List<Object>) value;
                    // removeAll with a singleton null removes every null occurrence. On an
                    // unmodifiable list it throws, and the catch ends the pass.
                    listValue.removeAll(Collections.singleton(null));
                    Logger2.debug(TAG, "removeListNullValue1 after = " + value.toString());
                }
            } else if (value != null) {
                //模块内部实体
                Field[] moduleFields = field.getType().getDeclaredFields();
                // Level two reads the declared type of the data field, not the runtime class of
                // its value, so fields declared only in a subclass of that type are not examined.
                if (moduleFields != null && moduleFields.length > 0) {
                    for (int n = 0; n < moduleFields.length; n++) {
                        if (moduleFields[n] == null) {
                            continue;
                        }
                        moduleFields[n].setAccessible(true);
                        Logger2.debug(TAG, "removeListNullValue2 type = " + moduleFields[n].getType().getName());
                        // Only fields whose declared type is exactly List are cleaned.
                        if (moduleFields[n].getType() == List.class) {
                            Object objValue = moduleFields[n].get(value);
                            if (objValue instanceof List) {
                                List<Object> listValue = (List<Object>) objValue;
                                if (!BeanUtils.isEmpty(objValue)) {
                                    Logger2.debug(TAG, "removeListNullValue2 before = " + objValue.toString());
                                    listValue.removeAll(Collections.singleton(null));
                                    Logger2.debug(TAG, "removeListNullValue2 after = " + objValue.toString());
                                }
                                List<String> listFields = null;
                                if (!BeanUtils.isEmpty(listValue)) {
                                    // Field names come from the first element after nulls are
                                    // removed, and the same names are then looked up on each
                                    // element's own class. An element whose class lacks one of
                                    // them throws NoSuchFieldException, and the catch stops all
                                    // remaining cleaning.
                                    listFields = getObjectListFieldNames(listValue.get(0));
                                }
                                if (!BeanUtils.isEmpty(listFields)) { //判断属性
                                    // Level three: for each List field name, every non-null
                                    // element has the list under that name stripped of nulls.
                                    // Example: data holds a page whose items list is [a, null, b];
                                    // items becomes [a, b], then a's and b's own List fields lose
                                    // their nulls.
                                    for (int f = 0; f < listFields.size(); f++) {
                                        for (int j = 0; j < listValue.size(); j++) {
                                            if (listValue.get(j) == null) {
                                                continue;
                                            }
                                            Field fieldListField = listValue.get(j).getClass().getDeclaredField(listFields.get(f));
                                            fieldListField.setAccessible(true);
                                            Object fieldListValue = fieldListField.get(listValue.get(j));
                                            if (fieldListValue instanceof List) {
                                                if (!BeanUtils.isEmpty(fieldListValue)) {
                                                    Logger2.debug(TAG, "removeListNullValue3 before = " + fieldListValue.toString());
                                                    List<Object> listfieldValue = (List<Object>) fieldListValue;
                                                    listfieldValue.removeAll(Collections.singleton(null));
                                                    Logger2.debug(TAG, "removeListNullValue3 after = " + fieldListValue.toString());
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            }
            // The elapsed time is logged only when the pass ends without an exception.
            Logger2.debug(TAG, "remove null cost time:" + (System.currentTimeMillis() - startTime));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * 判断对象是否不为 null
     */
    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * 判断对象是否为 null
     */
    public static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * 多个参数是否都不为 null ,若为 null 则返回false
     */
    @Deprecated
    public static boolean isAllNotNull(Object... params) {
        // An empty argument list returns true.
        for (Object param : params) {
            if (isNull(param)) return false;
        }
        return true;
    }


    /**
     * 判断对象是否为空
     * <p>
     * 适用于在已知对象类型的情况下
     * <p>
     * 集合对象的 null 判定不处理 集合内部元素
     */
    public static boolean isEmpty(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 33520, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).size() == 0;
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).size() == 0;
        }
        // Only reference arrays match Object[]. Primitive arrays such as int[] fall through and
        // count as non-empty, as does any other object.
        if (object instanceof Object[]) {
            return ((Object[]) object).length == 0;
        }
        return false;
    }

    /**
     * 判断对象是否为空 , 若为null 则返回 true
     * <p>
     * {@link BeanUtils#isEmpty(Object)}
     */
    public static boolean isNEmpty(Object object) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 33518, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Returns the same value as isEmpty for every input, since isEmpty already returns true
        // for null.
        if (object == null) return true;
        return isEmpty(object);
    }

    /**
     * =====  isNEmpty 取反 ======
     * <p>
     * true : 说明object不为null
     */
    public static boolean isNotAllEmpty(Object object) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 33517, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Works out to the same as isNotEmpty: true only for a non-null object that isEmpty does
        // not count as empty.
        return !isNEmpty(object);
    }

    /**
     * =====  isEmpty 取反 ======
     */
    public static boolean isNotEmpty(Object object) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 33519, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        return !isEmpty(object);
    }

    /**
     * 将null字符串 转为 ""，避免客户端产生不可知的bug
     * <p>
     * 自带安全判断。 参数列表为空则返回空字符串
     */
    public static String noNullString(String params) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 33525, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // An empty string is also returned as "", so the result is never null.
        return TextUtils.isEmpty(params) ? "" : params;
    }


    /**
     * 判断list中的指定 index 是否存在
     *
     * @return boolean  表index是否存在
     */
    public static boolean containIndex(List<?> list, int index) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, index}, null, changeQuickRedirect, true, 33521, new Class[]{List.class, int.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // isNotAllEmpty rules out a null or empty list before size is read. Example: for a list of
        // three, index 2 gives true, while 3 and -1 give false.
        return isNotAllEmpty(list) && index < list.size() && index >= 0;
    }


    /**
     * 关闭一个 IO 流 ，如果这个流对象表示的是一个数据库查询的Cursor
     * 也可以双重支持
     * <p>
     * 注 ： 不会抛出异常
     */
    public static void close(Object obj) {

        if (PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 33522, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        if (obj == null) return;
        try {
            // Types are tested in this order, and only the first match is closed; any other type
            // is ignored. Exceptions from closing are printed, not thrown.
            if (obj instanceof Closeable) ((Closeable) obj).close();
            else if (obj instanceof Cursor) ((Cursor) obj).close();
            else if (obj instanceof SQLiteClosable) ((SQLiteClosable) obj).releaseReference();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 对象的属性转为 Map
     */
    @NonNull
    public static Map<String, Object> objectToMap(@Nullable Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 33526, new Class[]{Object.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map<String, Object>) proxyResult.result;
        }

        // A null input returns an empty map, matching the @NonNull annotation.
        if (obj == null) {
            return new HashMap<>();
        }

        Map<String, Object> map = new HashMap<>();
        try {
            // getDeclaredFields returns the runtime class's own fields, private and static ones
            // included, but no inherited fields. Null values are stored as null, since HashMap
            // accepts them.
            Field[] declaredFields = obj.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(obj));
            }
        } catch (IllegalAccessException e) {
            // An IllegalAccessException ends the loop, and the map filled so far is returned.
            e.printStackTrace();
        }

        return map;
    }
}
