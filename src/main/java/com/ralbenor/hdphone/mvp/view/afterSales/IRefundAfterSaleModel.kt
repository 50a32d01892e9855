/*
 * Model contract for refund after-sales, declaring nothing beyond IBaseModel.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel

interface IRefundAfterSaleModel: IBaseModel
