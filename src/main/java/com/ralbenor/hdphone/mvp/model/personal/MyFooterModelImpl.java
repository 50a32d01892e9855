/*
 * Implements the footer contract's model with four requests spread over three services, each
 * obtained through getServiceByClass and composed with RxObservableLoader.ioToMain(). Listing and
 * deleting footer entries go to MyFooterServices, the compare toggle to ContrastServices, and the
 * local model lookup to HomeModuleServices. Each method builds its request directly from the
 * caller's params.
 */
package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.mvp.contract.personal.MyFooterContract;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.model.contrast.ContrastServices;
import com.ralbenor.hdphone.mvp.model.home.HomeModuleServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 说明： 模型实现类
 */
public class MyFooterModelImpl implements MyFooterContract.IMyFooterModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns ProductSearchResultBean, the same result type as a product search, built from the
     * footer list call.
     */
    @Override
    public Observable<ProductSearchResultBean> getFooterList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(MyFooterServices.class)
                .getFooterList(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Yields only a BaseResponse, so callers must refresh the list themselves to see the deletion.
     */
    @Override
    public Observable<BaseResponse> deleteFooter(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(MyFooterServices.class)
                .deleteFooter(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * The compare list's switch, as the product pages send it.
     */
    @Override
    public Observable<BaseResponse> addOrDeleteContrast(Map<String, String> params) {
        // One call both adds and removes; what the params contain decides which, since no action
        // is chosen here.
        return HttpServicesFactory.getInstance().getServiceByClass(ContrastServices.class)
                .addOrDeleteContrast(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * The home page's recycle offer for a phone model.
     */
    @Override
    public Observable<RecycleLocalModelBean> getLocalModel(Map<String, String> params) {
        // Uses HomeModuleServices' getLocalModel with the caller's params, as PersonalCollectImpl
        // does through getService.
        return HttpServicesFactory.getInstance().getServiceByClass(HomeModuleServices.class)
                .getLocalModel(params).compose(RxObservableLoader.ioToMain());
    }
}
