/*
 * Static registry handing out one shared implementation per utility interface. Class
 * initialization builds every implementation once and stores it under its interface Class. On API
 * levels above M, each stored object is a dynamic proxy that forwards calls to the real
 * implementation. The typed getters and getUtil read that map. SharePreferenceUtil is held in a
 * separate field instead of the map.
 */
package com.ralsavex.util.impl;

import android.os.Build;

import com.ralsavex.util.interf.AndroidUtil;
import com.ralsavex.util.interf.AppUtil;
import com.ralsavex.util.interf.BitmapUtil;
import com.ralsavex.util.interf.ClipboardUtil;
import com.ralsavex.util.interf.CollectionUtil;
import com.ralsavex.util.interf.DateUtil;
import com.ralsavex.util.interf.DeviceUtil;
import com.ralsavex.util.interf.FileUtil;
import com.ralsavex.util.interf.GsonUtil;
import com.ralsavex.util.interf.IntentUtil;
import com.ralsavex.util.interf.KeyboardUtil;
import com.ralsavex.util.interf.MapUtil;
import com.ralsavex.util.interf.MathUtil;
import com.ralsavex.util.interf.ParseUtil;
import com.ralsavex.util.interf.PriceUtil;
import com.ralsavex.util.interf.SharePreferenceUtil;
import com.ralsavex.util.interf.StringUtil;
import com.ralsavex.util.interf.ThreadUtil;
import com.ralsavex.util.interf.UriUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * 获取工具类实现的统一入口。
 */
@Deprecated
public class UtilGetter {
    /**
     * These Class constants are the map keys; the static block and each getter must use the same
     * constant for lookups to match.
     */
    private static final Class<AppUtil> appUtilClass = AppUtil.class;
    private static final Class<AndroidUtil> androidUtilClass = AndroidUtil.class;
    private static final Class<CollectionUtil> collectionUtilClass = CollectionUtil.class;
    private static final Class<StringUtil> stringUtilClass = StringUtil.class;
    private static final Class<BitmapUtil> bitmapUtilClass = BitmapUtil.class;
    private static final Class<ParseUtil> parseUtilClass = ParseUtil.class;
    private static final Class<DateUtil> dateUtilClass = DateUtil.class;
    /**
     * Neither of these two instances is in the map or proxied, so
     * getUtil(SharePreferenceUtil.class) returns null.
     */
    private static final SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtilImpl(true);
    private static final SharePreferenceUtil sharePreferenceUtilAlt = new SharePreferenceUtilImpl(false);
    private static final Class<DeviceUtil> deviceUtilClass = DeviceUtil.class;
    private static final Class<FileUtil> fileUtilClass = FileUtil.class;
    private static final Class<KeyboardUtil> keyboardUtilClass = KeyboardUtil.class;
    private static final Class<MathUtil> mathUtilClass = MathUtil.class;
    private static final Class<UriUtil> uriUtilClass = UriUtil.class;
    private static final Class<ThreadUtil> threadUtilClass = ThreadUtil.class;
    private static final Class<PriceUtil> priceUtilClass = PriceUtil.class;
    private static final Class<MapUtil> mapUtilClass = MapUtil.class;
    private static final Class<GsonUtil> gsonUtilClass = GsonUtil.class;
    private static final Class<IntentUtil> intentUtilClass = IntentUtil.class;
    private static final Class<ClipboardUtil> clipboardUtilClass = ClipboardUtil.class;

    /**
     * Written only during class initialization. That initialization makes the filled map visible
     * to every thread that later calls a getter.
     */
    private static HashMap<Class, Object> instances = new HashMap();

