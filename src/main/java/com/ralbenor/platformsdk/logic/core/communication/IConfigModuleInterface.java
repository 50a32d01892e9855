/*
 * Gathers the configuration surface into one interface by extending the menu, H5, home guide, URL
 * analysis, location, user centre and business-logic interfaces, and adds app-wide getters for
 * tokens, flags, URLs and config values. Several getters have default bodies that only forward to
 * a method ending in 2 or Lists, so an implementer supplies the forwarding target and may override
 * either name. hasDynamicParam and getDynamicParam are also declared in IHttpUrlAnalysisInterface,
 * and here getDynamicParam drops the Nullable mark.
 */
package com.ralbenor.platformsdk.logic.core.communication;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.bean.AppConfigInfoBean;

import java.util.List;
import java.util.Map;

/**
 * 模块服务
 */
public interface IConfigModuleInterface extends
        IMenuConfigInterface,
        IH5ConfigView,
        IHomeGuideInterface,
        IHttpUrlAnalysisInterface,
        IConfigLocationInterface,
        IConfigUserCenterInterface,
        IConfigCommunicationContract.IBusinessLogic {
    String getMobileToken();
    String getChannelId();
    String getGroupId();

    long getUpdateInterval();
    @NonNull boolean isForceUpdate();
    default AppConfigInfoBean.MessageMenu getMessageMenu() {
        return getMessageMenu2();
    }
    boolean isDebugMode();
    boolean isH5Mode();
    boolean isLoggedIn();
    boolean isPrivacyAccepted();
    String getSplashUrl();
    String getShareUrl();
    Map<String, String> getUrlMap();

    default AppConfigInfoBean.EvaluationSetting getEvaluationSetting() {
        return getEvaluationSetting2();
    }
    String getConfigValue(@NonNull String key);
    default List<AppConfigInfoBean.CompositeScreenList> getCompositeScreenList() {
        return getCompositeScreenLists();
    }
    default AppConfigInfoBean.ProtocolInfo getProtocolInfo() {
        return getProtocolInfo2();
    }
    boolean hasDynamicParam(@NonNull String url);
    String getDynamicParam(@NonNull String url);
    boolean isFeatureEnabled(String key);
    boolean isBlockedKeyword(String url);
    boolean isWhitelistedPath(String url);
    String getServiceHotline();

    /** Whether the user has agreed to the privacy terms, which lets the full start run. */
    boolean isChatEnabled();
    String getAppVersion();
    String getHomeTabUrl();
    String getPrivacyUrl();
    String getHelpUrl();
    /** The coupon centre's address, where the user gets more coupons. */
    String getMoreCouponUrl();
    /**
     * These are the targets of the default getters above, and implementers must supply them even
     * if they override the defaults.
     */
    AppConfigInfoBean.MessageMenu getMessageMenu2();
    boolean isPageEnabled(String pageName);
    boolean isGuideShown2();
    AppConfigInfoBean.EvaluationSetting getEvaluationSetting2();
    List<AppConfigInfoBean.CompositeScreenList> getCompositeScreenLists();
    AppConfigInfoBean.ProtocolInfo getProtocolInfo2();
}
