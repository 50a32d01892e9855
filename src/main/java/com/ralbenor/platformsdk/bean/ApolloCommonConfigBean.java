/*
 * Holds remote feature flags and settings as strings that are filled from JSON by Gson, and turns
 * several of them into booleans. Most flags count as on only when the value is exactly "1". The
 * nested ShareWord and RequestTime types group related settings and read them the same way. Each
 * boolean helper, along with equals, hashCode and toString, first asks the Robust PatchProxy
 * whether a patch supplies the result, and returns that result instead of running the body when it
 * does. appVersionIsCanUse is the only check that reads app state: it compares a configured
 * version with the installed version name.
 */
package com.ralbenor.platformsdk.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@Keep
public class ApolloCommonConfigBean {
    /**
     * Shared by all instances and read by PatchProxy.proxy in every proxied method below; a patch
     * decides through it whether the original body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String map_secret;
    private String httpDNS;
    private String DNSLimitVersion;
    private String canOpenCookie;
    private String canOverrideUrlLoading;
    private String needSeePrivate;
    /**
     * Read by isSdkOpen, which treats only "1" as enabled.
     */
    private String sdkIsOpen;
    private String appVersion;
    /**
     * Backs isNeedUpload; a missing key leaves it null, which reads as off.
     */
    private String pointOpen;
    private HashMap<String, String> oldUrlMap;
    /**
     * Read by isNeedStatistics; the method name drops the V2, but the JSON key is this field name.
     */
    private String isNeedStatisticsV2;
    private String routerParseOpen;
    private String isOpenUseZzUrlParse;

    public String getIsOpenUseZzUrlParse() {
        return isOpenUseZzUrlParse;
    }

    private String isForbiddenDecodeUrl;
    private ShareWord shareword;
    private String isCheckRoot;

    /**
     * Returns the raw string rather than a boolean, so callers must compare the value themselves.
     */
    public String isPrintStack() {
        return isPrintStack;
    }

    private String isPrintStack;

    public void setPrintStack(String printStack) {
        isPrintStack = printStack;
    }

    public String getIsShowRootOrVirtualDialog() {
        return isShowRootOrVirtualDialog;
    }

    private String isShowRootOrVirtualDialog;

    public String getIsShowScreenCaptureDialog() {
        return isShowScreenCaptureDialog;
    }

    private String isShowScreenCaptureDialog;

    public String getIsForbiddenDecodeUrl() {
        return isForbiddenDecodeUrl;
    }

    public String getRouterParseOpen() {
        return routerParseOpen;
    }

    public void setRouterParseOpen(String routerParseOpen) {
        this.routerParseOpen = routerParseOpen;
    }

    public String getIsCheckRoot() {
        return isCheckRoot;
    }

    private String closeUrlRedirectCheck;

    public String getCloseRedirectCheck() {
        return closeUrlRedirectCheck;
    }

    public String getIsCheckStuck() {
        return isCheckStuck;
    }

    private String isCheckStuck;

    public String getIsPingCheck() {
        return isPingCheck;
    }

    private String isPingCheck;

    private String isFinancialGuideShow;

    public String getIsFinancialGuideShow() {
        return isFinancialGuideShow;
    }

    public ShareWord getShareword() {
        return shareword;
    }

    public String getNeedSeePrivate() {
        return needSeePrivate;
    }

    public void setNeedSeePrivate(String needSeePrivate) {
        this.needSeePrivate = needSeePrivate;
    }

    public HashMap<String, String> getOldUrlMap() {
        return oldUrlMap;
    }

    public String getMap_secret() {
        return map_secret;
    }

    public String getHttpDNS() {
        return httpDNS;
    }

    public void setHttpDNS(String httpDNS) {
        this.httpDNS = httpDNS;
    }

    public String getDNSLimitVersion() {
        return DNSLimitVersion;
    }

    public void setDNSLimitVersion(String DNSLimitVersion) {
        this.DNSLimitVersion = DNSLimitVersion;
    }

    public String getCanOpenCookie() {
        return canOpenCookie;
    }

    public void setCanOpenCookie(String canOpenCookie) {
        this.canOpenCookie = canOpenCookie;
    }

    public String getCanOverrideUrlLoading() {
        return canOverrideUrlLoading;
    }

