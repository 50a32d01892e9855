/*
 * Builds the public parameters attached to HTTP requests from a static table of per-key fetchers,
 * which the static initializer fills once. The singleton from getInstance serves three read paths.
 * getPublicParams runs every fetcher and keeps only non-empty values. getPublicParam runs a single
 * fetcher and returns its raw value. getPublicParamsByKeys builds the same filtered map as
 * getPublicParams and then drops the keys it is given. Most fetchers query their source on every
 * call; the channel id, channel name and model name fetchers keep their first non-empty value in
 * an instance field. Most methods first offer the call to PatchProxy and return its result when
 * isSupported is true.
 */
package com.ralbenor.platformsdk.logic.core.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.common.AppCommonConfig;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUtils;
import com.ralbenor.platformsdk.util.DeviceUuidFactory;
import com.ralbenor.platformsdk.util.NetworkUtils;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * The fetcher table is static and shared by every caller; the only instance field is the Context
 * handed to each fetch call.
 */
public class PublicParamPools implements IPublicParamsFetcher {
    /**
     * Static redirect passed to each PatchProxy.proxy call of the outer class; every anonymous and
     * nested fetcher declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile IPublicParamsFetcher instance;
    /**
     * Captured once, when the singleton is constructed, and passed as the argument to every fetch
     * call. Every fetcher registered below ignores it and reads its own source instead.
     */
    private final Context context = BaseApplication.getInstance();

    private PublicParamPools() {
    }

    /**
     * Maps parameter name to fetcher and is filled only through registerFetcher. Because it is a
     * HashMap, the maps built from it have no fixed key order, and registering the same key twice
     * would keep only the later fetcher.
     */
    private static final HashMap<String, ParamInfoFetcher<String>> fetchers = new HashMap<>();

    // One fetcher per public request parameter, keyed by the parameter name
    static {
        // The device id is read from the DeviceUuidFactory singleton on every call; fetch
        // delegates to getDeviceId, so both go through their own proxy checks.
        registerFetcher("x_device_id", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                // When PatchProxy reports isSupported, its value is returned as the parameter.
                // Only otherwise does fetch fall through to the getter below, and the same pattern
                // repeats in each fetcher.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30844, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getDeviceId(context);
            }

            public String getDeviceId(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30843, new Class[]{Context.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return DeviceUuidFactory.getInstance().getDeviceUuid();
            }
        });
        // The model name comes from the caching ModelNameFetcher, which substitutes "unknown" for
        // an empty device model. Unless a patch returns something else, this key is therefore
        // always kept by getPublicParams.
        registerFetcher("x_device_name", new ModelNameFetcher());
        registerFetcher("x_app_version", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30855, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getAppVersion(context);
            }

