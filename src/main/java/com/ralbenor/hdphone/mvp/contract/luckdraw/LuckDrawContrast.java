/*
 * Declares the lucky-draw detail contract: the presenter requests product and order detail, and
 * the model returns each detail bean as an Observable from a parameter map.
 */
package com.ralbenor.hdphone.mvp.contract.luckdraw;

import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawOrderDetailBean;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Lucky draw: the product detail and the order (group) detail requests.
 */
public class LuckDrawContrast {

    /**
     * Both methods take the parameter map and a caller-chosen int request id and return an int
     * whose meaning is left to the implementation.
     */
    public interface LuckPresenter extends IBasePresenter<LuckDrawView> {
        int getDrawProductDetail(Map<String, String> params, int requestId);

        int getLuckDrawOrderDetail(Map<String, String> params, int requestId);
    }

    /**
     * The two fetches return distinct beans, LuckDrawProductDetailBean and
     * LuckDrawOrderDetailBean.
     */
    public interface LuckDrawModel extends IBaseModel {
        Observable<LuckDrawProductDetailBean> fetchDrawProductDetail(Map<String, String> params);

        Observable<LuckDrawOrderDetailBean> fetchLuckDrawOrderDetail(Map<String, String> params);
    }

    public interface LuckDrawView extends IBaseView {

    }
}
