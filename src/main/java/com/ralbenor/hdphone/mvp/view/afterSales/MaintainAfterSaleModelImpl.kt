package com.ralbenor.hdphone.mvp.view.afterSales

/**
 * Class  : com.ralbenor.hdphone.mvp.view.afterSales.MaintainAfterSaleModelImpl
 */
class MaintainAfterSaleModelImpl : IMaintainAfterSaleModel {
}
