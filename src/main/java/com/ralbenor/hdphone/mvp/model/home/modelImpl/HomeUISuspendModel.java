/*
 * Supplies the home screen's floating suspension view and keeps it in step with a shared
 * suspension feed. The constructor builds a hidden view and subscribes an observer, tied to
 * NewHomeMainFragment, to the observable held by SuspendedManager. The view is filled only inside
 * that observer's update callback, which also records an exposure whenever data is present. A home
 * refresh calls requestSuspension on the manager. Pause and resume hide or show the view only once
 * it holds an image, and onDestroy unregisters the observer.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import android.content.Context;
import android.view.View;

import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel;
import com.ralbenor.hdphone.mvp.utils.SuspendedManager;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.ui.base.suspension.SuspendedObserver;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionBean;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionView;
import com.ralbenor.platformsdk.ui.base.suspension.SuspensionViewHelper;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ScrollCallback;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;

public class HomeUISuspendModel extends HomeFunctionWrapperBaseModel implements
        HomeFragmentV2Contract.ISuspendModel, LifeCycleCallBack, HomeOperationContract.OnHomeRefreshListener {
    /**
     * The single floating view returned by getSuspendView. It starts hidden and becomes visible in
     * onResume only after a bind has given it an image.
     */
    private SuspensionView suspensionView;
    private String logTag = getClass().getSimpleName();
    /**
     * Kept as a field so that onDestroy can unregister the same observer instance that the
     * constructor created.
     */
    private SuspendedObserver suspendedObserver;

    public HomeUISuspendModel(Context context) {
        super(null, context);
        suspensionView = new SuspensionView(context);
        // Starts as GONE so that nothing appears on the home screen before any suspension data has
        // been bound.
        suspensionView.setVisibility(View.GONE);
        suspendedObserver = new SuspendedObserver(NewHomeMainFragment.class, SuspendedManager.getInstance()
                .getSuspendedObservable()) {
            @Override
            public void update(SuspensionBean.SuspensionData suspendData, float transparency) {
                // The gray layer is applied on every update, before binding, so a freshly bound
                // image is covered by it as well.
                GrayManager.INSTANCE.enableGrayLayer(suspensionView);
                SuspensionViewHelper.bindSuspensionView(NewHomeMainFragment.class,
                        context, suspensionView, suspendData, transparency);
                // A null payload still passes through bindSuspensionView above, but both tracking
                // calls run only when there is real data.
                if (suspendData != null) {
                    SensorDataTracker.getInstance().newSensorData("area_show")
                            .withPageInfoClass(NewHomeMainFragment.class).withString("operation_module", "悬浮窗")
                            .withString("activity_url", suspendData.getLinkUrl()).track();
                    // The ZPM area exposure is queued on the idle task service rather than sent
                    // inside update; the runnable reads suspendData when it runs.
                    ProductTrackIdleServices.getInstance().addTask(new Runnable() {
                        @Override
                        public void run() {
                            HashMap<String, String> keyMap = new HashMap<>();
                            // The extra custom params map the shared jump-URL key to the
                            // suspension's link URL, which is the same URL sent to the sensor
                            // tracker.
                            keyMap.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), suspendData.getLinkUrl());
                            ZPMTracker.INSTANCE.trackAreaExposure("S4976",
                                    new AreaExposureCommonParams()
                                            .setSectionId("100")
                                            .setExtraCustomParams(keyMap)
                            );
                        }
                    });
                }
            }
        };
    }

    @Override
    public View getSuspendView() {
        return suspensionView;
    }

    @Override
    public void onDataReqLocalRefresh(GlobalEnum.DataReqLocalRefreshType type) {
        Logger2.log(logTag, "onRefresh");
        //主页刷新，请求悬浮窗接口
        SuspendedManager.getInstance().requestSuspension();
    }

    @Override
    public void onDestroy() {
        suspendedObserver.unregister();
    }

    @Override
    public boolean isLifeCycleEnabled() {
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }

    @Override
    public void onStartScroll() {

    }

    @Override
    public void onStopScroll() {

    }

    /**
     * Returns this model as the scroll listener. Since onStartScroll and onStopScroll are empty,
     * scrolling never moves or hides the floating view.
     */
    @Override
    public ScrollCallback.OnScrollerListener getListener() {
        return this;
    }

    @Override
    public void onStop() {
        LifeCycleDefaults.onStop(this);
    }

    @Override
    public void onPause() {
        // The hasImage guard leaves a view that was never bound untouched, so pausing cannot hide
        // something that is already hidden by default.
        if (suspensionView.hasImage()) {
            // Calls restore before hiding, so the view reappears from its restored state on the
            // next resume.
            suspensionView.restore();
            suspensionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        Logger2.log(logTag, "onResume");
        if (suspensionView.hasImage()) {
            // The view is made visible first and then restored, the reverse of the order used in
            // onPause.
            suspensionView.setVisibility(View.VISIBLE);
            suspensionView.restore();
        }
    }
}
