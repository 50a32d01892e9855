/*
 * Model with no members beyond what IRefundReturnProductModel itself declares.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

class RefundReturnProductModelImpl() : IRefundReturnProductModel {}
