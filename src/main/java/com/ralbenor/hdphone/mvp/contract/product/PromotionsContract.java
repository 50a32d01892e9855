/*
 * Declares a promotions contract. The presenter requests promotion, package and service lists and
 * a batch of promotions, each with an int requestCode. The model fetches package, service and
 * PatSpec data and submits a promotion.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.hdphone.mvp.entity.product.PatSpecBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductPackageBean;
import com.ralbenor.hdphone.mvp.entity.service.ProductServiceBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description:促销
 */
public class PromotionsContract {
    public interface IPromotionsPresenter extends IBasePresenter<IPromotionsView> {
        int requestPromotionList(Map<String, String> params, int requestCode);

        int requestPackageList(Map<String, String> params, int requestCode);

        int requestServiceList(Map<String, String> params, int requestCode);

        /**
         * Takes a list of parameter maps rather than one map, so several promotion queries go out
         * through a single presenter call.
         */
        int requestBatchPromotions(List<Map<String, String>> params, int requestCode);
    }

    public interface IpromotionsModel extends IBaseModel {
        Observable<ProductPackageBean> fetchProductPackage(Map<String, String> params);

        Observable<ProductServiceBean> fetchProductService(Map<String, String> params);

        Observable<PatSpecBean> fetchPatSpec(Map<String, String> params);

        /**
         * Returns a plain BaseResponse, so the subscriber sees only the common response fields.
         */
        Observable<BaseResponse> submitPromotion(Map<String, String> params);

    }

    public interface IPromotionsView extends IBaseView {
    }
}
