/*
 * Declares the lease home screen's contract: the model offers six calls, each taking a
 * String-to-String Map and returning an RxJava Observable of a typed response. The presenter
 * offers six methods, each taking a Map and an int requestCode and returning an int. The view
 * interface declares nothing beyond IBaseView.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.module_lease.entity.CheckUnpaidOrderResponse;
import com.ralbenor.module_lease.entity.ComponentProductResponse;
import com.ralbenor.module_lease.entity.LeaseBrandResponse;
import com.ralbenor.module_lease.entity.LeaseCategoryGoodsResponse;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class LeaseHomeContract {

    //View
    public interface ILeaseHomeView extends IBaseView {
    }

    //Model
    public interface ILeaseHomeModel extends IBaseModel {
        Observable<LeaseBrandResponse> getBrandList(Map<String, String> params);

        Observable<LeaseHomeResponse> getHomeData(Map<String, String> params);

        Observable<LeaseCategoryGoodsResponse> getCategoryGoods(Map<String, String> params);

        Observable<CheckUnpaidOrderResponse> getCheckUnpaidOrder(Map<String, String> params);

        /**
         * Yields only a BaseResponse and is the only model call here without a presenter method
         * named after it.
         */
        Observable<BaseResponse> submitHomeAction(Map<String, String> params);

        /**
         * 获取组件配置商品列表
         * @param params
         * @return
         */
        Observable<ComponentProductResponse> getComponentProducts(Map<String, String> params);
    }


    //Presenter
    public interface ILeaseHomePresenter extends IBasePresenter<ILeaseHomeView> {
        int requestBrandList(Map<String, String> params, int requestCode);

        int requestHomeData(Map<String, String> params, int requestCode);

        int requestCategoryGoods(Map<String, String> params, int requestCode);

        int requestCheckUnpaid(Map<String, String> params, int requestCode);

        /**
         * 获取组件配置商品列表
         * @param params
         * @param requestCode
         * @return
         */
        int requestComponentProducts(Map<String, String> params, int requestCode);

        /**
         * Takes the same Map and requestCode as requestHomeData plus an isRefresh flag. It is the
         * only presenter method here with a third parameter.
         */
        int requestHomeWithRefresh(Map<String, String> params, int requestCode, boolean isRefresh);
    }

}
