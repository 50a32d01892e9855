/*
 * Loads the recently browsed list through LatestBrowseHttpRequestV5 and hands it to the UI model
 * registered under IChildrenUIModel. An explicit refreshLatestBrowse call and a home refresh of
 * any type both start the same load. onResume starts it only once LatestBrowseHelper reports the
 * data as synced. The loaded bean goes into the LatestBrowseHelper singleton first and then to the
 * view, so the helper and the view end up holding the same data.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.common.browse.LatestBrowseHttpRequestV5;
import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.util.Logger2;

import org.jetbrains.annotations.NotNull;

public class HomeLatestBrowseModel extends HomeFunctionWrapperBaseModel
        implements LifeCycleCallBack, HomeFragmentV2Contract.IHomeLatestBrowseModel,
        HomeOperationContract.OnHomeRefreshListener {

    /**
     * 构造器
     *
     * @param api 能力的控制中心
     */
    public HomeLatestBrowseModel(@Nullable HomeFragmentV2Contract.IModelCenterApi api, @Nullable Context context) {
        super(api, context);
    }

    @Override
    public void refreshLatestBrowse() {

        loadBrowseData();
    }

    @Override
    public void onDataReqLocalRefresh(GlobalEnum.DataReqLocalRefreshType refreshType) {
        // Every refresh type reloads the list; the type is not checked here.
        loadBrowseData();
    }

    @Override
    public void onResume() {
        // 仅在已同步时刷新
        if (LatestBrowseHelper.getInstance().isSynced()) {
            loadBrowseData();
        }
    }

    /**
     * 获取，装载 最近浏览的数据
     */
    public void loadBrowseData() {
        // Without the center there is nowhere to send the result, so the request is skipped
        // entirely.
        if (null == api) {
            Logger2.error("HomeLatestBrowseModel", "zt holder == null");
            return;
        }

        // onBrowseLoaded may receive null, and null is still stored and forwarded, so
        // showLatestBrowse must accept an empty bean.
        LatestBrowseHttpRequestV5.getLatestBrowseList(new LatestBrowseHttpRequestV5.LatestBrowseDataCallBack() {
            @Override
            public void onBrowseLoaded(@Nullable LatestBrowseBean browseBean) {
                /**
                 *  successCallback
                 */
                Logger2.debug("HomeLatestBrowseModel", "browseBean " + browseBean);

                // The bean is stored before notifyChildren runs, so the helper already holds the
                // new data while the view is being filled.
                LatestBrowseHelper.getInstance().setBrowseBean(browseBean);
                notifyChildren(browseBean);
            }

            // Add results are ignored; only a full list load updates the view.
            @Override
            public void onBrowseAdded(@NotNull LatestBrowseAddBean browseBean) {

            }
        });
    }

    /**
     * 装载 最近浏览的view  同时刷新
     */
    public void notifyChildren(LatestBrowseBean data) {
        // The UI model is looked up on every call rather than kept; if the center or that model is
        // absent, the data is dropped without a log.
        if (null != api) {
            HomeFragmentV2Contract.IChildrenUIModel model = api.getModel(HomeFragmentV2Contract.IChildrenUIModel.class);
            if (null != model) {
                model.showLatestBrowse(data);
            }

        }
    }
}