            // Reads PlatformSdkConfig.appVersion at each call, and this getter has no proxy check
            // of its own. If that field is null or empty, getPublicParams leaves x_app_version
            // out.
            public String getAppVersion(Context context) {
                return PlatformSdkConfig.appVersion;
            }
        });
        registerFetcher("app_version_code", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30857, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getAppVersionCode(context);
            }

            public String getAppVersionCode(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30856, new Class[]{Context.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // The integer version code is turned into text, e.g. 142 becomes "142". It reads
                // BaseApplication.getInstance() rather than the context argument.
                return String.valueOf(AppConfigUtils.getVersionCode(BaseApplication.getInstance()));
            }
        });
        registerFetcher("x_system_type", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30858, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getSystemType(context);
            }

            public String getSystemType(Context context) {
                // Returns PlatformSdkConfig.platform unchanged. Like getAppVersion and getAppName,
                // this getter is reached only through the proxy-checked fetch.
                return PlatformSdkConfig.platform;
            }
        });
        registerFetcher("x_app_name", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30859, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getAppName(context);
            }

            public String getAppName(Context context) {
                // A constant value, so x_app_name appears in every map getPublicParams builds
                // unless a patch supplies an empty result.
                return "demoapp";
            }
        });
        registerFetcher("x_system_version", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30861, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getSystemVersion(context);
            }

            public String getSystemVersion(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30860, new Class[]{Context.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return SystemUtil.getSystemVersion();
            }
        });
        registerFetcher("x_app_network", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30863, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getAppNetwork(context);
            }

            public String getAppNetwork(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30862, new Class[]{Context.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // The network type is queried on every call, so a change of connection shows up in
                // the next set of parameters with no cache to reset.
                return NetworkUtils.getNetworkType(BaseApplication.getInstance());
            }
        });
        // The channel id and channel name fetchers registered here live in the static table for
        // the life of the class. Their cached values therefore persist across all requests once a
        // non-empty value has been read.
        registerFetcher("x_channel_id", new ChannelIdFetcher());
        registerFetcher("x_channel_name", new ChannelNameFetcher());
        // Group id, city code, area code and the x_new_user value are all read from
        // ConfigInfoHelper.instance at call time, so they reflect whatever that helper holds when
        // the parameters are built.
        registerFetcher("x_group_id", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30865, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getGroupId(context);
            }

            public String getGroupId(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30864, new Class[]{Context.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return ConfigInfoHelper.instance.getGroupId();
            }
        });
        registerFetcher("x_user_id", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30867, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getUserId(context);
            }

            public String getUserId(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30866, new Class[]{Context.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // Read per call from UserInfoHelper; when it returns null or an empty string,
                // getPublicParams omits x_user_id instead of sending an empty value.
                return UserInfoHelper.getUserId();
            }
        });
        registerFetcher("x_city_code", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30846, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getCityCode(context);
            }

            public String getCityCode(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30845, new Class[]{Context.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return ConfigInfoHelper.instance.getCityCode();
            }
        });
        registerFetcher("x_area_code", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30848, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getAreaCode(context);
            }

            public String getAreaCode(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30847, new Class[]{Context.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return ConfigInfoHelper.instance.getAreaCode();
            }
        });
        registerFetcher("x_new_user", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30850, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getNewUser(context);
            }

            public String getNewUser(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30849, new Class[]{Context.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // The x_new_user key is filled from getDynamicUserId, so its value is whatever
                // string that method returns, not a yes/no flag computed here.
                return ConfigInfoHelper.instance.getDynamicUserId();
            }
        });
        registerFetcher("zlj_support64bit", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30852, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getSupport64bit(context);
            }

            public String getSupport64bit(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30851, new Class[]{Context.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // Encoded as "1" or "0" from AppConfigUtils.is64BitSupported(). Both outcomes are
                // non-empty, so this key is always kept in the built maps.
                return AppConfigUtils.is64BitSupported() ? "1" : "0";
            }
        });
        registerFetcher("zlj_is64bit", new ParamInfoFetcher<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String fetch(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30854, new Class[]{Context.class}, Object.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                return getIs64bit(context);
            }

            public String getIs64bit(Context context) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30853, new Class[]{Context.class}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // Uses the same "1"/"0" encoding but reads AppCommonConfig.is64BitDevice(). The
                // two 64-bit keys come from different sources and can differ.
                return AppCommonConfig.is64BitDevice() ? "1" : "0";
            }
        });
    }

    /**
     * Called only from the static block. When PatchProxy handles the call, the fetcher is not
     * stored, and that key is then absent from every result.
     */
    private static void registerFetcher(String key, ParamInfoFetcher<String> fetcher) {
        if (PatchProxy.proxy(new Object[]{key, fetcher}, null, changeQuickRedirect, true, 30838, new Class[]{String.class, ParamInfoFetcher.class}, Void.TYPE).isSupported) {
            return;
        }
        fetchers.put(key, fetcher);
    }

    public static IPublicParamsFetcher getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30837, new Class[0], IPublicParamsFetcher.class);
        if (proxy.isSupported) {
            return (IPublicParamsFetcher) proxy.result;
        }
        // The unsynchronized null check keeps the usual path free of locking. The second check
        // inside the lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PublicParamPools.class) {
                if (instance == null) {
                    instance = new PublicParamPools();
                }
            }
        }
        return instance;
    }

    @Nullable
    @Override
    public Map<String, String> getPublicParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30840, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Every registered fetcher runs on each call, so each map costs one full round of device,
        // network and config lookups. Callers must read a missing key as "no value", since null
        // and empty values are dropped.
        HashMap<String, String> params = new HashMap<>();
        for (String key : fetchers.keySet()) {
            ParamInfoFetcher<String> fetcher = fetchers.get(key);
            // A key mapped to null is skipped rather than causing a NullPointerException at fetch.
            if (fetcher == null) {
                continue;
            }
            String value = fetcher.fetch(context);
            if (!TextUtils.isEmpty(value)) {
                params.put(key, value);
            }
        }
        return params;
    }

    @Nullable
    @Override
    public String getPublicParam(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 30839, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Unlike getPublicParams, no emptiness filter is applied here, so an empty string can be
        // returned. A null result means either that no fetcher is registered for the key or that
        // the fetcher itself returned null.
        ParamInfoFetcher<String> fetcher = fetchers.get(key);
        if (fetcher != null) {
            return fetcher.fetch(context);
        }
        return null;
    }

    @Nullable
    @Override
    public Map<String, String> getPublicParamsByKeys(String... keys) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keys}, this, changeQuickRedirect, false, 30841, new Class[]{String[].class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Repeats the full build from getPublicParams, so its cost is the same whatever keys are
        // passed.
        HashMap<String, String> params = new HashMap<>();
        for (String key : fetchers.keySet()) {
            ParamInfoFetcher<String> fetcher = fetchers.get(key);
            if (fetcher == null) {
                continue;
            }
            String value = fetcher.fetch(context);
            if (!TextUtils.isEmpty(value)) {
                params.put(key, value);
            }
        }
        // The given keys are excluded from the result
        for (String k : keys) {
            // With keys = {"x_user_id", "foo"}, the result is the full map minus x_user_id, and
            // "foo" removes nothing. Calling with no keys yields the same map as getPublicParams,
            // while a null array throws NullPointerException at the loop.
            params.remove(k);
        }
        return params;
    }

    /**
     * Keeps the channel id after the first non-empty read from AppChannelTools, since the
     * registered instance lives in the static table.
     */
    public static class ChannelIdFetcher implements ParamInfoFetcher<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String channelId;

        ChannelIdFetcher() {
        }

        @Override
        public String fetch(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30869, new Class[]{Context.class}, Object.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return getChannelId(context);
        }

        public String getChannelId(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30868, new Class[]{Context.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // TextUtils.isEmpty treats both null and "" as not yet cached, so an empty result from
            // AppChannelTools is retried on the next call instead of being kept.
            if (TextUtils.isEmpty(channelId)) {
                channelId = AppChannelTools.getChannelId();
            }
            return channelId;
        }
    }

    /**
     * Same caching scheme as ChannelIdFetcher, applied to the channel name from AppChannelTools.
     */
    public static class ChannelNameFetcher implements ParamInfoFetcher<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String channelName;

        ChannelNameFetcher() {
        }

        @Override
        public String fetch(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30871, new Class[]{Context.class}, Object.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return getChannelName(context);
        }

        public String getChannelName(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30870, new Class[]{Context.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // Only a non-empty name ends the lookups; null or "" leaves the field empty, so the
            // next call asks AppChannelTools again.
            if (TextUtils.isEmpty(channelName)) {
                channelName = AppChannelTools.getChannelName();
            }
            return channelName;
        }
    }

    /**
     * Single-method contract for one parameter source. The pool passes its stored application
     * context, and a null or empty result drops the key from getPublicParams.
     */
    public interface ParamInfoFetcher<T> {
        T fetch(Context context);
    }

    /**
     * Caches the device model on the first call, falling back to "unknown" when DeviceUtils
     * reports an empty model.
     */
    public static class ModelNameFetcher implements ParamInfoFetcher<String> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final String defaultModelName = "unknown";
        private String modelName;

        ModelNameFetcher() {
        }

        @Override
        public String fetch(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30873, new Class[]{Context.class}, Object.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            return getModelName(context);
        }

        public String getModelName(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 30872, new Class[]{Context.class}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            if (TextUtils.isEmpty(modelName)) {
                String model = DeviceUtils.getDeviceModel();
                // Because the fallback is itself non-empty, it is cached too. For example, an
                // empty model stores "unknown", and later calls return it without asking
                // DeviceUtils again.
                modelName = TextUtils.isEmpty(model) ? "unknown" : model;
            }
            return modelName;
        }
    }
}
