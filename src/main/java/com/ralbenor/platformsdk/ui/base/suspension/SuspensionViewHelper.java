/*
 * Wires a SuspensionView to its operation data. Without an image the view is hidden; otherwise the
 * image is loaded, the vertical ratio stored and a tap listener installed. A tap is acted on only
 * if it is not filtered as a fast repeat and the data has a link, which then goes to
 * ActivityUrlInterceptUtils. Only when that reports success and the page class carries a PageInfo
 * annotation does trackClick record the click in two trackers.
 */
package com.ralbenor.platformsdk.ui.base.suspension;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ScrollCallback;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

/**
 * 浮动窗口帮助类
 */

public class SuspensionViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 绑定悬浮窗
     */
    public static void bindSuspensionView(final Class<?> cls, final Context context, final SuspensionView view,
                                          final SuspensionBean.SuspensionData data, final float marginRatio) {
        // The view must be non-null; only data is checked, and null data or an empty image hides
        // the view.
        if (PatchProxy.proxy(new Object[]{cls, context, view, data, new Float(marginRatio)}, null, changeQuickRedirect, true, 32566, new Class[]{Class.class, Context.class, SuspensionView.class, SuspensionBean.SuspensionData.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null == data || TextUtils.isEmpty(data.getImg())) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // setImageView builds the image 2000 ms later; setMarginRatio here mainly stores the ratio
        // that initView then applies.
        view.setImageView(data.getImg());
        view.setMarginRatio(marginRatio);
        view.setSuspensionViewClickListener(new SuspensionView.SuspensionViewClickListener() {
            @Override
            public void onSuspensionClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32570, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // Taps that WidgetUtils judges too soon after the previous one are dropped; an
                // empty link makes the tap do nothing.
                if (!WidgetUtils.isViewFastClick(view)) {
                    String linkUrl = data.getLinkUrl();
                    if (TextUtils.isEmpty(linkUrl)) {
                        return;
                    }
                    boolean success = ActivityUrlInterceptUtils.interceptActivityUrl(linkUrl, context);
                    if (success) {
                        // Tracking needs the page class's PageInfo annotation, read by reflection
                        // at tap time; without it the tap navigates but records nothing.
                        PageInfo pageInfo = cls.getAnnotation(PageInfo.class);
                        if (null != pageInfo) {
                            // 记录点击跳转运营模块追踪Url
                            trackClick(context, pageInfo, linkUrl);
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds the floating view of a page whose base placed it, at the view's default height.
     */
    public static void setup(Class<?> cls, Context context, SuspensionView view, SuspensionBean.SuspensionData data) {
        // 0.45 is also the starting value of SuspensionView's static marginRatio.
        bindSuspensionView(cls, context, view, data, 0.45F);
    }

    /**
     * 绑定悬浮窗
     */
    public static void bindSuspensionViewWithCallback(
            final Class<?> cls, final Context context, final SuspensionView view,
            final SuspensionBean.SuspensionData data, final ScrollCallback mScrollCallback, final float marginRatio) {
        // Returns without changes when the callback or the view is null. With no image it hides
        // the view and clears the scroll listener. With an image the callback is not touched, so
        // any listener it already has stays in place.
        if (PatchProxy.proxy(new Object[]{cls, context, view, data, mScrollCallback, new Float(marginRatio)}, null, changeQuickRedirect, true, 32568, new Class[]{Class.class, Context.class, SuspensionView.class, SuspensionBean.SuspensionData.class, ScrollCallback.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (null == mScrollCallback || null == view) {
            return;
        }
        if (null == data || TextUtils.isEmpty(data.getImg())) {
            view.setVisibility(View.GONE);
            mScrollCallback.setOnScrollerListener(null);
            return;
        }

        view.setVisibility(View.VISIBLE);
        view.setImageView(data.getImg());
        view.setMarginRatio(marginRatio);
        view.setSuspensionViewClickListener(new SuspensionView.SuspensionViewClickListener() {
            @Override
            public void onSuspensionClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32571, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (!WidgetUtils.isViewFastClick(view)) {
                    String linkUrl = data.getLinkUrl();
                    if (TextUtils.isEmpty(linkUrl)) {
                        return;
                    }
                    boolean success = ActivityUrlInterceptUtils.interceptActivityUrl(linkUrl, context);
                    if (success) {
                        PageInfo pageInfo = cls.getAnnotation(PageInfo.class);
                        if (null != pageInfo) {

                            // 记录点击跳转运营模块追踪Url
                            trackClick(context, pageInfo, linkUrl);
                        }
                    }
                }
            }
        });
    }

    /**
     * Records the tap twice: as a click_app sensor event carrying the page id, module name and
     * link, and as a ZPM click carrying the link and module name under fixed section and position
     * values.
     */
    private static void trackClick(Context context, PageInfo pageInfo, String linkUrl) {
        if (PatchProxy.proxy(new Object[]{context, pageInfo, linkUrl}, null, changeQuickRedirect, true, 32567, new Class[]{Context.class, PageInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoId("page_id", pageInfo)
                .withString("operation_module","悬浮窗")
                .withString("activity_url", linkUrl)
                .track();;

        // zpm
        HashMap<String,String> zpmParam = new HashMap<>();
        zpmParam.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(),linkUrl);
        zpmParam.put(ZljLegoParamsKey.INSTANCE.getSortName(),"悬浮窗");
        ZPMTracker.INSTANCE.trackZpmClick("S4976","100",0,zpmParam);
    }
}
