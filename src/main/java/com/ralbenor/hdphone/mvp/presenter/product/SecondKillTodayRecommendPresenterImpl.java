/*
 * Holds no request methods of its own, so its only work is to supply the model. initialize sets
 * the inherited model field to a new SecondKillTodayRecommendModelImpl, and all other behaviour
 * comes from PresenterHelper.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.product.SecondKillTodayRecommendContract;
import com.ralbenor.hdphone.mvp.model.product.SecondKillTodayRecommendModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class SecondKillTodayRecommendPresenterImpl extends PresenterHelper<SecondKillTodayRecommendContract.ISecondKillTodayRecommendView, SecondKillTodayRecommendContract.ISecondKillTodayRecommendModel> implements SecondKillTodayRecommendContract.ISecondKillTodayRecommendPresenter {
    public SecondKillTodayRecommendPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new SecondKillTodayRecommendModelImpl();
    }
}
