/*
 * Drives the home page coupon module. createView builds a HomeCouponNewArea and attaches a click
 * listener. bindData casts the incoming data to HomeCouponBean and fills the area's top text,
 * top-left and top-right slots and image list. Image clicks open the item's jump URL through
 * ActivityUrlInterceptUtils and report to both SensorDataTracker and ZPMTracker. Every bind
 * reports a sensor exposure at once and queues a ZPMTracker area exposure on
 * ProductTrackIdleServices. createView must run before any bind, because couponArea is assigned
 * only there, and each method first lets PatchProxy supply a substituted result.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.view.home.bean.home.coupon.HomeCouponBean;
import com.ralbenor.hdphone.mvp.view.home.bean.home.coupon.ImageBean;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.HomeCouponNewArea;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeCouponAreaNewOperation;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class HomeUICouponNewModel extends HomeUIBaseModel {
    /**
     * Read by every PatchProxy.proxy call in this class; when such a call reports its result as
     * supported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String className = getClass().getSimpleName();

    public HomeUICouponNewModel(Context context, HomeFragmentV2Contract.IModelCenterApi apiCenter) {
        super(context, apiCenter);
    }

    @Nullable
    @Override
    public View getContentView() {
        // Apart from the PatchProxy check, the content view comes unchanged from HomeUIBaseModel,
        // and the onDataChanged and onThemeChanged overrides below behave the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12920, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return super.getContentView();
    }

    /**
     * Assigned only in createView; bindCouponData uses it without a null check, so createView has
     * to come first.
     */
    private IHomeCouponAreaNewOperation couponArea;

    @Override
    public View createView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12914, new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        couponArea = HomeCouponNewArea.create(context);
        // The listener is attached before the view is handed back, so the area never exists
        // without click handling.
        couponArea.setOnClickCouponListener(createClickListener());
        return couponArea.getView();
    }

    private IHomeCouponAreaNewOperation.OnClickCouponListener createClickListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12915, new Class[0], IHomeCouponAreaNewOperation.OnClickCouponListener.class);
        if (result.isSupported) {
            return (IHomeCouponAreaNewOperation.OnClickCouponListener) result.result;
        }
        return new IHomeCouponAreaNewOperation.OnClickCouponListener() {
            @Override
            public void onCouponImageClick(ImageBean item, int position) {
                if (PatchProxy.proxy(new Object[]{item, position}, this, changeQuickRedirect, false, 12921, new Class[]{ImageBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Null items and items without a jump URL are ignored entirely: nothing is opened
                // and nothing is tracked.
                if (item == null) {
                    return;
                }
                String activityUrl = item.getJumpUrl();
                if (TextUtils.isEmpty(activityUrl)) {
                    return;
                }
                ActivityUrlInterceptUtils.interceptActivityUrl(activityUrl, context);

                // position is zero-based while the sensor event's operation_index is one-based, so
                // the first image (position 0) is reported as "1"; the ZPM click below gets the
                // raw 0.
                trackClick(SensorDataTracker.getInstance().newSensorData("click_app").withPageId(10001)
                        .withString("operation_area", "10001.29")
                        .withString("operation_module", item.getTitle())
                        .withString("operation_index", String.valueOf(position + 1))
                        .withString("activity_url", activityUrl));

                // The ZPM click carries the item title and jump URL under the ZljLegoParamsKey
                // names, with section "129", the same section the exposure task in bindCouponData
                // reports.
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), item.getTitle());
                paramMap.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), activityUrl);
                ZPMTracker.INSTANCE.trackZpmClick(
                        "S4976",
                        "129",
                        position, paramMap);
            }
        };
    }

    @Override
    public void onDataChanged(@NonNull Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12919, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDataChanged(data);
    }

    @Override
    public void onThemeChanged(@NonNull HomeBaseTheme data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12918, new Class[]{HomeBaseTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onThemeChanged(data);
    }

    @Override
    public void bindData(@NonNull Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12917, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast makes HomeCouponBean a precondition; any other data type throws
        // ClassCastException here.
        bindCouponData((HomeCouponBean) data);
    }

    public void bindCouponData(@NonNull HomeCouponBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12916, new Class[]{HomeCouponBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class receives the bean first; then the area is forced visible and refilled
        // from the bean's fields on every call.
        super.bindData(data);
        couponArea.setVisibility(View.VISIBLE);

        couponArea.setTopText(data.atmosphereImgUrl, data.bgUrlProportion);
        couponArea.setTopLeft(data.topLeft);
        couponArea.setTopRight(data.topRight);
        couponArea.setImageList(data.imageList);
        //模块曝光埋点
        trackExposure(SensorDataTracker.getInstance().newSensorData("area_show").withPageId(10001).withString("operation_area", "10001.29"));
        // The ZPM area exposure is queued on ProductTrackIdleServices instead of running inline,
        // so it can happen after bindCouponData returns.
        ProductTrackIdleServices.getInstance().addTask(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // preRunMethod and sufRunMethod bracket the task; both exits, including the
                // patched one, call sufRunMethod, so every pre call is paired.
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12922, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                ZPMTracker.INSTANCE.trackAreaExposure(
                        "S4976",
                        new AreaExposureCommonParams().setSectionId("129"));
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
