/*
 * Holds the app configuration as plain data: AppConfigInfoBean carries URL, dynamic-parameter and
 * AB-group maps, an AppSetting tree and a UserInfo. AppSetting in turn nests home, coupon,
 * personal-centre, message, permission and protocol settings as static nested classes. Values are
 * read through getters, and only some members have setters, such as menus, KOL type,
 * personal-centre lists, permission details and tune-item values. Every equals, hashCode and
 * toString override, and isOnlyZzPush, first hands the call to PatchProxy with its class's own
 * static changeQuickRedirect and returns the proxy's result when it reports isSupported; otherwise
 * the written body runs. Equality compares values for classes that override equals, and falls back
 * to identity for nested types that do not.
 */
package com.ralbenor.platformsdk.bean;

import android.text.TextUtils;

import com.ralbenor.platformsdk.bean.mine.MyHandingOrdersBean;
import com.ralbenor.platformsdk.bean.mine.MyOrderInfoTitleBean;
import com.ralbenor.platformsdk.bean.mine.OrderAllConfigBean;
import com.ralbenor.platformsdk.bean.mine.UserAttributeInfoBean;
import com.ralbenor.platformsdk.bean.mine.UserMineOrderBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Top-level holder; equals and hashCode use urlMap, dynamicParamsMap, settings and userInfo, so
 * two instances that differ only in abGroupMap are equal and share a hash code.
 */
public class AppConfigInfoBean {

    /**
     * Static, so one value serves every instance of this outer class; each nested class declares
     * its own field of the same name, so setting this one does not reach their methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The getters return this map and the others directly, so a caller that changes a returned map
     * changes this bean, including its equals and hashCode results.
     */
    private Map<String, String> urlMap;
    private Map<String, String> dynamicParamsMap;
    private AppSetting settings;
    /**
     * Left out of equals, hashCode and toString, so it never affects comparisons or the printed
     * form.
     */
    private Map<String, String> abGroupMap; // ab分流实验
    /**
     * Included in equals and hashCode but not printed by toString; UserInfo overrides neither
     * equals nor hashCode, so beans holding separately built UserInfo objects with the same zzUid
     * compare unequal.
     */
    private UserInfo userInfo;

    public Map<String, String> getAbGroupMap() {
        return abGroupMap;
    }

    public Map<String, String> getDynamicParamsMap() {
        return dynamicParamsMap;
    }

    public AppSetting getSettings() {
        return settings;
    }

