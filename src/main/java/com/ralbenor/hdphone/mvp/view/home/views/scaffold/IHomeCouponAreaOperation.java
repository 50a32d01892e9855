/*
 * Contract for a coupon view: the host sets the value with a text size, the button image and tip,
 * a countdown time and an image, and gets a no-argument tap callback.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import androidx.annotation.NonNull;

public interface IHomeCouponAreaOperation extends IHomeAreaBaseOperation {

    public void setOnClickCouponListener(@NonNull OnClickCouponListener clickListener);

    public interface OnClickCouponListener {
        void onCouponClick();
    }

    /**
     * Matches View.setVisibility, so a View subclass implements it as is.
     */
    public void setVisibility(int visibility);

    public void setCouponValue(@NonNull String code, float size);

    /**
     * 设置优惠券按钮，以及tip标签
     */
    public void setCouponInfo(String picUrl, String tip);

    /**
     * 设置是否显示
     */
    public void setIsDrawView(boolean isDrawView);

    /**
     * 设置优惠券倒计时
     */
    public void setTime(long time);

    public void setGetImg(String img);
}
