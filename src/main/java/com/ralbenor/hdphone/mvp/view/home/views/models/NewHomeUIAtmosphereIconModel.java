/*
 * Drives the home page atmosphere icon module, which shows an icon grid, a hot area of ad entries
 * and a themed background. createView picks one of two area implementations from the mobile token
 * and records the choice in useAreaC, which bindIconData later uses to set icon visibility.
 * bindData casts to HomeAtmosphereIconBaseBean and installs click handlers for the icons and the
 * hot area. applyTheme casts to HomeIconAtmosphereTheme and sets the Bessel color, the icon area
 * background and the background image. Clicks navigate through ActivityUrlInterceptUtils and
 * report to SensorDataTracker and ZPMTracker; binding and theming do nothing while atmosphereView
 * is null.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean;
import com.ralbenor.hdphone.mvp.entity.home.NewHomeIconAreaBean;
import com.ralbenor.hdphone.mvp.view.home.bean.home.atmosphere.HomeAtmosphereIconBaseBean;
import com.ralbenor.hdphone.mvp.view.home.bean.home.atmosphere.HomeIconAtmosphereTheme;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.views.HomeMulitIconsView;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.HomeAtmosphereIconArea;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.HomeAtmosphereIconAreaC;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeAtmosphereOperation;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class NewHomeUIAtmosphereIconModel extends HomeUIBaseModel {
    /**
     * Consulted by each PatchProxy.proxy call in this class; a supported result replaces the
     * method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until createView runs; bindIconData and applyIconTheme check it and do nothing while it
     * is null.
     */
    private IHomeAtmosphereOperation atmosphereView;
    /**
     * Set only in createView from the mobile token; it decides both which area class is built and
     * whether bindIconData shows the icons.
     */
    private boolean useAreaC;

    public NewHomeUIAtmosphereIconModel(Context context, HomeFragmentV2Contract.IModelCenterApi apiCenter, boolean useAreaC) {
        super(context, apiCenter);
    }

    @Nullable
    @Override
    public View getContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12947, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return super.getContentView();
    }

    @Override
    public Drawable getBackgroundDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12942, new Class[0], Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // A fully transparent color, so the module adds no background of its own.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public View createView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12939, new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Only the exact string "3" selects HomeAtmosphereIconAreaC; null or any other token
        // selects HomeAtmosphereIconArea, and a later createView call can switch the variant.
        useAreaC = "3".equals(ConfigInfoHelper.INSTANCE.getMobileToken());
        if (useAreaC) {
            atmosphereView = HomeAtmosphereIconAreaC.create(context);
        } else {
            atmosphereView = HomeAtmosphereIconArea.create(context);
        }
        return atmosphereView.getView();
    }

    @Override
    public void onDataChanged(@NonNull Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12946, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDataChanged(data);
    }

    @Override
    public void onThemeChanged(@NonNull HomeBaseTheme data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12945, new Class[]{HomeBaseTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onThemeChanged(data);
    }

    @Override
    public void bindData(@NonNull Object mData) {
        if (PatchProxy.proxy(new Object[]{mData}, this, changeQuickRedirect, false, 12943, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // HomeAtmosphereIconBaseBean is required; any other data type throws ClassCastException.
        bindIconData((HomeAtmosphereIconBaseBean) mData);
    }

    @Override
    public void applyTheme(@NonNull HomeBaseTheme theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 12944, new Class[]{HomeBaseTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        // Themes follow the same pattern: the argument must be a HomeIconAtmosphereTheme or the
        // cast throws.
        applyIconTheme((HomeIconAtmosphereTheme) theme);
    }

    public void bindIconData(@NonNull HomeAtmosphereIconBaseBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12941, new Class[]{HomeAtmosphereIconBaseBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (atmosphereView != null) {
            // Icons are shown only for the HomeAtmosphereIconAreaC variant; the plain area gets
            // false.
            atmosphereView.setIconsVisible(useAreaC);
            // A fresh listener is installed on every bind; it uses only the clicked item and
            // position, not the bound data.
            atmosphereView.showIconsWithClick(data.getIconList(), new HomeMulitIconsView.OnMulitIconClickListener() {
                @Override
                public void onIconClick(int position, NewHomeIconAreaBean item) {
                    if (PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 12950, new Class[]{Integer.TYPE, NewHomeIconAreaBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Logger2.log(tag, "iconList=> " + position);
                    // The position is logged before the null check, so a tap on a null item still
                    // leaves a log line but neither navigates nor tracks.
                    if (item == null) {
                        return;
                    }
                    ActivityUrlInterceptUtils.interceptActivityUrl(item.getUrl(), context);
                    // The flat position is split into groups of five: position 7 gives index1 1
                    // and index2 2, reported one-based as second_index 2 and operation_index 3,
                    // while ZPM gets the raw 7.
                    int index1 = position / 5;
                    int index2 = position % 5;
                    trackClick(SensorDataTracker.getInstance()
                            .newSensorData("click_app")
                            .withInt("second_index", index1 + 1)
                            .withInt("operation_index", index2 + 1)
                            .withPageInfoClass(NewHomeMainFragment.class)
                            .withString("operation_module", item.getTitle())
                            .withString("operation_area", "10001.3"));
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), item.getTitle());
                    ZPMTracker.INSTANCE.trackZpmClick(
                            "S4976",
                            "103",
                            position, paramMap);
                }
            });
            // The hot area callback forwards both the bound bean and the tapped ad, because the
            // tracking needs the module list's name and ad id from data.
            atmosphereView.showHotArea(data.getModuleList(), bean -> {
                onAdClick(data, bean);
            });
        }
    }

    /**
     * Navigates to the ad's jump URL, then reports the click with the module list's name and ad
     * id; ZPM uses section "123" and a fixed position of 0.
     */
    private void onAdClick(HomeAtmosphereIconBaseBean data, ModuleListBean.ModuleAdBean bean) {
        if (PatchProxy.proxy(new Object[]{data, bean}, this, changeQuickRedirect, false, 12948, new Class[]{HomeAtmosphereIconBaseBean.class, ModuleListBean.ModuleAdBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJumpUrl(), context);
        trackClick(SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withPageInfoClass(NewHomeMainFragment.class)
                .withString("operation_area", "10001.23")
                .withString("activity_name", data.getModuleList().getName())
                .withString("activity_id", data.getModuleList().getAdId())
                .withString("activity_url", bean.getJumpUrl()));
        // The ZPM parameters mirror the sensor fields: the jump URL, the module list name as sort
        // name, and the ad id as activity id.
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), bean.getJumpUrl());
        paramMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), data.getModuleList().getName());
        paramMap.put(ZljLegoParamsKey.INSTANCE.getActivityId(), data.getModuleList().getAdId());
        ZPMTracker.INSTANCE.trackZpmClick(
                "S4976",
                "123",
                0, paramMap);
    }

    public void applyIconTheme(@NonNull HomeIconAtmosphereTheme theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 12940, new Class[]{HomeIconAtmosphereTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class sees the theme before the area is styled, and it still does even when
        // atmosphereView is null.
        super.applyTheme(theme);
        if (atmosphereView != null) {
            // Each color passes through ColorTools.parseColorOrFallback with its own fallback:
            // HomeStyleUtil's background color for the Bessel color, and transparent "#00000000"
            // for the icon area.
            atmosphereView.setBesselColor(ColorTools.parseColorOrFallback(theme.besseColor, HomeStyleUtil.getBackgroundColor()));
            atmosphereView.setIconsAreaBg(ColorTools.parseColorOrFallback(theme.iconAreaBgColor, "#00000000"));
            final String bgUrl = theme.getBgUrl();
            // Exposure is reported only for themes with a background URL, and again on each such
            // applyTheme call; the ZPM part is queued on ProductTrackIdleServices with section
            // "123", the same section as ad clicks.
            if (!TextUtils.isEmpty(bgUrl)) {
                trackExposure(SensorDataTracker.getInstance().newSensorData("area_show").withPageId(10001).withString("operation_area", "10001.23"));
                ProductTrackIdleServices.getInstance().addTask(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        // Both exits of run call sufRunMethod, so each preRunMethod is paired even
                        // when a patch handles the task.
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12949, new Class[0], Void.TYPE).isSupported) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        ZPMTracker.INSTANCE.trackAreaExposure(
                                "S4976",
                                new AreaExposureCommonParams().setSectionId("123"));
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
            // setBgImage runs even when bgUrl is null or empty, so the area always receives the
            // theme's value, an empty one included.
            atmosphereView.setBgImage(bgUrl);
        }
    }
}
