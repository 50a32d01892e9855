/*
 * Declares the empty view and presenter interfaces that pair up the bundle sale screen's MVP
 * roles.
 */
package com.ralbenor.hdphone.mvp.view.order.contract

import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

class BundleSaleContract {

    interface IBundleSaleView : IBaseView {

    }

    interface IBundleSalePresenter : IBasePresenter<IBundleSaleView> {

    }
}
