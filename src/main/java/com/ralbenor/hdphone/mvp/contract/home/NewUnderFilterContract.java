/*
 * Declares the filtered product list contract: the model issues three RxJava requests, each from a
 * string parameter map, and the view receives a GlobalEnum.DataReqType request state. The
 * presenter adds nothing to IBasePresenter.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.hdphone.mvp.entity.home.HomePriceFilterBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface NewUnderFilterContract {
    interface INewUnderFilterPresenter extends IBasePresenter<INewUnderFilterView> {

    }

    interface INewUnderFilterModel extends IBaseModel {
        Observable<NewBaseResponse<ProductListResBean>> fetchProductList(Map<String, String> params);

        Observable<HomePriceFilterBean> fetchPriceFilter(Map<String, String> params);

        /**
         * fetchFilterResult yields a bare BaseResponse with no typed payload, unlike the two
         * fetches above.
         */
        Observable<BaseResponse> fetchFilterResult(Map<String, String> params);
    }

    interface INewUnderFilterView extends IBaseView {
        void showRequestState(GlobalEnum.DataReqType state);
    }
}
