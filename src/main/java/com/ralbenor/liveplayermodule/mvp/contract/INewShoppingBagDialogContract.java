/*
 * Minimal MVP contract for a shopping bag dialog: an empty view interface and a presenter with one
 * requestShoppingBag call, which takes a parameter map and an int reqId and returns an int. The
 * model's getShoppingBag returns an RxJava Observable of LiveShoppingBagBean, the bean whose
 * products ShoppingBagAdapter renders.
 */
package com.ralbenor.liveplayermodule.mvp.contract;

import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class INewShoppingBagDialogContract {

    public interface INewShoppingBagView extends IBaseView{
    }

    public interface INewShoppingBagPresenter extends IBasePresenter<INewShoppingBagView> {

        int requestShoppingBag(Map<String, String> params, int reqId);

    }

    public interface INewShoppingBagModel extends IBaseModel {
        //购物袋列表
        Observable<LiveShoppingBagBean> getShoppingBag(Map<String, String> params);
    }
}
