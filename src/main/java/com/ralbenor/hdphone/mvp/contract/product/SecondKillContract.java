/*
 * Declares the seckill channel contract. The model fetches type data, special and category spike
 * lists, and a SecondKillBean. It switches reminders on or off through submit calls that return
 * BaseResponse. The view and the presenter add nothing to their base interfaces.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.hdphone.mvp.entity.product.CategorySpikeListBean;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillBean;
import com.ralbenor.hdphone.mvp.entity.product.SpecialSpikeListBean;
import com.ralbenor.hdphone.mvp.entity.product.TypeDataBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <p>
 * Description:二手秒杀频道
 */
public class SecondKillContract {
    public interface SecondKillModel extends IBaseModel {
        /**
         * Reminders are switched by two separate calls, submitRemindOff and submitRemindOn, each
         * taking its own parameter map.
         */
        Observable<BaseResponse> submitRemindOff(Map<String, String> params);

        /**
         * fetchTypeData and fetchSecondKillBean take no parameters, so their results cannot vary
         * by request.
         */
        Observable<TypeDataBean> fetchTypeData();

        Observable<SpecialSpikeListBean> fetchSpecialSpikeList(Map<String, String> params);

        Observable<CategorySpikeListBean> fetchCategorySpikeList(Map<String, String> params);

        Observable<BaseResponse> submitRemindOn(Map<String, String> params);

        Observable<SecondKillBean> fetchSecondKillBean();

    }

    public interface SecondKillView extends IBaseView {
    }

    public interface SecondKillPresenter extends IBasePresenter<SecondKillView> {
    }
}
