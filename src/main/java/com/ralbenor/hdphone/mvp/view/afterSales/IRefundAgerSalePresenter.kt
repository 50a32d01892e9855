/*
 * Presenter contract bound to IRefundAfterSaleView, declaring no methods.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter

interface IRefundAgerSalePresenter: IBasePresenter<IRefundAfterSaleView>
