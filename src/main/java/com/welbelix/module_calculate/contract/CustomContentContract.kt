/*
 * Declares view, presenter and model interfaces with no members, each extending the matching
 * platform base type, for CustomContentPresenterImpl to bind.
 */
package com.welbelix.module_calculate.contract

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

class CustomContentContract {
    interface ICustomContentView : IBaseView {

    }

    interface ICustomContentPresenter : IBasePresenter<ICustomContentView> {

    }

    interface ICustomContentModel : IBaseModel {

    }
}
