/*
 * Groups the presenter, view and model interfaces of the accessory area page on top of the
 * platform's MVP base types. Presenter requests take a string parameter map and an int id and
 * return an int. Model calls return RxJava Observables of either the generic BaseResponse or a
 * typed bean.
 */
package com.ralbenor.hdphone.mvp.contract.accessory;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.mvp.entity.accessory.AccessoryDetailAddShopCartBean;
import com.ralbenor.hdphone.mvp.entity.accessory.PatDetailBean;
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 配件专区页面--契约类
 */
public class AccessoryContract {
    public interface IAccessoryPresenter extends IBasePresenter<IAccessoryView> {
        /**
         * The five lettered page requests share the same signature, so nothing in it tells them
         * apart. Their differences lie only in the implementing presenter.
         */
        int requestAccessoryPageA(Map<String, String> params, int id);
        int requestAccessoryPageB(Map<String, String> params, int id);
        int requestAccessoryPageC(Map<String, String> params, int id);
        int requestAccessoryPageD(Map<String, String> params, int id);
        int requestAccessoryPageE(Map<String, String> params, int id);
        /**
         * This call and the two below share their names with model calls: getShopCartNum,
         * addShopCart and getAccessoryDetail.
         */
        int getShopCartNum(Map<String, String> params, int id);
        int addShopCart(Map<String, String> params, int id);
        int getAccessoryDetail(Map<String, String> params, int id);
    }

    /**
     * Adds nothing to IBaseView, so the page view needs only the base view's methods.
     */
    public interface IAccessoryView extends IBaseView {
    }

    public interface IAccessoryModel extends IBaseModel {
        /**
         * Four model calls (request, action, update, delete) answer only the generic BaseResponse.
         * The other four give typed beans: PatDetailBean, the cart count, the add-to-cart result
         * and the shop detail.
         */
        Observable<BaseResponse> postAccessoryRequest(Map<String, String> params);
        Observable<PatDetailBean> fetchPatDetail(Map<String, String> params);

        Observable<BaseResponse> postAccessoryAction(Map<String, String> params);

        Observable<BaseResponse> postAccessoryUpdate(Map<String, String> params);

        Observable<BaseResponse> postAccessoryDelete(Map<String, String> params);

        Observable<PatShopCartNumBean> getShopCartNum(Map<String, String> params);

        Observable<AccessoryDetailAddShopCartBean> addShopCart(Map<String, String> params);

        /**
         * Unlike the other typed results here, this bean comes from the bean.jsonbean package
         * rather than mvp.entity.
         */
        Observable<AccessoryShopBean> getAccessoryDetail(Map<String, String> params);
    }
}