    public void setCanOverrideUrlLoading(String canOverrideUrlLoading) {
        this.canOverrideUrlLoading = canOverrideUrlLoading;
    }

    public String getSdkIsOpen() {
        return sdkIsOpen;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPointOpen() {
        return pointOpen;
    }

    public String getAndrSystemPickerEnable() {
        return andrSystemPickerEnable;
    }

    private String andrSystemPickerEnable;
    private String andrPickerContact;
    private String andrPickerStorage;

    public String getAndrPickerContact() {
        return andrPickerContact;
    }

    public String getAndrPickerStorage() {
        return andrPickerStorage;
    }

    /**
     * Groups the two share-word switches; each accessor reports on only for the exact value "1".
     */
    public static class ShareWord {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The JSON key spells Shareword with a lowercase w, unlike the field. The field can be
         * renamed freely as long as this key stays unchanged.
         */
        @SerializedName("openShareword")
        private String openShareWord;
        @SerializedName("showShareword")
        private String showShareWord;

        /**
         * Returns true only when openShareword is "1"; null, "0", "true" or " 1" all give false.
         */
        public boolean isOpenGetClipBoard() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29367, new Class[0], boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            // TextUtils.equals returns true for two nulls, but the literal is never null, so an
            // absent value always gives false here.
            return TextUtils.equals("1", openShareWord);
        }

        /**
         * Same rule as isOpenGetClipBoard, applied to the showShareword key.
         */
        public boolean isShowCopyLink() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29368, new Class[0], boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            return TextUtils.equals("1", showShareWord);
        }

    }

    /**
     * Stays null when the JSON has no requestTime object, so callers of getRequestTime must handle
     * null.
     */
    private RequestTime requestTime;

    public RequestTime getRequestTime() {
        return requestTime;
    }

    /**
     * Holds an on/off switch, a version string and a URL list. Value-based equals and hashCode let
     * two loaded configs be compared by content.
     */
    public static class RequestTime {
        public static ChangeQuickRedirect changeQuickRedirect;
        @SerializedName("open")
        private String open;
        @SerializedName("version")
        private String version;
        @SerializedName("urlList")
        private List<String> urlList;

        /**
         * Returns the deserialized list itself, or null when urlList is absent.
         */
        public List<String> getUrlList() {
            return urlList;
        }

        public String getVersion() {
            return version;
        }

        /**
         * On only for open equal to "1"; a null or any other string is off.
         */
        public boolean isOpen() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29366, new Class[0], boolean.class);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            return TextUtils.equals("1",open);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The getClass comparison means a subclass instance never equals a RequestTime, even
            // with the same field values.
            if (o == null || getClass() != o.getClass()) return false;
            RequestTime that = (RequestTime) o;
            // List equality compares element by element in order, so the same URLs in a different
            // order make two objects unequal.
            return Objects.equals(open, that.open) &&
                    Objects.equals(version, that.version) &&
                    Objects.equals(urlList, that.urlList);
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so equal objects always hash
            // alike.
            return Objects.hash(open, version, urlList);
        }
    }


    public boolean isSdkOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29359, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Argument order does not matter to TextUtils.equals; a null sdkIsOpen gives false.
        return TextUtils.equals(sdkIsOpen, "1");
    }

    public boolean isNeedStatistics() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29358, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Reads isNeedStatisticsV2, so an older key without the V2 suffix has no effect here.
        return TextUtils.equals(isNeedStatisticsV2, "1");
    }

    public boolean isRouterParseOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29361, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return TextUtils.equals("1", routerParseOpen);
    }

    /**
     * Returns true when the installed version is at least the configured one. For example, if
     * parsing gives 530 for the configured version and 540 for the installed one, 540 >= 530 is
     * true; equal codes also pass.
     */
    public boolean appVersionIsCanUse() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29360, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The configured minimum comes from appVersion and goes through the same parser as the
        // installed version, so both sides are compared on one scale.
        int currVersionCode = AppConfigUtils.parseVersionCode(appVersion);
        // Reads the version name of the running application through the BaseApplication singleton,
        // which must already exist when this is called.
        String versionName = AppConfigUtils.getVersionName(BaseApplication.getInstance());
        int nowCode = AppConfigUtils.parseVersionCode(versionName);
        return nowCode >= currVersionCode;
    }

    public boolean isNeedUpload() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29362, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Upload is on only when pointOpen is "1".
        return TextUtils.equals(pointOpen, "1");
    }

    @Override
    public boolean equals(Object o) {
        // The argument is passed in the Object array with its matching Class entry, so a patch
        // receives the object being compared.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 29363, new Class[]{Object.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ApolloCommonConfigBean bean = (ApolloCommonConfigBean) o;
        // The negated OR chain is true only when none of the listed fields differ. Fields outside
        // this list, such as shareword or isCheckRoot, do not affect equality. requestTime is
        // compared through RequestTime.equals.
        return !(!Objects.equals(httpDNS, bean.httpDNS) ||
                !Objects.equals(DNSLimitVersion, bean.DNSLimitVersion) ||
                !Objects.equals(canOpenCookie, bean.canOpenCookie) ||
                !Objects.equals(canOverrideUrlLoading, bean.canOverrideUrlLoading) ||
                !Objects.equals(needSeePrivate, bean.needSeePrivate) ||
                !Objects.equals(sdkIsOpen, bean.sdkIsOpen) ||
                !Objects.equals(appVersion, bean.appVersion) ||
                !Objects.equals(pointOpen, bean.pointOpen) ||
                !Objects.equals(oldUrlMap, bean.oldUrlMap) ||
                !Objects.equals(isNeedStatisticsV2, bean.isNeedStatisticsV2) ||
                !Objects.equals(routerParseOpen, bean.routerParseOpen) ||
                !Objects.equals(isOpenUseZzUrlParse, bean.isOpenUseZzUrlParse) ||
                !Objects.equals(isForbiddenDecodeUrl, bean.isForbiddenDecodeUrl) ||
                !Objects.equals(requestTime, bean.requestTime));
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29364, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Hashes exactly the fields that equals compares, in the same set, which keeps equal beans
        // hashing alike. Adding a field to one method requires adding it to the other.
        return Objects.hash(httpDNS, DNSLimitVersion, canOpenCookie, canOverrideUrlLoading, needSeePrivate, sdkIsOpen, appVersion, pointOpen, oldUrlMap, isNeedStatisticsV2, routerParseOpen, isOpenUseZzUrlParse, isForbiddenDecodeUrl, requestTime);
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29365, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // String fields are wrapped in quotes, while the map and the nested objects are not.
        // ShareWord declares no toString, so it prints with Object's default form.
        return "ApolloCommonConfigBean{" +
                "httpDNS='" + httpDNS + '\'' +
                ", DNSLimitVersion='" + DNSLimitVersion + '\'' +
                ", canOpenCookie='" + canOpenCookie + '\'' +
                ", canOverrideUrlLoading='" + canOverrideUrlLoading + '\'' +
                ", needSeePrivate='" + needSeePrivate + '\'' +
                ", sdkIsOpen='" + sdkIsOpen + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", pointOpen='" + pointOpen + '\'' +
                ", oldUrlMap=" + oldUrlMap +
                ", isNeedStatisticsV2='" + isNeedStatisticsV2 + '\'' +
                ", routerParseOpen='" + routerParseOpen + '\'' +
                ", isOpenUseZzUrlParse='" + isOpenUseZzUrlParse + '\'' +
                ", isForbiddenDecodeUrl='" + isForbiddenDecodeUrl + '\'' +
                ", shareword=" + shareword +
                ", isCheckRoot='" + isCheckRoot + '\'' +
                ", closeUrlRedirectCheck='" + closeUrlRedirectCheck + '\'' +
                ", isCheckStuck='" + isCheckStuck + '\'' +
                ", isPrintStack=" + isPrintStack +
                ", requestTime=" + requestTime +
                ", isShowRootOrVirtualDialog=" + isShowRootOrVirtualDialog +
                ", isShowScreenCaptureDialog=" + isShowScreenCaptureDialog +
                ", andrSystemPickerEnable=" + andrSystemPickerEnable +
                ", andrPickerContact=" + andrPickerContact +
                ", andrPickerStorage=" + andrPickerStorage +
                '}';
    }
}
