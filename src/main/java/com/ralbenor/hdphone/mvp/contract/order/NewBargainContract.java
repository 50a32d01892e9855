/*
 * Covers an order's bargain: the model fetches the bargain details and the share bonus with its
 * success line, and cancels a bargain, all from string maps; the view and presenter add nothing to
 * their base interfaces.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.BargainCancelBean;
import com.ralbenor.hdphone.mvp.entity.order.NewBargainBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailDrawProductAllBonusBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class NewBargainContract {

    public interface INewBargainModel extends IBaseModel {
        /**
         * 订单详情：砍价详情获取
         */
        Observable<NewBargainBean> getBargain(Map<String, String> params);

        /***
         * 获取分享金额和领取成功标语
         */
        Observable<ProductDetailDrawProductAllBonusBean> getBonusDraw(Map<String, String> params);

        /**
         * 订单详情：砍价取消
         */
        Observable<BargainCancelBean> cancelBargain(Map<String, String> params);
    }

    public interface INewBargainView extends IBaseView {

    }

    /**
     * Declares no request methods, unlike most presenters here, so the model's three calls have no
     * presenter entry of their own.
     */
    public interface INewBargainPresenter extends IBasePresenter<INewBargainView> {

    }
}
