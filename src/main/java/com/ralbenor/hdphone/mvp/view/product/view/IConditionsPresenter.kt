/*
 * Presenter contract bound to IConditionsFilterView, declaring no methods of its own.
 */
package com.ralbenor.hdphone.mvp.view.product.view

import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter

interface IConditionsPresenter : IBasePresenter<IConditionsFilterView> {
}
