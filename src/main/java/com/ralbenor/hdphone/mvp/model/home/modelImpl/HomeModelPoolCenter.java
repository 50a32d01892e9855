/*
 * Builds the home screen's model pool. The constructor registers each feature model under its
 * contract key, then registers the lifecycle and refresh emitters, which pick up every model
 * implementing their interfaces. Most models are given this center as their api, so they can reach
 * each other through getModel. fetchService returns emitters and getModel returns registered
 * models.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.model.home.functions.HomeLifeCycleEmitter;
import com.ralbenor.hdphone.mvp.model.home.functions.HomeRefreshEmitter;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;

/**
 * 所有组建的注册 中心
 */
public class HomeModelPoolCenter extends HomeModelPool implements HomeFragmentV2Contract.IHomeFragmentModelV2 {

    public HomeModelPoolCenter(Context fragment) {
        // The order matters: registerEmitter only subscribes models already in the pool, so
        // swapping these two calls would leave both emitters without listeners.
        registerModels(fragment);
        registerEmitters();
    }

    /**
     * 注册model
     */
    private void registerModels(Context context) {
        //请求
        registerModel(HomeFragmentV2Contract.IRequestModel.class, new HomeRequestModelImpl());
        // UI
        registerModel(HomeFragmentV2Contract.IChildrenUIModel.class, new ChildrenUIModelCenterImplV5(this, context));
        //数据埋点
        registerModel(HomeFragmentV2Contract.IHomeTrackModel.class, new HomeAbEventModel(this));

        //ui的展示
        registerModel(HomeFragmentV2Contract.ISuspendModel.class, new HomeUISuspendModel(context));
        //弹窗管理
        registerModel(HomeDialogModel.class, new HomeDialogModel(this, context));
        //新人专享
        registerModel(HomeFragmentV2Contract.IHomeCouponModel.class, new HomeCouponModel(this, context));
        //我要回收
        registerModel(HomeFragmentV2Contract.IHomeRecycleModel.class, new HomeRecycleModel(this, context));
        //秒杀专区
        registerModel(HomeFragmentV2Contract.IHomeSeckillModel.class, new HomeSeckillModel(this, context));
        //其他 跳转原因
        registerModel(IHomeClickJump.class, new HomeClickJumpModel(context));
        // 数据缓存
        registerModel(HomeFragmentV2Contract.IHomeCacheModel.class, new HomeCacheModel(this,context));
        //最近浏览
        registerModel(HomeFragmentV2Contract.IHomeLatestBrowseModel.class, new HomeLatestBrowseModel(this, context));
    }

    /**
     * 注册发射器
     */
    private void registerEmitters() {
        //声明周期
        registerEmitter(LifeCycleCallBack.class, new HomeLifeCycleEmitter());
        //注册刷新
        registerEmitter(HomeOperationContract.OnHomeRefreshListener.class, new HomeRefreshEmitter());

    }

    @Override
    public <T> T fetchService(Class<T> clazz) {
        // Returns the emitter registered for that interface, or null when there is none.
        return getEmitter(clazz);
    }

    @Override
    public <T> T getModel(Class<T> clazz) {
        // Exact-key lookup, so the same class that was used in registerModels must be passed here.
        return getModel2(clazz);
    }
}
