/*
 * Holds the fields of a new-user coupon block: image links with string proportions, a jump link,
 * countdown and tip texts, a received flag, a list of ImageBean coupons, and two nested parts,
 * TopLeft and TopRight. The outer class has only getters, so none of its own methods assign its
 * fields; the nested parts also have setters. isNewHomeCoupon and every equals and hashCode first
 * call the Robust PatchProxy with the class's changeQuickRedirect. When the result reports
 * isSupported, its value is returned; otherwise the plain body runs. Equality is by value and
 * descends into TopLeft, TopRight and the coupon list.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.view.home.bean.home.coupon.ImageBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

public class NewUserCouponsBean {
    /**
     * Static Robust hook passed to each PatchProxy.proxy call in the outer class; it is shared by
     * all instances rather than held per object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String buttonImgUrl;
    private String activityJumpUrl;
    private String countdown;
    /**
     * Kept as a string, not a boolean, and read through isNewHomeCoupon(), which accepts exactly
     * "1" as true.
     */
    private String isNewHomeCoupon;
    private boolean redpacketReceived;  // 领取结果:true红包已领取  false未领取
    private String tipsPaper;  // 提示语
    private String atmosphereImgUrl;  // 气氛组图片
    private String atmosphereImgProportion;  // 气氛组图片比例
    private String newPeoplePaper;  // 新人专享券标题
    private List<ImageBean> newPeopleCoupon;      // 优惠券
    private TopLeft topLeft;
    private TopRight topRight;

    /**
     * Reads the same newPeopleCoupon field as getNewPeopleCoupon and returns the same list
     * reference, so a change made through either getter shows in this bean.
     */
    public List<ImageBean> getImageBeanList() {
        return newPeopleCoupon;
    }

    public boolean isNewHomeCoupon() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5385, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // TextUtils.equals accepts null, so a missing flag gives false instead of throwing; only
        // the exact string "1" gives true, while "01", " 1" or "true" give false.
        return TextUtils.equals(isNewHomeCoupon, "1");
    }

    public String getTipsPaper() {
        return tipsPaper;
    }

    public String getAtmosphereImgUrl() {
        return atmosphereImgUrl;
    }

    public String getAtmosphereImgProportion() {
        return atmosphereImgProportion;
    }

    public String getNewPeoplePaper() {
        return newPeoplePaper;
    }

    public List<ImageBean> getNewPeopleCoupon() {
        return newPeopleCoupon;
    }

    public TopLeft getTopLeft() {
        return topLeft;
    }

    public TopRight getTopRight() {
        return topRight;
    }

    public boolean isRedpacketReceived() {
        return redpacketReceived;
    }

    public String getButtonImgUrl() {
        return buttonImgUrl;
    }

    public String getCountdown() {
        return countdown;
    }

    public String getActivityJumpUrl() {
        return activityJumpUrl;
    }

    /**
     * Four settable strings: title, colour, image link and proportion. equals and hashCode cover
     * all four, which lets the outer bean's equals compare TopLeft values by content.
     */
    public static class TopLeft {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private String titleColor;
        private String imgUrl;
        private String proportion;

        public String getTitle() {
            return title;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getProportion() {
            return proportion;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5388, new Class[]{Object.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            if (this == o) {
                return true;
            }
            // getClass is compared rather than instanceof, so a subclass instance never equals a
            // TopLeft, even when its fields match.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            TopLeft topLeft = (TopLeft) o;
            // Objects.equals treats two nulls as equal, so two fresh instances with every field
            // unset compare equal.
            return Objects.equals(title, topLeft.title) && Objects.equals(titleColor, topLeft.titleColor) && Objects.equals(imgUrl, topLeft.imgUrl) && Objects.equals(proportion, topLeft.proportion);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5389, new Class[]{}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            // Hashes the same four fields that equals compares, which keeps equal objects on equal
            // hashes; a field added to one method has to be added to the other.
            return Objects.hash(title, titleColor, imgUrl, proportion);
        }
    }

    /**
     * Three settable strings: suffix, colour and deadline text. Like TopLeft, its equality covers
     * every field and uses an exact class match.
     */
    public static class TopRight {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String suffix;
        private String titleColor;
        private String deadLine;

        public String getSuffix() {
            return suffix;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public String getDeadLine() {
            return deadLine;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public void setDeadLine(String deadLine) {
            this.deadLine = deadLine;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5390, new Class[]{Object.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (boolean) proxyResult.result;
            }
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            TopRight topRight = (TopRight) o;
            return Objects.equals(suffix, topRight.suffix) && Objects.equals(titleColor, topRight.titleColor) && Objects.equals(deadLine, topRight.deadLine);
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5391, new Class[]{}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            return Objects.hash(suffix, titleColor, deadLine);
        }
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5386, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NewUserCouponsBean that = (NewUserCouponsBean) o;
        // The primitive flag is compared first with ==. All other fields follow, including the
        // coupon list, whose result depends on List.equals and on ImageBean's own equals, and the
        // nested TopLeft and TopRight.
        return redpacketReceived == that.redpacketReceived && Objects.equals(buttonImgUrl, that.buttonImgUrl) && Objects.equals
                (activityJumpUrl, that.activityJumpUrl) && Objects.equals(countdown, that.countdown) &&
                Objects.equals(tipsPaper, that.tipsPaper) && Objects.equals(atmosphereImgUrl, that.atmosphereImgUrl) &&
                Objects.equals(atmosphereImgProportion, that.atmosphereImgProportion) && Objects.equals
                (newPeoplePaper, that.newPeoplePaper) && Objects.equals(newPeopleCoupon, that.newPeopleCoupon) &&
                Objects.equals(topLeft, that.topLeft) && Objects.equals(topRight, that.topRight) && Objects.equals
                (isNewHomeCoupon, that.isNewHomeCoupon);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5387, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Objects.hash boxes redpacketReceived into a Boolean, which hashes to 1231 for true and
        // 1237 for false. The same twelve fields that equals compares are hashed here.
        return Objects.hash(buttonImgUrl, activityJumpUrl, countdown, redpacketReceived, tipsPaper,
                atmosphereImgUrl, atmosphereImgProportion, newPeoplePaper, newPeopleCoupon, topLeft, topRight,
                isNewHomeCoupon);
    }
}
