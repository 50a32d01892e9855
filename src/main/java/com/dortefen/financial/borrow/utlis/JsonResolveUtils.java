/*
 * Maps JSON to Java objects and back through reflection. json2Bean parses the text and passes the
 * JSONObject to toObject, which builds the target with its no-arg constructor and walks its keys.
 * A nested object or array is mapped only when DATA.fromId(key) returns an entry, and its
 * getClzss() class drives the recursion through toBean and parseBeanArray. Plain values go to a
 * public set+Key method or, through putter, to a put(Object, Object) method. Bean2Json reads the
 * declared fields directly. Most failures are printed, not thrown.
 */
package com.dortefen.financial.borrow.utlis;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class JsonResolveUtils {

    private static final String GET = "get";
    /**
     * Prefix joined with the capitalised JSON key to form the setter name, e.g. key "amount" gives
     * "setAmount".
     */
    private static final String SET = "set";

    /**
     * 字符串首字符大写
     * 
     * @param str
     * @return
     */
    public static String updateFirst(String str) {
        // "userName" becomes "UserName". An empty string makes substring(0, 1) throw, so callers
        // need a key of at least one character.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Bean转json
     * 
     * @param bean
     * @return
     */
    public static String Bean2Json(Object bean) {
        // A null bean gives an empty string rather than "{}".
        if (bean == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        // getDeclaredFields returns only the runtime class's own fields, static ones included, and
        // not those inherited from superclasses.
        Field[] fields = bean.getClass().getDeclaredFields();
        try {
            for (Field field : fields) {
                // Needed so private fields can be read by field.get.
                field.setAccessible(true);
                if (TextUtils.isEmpty(field.getName())) {
                    continue;
                }
                // Field values are stored as they are, so nested beans are not turned into JSON
                // objects.
                json.put(field.getName(), field.get(bean));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NBSJSONObjectInstrumentation.toString(json);
    }

    /**
     * json 转Bean
     * 
     * @param json
     * @param clazz
     * @return
     */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        // Both null and "" give null, as does any parse or mapping failure below.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            // Malformed text throws JSONException here, which is caught and ends in a null result.
            jsonObject = new JSONObject(json);
            Object o = toObject(jsonObject, clazz);
            return (T) o;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * ！！不建议直接调用此方法
     * 装载bean到对象里面(Map与Object运用此类型方法)
     * 
     * @param object
     * @param type
     * @param param
     */
    public static void putter(Object object, Class<?> type, Object... param) {
        if (param == null) {
            return;
        }
        // key + Value类型
        try {
            // param[0] is the key and param[1] the value. getMethod needs an exact parameter type,
            // so passing ArrayList.class does not find a setX(List) method; that case goes to the
            // put fallback.
            object.getClass().getMethod(SET + updateFirst((String) param[0]), type).invoke(object, param[1]);
        } catch (Exception e) {
            try {
                // Fallback for targets with put(Object, Object), such as a HashMap; if this also
                // fails, the value is dropped after the trace is printed.
                object.getClass().getMethod("put", Object.class, Object.class).invoke(object, param[0], param[1]);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * ！！不建议直接调用此方法
     * 装载bean到对象里面(Object运用此类型方法)
     * 
     * @param object
     * @param name
     * @param value
     */
    public static void setter(Object object, String name, Object value) {
        // JSONObject.NULL is not Java null, so a JSON null still goes on to the setter lookup.
        if (value == null) {
            return;
        }
        try {
            // An exact match on the value's runtime class: an Integer finds setAge(Integer) but
            // not setAge(int) or setAge(long), which are left to invokeSetter.
            object.getClass().getMethod(SET + updateFirst(name), value.getClass()).invoke(object, value);
        } catch (Exception e) {
            if (!invokeSetter(object, SET + updateFirst(name), value)) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries every public one-argument method with this name in turn. An overload that rejects the
     * value has its exception swallowed, the first call that succeeds returns true, and false
     * means none accepted it.
     */
    private static boolean invokeSetter(Object object, String methodName, Object value) {
        for (Method method : object.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(methodName) && types.length == 1) {
                try {
                    method.invoke(object, convertNumber(value, types[0]));
                    return true;
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }

    /**
     * Adapts a boxed number to the parameter type, e.g. a Double 12.7 passed to an int setter
     * becomes 12 because intValue truncates. Other targets such as short or String get the value
     * unchanged.
     */
    private static Object convertNumber(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        return value;
    }

    /**
     * 转BeanArray
     * 
     * 
     * @param jsonArray
     * @param clazz
     * @return
     */
    public static <T> ArrayList<Object> parseBeanArray(JSONArray jsonArray, Class<T> clazz) {
        // A null or empty array gives null rather than an empty list.
        if (jsonArray == null || jsonArray.length() <= 0) {
            return null;
        }
        ArrayList<Object> lists = new ArrayList<Object>();
        int size = jsonArray.length();
        for (int i = 0; i < size; i++) {
            try {
                Object obj = jsonArray.get(i);
                // Strings are kept as they are, so the list can mix strings and beans.
                if (obj instanceof String) {
                    lists.add(obj);
                } else {
                    // Needs an accessible no-arg constructor. Elements that are neither objects
                    // nor arrays, such as numbers, add an empty instance.
                    T t = clazz.newInstance();
                    if (obj instanceof JSONObject) {
                        parseJsonBean((JSONObject) obj, t);
                    } else if (obj instanceof JSONArray) {
                        // Every object inside a nested array is merged into the same instance t.
                        toBeanArray((JSONArray) obj, t);
                    }
                    lists.add(t);
                }
            } catch (Exception e) {
                // A failing element is skipped and the rest of the array is still read.
                e.printStackTrace();
            }
        }
        return lists;
    }

    /**
     * 此bean的属性分数组类型并且是bean
     * 
     * @param jsonObject
     * @param bean
     */
    public static <T> void parseJsonBean(JSONObject jsonObject, T bean) {
        // Fills an existing bean instead of creating one. Plain values go through putter with
        // their own class, so unlike toBean there is no numeric conversion, only the put fallback.
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    Object value = jsonObject.get(key);
                    if (value != null) {

                        if (value instanceof JSONObject) {
                            // Nested objects whose key has no DATA entry are dropped.
                            DATA data = DATA.fromId(key);
                            if (data != null) {
                                Object obj = toBean((JSONObject) value, data.getClzss());
                                // 存入Bean
                                putter(bean, obj.getClass(), key, obj);
                            }
                        }

                        else if (value instanceof JSONArray) {
                            DATA data = DATA.fromId(key);
                            if (data != null) {
                                ArrayList<Object> list = parseBeanArray((JSONArray) value, data.getClzss());
                                // 存入Bean
                                putter(bean, list.getClass(), key, list);
                            }

                        } else {
                            putter(bean, value.getClass(), key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 转换Bean
     * 
     * @param jsonObject
     * @param clazz
     * @return
     */
    public static <T> T toBean(JSONObject jsonObject, Class<T> clazz) throws IllegalAccessException,
            InstantiationException {
        // A null jsonObject returns null. Instantiation errors are thrown to the caller, while
        // errors on single keys are caught inside the loop.
        T bean = null;
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            bean = clazz.newInstance();
            while (keys.hasNext()) {
                String key = keys.next();
                // The try is per key, so one bad key does not stop the rest.
                try {
                    Object value = jsonObject.get(key);
                    if (value != null) {
                        if (value instanceof JSONObject) {
                            DATA data = DATA.fromId(key);
                            if (data != null) {
                                Object obj = toBean((JSONObject) value, data.getClzss());
                                // 存入Bean
                                putter(bean, obj.getClass(), key, obj);
                            }
                        }

                        else if (value instanceof JSONArray) {
                            DATA data = DATA.fromId(key);
                            if (data != null) {
                                ArrayList<Object> list = parseBeanArray((JSONArray) value, data.getClzss());
                                // 存入Bean
                                putter(bean, list.getClass(), key, list);
                            }
                        } else {
                            // 存入Bean
                            setter(bean, key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bean;
    }

    /**
     * ！！不建议直接调用此方法 转换BeanArray
     * 
     * @param jsons
     * @param <T>
     * @return
     */
    public static <T> T toBeanArray(JSONArray jsons, T bean) {
        // Every object element, including those in nested arrays, writes into the same bean, so a
        // key in a later element overwrites the value from an earlier one.
        if (jsons != null && jsons.length() > 0) {
            int size = jsons.length();
            for (int i = 0; i < size; i++) {
                try {
                    Object object = jsons.get(i);
                    if (object instanceof JSONObject) {
                        parseJsonBean((JSONObject) object, bean);
                    } else if (object instanceof JSONArray) {
                        toBeanArray((JSONArray) object, bean);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return bean;
    }

    /**
     * 通过Json自动转Object
     * 
     * @param json
     * @param clzz
     * @param <T>
     * @return
     */
    public static <T> T toObject(JSONObject json, Class<T> clzz) {
        if (json == null) {
            return null;
        }
        T obj = null;
        // One try covers the whole loop: the first exception stops the remaining keys but still
        // returns the partly filled object. A failed newInstance returns null.
        try {
            Iterator<String> keys = json.keys();
            obj = clzz.newInstance();
            while (keys.hasNext()) {
                String key = keys.next();
                Object object = json.get(key);
                if (object == null) {
                    continue;
                }
                if (object instanceof JSONObject) {
                    DATA data = DATA.fromId(key);
                    if (data == null) {
                        continue;
                    }
                    Object object2 = toBean((JSONObject) object, data.getClzss());
                    // 设置object对象
                    putter(obj, object2.getClass(), key, object2);
                } else if (object instanceof JSONArray) {
                    DATA data = DATA.fromId(key);
                    if (data != null) {
                        ArrayList<Object> lis = parseBeanArray((JSONArray) object, data.getClzss());
                        // parseBeanArray gives null for an empty array, so the field is left
                        // unset.
                        if (lis != null) {
                            putter(obj, lis.getClass(), key, lis);
                        }
                    }
                } else {
                    // Plain values use setter, which falls back to numeric conversion through
                    // invokeSetter.
                    setter(obj, key, object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }
}
