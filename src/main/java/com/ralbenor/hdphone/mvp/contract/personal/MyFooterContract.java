/*
 * Contracts for the footprint page. The presenter's four requests line up by position with the
 * model's four Observable calls, which each take a string map; the presenter's versions add a
 * requestId and return an int. Delete and compare toggling answer a bare BaseResponse, while the
 * list and the local model come back as typed beans.
 */
package com.ralbenor.hdphone.mvp.contract.personal;

import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 我的足迹页
 */
public class MyFooterContract {
    /**
     * The footprint page's four requests: its list, a delete (one footprint or all), a product's
     * compare switch and the recycle entry for this phone's model.
     */
    public interface IMyFooterModel extends IBaseModel {
        Observable<ProductSearchResultBean> getFooterList(Map<String, String> params);

        Observable<BaseResponse> deleteFooter(Map<String, String> params);

        Observable<BaseResponse> addOrDeleteContrast(Map<String, String> params);

        Observable<RecycleLocalModelBean> getLocalModel(Map<String, String> params);
    }

    public interface IMyFooterPresenter extends IBasePresenter<IMyFooterView> {
        int requestFooterList(Map<String, String> params, int requestId);

        int requestDeleteFooter(Map<String, String> params, int requestId);

        /**
         * Named for product comparison; its model counterpart by position is addOrDeleteContrast.
         */
        int requestProductVs(Map<String, String> params, int requestId);

        int requestRecycleModel(Map<String, String> params, int requestId);
    }

    public interface IMyFooterView extends IBaseView {

    }
}
