/*
 * Declares an empty view, model and presenter contract for the WeChat score screen, where neither
 * the model interface nor the presenter interface adds a method. The presenter has a protected
 * constructor, builds its PresenterHelper with a null context, and only creates
 * RecWXScoreModelImpl in initialize().
 */
package com.ralbenor.module_recycle.controller

import com.ralbenor.module_recycle.base.IBaseRecView
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper

class RecWXScoreContract {

    /**
     * View 接口
     */
    interface IRecWXScoreView : IBaseRecView {}

    /**
     * Model 接口
     */
    interface IRecWXScoreModel : IBaseModel {}

    /**
     * 数据请求 Model 实现类
     */
    class RecWXScoreModelImpl : IRecWXScoreModel {

    }

    /***
     * 具体实现：Presenter
     */
    class IRecWXScorePresenterImpl  protected constructor() :
        PresenterHelper<IRecWXScoreView, IRecWXScoreModel>(null),IRecWXScorePresenter {

        override fun initialize() {
            // Gives the base helper a model instance, though that model defines no requests of its
            // own.
            model = RecWXScoreModelImpl()
        }


    }

    /***
     * presenter 接口
     */
    interface IRecWXScorePresenter : IBasePresenter<IRecWXScoreView> {

    }

}
