/*
 * Builds analytics events for the home page as SensorDataTracker data. onResume creates an
 * enter_page event of type pageview. onDataReqLocalRefresh creates a click event only for the ALL
 * refresh type. Both events are passed to trackSensorData, and the other lifecycle callbacks defer
 * to LifeCycleDefaults.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeAbEventModel extends HomeFunctionWrapperBaseModel
        implements HomeFragmentV2Contract.IHomeTrackModel, HomeOperationContract.OnHomeRefreshListener, LifeCycleCallBack {

    /**
     * Static redirect object passed to each PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses the runtime simple class name as the log tag, so a subclass logs under its own name.
     */
    private String tag = getClass().getSimpleName();

    /**
     * Passes null for the context, so only the api is stored.
     */
    public HomeAbEventModel(HomeFragmentV2Contract.IModelCenterApi api) {
        super(api, null);
    }

    /**
     * Both event builders in this class end here.
     */
    @Override
    public void trackSensorData(@NonNull SensorDataTracker.SensorData sensorData) {
    }

    /**
     * Runs on every resume, so a pageview event is built each time and not only on the first
     * entry. The page info and the page title both come from the NewHomeMainFragment class.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6872, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        trackSensorData(SensorDataTracker.getInstance().newSensorData("enter_page")
                .withPageInfoClass(NewHomeMainFragment.class)
                .withPageTitleClass(NewHomeMainFragment.class)
                .withString("event_type", "pageview"));
    }

    @Override
    public void onPause() {
        LifeCycleDefaults.onPause(this);
    }

    @Override
    public void onDestroy() {
        LifeCycleDefaults.onDestroy(this);
    }


    /**
     * Logs every refresh, but builds the click event only for DataReqLocalRefreshType.ALL; other
     * types stop after the log line. The event carries fixed operation area and module values.
     */
    @Override
    public void onDataReqLocalRefresh(GlobalEnum.DataReqLocalRefreshType refreshKey) {
        if (PatchProxy.proxy(new Object[]{refreshKey}, this, changeQuickRedirect, false, 6871, new Class[]{GlobalEnum.DataReqLocalRefreshType.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "onRefresh ");
        if (refreshKey == GlobalEnum.DataReqLocalRefreshType.ALL) {
            trackSensorData(SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(NewHomeMainFragment.class)
                    .withString("operation_area", "10001.1")
                    .withString("operation_module", "\u4e0b\u62c9\u5237\u65b0")
                    .withString("event_type", "click"));
        }
    }


    /**
     * The enabled check, stop, pause and destroy are all delegated to LifeCycleDefaults with this
     * instance.
     */
    @Override
    public boolean isLifeCycleEnabled() {
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }

    @Override
    public void onStop() {
        LifeCycleDefaults.onStop(this);
    }

}
