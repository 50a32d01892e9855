/*
 * Pairs each model call with one presenter call on the same subject, and the presenter's version
 * adds a request id and returns an int.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.entity.order.CheckLogisticsBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * The logistics page: the parcel's track of an order, and the recycle offer for the user's phone.
 */
public class CheckLogisticsContract {
    public interface CheckLogisticsModel extends IBaseModel {
        Observable<CheckLogisticsBean> getLogisticsInfo(Map<String, String> params);

        Observable<RecycleLocalModelBean> getRecycleLocalModel(Map<String, String> params);

        /**
         * Returns the same CheckLogisticsBean type as getLogisticsInfo, so both kinds of tracking
         * come back in one bean type.
         */
        Observable<CheckLogisticsBean> getAfterSaleLogistics(Map<String, String> params);
    }

    public interface CheckLogisticsView extends IBaseView {
    }

    public interface CheckLogisticsPresenter extends IBasePresenter<CheckLogisticsView> {
        int requestLogisticsInfo(Map<String, String> params, int requestId);

        /**
         * Asks for the recycle offer separately from the tracking, with its own request id.
         */
        int requestRecycleLocalModel(Map<String, String> params, int requestId);

        int requestAfterSaleLogistics(Map<String, String> params, int requestId);
    }
}
