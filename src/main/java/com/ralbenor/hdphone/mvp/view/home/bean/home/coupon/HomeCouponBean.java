/*
 * Carries the data for a coupon area of the home atmosphere: a background image URL with its
 * proportion string, a list of ImageBean entries, and the top-left and top-right entries from
 * NewUserCouponsBean. All fields are public, and each setter is chained and returns this. equals
 * and hashCode cover all five fields, so two beans built from the same values compare equal.
 */
package com.ralbenor.hdphone.mvp.view.home.bean.home.coupon;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.entity.home.NewUserCouponsBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

/**
 * 消费气氛 优惠券实体
 */
public class HomeCouponBean {
    public String atmosphereImgUrl;
    public String bgUrlProportion;
    public List<ImageBean> imageList;
    public NewUserCouponsBean.TopLeft topLeft;
    public NewUserCouponsBean.TopRight topRight;

    public HomeCouponBean bgUrl(String bgUrl) {
        // The parameter is named bgUrl but is stored in atmosphereImgUrl, and there is no separate
        // bgUrl field.
        this.atmosphereImgUrl = bgUrl;
        return this;
    }

    public HomeCouponBean bgUrlProportion(String bgUrlProportion) {
        this.bgUrlProportion = bgUrlProportion;
        return this;
    }

    /**
     * Annotated non-null for callers; the list is stored by reference, so later changes to the
     * caller's list show up here.
     */
    public HomeCouponBean imageList(@NonNull List<ImageBean> imageList) {
        this.imageList = imageList;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 11840, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a plain HomeCouponBean.
        if (o == null || getClass() != o.getClass()) return false;
        HomeCouponBean that = (HomeCouponBean) o;
        return java.util.Objects.equals(atmosphereImgUrl, that.atmosphereImgUrl) &&
                java.util.Objects.equals(bgUrlProportion, that.bgUrlProportion) &&
                java.util.Objects.equals(imageList, that.imageList) &&
                java.util.Objects.equals(topLeft, that.topLeft) &&
                java.util.Objects.equals(topRight, that.topRight);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11841, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Hashes the same five fields as equals, so equal beans always share a hash.
        return java.util.Objects.hash(atmosphereImgUrl, bgUrlProportion, imageList, topLeft, topRight);
    }

    public HomeCouponBean topLeft(NewUserCouponsBean.TopLeft topLeft) {
        this.topLeft = topLeft;
        return this;
    }

    public HomeCouponBean topRight(NewUserCouponsBean.TopRight topRight) {
        this.topRight = topRight;
        return this;
    }
    /**
     * Static hook passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
