/*
 * Exposes app configuration and per-user dynamic data behind the BaseConfigModuleServices
 * contract. Nearly every call is forwarded to one of two helpers built in the constructor:
 * AppSettingService handles settings, URLs, menus, H5 lists and orders, and AppUserSettingService
 * handles the user dynamic bean and user id. Every method except getMoreCouponUrl first asks
 * Robust's PatchProxy whether it handles the call, and if it does, returns the proxy's value
 * instead of delegating. hasDynamicParam and getDynamicParam are the only methods that consult
 * both helpers, checking user data first and then falling back to the app settings. Beyond the two
 * helper references and the static changeQuickRedirect, the class holds no state of its own.
 */
package com.ralbenor.hdphone.mvp.common.logic.communication;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.bean.AppUserDynamicBean;
import com.ralbenor.platformsdk.bean.mine.MyHandingOrdersBean;
import com.ralbenor.platformsdk.bean.mine.MyOrderInfoTitleBean;
import com.ralbenor.platformsdk.bean.mine.OrderAllConfigBean;
import com.ralbenor.platformsdk.bean.mine.UserAttributeInfoBean;
import com.ralbenor.platformsdk.bean.mine.UserMineOrderBean;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AppConfigService extends BaseConfigModuleServices {
    /**
     * Static and not final, so one value is shared by all instances. Every PatchProxy.proxy call
     * below receives it, together with this and the call's arguments boxed into an Object array.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 委托给两个专门的服务类
    private final AppSettingService appSettings;
    /**
     * Owns the user dynamic bean. Its constructor reads and parses the stored JSON from MMKV, so
     * creating an AppConfigService performs that storage read once.
     */
    private final AppUserSettingService userSettings;

    /**
     * Both helpers are created eagerly and held in final fields, so all calls on one instance
     * share the same in-memory state. A second AppConfigService gets its own pair and shares data
     * with the first only through what the helpers persist.
     */
    public AppConfigService() {
        this.appSettings = new AppSettingService();
        this.userSettings = new AppUserSettingService();
    }

    // 保存App配置信息
    public boolean saveAppConfig(@NonNull AppConfigInfoBean appConfig) {
        // The same sequence repeats in every method below. Arguments go into an Object array,
        // their declared classes into a Class array in the same order, and the return type is
        // passed last. If result.isSupported is true, result.result is cast to that type and
        // returned, and the delegate is never called.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appConfig}, this, changeQuickRedirect, false, 4864, new Class[]{AppConfigInfoBean.class}, Boolean.TYPE);
        if (result.isSupported) {
            // Boolean.TYPE marks a primitive boolean return, so a supported result is cast to
            // Boolean and unboxed; a null result.result would throw NullPointerException here.
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.saveAppConfig(appConfig);
    }

    // 保存用户动态信息
    @Override
    public boolean checkDynamicUserInfo(AppUserDynamicBean userDynamicBean) {
        // Unpatched, this returns AppUserSettingService.saveDynamicBean's answer. That is true
        // when the bean was replaced or cleared, and false when a bean already exists and the new
        // one serializes to the same JSON as the cached copy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userDynamicBean}, this, changeQuickRedirect, false, 4865, new Class[]{AppUserDynamicBean.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null argument is accepted and passed through; the user helper treats it as a request
        // to clear the stored bean when one is present.
        return userSettings.saveDynamicBean(userDynamicBean);
    }

    // 存储设置，键值对
    public boolean putSetting(String key, String value) {
        // With two String arguments, the Class array lists String.class twice, matching the order
        // of the Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 4866, new Class[]{String.class, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.putSetting(key, value);
    }

    // 删除设置，键值对
    public boolean removeSetting(String key, String value) {
        // Both the key and the value are passed unchanged to appSettings, which decides what the
        // pair means and what the returned boolean reports.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 4867, new Class[]{String.class, String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.removeSetting(key, value);
    }

    // 获取城市编码
    @Override
    @Nullable
    public String getCityCode() {
        // @Nullable applies to both paths: a supported result is cast without a null check, and
        // the delegate's value is returned as given.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4868, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getCityCode();
    }

    // 获取纬度
    @Override
    @Nullable
    public String getLat() {
        // Latitude comes back as a String, not a number, and may be null; callers must parse it
        // and handle null themselves.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4870, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getLat();
    }

    // 获取经度
    @Override
    @Nullable
    public String getLng() {
        // Mirrors getLat, including nullability and String form, but reads the longitude from
        // appSettings.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4869, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getLng();
    }

    // 获取城市名称
    @Override
    @Nullable
    public String getCityName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4871, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getCityName();
    }

    // 获取用户属性信息列表
    public List<UserAttributeInfoBean> getUserAttributes() {
        // The raw List from a supported result is cast without any element check, so the
        // UserAttributeInfoBean element type is only assumed here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4872, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return appSettings.getUserAttributes();
    }

    // 获取交易中的订单
    public List<MyHandingOrdersBean> getHandingOrders() {
        // Like the other list getters, this returns whatever list object the proxy or appSettings
        // supplies.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4874, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return appSettings.getHandingOrders();
    }

    // 获取我的订单列表
    public List<UserMineOrderBean> getMineOrders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4873, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return appSettings.getMineOrders();
    }

    // 获取订单信息列表的标题
    public MyOrderInfoTitleBean getOrderInfoTitle() {
        // The proxy is asked for a MyOrderInfoTitleBean result; the unpatched path returns
        // appSettings' object as it is.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4875, new Class[0],
                MyOrderInfoTitleBean.class);
        if (result.isSupported) {
            return (MyOrderInfoTitleBean) result.result;
        }
        return appSettings.getOrderInfoTitle();
    }

    // 获取首页标签URL
    @Override
    @Nullable
    public String getHomeTabUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4877, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getHomeTabUrl();
    }

    // 获取服务热线
    @Override
    public String getServiceHotline() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4831, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getServiceHotline();
    }

    // 获取更新间隔时间
    @Override
    public long getUpdateInterval() {
        // Long.TYPE marks a primitive long return, so a supported result must be a non-null Long
        // before it is unboxed.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4828, new Class[0],
                Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return appSettings.getUpdateInterval();
    }

    // 获取隐私政策URL
    @Override
    public String getPrivacyUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4823, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getPrivacyUrl();
    }

    // 获取引导URL
    @Override
    public String getGuideUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4854, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getGuideUrl();
    }

    // 获取设置帮助链接
    @Override
    public String getHelpUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4822, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getHelpUrl();
    }

    // 获取消息菜单
    @Override
    public AppConfigInfoBean.MessageMenu getMessageMenu2() {
        // The nested MessageMenu type from AppConfigInfoBean is named as the return class and used
        // for the cast, and the delegate's value is returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4840, new Class[0],
                AppConfigInfoBean.MessageMenu.class);
        if (result.isSupported) {
            return (AppConfigInfoBean.MessageMenu) result.result;
        }
        return appSettings.getMessageMenu2();
    }

    // 获取分组ID
    @Override
    public String getGroupId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4820, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getGroupId();
    }

    // 获取渠道ID
    @Override
    public String getChannelId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4834, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getChannelId();
    }

    // 获取URL映射配置
    @Override
    public Map<String, String> getUrlMap() {
        // The returned Map is cast from the raw type, so the String-to-String entry types are not
        // checked at this level.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4818, new Class[0],
                Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return appSettings.getUrlMap();
    }

    // 检查是否处于H5模式
    @Override
    public boolean isH5Mode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4827, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isH5Mode();
    }

    // 检查是否处于调试模式
    @Override
    public boolean isDebugMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4825, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isDebugMode();
    }

    // 检查功能是否启用
    @Override
    public boolean isFeatureEnabled(String featureName) {
        // The feature name passes through unchanged, and whether it is enabled is decided entirely
        // by appSettings unless a patch answers first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{featureName}, this, changeQuickRedirect, false, 4833, new Class[]{String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isFeatureEnabled(featureName);
    }

    // 检查页面是否启用
    @Override
    public boolean isPageEnabled(String pageName) {
        // Same pattern as isFeatureEnabled, keyed by page name.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pageName}, this, changeQuickRedirect, false, 4836, new Class[]{String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isPageEnabled(pageName);
    }

    // 检查引导是否显示
    @Override
    public boolean isGuideShown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4852, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isGuideShown();
    }

    // 检查另一处引导是否显示
    @Override
    public boolean isGuideShown2() {
        // Separate from isGuideShown: each reads its own answer from appSettings, and neither
        // calls the other here.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4837, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isGuideShown2();
    }

    // 标记已经显示过引导
    @Override
    public void markGuideShown(String key) {
        // Void.TYPE means only isSupported matters; when it is set, the early return skips the
        // appSettings call, so the guide is not marked through this path.
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 4855, new Class[]{String.class},
                Void.TYPE).isSupported) {
            return;
        }
        appSettings.markGuideShown(key);
    }

    // 获取保存的Token信息
    @Override
    @org.jetbrains.annotations.Nullable
    public String getToken() {
        // The token comes from appSettings, not from the user helper.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4890, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getToken();
    }

    // 获取在线聊天功能是否启用
    @Override
    public boolean isChatEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4835, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isChatEnabled();
    }

    // 获取服务器时间
    @Override
    public long getServerTime() {
        // The server time is read from appSettings as a primitive long; a patched value must be a
        // non-null Long before unboxing.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4887, new Class[0],
                Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return appSettings.getServerTime();
    }

    // 获取评价设置
    @Override
    public AppConfigInfoBean.EvaluationSetting getEvaluationSetting2() {
        // The evaluation setting is a nested AppConfigInfoBean type, returned as supplied by the
        // proxy or appSettings.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4892, new Class[0],
                AppConfigInfoBean.EvaluationSetting.class);
        if (result.isSupported) {
            return (AppConfigInfoBean.EvaluationSetting) result.result;
        }
        return appSettings.getEvaluationSetting2();
    }

    // 获取组合筛选列表
    @Override
    public List<AppConfigInfoBean.CompositeScreenList> getCompositeScreenLists() {
        // The element type is assumed through the raw List cast, as with the other list getters.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4893, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return appSettings.getCompositeScreenLists();
    }

    // 获取用户是否为新用户的标识
    @Override
    @Nullable
    public String getDynamicUserId() {
        // Unlike most getters, this reads from userSettings. The unpatched path returns the bean's
        // is_new value, or "1" when no bean is loaded or that value is empty, so it always yields
        // a non-empty string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4861, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return userSettings.getDynamicUserId();
    }

    // 获取订单配置信息
    public OrderAllConfigBean getOrderAllConfig() {
        // Order configuration comes from appSettings, like the other order getters, not from
        // userSettings.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4876, new Class[0],
                OrderAllConfigBean.class);
        if (result.isSupported) {
            return (OrderAllConfigBean) result.result;
        }
        return appSettings.getOrderAllConfig();
    }

    // 获取协议信息
    @Override
    public AppConfigInfoBean.ProtocolInfo getProtocolInfo2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4891, new Class[0],
                AppConfigInfoBean.ProtocolInfo.class);
        if (result.isSupported) {
            return (AppConfigInfoBean.ProtocolInfo) result.result;
        }
        return appSettings.getProtocolInfo2();
    }

    // 获取优惠券中心URL
    @Override
    public String getMoreCouponUrl() {
        // No PatchProxy check runs before this delegation, so the value always comes straight from
        // appSettings.
        return appSettings.getMoreCouponUrl();
    }

    // 获取点优惠券信息
    @Override
    @Nullable
    public AppConfigInfoBean.AppSetting.SpCouponSetting getSpCouponSetting2() {
        // The return class is a type nested two levels deep in AppConfigInfoBean, and the cast to
        // it must match exactly.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4889, new Class[0],
                AppConfigInfoBean.AppSetting.SpCouponSetting.class);
        if (result.isSupported) {
            return (AppConfigInfoBean.AppSetting.SpCouponSetting) result.result;
        }
        return appSettings.getSpCouponSetting2();
    }

    @Override
    @NonNull
    public String getAppVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4838, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getAppVersion();
    }

    /**
     * The boolean is unboxed from a supported result, so a patch must supply a non-null Boolean.
     */
    @Override
    @NonNull
    public boolean isForceUpdate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4839, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isForceUpdate();
    }

    /**
     * Order matters: the user data is checked first and answers true as soon as its param map
     * contains the key, even if the mapped value is null or empty. Only when the bean, its map or
     * the key is missing does appSettings decide.
     */
    @Override
    public boolean hasDynamicParam(@NonNull String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4863, new Class[]{String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // 首先检查用户动态参数
        if (userSettings.hasDynamicParam(url)) {
            return true;
        }

        // 然后检查应用配置
        return appSettings.hasDynamicParam(url);
    }

    @Override
    public String getDynamicParam(@NonNull String url) {
        // A user value wins only when it is non-empty. For example, if the user map holds "sid"
        // mapped to "", hasDynamicParam("sid") is true from the user side, yet this method returns
        // whatever appSettings.getDynamicParam("sid") gives.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4862, new Class[]{String.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 优先取用户动态参数
        String dynamicValue = userSettings.getDynamicParam(url);
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls through to the
        // app settings.
        if (!TextUtils.isEmpty(dynamicValue)) {
            return dynamicValue;
        }

        // 否则取应用配置
        return appSettings.getDynamicParam(url);
    }

    @Override
    public Pair<String, String> getMenuLabels(int userState) {
        // The int is autoboxed into the Object array, while the Class array names Integer.TYPE as
        // the declared parameter type. A supported result is a raw Pair cast without type checks.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userState}, this, changeQuickRedirect, false, 4856, new Class[]{Integer.TYPE},
                Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        return appSettings.getMenuLabels(userState);
    }

    @Override
    public String getMenuName(int index) {
        // The index is passed to appSettings unchanged; no bounds check happens here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 4858, new Class[]{Integer.TYPE},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getMenuName(index);
    }

    @Override
    @Nullable
    public String getMenuTitle(int index) {
        // Same index pass-through as getMenuName. The result may be null per the annotation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 4857, new Class[]{Integer.TYPE},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getMenuTitle(index);
    }

    @Override
    @Nullable
    public String getMenuUrl(int index) {
        // The index is forwarded as is, and the URL may be null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 4860, new Class[]{Integer.TYPE},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getMenuUrl(index);
    }

    @Override
    @Nullable
    public String getMenuIcon(int index) {
        // The index is forwarded unchanged, and the icon value may be null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 4859, new Class[]{Integer.TYPE},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getMenuIcon(index);
    }

    @Override
    @NonNull
    @NotNull
    public String getAppKey() {
        // Declared non-null by both annotation sets, but the cast result is not checked, so that
        // rests on the patch and on appSettings.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4886, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getAppKey();
    }

    @Override
    @NonNull
    @NotNull
    public String getCityCode2() {
        // Distinct from getCityCode: this one is declared non-null and is delegated to its own
        // appSettings method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4885, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getCityCode2();
    }

    @Override
    @NonNull
    @NotNull
    public String getChannel() {
        // Separate from getChannelId; each forwards to a different appSettings method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4884, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getChannel();
    }

    @Override
    @NonNull
    public List<String> getH5Preloads() {
        // @NonNull on the list is not enforced here; it depends on what the proxy or appSettings
        // returns.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4849, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return appSettings.getH5Preloads();
    }

    @Override
    public List<String> getH5Headers() {
        // The headers list is returned without copying, so any change a caller makes reaches
        // whatever list appSettings handed out.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4846, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return appSettings.getH5Headers();
    }

    @Override
    public List<String> getH5Domains() {
        // The domains list comes back as the raw List result cast to List<String>.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4845, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return appSettings.getH5Domains();
    }

    @Override
    @Nullable
    public List<String> getH5Blacklist() {
        // May be null per the annotation; callers must handle a missing blacklist before iterating
        // it.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4847, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return appSettings.getH5Blacklist();
    }

    @Override
    public boolean isGuideEnabled() {
        // Separate from isGuideShown and isGuideShown2; it is answered by its own appSettings
        // method.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4850, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isGuideEnabled();
    }

    @Override
    @Nullable
    public List<String> getH5Whitelist() {
        // Like the blacklist, this may be null, and callers must check before iterating.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4848, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return appSettings.getH5Whitelist();
    }

    @Override
    public boolean isBlockedKeyword(String url) {
        // The URL is forwarded unchanged; the keyword match itself happens in appSettings.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4832, new Class[]{String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isBlockedKeyword(url);
    }

    @Override
    public boolean isWhitelistedPath(String url) {
        // As with isBlockedKeyword, the URL is passed through and appSettings decides the match.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 4826, new Class[]{String.class},
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isWhitelistedPath(url);
    }

    @Override
    public boolean isPrivacyAccepted() {
        // The privacy acceptance flag is unboxed from a supported result, so a patch must return a
        // non-null Boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4819, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isPrivacyAccepted();
    }

    @Override
    public boolean isLoggedIn() {
        // Login state is read from appSettings, not from the user dynamic bean.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4829, new Class[0],
                Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return appSettings.isLoggedIn();
    }

    @Override
    public String getShareUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4843, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getShareUrl();
    }

    @Override
    public String getMobileToken() {
        // This token comes from a different appSettings method than getToken.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4842, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getMobileToken();
    }

    @Override
    public String getSplashUrl() {
        // The splash URL comes from appSettings, or from the proxy when it handles the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4821, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getSplashUrl();
    }

    @Override
    public String getConfigValue(@NonNull String key) {
        // The key is @NonNull and is forwarded as is; lookup and default handling belong to
        // appSettings.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 4817, new Class[]{String.class},
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return appSettings.getConfigValue(key);
    }
}
