/*
 * Declares an MVP triple with no members beyond the base types. Because the outer type is an
 * interface, its nested interfaces are implicitly public and static.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

public interface HomeHotRecommendContract {

    /**
     * View 层接口，V即View
     */
    interface HomeHotRecommendView extends IBaseView {

    }


    /**
     * Presenter层接口 P即Presenter
     */
    interface HomeHotRecommendPresenter extends IBasePresenter<HomeHotRecommendView> {

    }


    /**
     * Model 数据处理层 M即Model
     */
    interface HomeHotRecommendModel extends IBaseModel {

    }
}
