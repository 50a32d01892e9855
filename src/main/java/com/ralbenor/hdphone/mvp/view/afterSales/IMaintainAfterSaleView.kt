/*
 * View contract for IMaintainAfterSale screens, adding nothing to IBaseView.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

interface IMaintainAfterSaleView: IBaseView