    public Map<String, String> getUrlMap() {
        return urlMap;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public boolean equals(Object o) {
        // PatchProxy receives the argument, this instance, the class's redirect and the parameter
        // and return types; when the result reports isSupported, it is cast to Boolean and
        // returned, and the comparison below never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29369,
                new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Same-instance shortcut, then an exact class match: getClass rather than instanceof, so a
        // subclass instance is never equal to a plain AppConfigInfoBean.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AppConfigInfoBean that = (AppConfigInfoBean) o;
        // Objects.equals is null-safe: two null urlMap fields count as equal, while one null and
        // one set count as unequal.
        return Objects.equals(urlMap, that.urlMap) &&
                Objects.equals(dynamicParamsMap, that.dynamicParamsMap) &&
                Objects.equals(settings, that.settings) &&
                Objects.equals(userInfo, that.userInfo);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29370,
                new Class[]{}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Uses the same four fields as equals, so equal beans get equal hashes; Objects.hash
        // counts null as 0, so with all four null the result is 31^4 = 923521.
        return Objects.hash(urlMap, dynamicParamsMap, settings, userInfo);
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29371,
                new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Prints urlMap, dynamicParamsMap and settings only; AppSetting declares no toString, so
        // settings shows as the default class name and hash text.
        return "AppConfigInfoBean{" +
                "urlMap=" + urlMap +
                ", dynamicParamsMap=" + dynamicParamsMap +
                ", settings=" + settings +
                '}';
    }

    /**
     * Server-driven switches and entry points, held mostly as Strings, so a flag like
     * httpDnsSwitch holds text such as "1" rather than a number or boolean, and the one check made
     * here, isOnlyZzPush, compares text.
     */
    public static class AppSetting {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Exposed through getMenus and setMenus rather than through accessors named after the
         * field.
         */
        private List<MenuBean> menu;
        private String adActiveUrl;// Android: 活动布局 二维码
        /**
         * Held as text, so a value like "3000" has to be parsed before use; nothing here checks
         * that it is numeric.
         */
        private String searchWaitingTime;//搜索默认加载时间，单位毫秒如3000
        private String httpDnsSwitch;//httpdnsswitch为1时为开启httpdns，否则不开启
        private String abtestSwitch;//abtestswitch为1时为开启ab实验，否则不开启
        private List<String> abtestList;// abtest列表，根据需求填写，可以为空或者null
        private String oneLoginMemberOpen;// 本机号码一键登录状态(0：不开启，1：老用户开启，2：全量开启)
        private String oneLoginSdkExpTime;// 配置SDK的过期时间
        private String showCouponCenter;//是否显示优惠券中心，
        private String couponCenterUrl;//优惠特权的url地址，
        private List<PermissionInfo> permissionWhiteList;//权限白名单
        private List<String> backUrlList;//返回手机号登录页业务方页面
        private String needUpdateAppList;//需要检查应用升级的包名
        private String contentTopIcon;//前面几种本地图标无法满足要求的icon
        private HomeSetting homeSetting;
        private String wxQuickLoginStatus;// 微信快捷登錄狀態(0：不開啟，1：開啟) 默認：0
        private ConfigDomainBean domainLimit;//域名限制
        private PersonalCenterMenu personalCenterMenu;
        private MessageMenu messageMenu;
        private String kolQgType;//1:输入群号及查询群状态，2：输入公司群号及查询群状态
        private String footprintUrl;// footprintUrl为空则不显示最近浏览的订单，不为空则使用该链接请求数据需要替换店铺id
        private String comparePriceJumpUrl;
        private String refreshProductListTime;
        /**
         * The only primitive field: it stays false until set, is compared with == in equals and is
         * boxed to Boolean inside Objects.hash.
         */
        private boolean showHome3CTag;
        /**
         * Read by isOnlyZzPush; only the exact text "1" makes that method return true.
         */
        private String pushType;
        private SpCouponSetting spCouponSetting;//特惠额度过期提醒配置
        private EvaluationSetting evaluationSetting;
        private String categoryWebUrl;
        private List<CompositeScreenList> compositeScreenList;
        private ProtocolInfo protocolInfo;
        private String appSetting;//app升级弹框 0-3

        public List<String> getAbtestList() {
            return abtestList;
        }

        public String getAbtestSwitch() {
            return abtestSwitch;
        }

        public String getAdActiveUrl() {
            return adActiveUrl;
        }

        public String getAppSetting() {
            return appSetting;
        }

        public List<String> getBackUrlList() {
            return backUrlList;
        }

        public String getCategoryWebUrl() {
            return categoryWebUrl;
        }

        public String getComparePriceJumpUrl() {
            return comparePriceJumpUrl;
        }

        public List<CompositeScreenList> getCompositeScreenList() {
            return compositeScreenList;
        }

        public String getContentTopIcon() {
            return contentTopIcon;
        }

        public String getCouponCenterUrl() {
            return couponCenterUrl;
        }

        public ConfigDomainBean getDomainLimit() {
            return domainLimit;
        }

        public EvaluationSetting getEvaluationSetting() {
            return evaluationSetting;
        }

        public String getFootprintUrl() {
            return footprintUrl;
        }

        public HomeSetting getHomeSetting() {
            return homeSetting;
        }

        public String getHttpDnsSwitch() {
            return httpDnsSwitch;
        }

        public String getKolQgType() {
            return kolQgType;
        }

        public List<MenuBean> getMenus() {
            return menu;
        }

        public MessageMenu getMessageMenu() {
            return messageMenu;
        }

        public String getNeedUpdateAppList() {
            return needUpdateAppList;
        }

        public String getOneLoginMemberOpen() {
            return oneLoginMemberOpen;
        }

        public String getOneLoginSdkExpTime() {
            return oneLoginSdkExpTime;
        }

        public List<PermissionInfo> getPermissionWhiteList() {
            return permissionWhiteList;
        }

        public PersonalCenterMenu getPersonalCenterMenu() {
            return personalCenterMenu;
        }

        public ProtocolInfo getProtocolInfo() {
            return protocolInfo;
        }

        public String getRefreshProductListTime() {
            return refreshProductListTime;
        }

        public String getSearchWaitingTime() {
            return searchWaitingTime;
        }

        public String getShowCouponCenter() {
            return showCouponCenter;
        }

        public SpCouponSetting getSpCouponSetting() {
            return spCouponSetting;
        }

        public String getWxQuickLoginStatus() {
            return wxQuickLoginStatus;
        }

        /**
         * Compares all 31 instance fields. HomeSetting, SpCouponSetting and PersonalCenterMenu
         * override equals, but ProtocolInfo, EvaluationSetting, MessageMenu and
         * CompositeScreenList do not, so for those only the same object counts as equal.
         */
        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29373,
                    new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            if (this == o) return true;
            // Exact class check, unlike PermissionInfo, which accepts subclasses through
            // instanceof.
            if (o == null || getClass() != o.getClass()) return false;
            AppSetting that = (AppSetting) o;
            // The primitive test runs first, so a differing showHome3CTag ends the && chain before
            // any list or nested object is compared.
            return showHome3CTag == that.showHome3CTag &&
                    Objects.equals(menu, that.menu) &&
                    Objects.equals(adActiveUrl, that.adActiveUrl) &&
                    Objects.equals(searchWaitingTime, that.searchWaitingTime) &&
                    Objects.equals(httpDnsSwitch, that.httpDnsSwitch) &&
                    Objects.equals(abtestSwitch, that.abtestSwitch) &&
                    Objects.equals(abtestList, that.abtestList) &&
                    Objects.equals(oneLoginMemberOpen, that.oneLoginMemberOpen) &&
                    Objects.equals(oneLoginSdkExpTime, that.oneLoginSdkExpTime) &&
                    Objects.equals(showCouponCenter, that.showCouponCenter) &&
                    Objects.equals(couponCenterUrl, that.couponCenterUrl) &&
                    Objects.equals(permissionWhiteList, that.permissionWhiteList) &&
                    Objects.equals(backUrlList, that.backUrlList) &&
                    Objects.equals(needUpdateAppList, that.needUpdateAppList) &&
                    Objects.equals(contentTopIcon, that.contentTopIcon) &&
                    Objects.equals(homeSetting, that.homeSetting) &&
                    Objects.equals(wxQuickLoginStatus, that.wxQuickLoginStatus) &&
                    Objects.equals(domainLimit, that.domainLimit) &&
                    Objects.equals(personalCenterMenu, that.personalCenterMenu) &&
                    Objects.equals(messageMenu, that.messageMenu) &&
                    Objects.equals(kolQgType, that.kolQgType) &&
                    Objects.equals(footprintUrl, that.footprintUrl) &&
                    Objects.equals(comparePriceJumpUrl, that.comparePriceJumpUrl) &&
                    Objects.equals(refreshProductListTime, that.refreshProductListTime) &&
                    Objects.equals(spCouponSetting, that.spCouponSetting) &&
                    Objects.equals(categoryWebUrl, that.categoryWebUrl) &&
                    Objects.equals(protocolInfo, that.protocolInfo) &&
                    Objects.equals(appSetting, that.appSetting) &&
                    Objects.equals(evaluationSetting, that.evaluationSetting) &&
                    Objects.equals(pushType, that.pushType) &&
                    Objects.equals(compositeScreenList, that.compositeScreenList);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29374,
                    new Class[]{}, Integer.TYPE);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // Hashes the same 31 fields that equals compares, so equal settings hash alike;
            // argument order feeds into the value, so reordering changes every hash but not which
            // objects match.
            return Objects.hash(menu, adActiveUrl, searchWaitingTime, httpDnsSwitch, abtestSwitch, abtestList, oneLoginMemberOpen,
                    oneLoginSdkExpTime,
                    showCouponCenter,
                    couponCenterUrl,
                    permissionWhiteList,
                    backUrlList,
                    needUpdateAppList,
                    contentTopIcon,
                    homeSetting,
                    wxQuickLoginStatus,
                    domainLimit,
                    personalCenterMenu,
                    messageMenu,
                    kolQgType,
                    footprintUrl,
                    comparePriceJumpUrl,
                    refreshProductListTime,
                    showHome3CTag,
                    spCouponSetting,
                    categoryWebUrl,
                    protocolInfo,
                    appSetting,
                    evaluationSetting,
                    pushType,
                    compositeScreenList
            );
        }

