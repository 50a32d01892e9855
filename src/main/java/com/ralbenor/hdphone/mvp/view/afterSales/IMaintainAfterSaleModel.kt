/*
 * Model contract for IMaintainAfterSale, adding nothing to IBaseModel.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel

interface IMaintainAfterSaleModel: IBaseModel
