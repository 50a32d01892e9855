/*
 * Builds the home screen's model set for one Context. The constructor first registers the request,
 * children UI, tracking, suspend, dialog, coupon and recycle models, then the lifecycle and
 * refresh emitters, so each emitter subscribes the models that implement its listener interface.
 * Callers then look models up by interface with getModel and emitters with fetchService.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.model.home.functions.HomeLifeCycleEmitter;
import com.ralbenor.hdphone.mvp.model.home.functions.HomeRefreshEmitter;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;

public class BaseHomeModelCenter extends BaseHomeModel implements HomeFragmentV2Contract.IHomeFragmentModelV2 {

    public BaseHomeModelCenter(Context context) {
        // Order matters: emitters subscribe only models already registered, so swapping these
        // calls would leave the models unsubscribed.
        initModels(context);
        initEmitters();
    }

    /**
     * 事件派遣器
     */
    private void initEmitters() {
        registerEmitter(LifeCycleCallBack.class, new HomeLifeCycleEmitter());
        registerEmitter(HomeOperationContract.OnHomeRefreshListener.class, new HomeRefreshEmitter());
    }

    private void initModels(Context context) {
        //请求数据
        registerModel(HomeFragmentV2Contract.IRequestModel.class, new HomeRequestModelImpl());

        //子模块业务
        registerModel(HomeFragmentV2Contract.IChildrenUIModel.class, new ChildrenUIModelCenterImpl(this, context));

        //埋点
        registerModel(HomeFragmentV2Contract.IHomeTrackModel.class, new HomeAbEventModel(this));

        //悬浮球
        registerModel(HomeFragmentV2Contract.ISuspendModel.class, new HomeUISuspendModel(context));

        //弹窗模块
        registerModel(HomeDialogModel.class, new HomeDialogModel(this, context));

        //优惠券
        registerModel(HomeFragmentV2Contract.IHomeCouponModel.class, new HomeCouponModel(this, context));

        //回收模块
        registerModel(HomeFragmentV2Contract.IHomeRecycleModel.class, new HomeRecycleModel(this, context));
    }

    @Override
    public <T> T getModel(Class<T> modelCls) {
        return super.getModel(modelCls);
    }

    @Override
    public <T> T fetchService(Class<T> emitterKey) {
        // Returns null when no emitter was registered under the key.
        return getEmitter(emitterKey);
    }

}
