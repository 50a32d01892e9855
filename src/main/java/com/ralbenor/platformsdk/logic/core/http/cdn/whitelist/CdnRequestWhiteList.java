/*
 * Holds one eagerly created set of host and path lists used to decide whether a URL, a host and
 * path pair, or a host is whitelisted or belongs to the CDN. The private constructor fills every
 * list once, choosing release or pre-release hosts from GlobalConfig.version, copies the remote
 * domains from ConfigInfoHelper, and looks up the base-config service. isUrlWhitelisted matches a
 * URL's host against the remote list by exact or subdomain match. isInterfaceInWhiteList needs a
 * listed host, a matching interface path and a check against the config service. The lists are
 * only written during construction, so later reads see fixed contents.
 */
package com.ralbenor.platformsdk.logic.core.http.cdn.whitelist;

import android.net.Uri;
import android.text.TextUtils;

import com.sylatec.constants.Version;
import com.ralbenor.platformsdk.common.GlobalConfig;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CdnRequestWhiteList {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag passed to Logger2 when a whitelist match is found.
     */
    private final String TAG = "CdnRequestWhiteList";
    /**
     * Hosts whose requests are checked against interfacePaths. Membership uses List.contains, so
     * the match is exact and case-sensitive.
     */
    private List<String> hostWhiteList = new ArrayList<>();
    private List<String> websiteHosts = new ArrayList<>();
    private List<String> interfacePaths = new ArrayList<>();
    private List<String> websitePaths = new ArrayList<>();
    private List<String> cdnHosts = new ArrayList<>();
    private List<String> placeholderList = new ArrayList<>();
    /**
     * Copied once from ConfigInfoHelper's H5 domains during construction; later changes to that
     * source are not picked up. This is the only list isUrlWhitelisted reads.
     */
    private List<String> remoteWhiteList = new ArrayList<>();

    /**
     * Built when the class is first used, so ConfigInfoHelper, GlobalConfig.version and
     * ModuleServicesFactory must already be ready at that moment.
     */
    private static final CdnRequestWhiteList INSTANCE = new CdnRequestWhiteList();
    /**
     * Checked for null before use. When it is null, isInterfaceInWhiteList returns false for every
     * input.
     */
    private BaseConfigModuleServices configModuleServices;

    private CdnRequestWhiteList() {
        initRemoteWhiteList();
        initWebsiteHosts();
        initWebsitePaths();
        initHostWhiteList();
        initInterfacePaths();
        initCdnHosts();
        initReserved();
        configModuleServices = (BaseConfigModuleServices) ModuleServicesFactory.getInstance()
                .getService(BaseConfigModuleServices.TAG);
    }
    public static CdnRequestWhiteList getInstance() {
        return INSTANCE;
    }
    private void initReserved() {

    }

    private void initWebsiteHosts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31023, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Release and debug builds of XW get the production hosts. Every other version gets the
        // pre-release set, which differs only in the hosts carrying the "pre" prefix.
        if (Version.XW_RELEASE == GlobalConfig.version || Version.XW_DEBUG == GlobalConfig.version) {
            websiteHosts.add("api.shop.example");
            websiteHosts.add("gateway.mall.example");
            websiteHosts.add("activity.mall.example");
            websiteHosts.add("account.mall.example");
            websiteHosts.add("web.mall.example");
            websiteHosts.add("main.mall.example");
            websiteHosts.add("goods.mall.example");
            websiteHosts.add("assets.mall.example");
            websiteHosts.add("mobile.mall.example");
        } else {
            websiteHosts.add("preapi.shop.example");
            websiteHosts.add("gateway.mall.example");
            websiteHosts.add("preactivity.mall.example");
            websiteHosts.add("preaccount.mall.example");
            websiteHosts.add("web.mall.example");
            websiteHosts.add("premain.mall.example");
            websiteHosts.add("goods.mall.example");
            websiteHosts.add("assets.mall.example");
            websiteHosts.add("mobile.mall.example");
        }
    }

    /*
     网页路径
    */
    private void initWebsitePaths() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31024, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Entries mix relative paths and bare hosts and are stored exactly as given.
        websitePaths.add("website/index_process");
        websitePaths.add("website/phone_recycling");
        websitePaths.add("website/quality_process");
        websitePaths.add("website/recovery_process");
        websitePaths.add("website/new_recycling");
        websitePaths.add("website/new_year_holiday");
        websitePaths.add("website/terms_of_service");
        websitePaths.add("website/fql_terms_of_service");
        websitePaths.add("website/backups");
        websitePaths.add("website/old_for_new");
        websitePaths.add("website/fql_recovery");
        websitePaths.add("website/markup_ten_percent");
        websitePaths.add("website/markup_five_percent");
        websitePaths.add("website/markup_fifteen_percent");
        websitePaths.add("website/school_theme_activity");
        websitePaths.add("website/price_markup_fifteen");
        websitePaths.add("api/home/activity/detail_info");
        websitePaths.add("h5/kol/keyword_page_info");
        websitePaths.add("web.mall.example");
        websitePaths.add("assets.mall.example");
        websitePaths.add("mobile.mall.example");
    }

    private void initRemoteWhiteList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31022, new Class[0], Void.TYPE).isSupported)
            return;
        // A null result leaves the remote list empty, and isUrlWhitelisted then returns false for
        // every URL.
        List<String> h5Domains = ConfigInfoHelper.instance.getH5Domains();
        if (h5Domains != null) {
            remoteWhiteList.addAll(h5Domains);
        }
    }

    /**
     * 默认的白名单 host
     */
    private void initHostWhiteList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31025, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the same version split as initWebsiteHosts. Each branch holds the first seven hosts
        // of the matching websiteHosts list, in the same order.
        if (Version.XW_RELEASE == GlobalConfig.version || Version.XW_DEBUG == GlobalConfig.version) {
            hostWhiteList.add("api.shop.example");
            hostWhiteList.add("gateway.mall.example");
            hostWhiteList.add("activity.mall.example");
            hostWhiteList.add("account.mall.example");
            hostWhiteList.add("web.mall.example");
            hostWhiteList.add("main.mall.example");
            hostWhiteList.add("goods.mall.example");
        } else {
            hostWhiteList.add("preapi.shop.example");
            hostWhiteList.add("gateway.mall.example");
            hostWhiteList.add("preactivity.mall.example");
            hostWhiteList.add("preaccount.mall.example");
            hostWhiteList.add("web.mall.example");
            hostWhiteList.add("premain.mall.example");
            hostWhiteList.add("goods.mall.example");

        }

    }

    /**
     * 接口路径
     */
    private void initInterfacePaths() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31027, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Each entry starts with four slashes. isInterfaceInWhiteList tests whether an entry
        // contains the given path, so "/api/product/detail" matches "////api/product/detail", and
        // a short path such as "/api/product" matches several entries.
        interfacePaths.add("////api/product/new_filter_data_v2");
        interfacePaths.add("////api/get_search_bg_activity");
        interfacePaths.add("////api/home/activity/detail_info");
        interfacePaths.add("////api/product/get_server_info_v1");
        interfacePaths.add("////api/product/price_filter_data");
        interfacePaths.add("////evaluate/recycling_notes");
        interfacePaths.add("////api/get_cate_activity_list");
        interfacePaths.add("////api/pat/search_product_list");
        interfacePaths.add("////api/setting/launch_screen");
        interfacePaths.add("////api/get_search_hot_word");
        interfacePaths.add("////api/account/shaidan/new_review_list");
        interfacePaths.add("////api/product/new_get_product_cate_v1");
        interfacePaths.add("////api/panic/type_data");
        interfacePaths.add("////api/panic/type_list");
        interfacePaths.add("////evaluate/get_my_model");
        interfacePaths.add("////api/account/shaidan/get_float_data");
        interfacePaths.add("////api/product/new_get_product_cate");
        interfacePaths.add("////api/review/index_brands");
        interfacePaths.add("////api/review/float_data");
        interfacePaths.add("////api/address/get_library");
        interfacePaths.add("////api/message/get_service_icon_list");
        interfacePaths.add("////live/play/video/list_by_tag");
        interfacePaths.add("////api/homepage/app_home");
        interfacePaths.add("////api/product/filter_attr");
        interfacePaths.add("////api/product/filter_price");
        interfacePaths.add("////api/product/service_info");
        interfacePaths.add("////api/pat/get_product_list");
        interfacePaths.add("////api/product/cate");
        interfacePaths.add("////api/product/filter_model");
        interfacePaths.add("////api/product/recovery_str");
        interfacePaths.add("////api/product/detail");
        interfacePaths.add("////api/recommend/guess");
        interfacePaths.add("////api/product/filter_count");
        interfacePaths.add("////api/product/filter_res");
        interfacePaths.add("////api/homepage/home_tab_icons");
        interfacePaths.add("////api/theme/filter_activity");
        interfacePaths.add("////api/homepage/activity_list");
        interfacePaths.add("////api/setting/check_version");
        interfacePaths.add("////api/recommend/guess");
        interfacePaths.add("////api/recommend/for");
        interfacePaths.add("////api/review/index_list");
        interfacePaths.add("////api/setting/ab_config");
        interfacePaths.add("////api/recommend/get_editer_recommend");
    }

    /**
     * 初始化cdn 域名
     */
    private void initCdnHosts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31026, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        cdnHosts.add("cdn.mall.example");
    }

    public boolean isCdnHost(String host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 31028, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // Null or empty hosts return false before the list is scanned.
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        for (String str : cdnHosts) {
            // Matches when a CDN entry contains the given host as a substring. Both the full CDN
            // host and any fragment of it, such as its parent domain, return true.
            if (str != null && str.contains(host)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consults only the remote list. The host is taken from Uri.parse and lower-cased with
     * Locale.ROOT, so matching ignores case and does not depend on the device locale.
     */
    public boolean isUrlWhitelisted(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 31031, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        //  按 url 的 host 判断
        String host = Uri.parse(url).getHost();
        // A relative URL or one without an authority has no host and is rejected here.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String str : remoteWhiteList) {
            if (isHostMatched(host, str)) {
                Logger2.log(TAG, "isWebsiteInWhiteList 白名单找到 url : " + url);
                return true;
            }
        }
        return false;
    }

    /**
     * Expects host to be already lower-cased. It trims the domain, lower-cases it and drops one
     * leading dot, then matches the host exactly or as a subdomain. For example, ".Shop.Test"
     * matches "shop.test" and "m.shop.test" but not "myshop.test", because the suffix must start
     * with a dot. Blank entries and "." match nothing.
     */
    private static boolean isHostMatched(String host, String domain) {
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String d = domain.trim().toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            d = d.substring(1);
        }
        if (d.isEmpty()) {
            return false;
        }
        return host.equals(d) || host.endsWith("." + d);
    }

    //判断site在不在白名单
    public boolean isInterfaceInWhiteList(String host, String path) {
        // Returns true only when the host is exactly in hostWhiteList, some interfacePaths entry
        // contains path as a substring, the config service exists, and isFeatureEnabled(path) is
        // false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host, path}, this, changeQuickRedirect, false, 31030, new Class[]{String.class, String.class}, Boolean.TYPE);

        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(path)) {
            return false;
        }

        //          如果 host 是 app host 直接查path
        if (hostWhiteList.contains(host)) {
            int size = interfacePaths.size();
            for (int i = 0; i < size; i++) {
                // Every iteration calls isFeatureEnabled with the same path, so once it returns
                // true, no later entry can produce a match.
                if (interfacePaths.get(i).contains(path)) {
                    if (null != configModuleServices) {
                        if (!configModuleServices.isFeatureEnabled(path)) {
                            Logger2.log(TAG, "isInterfaceInWhiteList 白名单找到 host : " + host + " ,path : " + path);
                            return true;
                        }
                    }
                }
            }
        }


        return false;
    }
}
