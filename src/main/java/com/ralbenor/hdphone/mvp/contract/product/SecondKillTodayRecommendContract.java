/*
 * Declares empty model, view and presenter interfaces for the seckill channel's today
 * recommendations, so each implementation carries only what its base interface declares. The
 * presenter is typed on this contract's view.
 */
package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

/**
 * <p>
 * Description:二手秒杀频道-今日推荐
 */
public class SecondKillTodayRecommendContract {
    public interface ISecondKillTodayRecommendModel extends IBaseModel {
    }

    public interface ISecondKillTodayRecommendView extends IBaseView {
    }

    public interface ISecondKillTodayRecommendPresenter extends IBasePresenter<ISecondKillTodayRecommendView> {
    }
}
