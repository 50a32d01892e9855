/*
 * Builds a request URL by adding device, platform, version, group and user parameters to the URL's
 * own query parameters. It then expands ${name} placeholder values and writes the merged map back
 * into the URL. A CDN whitelist check gates every added parameter, so whitelisted URLs keep only
 * their own query and its expanded placeholders. Placeholder values come from the config helper
 * when it accepts the name, otherwise from the shared public-parameter pool.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.IConfigModuleInterface;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.PublicParamPools;
import com.ralbenor.platformsdk.logic.core.http.cdn.whitelist.CdnRequestWhiteList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class UrlOperationUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static Map<String, String> getPublicParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 35108, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        return PublicParamPools.getInstance().getPublicParams();
    }

    public static String buildUrlWithParams(Context context, String url) {
        // When PatchProxy reports a supported patch, its result is returned and none of the
        // building below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 35107, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty URL or a missing context returns the input unchanged, so a null URL comes back
        // as null.
        if (TextUtils.isEmpty(url) || context == null) {
            return url;
        }
        Logger2.debug("UrlOperationUtils", "before url = " + url);
        ParamsMap paramsMap = new ParamsMap();
        boolean inWhiteList = CdnRequestWhiteList.getInstance().isUrlWhitelisted(url);
        if (!inWhiteList) {
            paramsMap.putOpt("device_name", TextUtils.isEmpty(DeviceUtils.getDeviceModel()) ? "unknown" : DeviceUtils.getDeviceModel());
            // device_id is only added when the URL text does not already contain that name
            // anywhere.
            if (url != null && !url.contains("device_id")) {
                paramsMap.putOpt("device_id", DeviceUuidFactory.getInstance().getDeviceUuid());
            }
            IConfigModuleInterface iConfigModuleInterface = (BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService(BaseConfigModuleServices.TAG);
            if (iConfigModuleInterface != null) {
                // gid is added in debug mode for any URL, otherwise only for paths the config
                // service accepts; with no config service it is left out.
                if (iConfigModuleInterface.isDebugMode()) {
                    paramsMap.putOpt("gid", iConfigModuleInterface.getGroupId());
                } else if (iConfigModuleInterface.isWhitelistedPath(url)) {
                    paramsMap.putOpt("gid", iConfigModuleInterface.getGroupId());
                }
            }
            paramsMap.putOpt("p", "android");
            paramsMap.putOpt("v", AppConfigUtils.getVersionName(context));
        }
        // The URL's own query parameters are merged in after the defaults, so needlogin below is
        // read from the URL itself.
        paramsMap.putAllOpt(ZLJUriUtils.INSTANCE.parseUrlParams(url));
        // user_id is added only for non-whitelisted URLs that carry needlogin=1 while a user is
        // logged in.
        if (!inWhiteList && TextUtils.equals("1", paramsMap.get("needlogin")) && UserInfoHelper.checkIsLogin()) {
            paramsMap.putOpt("user_id", UserInfoHelper.getUserId());
        }
        for (String key : paramsMap.keySet()) {
            String value = paramsMap.get(key);
            Logger2.debug("UrlOperationUtils", key + "=" + value);
            // values of the form ${name} are replaced with a dynamic value
            if (value != null && value.startsWith("${") && value.endsWith("}")) {
                String placeholder = "";
                try {
                    // Example: "${token}" yields the name "token"; on failure the name stays empty
                    // and the lookups below run with it.
                    placeholder = value.substring(value.indexOf("${") + 2, value.lastIndexOf("}"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Map<String, String> publicParams = getPublicParams();
                // Lookup order is the config helper when it accepts the name, then the public
                // parameter pool, else an empty string; the result is URL-decoded before it
                // replaces the value.
                String rawValue = ConfigInfoHelper.instance.isValidUrl(placeholder) ? ConfigInfoHelper.instance.analyzeUrl(placeholder) : publicParams.containsKey(placeholder) ? publicParams.get(placeholder) : "";
                String urlDecode = UrlEncoderUtils.urlDecode(rawValue);
                Logger2.debug("UrlOperationUtils", "dynamic-->" + key + "=" + urlDecode);
                paramsMap.putOpt(key, urlDecode);
            }
        }
        if (paramsMap.containsKey("need_time_round")) {
            TextUtils.equals(paramsMap.get("need_time_round"), "1");
        }
        String result = ZLJUriUtils.INSTANCE.mergeUrlParams(url, paramsMap);
        Logger2.debug("UrlOperationUtils", "paramsToUrl = " + result);
        return result;
    }
}
