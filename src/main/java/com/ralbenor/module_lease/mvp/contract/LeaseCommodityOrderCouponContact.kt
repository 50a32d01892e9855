/*
 * Groups view, model and presenter interfaces that add no members to their base MVP interfaces;
 * the presenter is typed on the nullable view.
 */
package com.ralbenor.module_lease.mvp.contract

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView

class LeaseCommodityOrderCouponContact {

    interface ILeaseCommodityOrderCouponView : IBaseView

    interface ILeaseCommodityOrderCouponModel : IBaseModel

    interface ILeaseCommodityOrderCouponPresenter : IBasePresenter<ILeaseCommodityOrderCouponView?>
}
