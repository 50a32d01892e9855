/*
 * Contract for a coupon view: the host sets the top-left and top-right parts, the top text and the
 * image list, and registers a listener told which ImageBean was tapped and at what position.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.entity.home.NewUserCouponsBean;
import com.ralbenor.hdphone.mvp.view.home.bean.home.coupon.ImageBean;

import java.util.List;

/**
 * 老带新优惠券view
 */
public interface IHomeCouponAreaNewOperation extends IHomeAreaBaseOperation {

    void setOnClickCouponListener(@NonNull OnClickCouponListener clickCouponListener);

    public interface OnClickCouponListener {

        void onCouponImageClick(ImageBean imageBean, int position);
    }

    /**
     * Same signature as View.setVisibility, so a View subclass implementing this interface
     * satisfies it with no extra code.
     */
    public void setVisibility(int visibility);

    public void setTopLeft(NewUserCouponsBean.TopLeft topLeft);

    public void setTopRight(NewUserCouponsBean.TopRight topRight);

    public void setTopText(@NonNull String code, String tile);

    public void setImageList(List<ImageBean> list);
}