        /**
         * True only when pushType is exactly "1": null, "", "01" or " 1" all give false, because
         * TextUtils.equals compares the full text and treats null as unequal to "1".
         */
        public boolean isOnlyZzPush() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29372,
                    new Class[]{}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            return TextUtils.equals("1", pushType);

        }

        public boolean isShowHome3CTag() {
            return showHome3CTag;
        }

        /**
         * Replaces kolQgType on this instance; the new value takes part in the next equals and
         * hashCode calls.
         */
        public void setKolQgType(String kolQgType) {
            this.kolQgType = kolQgType;
        }

        /**
         * Stores the given list itself, so later changes to that list show through getMenus.
         */
        public void setMenus(List<MenuBean> menu) {
            this.menu = menu;
        }

        /**
         * Single-field settings object whose equals, hashCode and toString all depend on
         * standingTime alone.
         */
        public static class SpCouponSetting {

            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Held as text, so a value such as "24" must be parsed; equality is by exact text, so
             * "24" and "024" differ.
             */
            private String standingTime;//单位小时，剩余时间点上提醒

            public String getStandingTime() {
                return standingTime;
            }

            @Override
            public boolean equals(Object o) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29377,
                        new Class[]{Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                SpCouponSetting that = (SpCouponSetting) o;
                return Objects.equals(standingTime, that.standingTime);
            }

            @Override
            public int hashCode() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29378,
                        new Class[]{}, Integer.TYPE);
                if (proxy.isSupported) {
                    return (Integer) proxy.result;
                }
                // With one value Objects.hash gives 31 + standingTime.hashCode(), or 31 when
                // standingTime is null.
                return Objects.hash(standingTime);
            }

            @Override
            public String toString() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29379,
                        new Class[]{}, String.class);
                if (proxy.isSupported) {
                    return (String) proxy.result;
                }
                // The value is wrapped in single quotes, so a null prints as 'null'.
                return "SpCouponSetting{" +
                        "standingTime='" + standingTime + '\'' +
                        '}';
            }
        }

        /**
         * Home-page display switches; equals and hashCode are overridden over its three strings,
         * toString is not.
         */
        public static class HomeSetting {

            public static ChangeQuickRedirect changeQuickRedirect;
            private String guideStatus;//该字段为 "2" 时，首页的盲盒入口需要做成新用户引导，否则走旧的引导，不是新用户则正常展示
            private String homeThemeType;//1:常规版老奶茶，2：背景版新奶茶,3：青春期，4：临界
            private String homeSearchHeadType; //  1.普通版字段一律都是白色 2.头图版字段一律都是普通版的头图

            @Override
            public boolean equals(Object o) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29375,
                        new Class[]{Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                HomeSetting that = (HomeSetting) o;
                // Strings compare exactly, so a theme type of "2" and one of " 2" are different
                // settings.
                return Objects.equals(guideStatus, that.guideStatus) &&
                        Objects.equals(homeThemeType, that.homeThemeType) &&
                        Objects.equals(homeSearchHeadType, that.homeSearchHeadType);
            }

            public String getGuideStatus() {
                return guideStatus;
            }

            public String getHomeSearchHeadType() {
                return homeSearchHeadType;
            }

            public String getHomeThemeType() {
                return homeThemeType;
            }

            @Override
            public int hashCode() {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29376,
                        new Class[]{}, Integer.TYPE);
                if (proxy.isSupported) {
                    return (Integer) proxy.result;
                }
                // Uses the same three fields as equals.
                return Objects.hash(guideStatus, homeThemeType, homeSearchHeadType);
            }
        }
    }

    /**
     * Read-only triple with no setters and no equals override, so list comparison in
     * AppSetting.equals matches only identical instances.
     */
    public static class CompositeScreenList {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String compositeKey;
        private String compositeTitle;
        private String compositeValue;

        public String getCompositeKey() {
            return compositeKey;
        }

        public String getCompositeTitle() {
            return compositeTitle;
        }

        public String getCompositeValue() {
            return compositeValue;
        }
    }

    /**
     * Read-only; proportion is held as text and nothing here parses it.
     */
    public static class ProtocolInfo {


        public static ChangeQuickRedirect changeQuickRedirect;

        private String imgUrl;
        private String jumpUrl;
        private String proportion;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getProportion() {
            return proportion;
        }

    }


    /**
     * Personal-centre lists and order settings; equals and hashCode cover all five fields, and
     * only myOrders and otherCount have setters.
     */
    public static class PersonalCenterMenu {

        public static ChangeQuickRedirect changeQuickRedirect;
        private List<UserAttributeInfoBean> otherCount;
        private List<UserMineOrderBean> myOrders;
        private List<MyHandingOrdersBean> myHandingOrders;
        private OrderAllConfigBean orderAllConfig;
        private MyOrderInfoTitleBean myOrdersInfo;

        public List<MyHandingOrdersBean> getMyHandingOrders() {
            return myHandingOrders;
        }

        public List<UserMineOrderBean> getMyOrders() {
            return myOrders;
        }

        public MyOrderInfoTitleBean getMyOrdersInfo() {
            return myOrdersInfo;
        }

        public OrderAllConfigBean getOrderAllConfig() {
            return orderAllConfig;
        }

        public List<UserAttributeInfoBean> getOtherCount() {
            return otherCount;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29382,
                    new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PersonalCenterMenu that = (PersonalCenterMenu) o;
            // Lists compare element by element in order, so the same entries in another order make
            // two menus unequal.
            return Objects.equals(otherCount, that.otherCount) &&
                    Objects.equals(myOrders, that.myOrders) &&
                    Objects.equals(myHandingOrders, that.myHandingOrders) &&
                    Objects.equals(orderAllConfig, that.orderAllConfig) &&
                    Objects.equals(myOrdersInfo, that.myOrdersInfo);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29383,
                    new Class[]{}, Integer.TYPE);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            return Objects.hash(otherCount, myOrders, myHandingOrders, orderAllConfig, myOrdersInfo);
        }

        /**
         * Stores the given list itself; swapping it changes this menu's equals and hashCode
         * results and so those of any AppSetting holding it.
         */
        public void setMyOrders(List<UserMineOrderBean> myOrders) {
            this.myOrders = myOrders;
        }

        public void setOtherCount(List<UserAttributeInfoBean> otherCount) {
            this.otherCount = otherCount;
        }

    }

    /**
     * Mutable permission rule with a setter for each of its four fields; equality checks max_sdk,
     * model, brand and permissions.
     */
    public static class PermissionInfo {

        public static ChangeQuickRedirect changeQuickRedirect;


        /**
         * Starts at -1 and keeps it unless setMax_sdk changes it; equals and hashCode treat -1
         * like any other value.
         */
        private int max_sdk = -1;
        private String model;
        private String brand;
        private List<String> permissions;

        public String getBrand() {
            return brand;
        }

        public int getMax_sdk() {
            return max_sdk;
        }

        public String getModel() {
            return model;
        }

        public List<String> getPermissions() {
            return permissions;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29380,
                    new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            if (this == o) return true;
            // instanceof rejects null and, unlike the getClass checks elsewhere in this file, lets
            // a subclass instance compare equal.
            if (!(o instanceof PermissionInfo)) return false;
            PermissionInfo that = (PermissionInfo) o;
            // Primitive max_sdk is compared directly; the object fields go through the helper
            // Objects.equals.
            return max_sdk == that.max_sdk &&
                    com.ralbenor.platformsdk.util.Objects.a(model, that.model) &&
                    com.ralbenor.platformsdk.util.Objects.a(brand, that.brand) &&
                    com.ralbenor.platformsdk.util.Objects.a(permissions, that.permissions);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 29381,
                    new Class[]{}, Integer.TYPE);
            if (proxy.isSupported) {
                return (Integer) proxy.result;
            }
            // Takes the same four fields that equals compares, in field order.
            return com.ralbenor.platformsdk.util.Objects.b(max_sdk, model, brand, permissions);
        }

        /**
         * Each setter writes one field in place, so changing a rule already held in
         * permissionWhiteList also changes the equals and hashCode results of its AppSetting.
         */
        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setMax_sdk(int max_sdk) {
            this.max_sdk = max_sdk;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setPermissions(List<String> permissions) {
            this.permissions = permissions;
        }

    }

    /**
     * Carries only zzUid and overrides neither equals nor hashCode, so it compares by identity.
     */
    public static class UserInfo {

        public static ChangeQuickRedirect changeQuickRedirect;
        private String zzUid;

        public String getZzUid() {
            return zzUid;
        }
    }


    /**
     * Wraps one MessageCenter; with no equals override it compares by identity inside
     * AppSetting.equals.
     */
    public static class MessageMenu {

        public static ChangeQuickRedirect changeQuickRedirect;
        private MessageCenter messageCenter;

        public MessageCenter getMessageCenter() {
            return messageCenter;
        }
    }

    /**
     * Read-only message-centre entry; extParams is a single string and nothing here splits it.
     */
    public static class MessageCenter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String jumpUrl;
        private String title;
        private String extParams;

        public String getExtParams() {
            return extParams;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Read-only title and URL pair, compared by identity in AppSetting.equals.
     */
    public static class EvaluationSetting {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String entranceTitle;
        private String entranceUrl;

        public String getEntranceTitle() {
            return entranceTitle;
        }

        public String getEntranceUrl() {
            return entranceUrl;
        }
    }

    /**
     * Holds one TuneItemBean through a getter and setter; no field of AppConfigInfoBean refers to
     * it, so it plays no part in that object's equality or printing.
     */
    public static class AppApolooBean {

        public static ChangeQuickRedirect changeQuickRedirect;

        public TuneItemBean getTuneItem() {
            return tuneItem;
        }

        public void setTuneItem(TuneItemBean tuneItem) {
            this.tuneItem = tuneItem;
        }

        private TuneItemBean tuneItem;
    }

    /**
     * All six values are Strings, flags and times alike; isOpen, beginTime, endTime and isFullOpen
     * have setters, while the two home-page gray fields can only be read here.
     */
    public static class TuneItemBean {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String isOpen;
        private String beginTime;
        private String endTime;
        private String isFullOpen;
        private String homePageGrayInfoIndex;
        private String homePageGrayPoint;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getHomePageGrayInfoIndex() {
            return homePageGrayInfoIndex;
        }

        public String getHomePageGrayPoint() {
            return homePageGrayPoint;
        }

        public String getIsFullOpen() {
            return isFullOpen;
        }

        public String getIsOpen() {
            return isOpen;
        }

        /**
         * Stores the text as given; nothing here parses it or checks that beginTime comes before
         * endTime.
         */
        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setIsFullOpen(String isFullOpen) {
            this.isFullOpen = isFullOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }
    }
}
