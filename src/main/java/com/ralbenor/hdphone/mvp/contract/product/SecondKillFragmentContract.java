/*
 * Declares the contract for the seckill list fragment. The model fetches a SecondKillListBean and
 * sets or cancels alerts, each call taking a parameter map. The view and presenter add nothing.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.hdphone.mvp.entity.product.SecondKillListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <p>
 * Description:二手秒杀频道-二手秒杀Fragment
 */
public class SecondKillFragmentContract {
    public interface SecondKillListModel extends IBaseModel {
        /**
         * Alerts are cancelled and set through two separate calls, both of which return only a
         * BaseResponse.
         */
        Observable<BaseResponse> submitAlertCancel(Map<String, String> params);

        Observable<SecondKillListBean> fetchSecondKillList(Map<String, String> params);

        Observable<BaseResponse> submitAlertSet(Map<String, String> params);

    }

    public interface SecondKillListView extends IBaseView {
    }

    public interface SecondKillListPresenter extends IBasePresenter<SecondKillListView> {
    }

}
