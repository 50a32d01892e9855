/*
 * Gates the chain on the coupon setting from ConfigInfoHelper: without a setting it blocks every
 * run, and with one it copies the standing time into the config's countdown and lets the run
 * continue.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;

public class ConfigureAppCouponInterceptor implements IAppCouponInterceptor {
    public static ChangeQuickRedirect changeQuickRedirect;;
    final AppConfigInfoBean.AppSetting.SpCouponSetting spCouponSetting;

    private String logTag = "配置";
    private long standingMillis = 0;

    public ConfigureAppCouponInterceptor() {
        // The setting and standing time are read once here, so later configuration changes are
        // seen only by a new instance.
        this.spCouponSetting =
                ConfigInfoHelper.INSTANCE.getSpCouponSetting();
        if (null != spCouponSetting) {
            // Parsed with a default of 0L, which intercept then copies into countdown.
            standingMillis = StringUtils.toLongOrDefault(spCouponSetting.getStandingTime(), 0L);
        }
    }

    @Override
    public boolean intercept(@NotNull AppDiscountConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4653, new Class[]{AppDiscountConfig.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (null == spCouponSetting) {
            CouponLog.log(logTag," 开关关了不弹");
            // Returning true makes the proxy stop; nothing further is dispatched for this run.
            return true;
        }
        config.countdown = this.standingMillis;
        CouponLog.log(logTag, "校验-----------start-------" + this.spCouponSetting + " mark " + config);
        return false;
    }
}
