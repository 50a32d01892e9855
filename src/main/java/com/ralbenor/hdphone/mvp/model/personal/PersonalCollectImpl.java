/*
 * Implements the collect contract's model with six requests over four services from
 * HttpServicesFactory.getService, each passing params unchanged and composing with
 * RxObservableLoader.ioToMain().
 */
package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.bean.jsonbean.NewCollectBean;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalCollectContract;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean;
import com.ralbenor.hdphone.mvp.model.accessory.AccessoryServices;
import com.ralbenor.hdphone.mvp.model.contrast.ContrastServices;
import com.ralbenor.hdphone.mvp.model.home.HomeModuleServices;
import com.ralbenor.hdphone.mvp.model.product.ProductServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 说明： 模型实现类
 * The favourites list and its deletion go to the product host's collect calls; compare, coupons
 * and the recycle card to the services the other pages use for them.
 */
public class PersonalCollectImpl implements PersonalCollectContract.IPersonalCollectModel {
    /**
     * Patch redirect field; the methods below call their services without consulting it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the list as NewCollectBean straight from the service.
     */
    @Override
    public Observable<NewCollectBean> getCollectList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class)
                .getCollectList(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * The contract's deleteCollect is backed by the service's cancelCollect call.
     */
    @Override
    public Observable<BaseResponse> deleteCollect(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ProductServices.class)
                .cancelCollect(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * One service call toggles the compare entry both ways, as MyFooterModelImpl does, though that
     * class obtains ContrastServices through getServiceByClass.
     */
    @Override
    public Observable<BaseResponse> changeContrast(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(ContrastServices.class)
                .addOrDeleteContrast(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Same request as MyFooterModelImpl.getLocalModel, under a different method name.
     */
    @Override
    public Observable<RecycleLocalModelBean> getRecycleLocalModel(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .getLocalModel(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Coupons come from AccessoryServices, the same service receiveCoupon uses, so listing and
     * receiving share one service type.
     */
    @Override
    public Observable<ProductDetailCouponListBean> getCouponList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(AccessoryServices.class)
                .getCouponList(params).compose(RxObservableLoader.ioToMain());
    }

    /**
     * The result bean reports the claim outcome, and callers must refresh the list to see its
     * effect.
     */
    @Override
    public Observable<ProductDetailReceiveCouponBean> receiveCoupon(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(AccessoryServices.class)
                .receiveCoupon(params).compose(RxObservableLoader.ioToMain());
    }
}
