/*
 * Like the other recommend presenter, it declares no requests itself. initialize sets the
 * inherited model to a new SecondRecommendModelImpl, and PresenterHelper supplies the rest.
 */
package com.ralbenor.hdphone.mvp.presenter.product;

import android.content.Context;

import com.ralbenor.hdphone.mvp.contract.product.SecondRecommendContract;
import com.ralbenor.hdphone.mvp.model.product.SecondRecommendModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;

public class SecondRecommendPresenterImpl extends PresenterHelper<SecondRecommendContract.ISecondRecommendView, SecondRecommendContract.ISecondRecommendModel> implements SecondRecommendContract.ISecondRecommendPresenter{

    public SecondRecommendPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        model = new SecondRecommendModelImpl();
    }
}
