/*
 * A standalone Runnable that sends the same quick-filter exposure as the task queued by
 * ProductSearchFiltrateTrackHelper.trackQuickFilterExposure. It sends an area_show event to
 * SensorDataTracker and a section "104" area exposure to ZPMTracker, both naming the module
 * "快捷筛选入口".
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import com.cicada.player.utils.Logger;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

@NBSInstrumented
public class QuickFilterExposureTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Fixed at construction. It must be non-null, because run() calls replace on it.
     */
    final String operationModuleName;

    /**
     * Package-private, so only code in this package can build the task.
     */
    QuickFilterExposureTask(String operationModuleName) {
        this.operationModuleName = operationModuleName;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // sufRunMethod is called before returning so that the instrumentation bracket closes on
        // the patched path too.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8388, new Class[0], Void.TYPE).isSupported) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return;
        }
        Logger.d("ProductSearchFiltrateTrackHelper", " 快筛项 上报埋点");
        SensorDataTracker.getInstance().newSensorData("area_show").withPageIdValue("10017").withString("operation_module", "快捷筛选入口").withString("operation_module_name", this.operationModuleName).withString("operation_area", "10017.4").trackExposure();
        // For example, "A;B" becomes "A&B" for ZPM, while the sensor event keeps "A;B".
        String formattedModuleContent = this.operationModuleName.replace(";", "&");
        final HashMap<String, String> map = new HashMap<>();
        map.put(ZljLegoParamsKey.INSTANCE.getSortName(), "快捷筛选入口");
        map.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), formattedModuleContent);
        ZPMTracker.INSTANCE.trackAreaExposure("Z8299", new AreaExposureCommonParams().setSectionId("104").setExtraCustomParams(map));
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
