/*
 * Extended shopping bag dialog contract that reuses the interface names of
 * INewShoppingBagDialogContract inside a separate outer class, so callers tell them apart by the
 * outer type. Besides the bag list, the presenter adds bag actions, sorting and a price filter.
 * The model adds action sending, explain messages and price filter loading, all as RxJava
 * Observables.
 */
package com.ralbenor.liveplayermodule.mvp.contract;

import com.ralbenor.liveplayermodule.mvp.entity.ExplainMsg;
import com.ralbenor.liveplayermodule.mvp.entity.LivePriceFilterBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class INewShoppingBagDialogContract2 {

    public interface INewShoppingBagView extends IBaseView{
    }

    public interface INewShoppingBagPresenter extends IBasePresenter<INewShoppingBagView> {

        int requestShoppingBag(Map<String, String> params, int reqId);

        int requestBagAction(Map<String, String> parmas, int msg);

        /**
         * Sorting takes only a direction flag and no parameter map.
         */
        int requestSort(boolean isAscending, int msg);

        int requestPriceFilter(Map<String, String> params, int msg);
    }

    public interface INewShoppingBagModel extends IBaseModel {
        //购物袋列表
        Observable<LiveShoppingBagBean> getShoppingBag(Map<String, String> params);

        Observable<BaseResponse> sendBagAction(Map<String, String> params);

        Observable<ExplainMsg> getExplainMsg(Map<String, String> params);

        /**
         * Takes no parameters, unlike the presenter's requestPriceFilter, which receives a map.
         */
        Observable<LivePriceFilterBean> getPriceFilter();
    }
}
