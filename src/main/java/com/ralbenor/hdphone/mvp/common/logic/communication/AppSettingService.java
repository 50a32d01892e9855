package com.ralbenor.hdphone.mvp.common.logic.communication;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.bean.mine.MyHandingOrdersBean;
import com.ralbenor.platformsdk.bean.mine.MyOrderInfoTitleBean;
import com.ralbenor.platformsdk.bean.mine.OrderAllConfigBean;
import com.ralbenor.platformsdk.bean.mine.UserAttributeInfoBean;
import com.ralbenor.platformsdk.bean.mine.UserMineOrderBean;
import com.ralbenor.platformsdk.bean.ConfigDomainBean;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.SystemUtil;
import com.ralbenor.platformsdk.util.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app-wide settings behind {@link AppConfigService}: the init config from the server
 * ({@link AppConfigInfoBean}, kept as JSON in MMKV like {@link AppUserSettingService} keeps the user's
 * data), the located city and coordinates, and the marks the home screens leave (newcomer dialog,
 * product guide, the price-compare page). Each getter reads the config field that its callers use
 * the value as; a value the config does not carry is null, false or empty.
 */
public class AppSettingService {
    private static final String KEY_APP_CONFIG = "config_app_setting_v1";
    private static final String KEY_CITY_CODE = "config_city_code";
    private static final String KEY_AREA_CODE = "config_area_code";
    private static final String KEY_LAT = "config_location_lat";
    private static final String KEY_LNG = "config_location_lng";
    private static final String KEY_NEWCOMER_MARK = "config_newcomer_mark";
    private static final String KEY_PRODUCT_GUIDE_SHOWN = "config_product_guide_shown";
    private static final String KEY_CONTRAST_URL = "config_contrast_jump_url";

    /** Last JSON read from or written to storage, for change detection. */
    private String cachedJson;
    private AppConfigInfoBean configBean;

    public AppSettingService() {
        try {
            this.cachedJson = MMKVUtil.getString(KEY_APP_CONFIG, null);
            if (!TextUtils.isEmpty(this.cachedJson)) {
                this.configBean = JsonUtils.fromJson(this.cachedJson, AppConfigInfoBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Keeps the new config; true when it differs from the one kept before. */
    public boolean saveAppConfig(@NonNull AppConfigInfoBean appConfig) {
        String newJson = JsonUtils.toJson(appConfig);
        if (this.configBean != null && TextUtils.equals(this.cachedJson, newJson)) {
            return false;
        }
        this.configBean = appConfig;
        MMKVUtil.putString(KEY_APP_CONFIG, newJson);
        this.cachedJson = newJson;
        return true;
    }

    /** Keeps the located city and district codes; true when either changed. */
    public boolean putSetting(String cityCode, String areaCode) {
        return store(KEY_CITY_CODE, cityCode) | store(KEY_AREA_CODE, areaCode);
    }

    /** Keeps the device's coordinates; true when they changed. */
    public boolean removeSetting(String longitude, String latitude) {
        return store(KEY_LNG, longitude) | store(KEY_LAT, latitude);
    }

    private boolean store(String key, String value) {
        if (TextUtils.equals(MMKVUtil.getString(key, null), value)) {
            return false;
        }
        MMKVUtil.putString(key, value);
        return true;
    }

    @Nullable
    private AppConfigInfoBean.AppSetting settings() {
        return configBean != null ? configBean.getSettings() : null;
    }

    @Nullable
    private AppConfigInfoBean.PersonalCenterMenu personalCenterMenu() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getPersonalCenterMenu() : null;
    }

    @Nullable
    private AppConfigInfoBean.AppSetting.HomeSetting homeSetting() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getHomeSetting() : null;
    }

    @Nullable
    private ConfigDomainBean domainLimit() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getDomainLimit() : null;
    }

    private static List<String> orEmpty(@Nullable List<String> list) {
        return list != null ? list : Collections.<String>emptyList();
    }

    private static long toLong(@Nullable String value) {
        try {
            return TextUtils.isEmpty(value) ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getCityCode() {
        return MMKVUtil.getString(KEY_CITY_CODE, null);
    }

    /** The district code. */
    public String getCityCode2() {
        return MMKVUtil.getString(KEY_AREA_CODE, null);
    }

    public String getLat() {
        return MMKVUtil.getString(KEY_LAT, null);
    }

    public String getLng() {
        return MMKVUtil.getString(KEY_LNG, null);
    }

    /** Its callers send it as the longitude ("lon"). */
    public String getCityName() {
        return getLng();
    }

    public List<UserAttributeInfoBean> getUserAttributes() {
        AppConfigInfoBean.PersonalCenterMenu menu = personalCenterMenu();
        return menu != null ? menu.getOtherCount() : null;
    }

    public List<MyHandingOrdersBean> getHandingOrders() {
        AppConfigInfoBean.PersonalCenterMenu menu = personalCenterMenu();
        return menu != null ? menu.getMyHandingOrders() : null;
    }

    public List<UserMineOrderBean> getMineOrders() {
        AppConfigInfoBean.PersonalCenterMenu menu = personalCenterMenu();
        return menu != null ? menu.getMyOrders() : null;
    }

    public MyOrderInfoTitleBean getOrderInfoTitle() {
        AppConfigInfoBean.PersonalCenterMenu menu = personalCenterMenu();
        return menu != null ? menu.getMyOrdersInfo() : null;
    }

    public OrderAllConfigBean getOrderAllConfig() {
        AppConfigInfoBean.PersonalCenterMenu menu = personalCenterMenu();
        return menu != null ? menu.getOrderAllConfig() : null;
    }

    /** "2" picks the seckill qualification request with the new parameter names. */
    public String getHomeTabUrl() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getKolQgType() : null;
    }

    public String getServiceHotline() {
        return null;
    }

    /** The one-key login SDK's time limit. */
    public long getUpdateInterval() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? toLong(settings.getOneLoginSdkExpTime()) : 0L;
    }

    /** The ad platform's callback address (its __OAID__ and the like filled in by the caller). */
    public String getPrivacyUrl() {
        return getHelpUrl();
    }

    /** The newcomer dialog's mark: how often and on which day it was last shown, as JSON. */
    public String getGuideUrl() {
        return MMKVUtil.getString(KEY_NEWCOMER_MARK, null);
    }

    /** The ad activation callback address. */
    public String getHelpUrl() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getAdActiveUrl() : null;
    }

