/*
 * Builds on PresenterHelper typed with the contract's view and model interfaces and passes the
 * context to it. Its only added behavior is assigning an ICustomContentModelImpl in initialize.
 */
package com.welbelix.module_calculate.presenter

import android.content.Context

import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.welbelix.module_calculate.contract.CustomContentContract
import com.welbelix.module_calculate.model.ICustomContentModelImpl

class CustomContentPresenterImpl constructor(context: Context) :
    PresenterHelper<CustomContentContract.ICustomContentView,
            CustomContentContract.ICustomContentModel>(context),
    CustomContentContract.ICustomContentPresenter {

    override fun initialize() {
        // Sets model during setup so the base helper holds a model.
        model = ICustomContentModelImpl()
    }
}
