/*
 * Declares empty model, view and presenter interfaces for the seckill channel's recommendations.
 * The presenter is typed on this contract's own view.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * <p>
 * Description:二手秒杀频道-推荐
 */
public class SecondRecommendContract {
    public interface ISecondRecommendModel extends IBaseModel {
    }

    public interface ISecondRecommendView extends IBaseView {
    }

    public interface ISecondRecommendPresenter extends IBasePresenter<ISecondRecommendView> {
    }
}
