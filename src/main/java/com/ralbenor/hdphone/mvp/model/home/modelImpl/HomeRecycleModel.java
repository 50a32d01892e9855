/*
 * Supplies the recycle block's TransFormInfo to a bound IHomeBlockDataAcquire. Binding marks the
 * model as requested and then either hands over the info kept in memory or starts a request
 * through the center's IRequestModel. On success the info is delivered, passed as JSON to
 * BaseRecycleModuleServices when that service exists, and saved in MMKV. On error the info kept in
 * memory, or else the saved JSON, is delivered instead. ALL and LOCAL home refreshes request
 * again, but only after a first bind.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.JsonIOException;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.hdphone.mvp.view.home.adapter.IHomeBlockDataAcquire;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.communication.BaseRecycleModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.DeviceUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * 我要回收
 */
public class HomeRecycleModel extends HomeFunctionWrapperBaseModel
        implements HomeFragmentV2Contract.IHomeRecycleModel<HomePageRecyclePhoneModelBean.TransFormInfo>,
        HomeOperationContract.OnHomeRefreshListener {

    /**
     * Set only by bindBlockDataAcquire; while it is null, successful responses are neither kept
     * nor delivered.
     */
    private IHomeBlockDataAcquire<HomePageRecyclePhoneModelBean.TransFormInfo> dataAcquire;

    private String tag = getClass().getSimpleName();
    /**
     * Last info received in this session; bindBlockDataAcquire reuses it to skip a request, and
     * the error path prefers it over the MMKV copy.
     */
    private HomePageRecyclePhoneModelBean.TransFormInfo transFormInfo;

    /**
     * 构造器
     *
     * @param api 能力的控制中心
     */
    public HomeRecycleModel(@Nullable HomeFragmentV2Contract.IModelCenterApi api, @Nullable Context context) {
        super(api, context);
    }


    public void requestRecycleData() {
        /**
         * 开始 回收列表 的请求
         */
        Logger2.debug(tag, "getHomeRecycleData ");
        if (api == null) {
            return;
        }
        // Without a request model no request is made and dataAcquire is not called.
        if (api.getModel(HomeFragmentV2Contract.IRequestModel.class) == null) {
            return;
        }

        HashMap<String, String> params = new ParamsMap(2);
        params.put("model_name", DeviceUtils.getDeviceModel());
        params.put("user_id", StringUtils.nullToEmptyString(UserInfoHelper.getUserId()));
        params.put("homeThemeType", ConfigInfoHelper.INSTANCE.getShareUrl());
        // Both the success and the error consumer end by calling dataAcquire, so the block can
        // still be filled from saved data when the request fails.
        api.getModel(HomeFragmentV2Contract.IRequestModel.class).fetchRecyclePhones(params)
                .subscribe(new Consumer<HomePageRecyclePhoneModelBean>() {
                    @Override
                    public void accept(HomePageRecyclePhoneModelBean homePageRecyclePhoneModelBean) throws Exception {
                        Logger2.debug(tag, "homePageRecyclePhoneModelBean " + homePageRecyclePhoneModelBean);
                        // A response with null data is ignored: dataAcquire is not called and the
                        // error consumer does not run, so the block keeps its previous state.
                        if (homePageRecyclePhoneModelBean != null && homePageRecyclePhoneModelBean.getData() != null) {
                            if (null != dataAcquire) {
                                // The field is updated only while a consumer is bound; if the
                                // response holds no TransFormInfo, null is stored and delivered.
                                transFormInfo = homePageRecyclePhoneModelBean.getData().getTransFormInfo();
                                dataAcquire.onDataAcquired(transFormInfo);
                                BaseRecycleModuleServices recycleModuleServices = (BaseRecycleModuleServices)
                                        ModuleServicesFactory.getInstance()
                                                .getService(BaseRecycleModuleServices.TAG);
                                if (null != recycleModuleServices) {
                                    recycleModuleServices.handleRecycle(JsonUtils.toJson(
                                            homePageRecyclePhoneModelBean.getData().getTransFormInfo()));
                                }
                                // This key must match the one read in the error consumer, which
                                // parses this JSON back as a fallback.
                                MMKVUtil.putString("HOME_KEY_SP_TRANSFORM_INFO",
                                        JsonUtils.toJson(transFormInfo));
                            } else {
                                Logger2.debug(tag, "mRecyclerCardView == null");
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Memory comes first; MMKV is read only when nothing has been loaded in
                        // this session. A JsonIOException is only printed, leaving transFormInfo
                        // null.
                        if (transFormInfo == null) {
                            try {
                                transFormInfo = JsonUtils.fromJson(MMKVUtil.getString
                                        ("HOME_KEY_SP_TRANSFORM_INFO"), HomePageRecyclePhoneModelBean.TransFormInfo.class);
                            } catch (JsonIOException e) {
                                e.printStackTrace();
                            }

                        }
                        // dataAcquire is called even when transFormInfo is still null.
                        if (null != dataAcquire) {
                            dataAcquire.onDataAcquired(transFormInfo);
                        }
                    }
                });
    }

    /**
     * Stays false until the first bind, so refresh events never start a request before a view has
     * asked for the block.
     */
    private boolean requested;

    @Override
    public void onDataReqLocalRefresh(GlobalEnum.DataReqLocalRefreshType refreshType) {
        // Other refresh types are ignored.
        if (refreshType == GlobalEnum.DataReqLocalRefreshType.ALL || refreshType == GlobalEnum.DataReqLocalRefreshType.LOCAL) {
            if (requested) {
                requestRecycleData();
            }
        }
    }

    @Override
    public void bindBlockDataAcquire(IHomeBlockDataAcquire<HomePageRecyclePhoneModelBean.TransFormInfo> dataAcquire) {
        Logger2.debug(tag, "请求回收数据");
        // Set before the memory check, so later ALL or LOCAL refreshes request again even when
        // this bind was served from memory.
        requested = true;
        this.dataAcquire = dataAcquire;
        // A request is skipped only when both the kept info and the new consumer are non-null; the
        // first bind after construction therefore always requests.
        if (this.transFormInfo != null && dataAcquire != null) {
            dataAcquire.onDataAcquired(this.transFormInfo);
        } else {
            requestRecycleData();
        }
    }
}