    static {
        // Each implementation is built once here, so its state is shared by all callers for the
        // life of the process.
        instances.put(appUtilClass, proxyIfNeeded(appUtilClass, new AppUtilImpl()));
        instances.put(androidUtilClass, proxyIfNeeded(androidUtilClass, new AndroidUtilImpl()));
        instances.put(collectionUtilClass, proxyIfNeeded(collectionUtilClass, new CollectionUtilImpl()));
        instances.put(stringUtilClass, proxyIfNeeded(stringUtilClass, new StringUtilImpl()));
        instances.put(bitmapUtilClass, proxyIfNeeded(bitmapUtilClass, new BitmapUtilImpl()));
        instances.put(dateUtilClass, proxyIfNeeded(dateUtilClass, new DateUtilImpl()));
        instances.put(deviceUtilClass, proxyIfNeeded(deviceUtilClass, new DeviceUtilImpl()));
        instances.put(fileUtilClass, proxyIfNeeded(fileUtilClass, new FileUtilImpl()));
        instances.put(keyboardUtilClass, proxyIfNeeded(keyboardUtilClass, new KeyboardUtilImpl()));
        instances.put(mathUtilClass, proxyIfNeeded(mathUtilClass, new MathUtilImpl()));
        instances.put(uriUtilClass, proxyIfNeeded(uriUtilClass, new UriUtilImpl()));
        // Constructing ThreadUtilImpl first runs its static initializer, so loading UtilGetter
        // starts the worker pool and creates the main-thread Handler.
        instances.put(threadUtilClass, proxyIfNeeded(threadUtilClass, new ThreadUtilImpl()));
        instances.put(parseUtilClass, proxyIfNeeded(parseUtilClass, new ParseUtilImpl()));
        instances.put(priceUtilClass, proxyIfNeeded(priceUtilClass, new PriceUtilImpl()));
        instances.put(mapUtilClass, proxyIfNeeded(mapUtilClass, new MapUtilImpl()));
        instances.put(gsonUtilClass, proxyIfNeeded(gsonUtilClass, new GsonUtilImpl()));
        instances.put(intentUtilClass, proxyIfNeeded(intentUtilClass, new IntentUtilImpl()));
        instances.put(clipboardUtilClass, proxyIfNeeded(clipboardUtilClass, new ClipboardUtilImpl()));
    }

    /**
     * The returned object may be a proxy, so callers must use it only through the interface and
     * never cast it to the Impl class.
     */
    public static AndroidUtil getAndroidUtil() {
        return getUtil(androidUtilClass);
    }

    public static AppUtil getAppUtil() {
        return getUtil(appUtilClass);
    }

    public static CollectionUtil getCollectionUtil() {
        return getUtil(collectionUtilClass);
    }

    public static DeviceUtil getDeviceUtil() {
        return getUtil(deviceUtilClass);
    }

    public static FileUtil getFileUtil() {
        return getUtil(fileUtilClass);
    }

    public static GsonUtil getGsonUtil() {
        return getUtil(gsonUtilClass);
    }

    public static KeyboardUtil getKeyboardUtil() {
        return getUtil(keyboardUtilClass);
    }

    public static MathUtil getMathUtil() {
        return getUtil(mathUtilClass);
    }

    public static ParseUtil getParseUtil() {
        return getUtil(parseUtilClass);
    }

    public static PriceUtil getPriceUtil() {
        return getUtil(priceUtilClass);
    }

    /**
     * Always the instance built with true.
     */
    public static SharePreferenceUtil getSharePreferenceUtil() {
        return sharePreferenceUtil;
    }

    public static StringUtil getStringUtil() {
        return getUtil(stringUtilClass);
    }

    public static ThreadUtil getThreadUtil() {
        return getUtil(threadUtilClass);
    }

    public static UriUtil getUriUtil() {
        return getUtil(uriUtilClass);
    }

    /**
     * The proxy implements only interface t and uses the implementation's class loader. Each call,
     * including toString, equals and hashCode, is forwarded reflectively to realSubject.
     */
    private static <T> T createProxy(final Class<T> t, final T realSubject) {
        final Class[] interfaces = new Class[1];
        interfaces[0] = t;
        return (T) Proxy.newProxyInstance(realSubject.getClass().getClassLoader(), interfaces, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Exceptions thrown by the real method are unwrapped from InvocationTargetException
                // and rethrown as the original exception.
                try {
                    // For no-argument methods, args is null, which Method.invoke accepts as an
                    // empty argument list.
                    return method.invoke(realSubject, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() != null ? e.getCause() : e;
                }
            }
        });
    }

    /**
     * An interface that was never registered, such as ViewUtil or SharePreferenceUtil, yields
     * null.
     */
    public static <T> T getUtil(Class<T> t) {
        return (T) instances.get(t);
    }

    private static <T> T proxyIfNeeded(Class<T> clazz, T instance) {
        // SDK_INT 23 (M) returns the raw instance, while 24 returns a proxy. A null class or
        // instance skips proxying and passes instance through unchanged.
        return isNonNull(clazz, instance) && Build.VERSION.SDK_INT > Build.VERSION_CODES.M ?
                createProxy(clazz, instance) : instance;
    }

    private static <T> boolean isNonNull(Class<T> clazz, T instance) {
        return clazz != null && instance != null;
    }
}
