/*
 * Models the tip shown by the discount dialog as a tree of plain holders: a root with one TipBean,
 * whose fields hold texts, colors, a countdown block, image settings and two styled text lines.
 * DataControllerInterceptor receives it as the typed result of its HTTP callback and stores it on
 * AppDiscountConfig.uiData. The nested classes expose only getters, so their private fields are
 * filled from outside these classes rather than through setters. @Keep on each class keeps them
 * and their members from being removed or renamed by code shrinking.
 */
package com.ralbenor.hdphone.dialog.appCoupon.datas;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class AppDiscountUIData {
    public static ChangeQuickRedirect changeQuickRedirect;;
    @Keep
    private TipBean tip;

    public TipBean getTip() {
        return tip;
    }

    public void setTip(TipBean tip) {
        this.tip = tip;
    }
    @Keep
    public static class TipBean{
        public static ChangeQuickRedirect changeQuickRedirect;;
        private String countDownSec;
        private String countDownTimeColor;
        private String couponTip;
        private String orderId;
        private PicProperty btnPic;
        private CountDown countDown;
        private PicProperty midLeftIcon;
        private PicProperty midRightIcon;
        private String picUrl;
        private String proportion;
        private String redMoney;
        private String redMoneyColor;
        private String couponTipColor;
        private TxtStyle header;
        private TxtStyle mid;

        public PicProperty getBtnPic() {
            return btnPic;
        }

        public CountDown getCountDown() {
            return countDown;
        }

        public String getCountDownSec() {
            return countDownSec;
        }

        public String getCountDownTimeColor() {
            return countDownTimeColor;
        }

        public String getCouponTip() {
            return couponTip;
        }

        public String getCouponTipColor() {
            return couponTipColor;
        }

        public TxtStyle getHeader() {
            return header;
        }

        public TxtStyle getMid() {
            return mid;
        }

        public PicProperty getMidLeftIcon() {
            return midLeftIcon;
        }

        public PicProperty getMidRightIcon() {
            return midRightIcon;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getProportion() {
            return proportion;
        }

        public String getRedMoney() {
            return redMoney;
        }

        public String getRedMoneyColor() {
            return redMoneyColor;
        }
    }

    /**
     * Pairs an image url with a proportion string; TipBean uses it for the button image and for
     * the icons on each side of the middle line.
     */
    @Keep
    public static class PicProperty{
        public static ChangeQuickRedirect changeQuickRedirect;;
        private String proportion;
        private String url;

        public String getProportion() {
            return proportion;
        }

        public String getUrl() {
            return url;
        }
    }


    @Keep
    public static class CountDown{
        public static ChangeQuickRedirect changeQuickRedirect;;
        private String afterColor;
        private String afterTxt;
        private String beforeColor;
        private String beforeTxt;
        private String color;
        private String txt;

        public String getAfterColor() {
            return afterColor;
        }

        public String getAfterTxt() {
            return afterTxt;
        }

        public String getBeforeColor() {
            return beforeColor;
        }

        public String getBeforeTxt() {
            return beforeTxt;
        }

        public String getColor() {
            return color;
        }

        public String getTxt() {
            return txt;
        }
    }

    @Keep
    public static class TxtStyle{
        public static ChangeQuickRedirect changeQuickRedirect;;
        private String color;
        private String txt;

        public String getColor() {
            return color;
        }

        public String getTxt() {
            return txt;
        }
    }
}
