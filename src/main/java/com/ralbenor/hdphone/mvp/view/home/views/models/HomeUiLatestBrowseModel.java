/*
 * Drives the home page recently browsed module. createView builds a HomeLatestBrowseArea and
 * attaches a listener. bindData casts the data to LatestBrowseBean and hands it to the area
 * unchanged. The area calls back on clicks with a URL and module text, and through
 * onDescriptionsReady, which reports the module exposure. Clicks always navigate through the
 * IHomeClickJump model from apiCenter, while tracking happens only for non-empty module text. Each
 * method first lets PatchProxy supply a substituted result.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.model.home.modelImpl.IHomeClickJump;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.HomeLatestBrowseArea;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeLatestBrowseOperation;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class HomeUiLatestBrowseModel extends HomeUIBaseModel {
    /**
     * Consulted by each PatchProxy.proxy call in this class; a supported result replaces the
     * method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeUiLatestBrowseModel(Context context, HomeFragmentV2Contract.IModelCenterApi apiCenter) {
        super(context, apiCenter);
    }

    /**
     * Assigned only in createView and used unguarded by bindBrowseData, so the view has to be
     * created before data is bound.
     */
    private IHomeLatestBrowseOperation browseArea;

    @Override
    public View createView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12929, new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        browseArea = HomeLatestBrowseArea.create(context);
        // Wiring the listener here means every area this model creates reports its clicks and
        // descriptions back to it.
        browseArea.setOnClickListener(createClickListener());
        return browseArea.getView();
    }

    private IHomeLatestBrowseOperation.ClickListener createClickListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12930, new Class[0], IHomeLatestBrowseOperation.ClickListener.class);
        if (result.isSupported) {
            return (IHomeLatestBrowseOperation.ClickListener) result.result;
        }
        return new IHomeLatestBrowseOperation.ClickListener() {
            @Override
            public void onBrowseClick(String url, String module) {
                if (PatchProxy.proxy(new Object[]{url, module}, this, changeQuickRedirect, false, 12936, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Navigation does not depend on module; an empty or null module only skips the
                // tracking below.
                apiCenter.getModel(IHomeClickJump.class).jumpToUrl(url);
                if (!TextUtils.isEmpty(module)) {
                    trackClick(SensorDataTracker.getInstance()
                            .newSensorData("click_app")
                            .withPageInfoClass(NewHomeMainFragment.class)
                            .withString("operation_area", "10001.31")
                            .withString("operation_module", module));
                    // The ZPM click uses section "131" with a fixed position of 0, since this
                    // callback receives no index; the module text goes under the sort name key.
                    HashMap<String, String> paramMap = new HashMap<>();
                    paramMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), module);
                    ZPMTracker.INSTANCE.trackZpmClick(
                            "S4976",
                            "131",
                            0, paramMap);
                }
            }

            /**
             * 最近浏览模块中埋点描述上报通知
             **/
            @Override
            public void onDescriptionsReady(String module) {
                if (PatchProxy.proxy(new Object[]{module}, this, changeQuickRedirect, false, 12937, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                //模块曝光埋点
                trackExposure(SensorDataTracker.getInstance().newSensorData("area_show").withPageId(10001).withString("operation_area", "10001.31").withString("operation_module", module));
                // The sensor exposure fires immediately with the raw module, while the ZPM
                // exposure is queued on ProductTrackIdleServices and reads module only when the
                // task runs.
                ProductTrackIdleServices.getInstance().addTask(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        // Both exits of run, including the patched one, call sufRunMethod, so it
                        // always pairs with preRunMethod.
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12938, new Class[0], Void.TYPE).isSupported) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }
                        HashMap<String, String> paramMap = new HashMap<>();
                        // Each ';' in module becomes '&' for the ZPM parameters, e.g.
                        // "phone;tablet" is sent as "phone&tablet"; the sensor event above keeps
                        // the semicolons.
                        String module1 = module.replace(";", "&");
                        paramMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), module1);
                        ZPMTracker.INSTANCE.trackAreaExposure(
                                "S4976",
                                new AreaExposureCommonParams().setSectionId("131")
                                        .setExtraCustomParams(paramMap));
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }
        };
    }

    @Nullable
    @Override
    public View getContentView() {
        // The content view, and onDataChanged below, pass straight to HomeUIBaseModel once the
        // PatchProxy check declines.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12935, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return super.getContentView();
    }

    @Override
    public void onDataChanged(@NonNull Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12934, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDataChanged(data);
    }

    @Override
    public void bindData(@NonNull Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12932, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // LatestBrowseBean is a precondition; any other data type fails the cast with
        // ClassCastException.
        bindBrowseData((LatestBrowseBean) data);
    }

    public void bindBrowseData(@NonNull LatestBrowseBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12931, new Class[]{LatestBrowseBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // No tracking happens on bind; module exposure is reported only from onDescriptionsReady.
        browseArea.setData(data);
    }
}
