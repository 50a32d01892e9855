/*
 * Each presenter method shares its name with a model method and takes the same string map plus a
 * requestId, but returns an int in place of an Observable. Deletion and compare toggling yield a
 * bare BaseResponse, while the other four calls yield typed beans.
 */
package com.ralbenor.hdphone.mvp.contract.personal;

import com.ralbenor.hdphone.bean.jsonbean.NewCollectBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailCouponListBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailReceiveCouponBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The favourites page's requests: the list, deletion, compare toggling, a product's coupons and
 * claiming one, and the recycle card of the device's model. Each presenter call answers the id of
 * its request.
 */
public class PersonalCollectContract {
    public interface IPersonalCollectModel extends IBaseModel {
        Observable<NewCollectBean> getCollectList(Map<String, String> params);

        Observable<BaseResponse> deleteCollect(Map<String, String> params);

        Observable<BaseResponse> changeContrast(Map<String, String> params);

        /**
         * Reuses RecycleLocalModelBean, the same type that MyFooterContract's getLocalModel
         * returns.
         */
        Observable<RecycleLocalModelBean> getRecycleLocalModel(Map<String, String> params);

        Observable<ProductDetailCouponListBean> getCouponList(Map<String, String> params);

        /**
         * Receiving a coupon returns its own ProductDetailReceiveCouponBean rather than the bare
         * BaseResponse used by the other write calls here.
         */
        Observable<ProductDetailReceiveCouponBean> receiveCoupon(Map<String, String> params);
    }

    public interface IPersonalCollectPresenter extends IBasePresenter<IPersonalCollectView> {
        /**
         * These names match the model's exactly, so across the two layers only the return type and
         * the extra requestId tell the methods apart.
         */
        int getCollectList(Map<String, String> params, int requestId);

        int deleteCollect(Map<String, String> params, int requestId);

        int changeContrast(Map<String, String> params, int requestId);

        int getRecycleLocalModel(Map<String, String> params, int requestId);

        int getCouponList(Map<String, String> params, int requestId);

        int receiveCoupon(Map<String, String> params, int requestId);
    }

    public interface IPersonalCollectView extends IBaseView {

    }
}
