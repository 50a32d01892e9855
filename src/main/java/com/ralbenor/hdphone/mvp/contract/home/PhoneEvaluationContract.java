/*
 * Declares the phone evaluation contract: the model fetches a PhoneEvaluationBean as an Observable
 * from a parameter map, and the presenter computes the selected price as an int from a map and a
 * position.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.hdphone.bean.jsonbean.PhoneEvaluationBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * A class holding only public nested interfaces; it declares no members of its own.
 */
public class PhoneEvaluationContract {
    public interface IPhoneEvaluationPresenter extends IBasePresenter<IPhoneEvaluationView> {

        /**
         * 计算出当前选中价格
         */
        int computeEvaluationPrice(Map<String, String> params, int position);


    }

    public interface IPhoneEvaluationModel extends IBaseModel {
        /**
         * 用于获取机型评估页面数据
         *
         * @param params 请求参数
         * @return 返回观察者
         */
        Observable<PhoneEvaluationBean> fetchPhoneEvaluation(Map<String, String> params);

    }

    public interface IPhoneEvaluationView extends IBaseView {

    }
}
