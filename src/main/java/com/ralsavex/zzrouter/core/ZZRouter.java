/*
 * Static entry point of the router: init stores the application context, loads route lines and
 * auth rules into LineCenter and AuthCenter, and keeps the HTTP wrapping prefix. parseRouteBus
 * turns a Uri into a RouteBus. It asks the registered generate listener first, falls back to
 * UriParser, and never returns null. The inject methods copy Bundle values into fields annotated
 * with RouteParam, converting Strings to numbers or booleans where the field type needs it. All
 * state lives in static fields, so init and the setters must run before parsing for their values
 * to take effect.
 */
package com.ralsavex.zzrouter.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.zzrouter.IGlobalNavigationCallback;
import com.ralsavex.zzrouter.IRouteBusGenerateListener;
import com.ralsavex.zzrouter.ParseUtils;
import com.ralsavex.zzrouter.RouteConfigGenerator;
import com.ralsavex.zzrouter.annotation.RouteParam;
import com.ralsavex.zzrouter.uri.UriParser;
import com.ralsavex.zzrouter.vo.RouteAuth;
import com.ralsavex.zzrouter.vo.RouteBus;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ZZRouter {
    /**
     * Application context taken in init; it stays null until init runs.
     */
    public static Context appContext;
    /**
     * Config name from init, used as a prefix when an http or https Uri gets no listener-built
     * RouteBus; while it is null, such Uris end up as a bare RouteBus holding only the Uri.
     */
    private static String httpUrlPrefix;
    static IGlobalNavigationCallback globalNavigationCallback;
    /**
     * When set, this listener gets the first chance to build a RouteBus for http(s) Uris and for
     * the target of a web redirect; when it is null, those paths use the prefix, UriParser or a
     * bare RouteBus.
     */
    @Nullable
    private static IRouteBusGenerateListener routeBusGenerateListener;

    /**
     * Bundle里面是否存在指定key
     * @param bundle Bundle
     * @param key key
     * @return 是否存在
     */
    public static boolean containsBundleKey (Bundle bundle, String key) {
        if (bundle == null) {
            return false;
        }

        boolean isContainsKey = false;
        // Any exception from containsKey is printed and reported as false, so callers treat an
        // unreadable bundle like a missing key.
        try {
            isContainsKey = bundle.containsKey(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isContainsKey;
    }


    /**
     * Never returns null: rawParseRouteBus wraps a null Uri, or a Uri that no branch could turn
     * into a bus, in a new RouteBus holding only that Uri.
     */
    @NonNull
    public static RouteBus parseRouteBus(@Nullable Uri uri) {
        final RouteBus routeBus = ZZRouter.rawParseRouteBus(uri);
        return routeBus;
    }

    private static RouteBus rawParseRouteBus(@Nullable Uri uri) {
        RouteBus routeBus = null;

        if (uri != null) {
            // Web URLs first go to the listener with no source. Only if it returns null and a
            // prefix exists is the whole URL encoded and appended, e.g. prefix P and URL U become
            // P + UriParser.encode(U), which is then handed to UriParser.parse.
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                routeBus = findRouteBus(uri);
                if (routeBus == null && httpUrlPrefix != null) {
                    String uriString = uri.toString();
                    if (ZLog.isEnabled()) {
                        ZLog.logFormat("%1$s getInstance() from HTTP PROTOCOL: %2$s", "[ZZRouter] ", uriString);
                    }
                    routeBus = UriParser.parse(Uri.parse(httpUrlPrefix + UriParser.encode(uriString)));
                }
            } else {
                // Every other scheme, including a null scheme, lands here.
                if (ZLog.isEnabled()) {
                    ZLog.logFormat("%1$s getInstance() from RALSAVEX PROTOCOL: %2$s", "[ZZRouter] ", uri.toString());
                }
                // For a web redirect the listener sees the url parameter as target and the
                // original Uri as source; if that yields nothing, the original Uri is parsed whole
                // below.
                if (isWebRedirect(uri)) {
                    String redirectUrl = uri.getQueryParameter("url");
                    if (redirectUrl != null) {
                        Uri newUri = Uri.parse(redirectUrl);
                        routeBus = generateRouteBus(newUri, uri);
                    }
                }
                if (routeBus == null) {
                    routeBus = UriParser.parse(uri);
                }
            }
        }

        // Fallback for a null Uri or when every branch produced null, keeping the non-null
        // contract of parseRouteBus.
        if (routeBus == null) {
            routeBus = new RouteBus();
            routeBus.setUri(uri);
        }
        return routeBus;
    }

    public static RouteBus parseRouteBusFromString(@Nullable String uriString) {
        // A null string maps to a null Uri and so to an empty RouteBus with no Uri.
        return parseRouteBus(uriString == null ? null : Uri.parse(uriString));
    }


    /**
     * 用配置生成器初始化线路、权限信息和http协议转换前缀
     */
    public static void init(Context context, RouteConfigGenerator routeConfigGenerator) {
        // A null context throws here before anything is stored; calling init again overwrites
        // appContext and the prefix.
        ZZRouter.appContext = context.getApplicationContext();
        LineCenter.init(routeConfigGenerator.getLines());
        ZZRouter.initAuths(routeConfigGenerator.getAuths());
        ZZRouter.httpUrlPrefix = routeConfigGenerator.getConfigName();
    }

    public static void initAuths(List<RouteAuth> routeAuths) {
        // Can be called apart from init to pass a new rule list to the AuthCenter singleton.
        AuthCenter.getInstance().init(routeAuths);
    }

    /**
     * 是否是条转统一的web跳转方式
     * @param uriProtocol 协议Uri
     * @return 是否是条转统一的web跳转方式
     */
    private static boolean isWebRedirect(@NonNull Uri uriProtocol) {
        // Only the "ralsavex" scheme, a path containing "/web/" and a non-null "url" query
        // parameter together count as a web redirect.
        if (!("ralsavex".equals(uriProtocol.getScheme()))) {
            return false;
        }

        String path = uriProtocol.getPath();
        if (path == null) {
            return false;
        }
        boolean rs = path.contains("/web/") && uriProtocol.getQueryParameter("url") != null;

        return rs;
    }


    /**
     * Sets only the jump authority that RouteBus navigation requires; callers must still set an
     * action (jump or invoke) and the route fields before navigating.
     */
    public static RouteBus createJumpBus() {
        final RouteBus routeBus = new RouteBus();
        routeBus.setAuthority("jump");
        return routeBus;
    }

    public static void injectActivityParams(Activity activity) {
        // Reads from the launching Intent's extras; a null activity or Intent leaves fields
        // untouched.
        if (activity == null || activity.getIntent() == null) {
            return;
        }
        injectParams(activity, activity.getIntent().getExtras());
    }

    public static void injectFragmentParams(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Arguments take priority. The host Activity's Intent extras are used only when arguments
        // are null and that Activity and Intent exist; otherwise injectParams receives null and
        // returns at once.
        if (fragment.getArguments() != null || fragment.getActivity() == null || fragment.getActivity().getIntent() == null) {
            injectParams(fragment, fragment.getArguments());
        } else {
            injectParams(fragment, fragment.getActivity().getIntent().getExtras());
        }
    }

    public static void injectParams(Object object, Bundle bundle) {
        if (object == null || bundle == null) {
            return;
        }

        // Only objects whose class itself carries RouteParam are injected; field annotations on an
        // unannotated class are ignored.
        RouteParam routeParams = object.getClass().getAnnotation(RouteParam.class);
        if (routeParams == null) {
            return;
        }

        // getDeclaredFields covers only this class's own fields, so inherited fields need the
        // superclass walk below.
        injectFields(object, object.getClass(), bundle);

        if (routeParams.checkSuper()) {
            final String packageName = object.getClass().getPackage().getName();
            Class superClass = object.getClass().getSuperclass();
            // The walk passes over unannotated superclasses but stops at the first one in a
            // different package, so a base such as android.app.Activity ends it.
            while (superClass != null && packageName.equals(superClass.getPackage().getName())) {
                RouteParam superRouteParams = (RouteParam) superClass.getAnnotation(RouteParam.class);
                if (superRouteParams != null) {
                    injectFields(object, superClass, bundle);
                }
                superClass = superClass.getSuperclass();
            }
        }
    }

    static void injectFields(Object object, Class<?> clazz, Bundle bundle) {
        final Field[] declaredFields = clazz.getDeclaredFields();
        for (Field field : declaredFields) {
            RouteParam fieldParam = field.getAnnotation(RouteParam.class);
            if (fieldParam == null) {
                continue;
            }

            String fieldKey;
            // An empty name in the annotation falls back to the field name, e.g. RouteParam on
            // field userId with no name reads key userId.
            if (TextUtils.isEmpty(fieldParam.name())) {
                fieldKey = field.getName();
            } else {
                fieldKey = fieldParam.name();
            }

            // A key absent from the bundle leaves the field's current value in place as its
            // default.
            if (!containsBundleKey(bundle, fieldKey)) {
                continue;
            }

            Class<?> fieldClass = field.getType();
            // The try sits inside the loop, so a failing field is printed and skipped while later
            // fields are still injected.
            try {
                field.setAccessible(true);
                Object fieldValue = bundle.get(fieldKey);

                // A stored null never overwrites the field.
                if (fieldValue != null) { // 值不为空
                    if (fieldClass == String.class) { // 字符串
                        final String stringValue = bundle.getString(fieldKey);
                        if (stringValue != null) {
                            field.set(object, stringValue);
                        }
                    } else {
                        Object payloadValue = null;
                        // Numeric and boolean fields accept either the exact boxed type or a
                        // String, which is how RouteBus.putParams stores these types. A String
                        // goes through ParseUtils and is set only when the result is non-null. Any
                        // other pairing, e.g. an Integer value for a long field, leaves
                        // payloadValue null and the field unchanged.
                        if (fieldClass == Integer.class || fieldClass == int.class) {
                            if (fieldValue instanceof Integer) {
                                payloadValue = (Integer) fieldValue;
                            } else if (fieldValue instanceof String) {
                                payloadValue = ParseUtils.parseInteger((String) fieldValue);
                            }
                            if (payloadValue != null) {
                                // Field.set unboxes the wrapper for primitive fields, which is why
                                // a null payload is never passed.
                                field.set(object, payloadValue);
                            }
                        } else if (fieldClass == Long.class || fieldClass == long.class) {
                            if (fieldValue instanceof Long) {
                                payloadValue = (Long) fieldValue;
                            } else if (fieldValue instanceof String) {
                                payloadValue = ParseUtils.parseLong((String) fieldValue);
                            }
                            if (payloadValue != null) {
                                field.set(object, payloadValue);
                            }
                        } else if (fieldClass == Float.class || fieldClass == float.class) {
                            if (fieldValue instanceof Float) {
                                payloadValue = (Float) fieldValue;
                            } else if (fieldValue instanceof String) {
                                payloadValue = ParseUtils.parseFloat((String) fieldValue);
                            }
                            if (payloadValue != null) {
                                field.set(object, payloadValue);
                            }
                        } else if (fieldClass == Double.class || fieldClass == double.class) {
                            if (fieldValue instanceof Double) {
                                payloadValue = (Double) fieldValue;
                            } else if (fieldValue instanceof String) {
                                payloadValue = ParseUtils.parseDouble((String) fieldValue);
                            }
                            if (payloadValue != null) {
                                field.set(object, payloadValue);
                            }
                        } else if (fieldClass == Boolean.class || fieldClass == boolean.class) {
                            if (fieldValue instanceof Boolean) {
                                payloadValue = (Boolean) fieldValue;
                            } else if (fieldValue instanceof String) {
                                payloadValue = ParseUtils.parseBoolean((String) fieldValue);
                            }
                            if (payloadValue != null) {
                                field.set(object, payloadValue);
                            }
                        } else if (Parcelable.class.isAssignableFrom(fieldClass)) {
                            Parcelable parcelable = bundle.getParcelable(fieldKey);
                            if (parcelable != null) {
                                field.set(object, parcelable);
                            }
                        } else if (Serializable.class.isAssignableFrom(fieldClass)) {
                            Serializable serializable = bundle.getSerializable(fieldKey);
                            if (serializable != null) {
                                field.set(object, serializable);
                            }
                        }
                    }
                }

            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Nullable
    private static RouteBus findRouteBus(@NonNull Uri uri) {

        // Direct lookup passes no source, unlike the web-redirect path, which passes the original
        // Uri.
        return generateRouteBus(uri, null);
    }

    /**
     * 生成RouteBus，生成规则需要统一。
     * 只在ZZRouter这里集中设置
     *
     * @param uri    ZZRouter解析后的目标uri；如果是http或https，则解析前的uri要替换成ZZRouter的目标uri
     * @param source 最原始的uri；没有跳转时为null
     */
    @Nullable
    private static RouteBus generateRouteBus(@NonNull Uri uri, @Nullable Uri source) {
        RouteBus routeBus = null;
        // With no listener registered this returns null, leaving the fallback choice to the
        // caller.
        if (routeBusGenerateListener != null) {
            routeBus = routeBusGenerateListener.generate(uri, source);
        }
        return routeBus;
    }


    public static void setGlobalNavigationCallback(IGlobalNavigationCallback globalNavigationCallback) {
        ZZRouter.globalNavigationCallback = globalNavigationCallback;
    }

    public static void setRouteBusGenerateListener(@Nullable IRouteBusGenerateListener routeBusGenerateListener) {
        // Passing null removes the listener, sending http(s) and redirect Uris to the prefix or
        // UriParser fallbacks.
        ZZRouter.routeBusGenerateListener = routeBusGenerateListener;
    }
}
