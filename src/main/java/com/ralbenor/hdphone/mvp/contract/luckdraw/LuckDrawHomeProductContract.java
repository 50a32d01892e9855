/*
 * Declares the lucky-draw product home contract. The presenter has two requests, each taking a
 * parameter map and an int request id and returning an int. The model fetches the matching beans
 * as Observables.
 */
package com.ralbenor.hdphone.mvp.contract.luckdraw;

import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawHomeProductBannerBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawHomeProductBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 夺宝中心
 */
public class LuckDrawHomeProductContract {

    public interface ILuckDrawHomeProductPresenter extends IBasePresenter<ILuckDrawHomeProductView> {
        int requestAddList(Map<String, String> params, int requestId);

        int requestProductList(Map<String, String> params, int requestId);
    }

    /**
     * fetchAddList yields a LuckDrawHomeProductBannerBean, while fetchProductList yields a
     * LuckDrawHomeProductBean, so each list is parsed into its own type.
     */
    public interface ILuckDrawHomeProductModel extends IBaseModel {
        Observable<LuckDrawHomeProductBannerBean> fetchAddList(Map<String, String> params);

        Observable<LuckDrawHomeProductBean> fetchProductList(Map<String, String> params);
    }

    public interface ILuckDrawHomeProductView extends IBaseView {

    }
}
