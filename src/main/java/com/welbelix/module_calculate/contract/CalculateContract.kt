/*
 * Binds the calculator's view, presenter and model to the platform base types. The presenter is
 * also a View.OnClickListener, so key views can send their clicks straight to it.
 */
package com.welbelix.module_calculate.contract

import android.view.View
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

class CalculateContract {
    interface ICalculateView : IBaseView {
        fun finish();

        fun showResult(value: String);

        fun setClearLabel(msg: String)
    }

    interface ICalculatePresenter : IBasePresenter<ICalculateView>, View.OnClickListener {

    }

    interface ICalculateModel : IBaseModel {

    }
}
