/*
 * Defines what a new-user coupon area must expose: the coupon texts, image list, top corner data,
 * visibility and a click callback that receives the tapped image and its position.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold

import com.ralbenor.hdphone.mvp.entity.home.NewUserCouponsBean
import com.ralbenor.hdphone.mvp.view.home.bean.home.coupon.ImageBean

interface IHomeCouponAreaNewOperationV5 : IHomeAreaBaseOperation {

    fun interface OnClickCouponListener{
        fun onCouponClick(data: ImageBean?, position: Int)
    }

    fun setCouponText(topLeftText :String, text :String?)

    fun setImageList(images: List<ImageBean>)

    fun setTopLeft(topLeft: NewUserCouponsBean.TopLeft?)

    fun setTopRight(topRight: NewUserCouponsBean.TopRight?)

    fun setVisibility(visibility: Int)

    fun setOnClickCouponListener(listener: OnClickCouponListener)
}