    public AppConfigInfoBean.MessageMenu getMessageMenu2() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getMessageMenu() : null;
    }

    /**
     * The A/B groups the user falls in, sent as gid; empty, not null, when there are none: the
     * request interceptor adds it to every POST form, which refuses a null value.
     */
    public String getGroupId() {
        Map<String, String> groups = configBean != null ? configBean.getAbGroupMap() : null;
        return groups == null || groups.isEmpty() ? "" : JsonUtils.toJson(groups);
    }

    /** The content tab's logo image, its width ratio in its address. */
    public String getChannelId() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getContentTopIcon() : null;
    }

    public Map<String, String> getUrlMap() {
        return configBean != null ? configBean.getUrlMap() : null;
    }

    /** Whether one-key login is open (to old users or to all). */
    public boolean isH5Mode() {
        AppConfigInfoBean.AppSetting settings = settings();
        String open = settings != null ? settings.getOneLoginMemberOpen() : null;
        return "1".equals(open) || "2".equals(open);
    }

    /** Whether the A/B test is on, so that every request carries the groups. */
    public boolean isDebugMode() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null && "1".equals(settings.getAbtestSwitch());
    }

    public boolean isFeatureEnabled(String featureName) {
        return false;
    }

    /** Keeps the price-compare page's address that the server handed out. */
    public boolean isPageEnabled(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return false;
        }
        MMKVUtil.putString(KEY_CONTRAST_URL, pageName);
        return true;
    }

    /** Marks the home product guide shown. */
    public boolean isGuideShown() {
        MMKVUtil.putBoolean(KEY_PRODUCT_GUIDE_SHOWN, true);
        return true;
    }

    /** Whether the home entry is to be the new-user guide. */
    public boolean isGuideShown2() {
        AppConfigInfoBean.AppSetting.HomeSetting homeSetting = homeSetting();
        return homeSetting != null && "2".equals(homeSetting.getGuideStatus());
    }

    /** Keeps the newcomer dialog's mark. */
    public void markGuideShown(String key) {
        MMKVUtil.putString(KEY_NEWCOMER_MARK, key);
    }

    /** The category tab's web page; empty for the native one. */
    public String getToken() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getCategoryWebUrl() : null;
    }

    public boolean isChatEnabled() {
        return ConfigInfoHelper.instance.isChatEnabled();
    }

    /** Seconds in the background after which the product feed refreshes. */
    public long getServerTime() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? toLong(settings.getRefreshProductListTime()) : 0L;
    }

    public AppConfigInfoBean.EvaluationSetting getEvaluationSetting2() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getEvaluationSetting() : null;
    }

    public List<AppConfigInfoBean.CompositeScreenList> getCompositeScreenLists() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getCompositeScreenList() : null;
    }

    public AppConfigInfoBean.ProtocolInfo getProtocolInfo2() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getProtocolInfo() : null;
    }

    public String getMoreCouponUrl() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getCouponCenterUrl() : null;
    }

    public AppConfigInfoBean.AppSetting.SpCouponSetting getSpCouponSetting2() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getSpCouponSetting() : null;
    }

    public String getAppVersion() {
        return AppConfigUtils.getVersionName(Utils.getApp());
    }

    /** Whether the home page takes its new style. */
    public boolean isForceUpdate() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null && settings.isShowHome3CTag();
    }

    public boolean hasDynamicParam(@NonNull String url) {
        Map<String, String> params = configBean != null ? configBean.getDynamicParamsMap() : null;
        return params != null && params.containsKey(url);
    }

    public String getDynamicParam(@NonNull String url) {
        Map<String, String> params = configBean != null ? configBean.getDynamicParamsMap() : null;
        return params != null ? params.get(url) : null;
    }

    /** The config's menus carry only their tab files, so no tab has labels, names or links of its own. */
    public Pair<String, String> getMenuLabels(int index) {
        return null;
    }

    public String getMenuName(int index) {
        return null;
    }

    public String getMenuTitle(int index) {
        return null;
    }

    public String getMenuUrl(int index) {
        return null;
    }

    public String getMenuIcon(int index) {
        return null;
    }

    /** The price-compare page: the one last handed out, else the config's. */
    public String getAppKey() {
        String url = MMKVUtil.getString(KEY_CONTRAST_URL, null);
        if (TextUtils.isEmpty(url)) {
            AppConfigInfoBean.AppSetting settings = settings();
            url = settings != null ? settings.getComparePriceJumpUrl() : null;
        }
        return url;
    }

    public String getChannel() {
        return AppChannelTools.getChannel();
    }

    /** Cookie hosts that get no cookies. */
    public List<String> getH5Preloads() {
        ConfigDomainBean domains = domainLimit();
        return orEmpty(domains != null ? domains.getDefCookieHostBanList() : null);
    }

    public List<String> getH5Headers() {
        ConfigDomainBean domains = domainLimit();
        return domains != null ? domains.getH5PublicLimit() : null;
    }

    /** Domains whose requests may go through the CDN. */
    public List<String> getH5Domains() {
        ConfigDomainBean domains = domainLimit();
        return domains != null ? domains.getH5SafetyDomain() : null;
    }

    /** Hosts that web pages may open and call. */
    public List<String> getH5Blacklist() {
        ConfigDomainBean domains = domainLimit();
        return orEmpty(domains != null ? domains.getDefaultOpenHostWhiteList() : null);
    }

    /** Whether the product guide was shown already. */
    public boolean isGuideEnabled() {
        return MMKVUtil.getBoolean(KEY_PRODUCT_GUIDE_SHOWN, false);
    }

    /** Hosts that get the app's cookies. */
    public List<String> getH5Whitelist() {
        ConfigDomainBean domains = domainLimit();
        return orEmpty(domains != null ? domains.getDefaultCookiesHostWhiteList() : null);
    }

    /** Whether the config lets this device model (up to its SDK) pass the permission. */
    public boolean isBlockedKeyword(String permission) {
        AppConfigInfoBean.AppSetting settings = settings();
        List<AppConfigInfoBean.PermissionInfo> infos = settings != null ? settings.getPermissionWhiteList() : null;
        if (infos == null || TextUtils.isEmpty(permission)) {
            return false;
        }
        String model = SystemUtil.getSystemModel();
        for (AppConfigInfoBean.PermissionInfo info : infos) {
            if (info == null || info.getPermissions() == null || !info.getPermissions().contains(permission)) {
                continue;
            }
            boolean modelMatches = TextUtils.isEmpty(info.getModel()) || info.getModel().equalsIgnoreCase(model);
            boolean brandMatches = TextUtils.isEmpty(info.getBrand()) || info.getBrand().equalsIgnoreCase(Build.BRAND);
            boolean sdkMatches = info.getMax_sdk() < 0 || Build.VERSION.SDK_INT <= info.getMax_sdk();
            if (modelMatches && brandMatches && sdkMatches) {
                return true;
            }
        }
        return false;
    }

    /** Whether the url's path is one of the A/B test's, so that it carries the groups. */
    public boolean isWhitelistedPath(String url) {
        AppConfigInfoBean.AppSetting settings = settings();
        List<String> paths = settings != null ? settings.getAbtestList() : null;
        if (paths == null || TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        return !TextUtils.isEmpty(path) && paths.contains(path);
    }

    public boolean isPrivacyAccepted() {
        return ConfigInfoHelper.instance.isPrivacyAccepted();
    }

    /** Whether WeChat quick login is open. */
    public boolean isLoggedIn() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null && "1".equals(settings.getWxQuickLoginStatus());
    }

    /** The home theme ("1" to "4"), sent as homeThemeType. */
    public String getShareUrl() {
        AppConfigInfoBean.AppSetting.HomeSetting homeSetting = homeSetting();
        return homeSetting != null ? homeSetting.getHomeThemeType() : null;
    }

    /** The home theme too; "3" lays the home blocks out in their C form. */
    public String getMobileToken() {
        return getShareUrl();
    }

    /** Milliseconds the search waits before its default load. */
    public String getSplashUrl() {
        AppConfigInfoBean.AppSetting settings = settings();
        return settings != null ? settings.getSearchWaitingTime() : null;
    }

    /** A dynamic address by its name. */
    public String getConfigValue(@NonNull String key) {
        Map<String, String> urls = getUrlMap();
        return urls != null ? urls.get(key) : null;
    }
}
