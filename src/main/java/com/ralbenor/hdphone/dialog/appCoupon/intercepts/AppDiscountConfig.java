/*
 * Carries one run of the check chain: the mark level that decides whether data is fetched, the
 * countdown taken from configuration, the tip data loaded from the server and a weak link to the
 * activity. Interceptors read and write these public fields directly as the same object moves
 * along the chain.
 */
package com.ralbenor.hdphone.dialog.appCoupon.intercepts;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.dialog.appCoupon.datas.AppDiscountUIData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zlj.module_bridge_pojo.appDiscounts.AppDiscountMark;

import java.lang.ref.WeakReference;

public class AppDiscountConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    //标记的等级
    public int markLevel;

    public String titleText;
    public String buttonText;
    public String subTitle;


    public AppDiscountUIData uiData;

    public boolean shown;
    public boolean forced;
    public boolean dismissed;
    public long countdown;
    /**
     * Held weakly so the config does not keep the activity alive; get() may return null once it is
     * collected.
     */
    public WeakReference<Activity> activityRef;

    AppDiscountConfig() {

    }

    /**
     * A null mark leaves markLevel at 0; curActivity is wrapped even when null, so activityRef
     * from this factory is never null itself.
     */
    public static AppDiscountConfig fromMark(@Nullable AppDiscountMark mark, Activity curActivity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mark, curActivity}, null, changeQuickRedirect, true, 4647, new Class[]{AppDiscountMark.class, Activity.class}, AppDiscountConfig.class);
        if (proxy.isSupported) {
            return (AppDiscountConfig) proxy.result;
        }
        AppDiscountConfig config = new AppDiscountConfig();
        if (null != mark) {
            config.markLevel = mark.markLevel();
        }

        config.activityRef = new WeakReference<>(curActivity);

        return config;
    }

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4648, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "AppDiscountConfig{" +
                "markLevel=" + markLevel +
                ", countdown=" + countdown +
                ", mCurActivity=" + (null == this.activityRef ? null : this.activityRef.get()) +
                '}';
    }
}
