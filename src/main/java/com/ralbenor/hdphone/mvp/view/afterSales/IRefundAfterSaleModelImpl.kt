/*
 * Fulfils the refund model contract, which requires no members, with an empty class.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

class IRefundAfterSaleModelImpl: IRefundAfterSaleModel
