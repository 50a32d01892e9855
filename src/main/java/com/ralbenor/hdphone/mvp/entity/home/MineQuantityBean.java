/*
 * Holds a response whose payload, a Data, groups attribute counts, order lists, a single
 * OrderInfo, order configuration, an order title block and a coupon animation string. check() is
 * the gate a caller uses before reading that payload: it needs both a "0" response code and a
 * non-null Data. Data, OrderInfo and OrderInfo.Button are value holders whose equals and hashCode
 * work field by field, so two parsed responses with the same content compare equal. Each method
 * that overrides or decides something first offers the call to PatchProxy. Only when no patch
 * claims the call does the plain body run.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;
import com.ralbenor.platformsdk.bean.mine.MyHandingOrdersBean;
import com.ralbenor.platformsdk.bean.mine.MyOrderInfoTitleBean;
import com.ralbenor.platformsdk.bean.mine.OrderAllConfigBean;
import com.ralbenor.platformsdk.bean.mine.UserAttributeInfoBean;
import com.ralbenor.platformsdk.bean.mine.UserMineOrderBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MineQuantityBean extends BaseResponse {
    /**
     * Static hook read by every PatchProxy.proxy call in the outer class; when a patch sets it and
     * reports isSupported, the patch's result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Payload; while it is null, check() returns false no matter what the response code is.
     */
    private Data respData;

    public boolean check() {
        // If a patch handles this call, its boxed Boolean is returned as is and the test below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5353, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Succeeds only when the code is exactly "0" and a payload is present; putting the literal
        // first keeps a null code from throwing and simply yields false, and a response with code
        // "0" but no Data still fails.
        return "0".equals(getRespCode()) && getData() != null;
    }

    public Data getData() {
        return respData;
    }

    public void setData(Data respData) {
        this.respData = respData;
    }

    public static class Data {
        /**
         * A separate static hook from the outer class's, so a patch for Data's methods is
         * installed independently of one for MineQuantityBean.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<UserAttributeInfoBean> otherCount;
        private List<UserMineOrderBean> myOrders;
        private OrderInfo orderInfo;
        /**
         * Read and written through getCoupon_animation_url and setCoupon_animation_url; the
         * accessor names differ from the field name, so search for both when renaming.
         */
        private String couponAnimationJson;
        /**
         * myHandingOrders, orderAllConfig and myOrdersInfo have getters but no setters in this
         * class, so other code cannot assign them through this API.
         */
        private List<MyHandingOrdersBean> myHandingOrders;
        private OrderAllConfigBean orderAllConfig;
        private MyOrderInfoTitleBean myOrdersInfo;

        public List<UserAttributeInfoBean> getOther_count() {
            return otherCount;
        }

        public void setOther_count(List<UserAttributeInfoBean> otherCount) {
            this.otherCount = otherCount;
        }

        public List<MyHandingOrdersBean> getMyHandingOrders() {
            return myHandingOrders;
        }

        public OrderAllConfigBean getOrderAllConfig() {
            return orderAllConfig;
        }

        public MyOrderInfoTitleBean getMyOrdersInfo() {
            return myOrdersInfo;
        }

        public List<UserMineOrderBean> getMy_orders() {
            return myOrders;
        }

        public void setMy_orders(List<UserMineOrderBean> myOrders) {
            this.myOrders = myOrders;
        }

        public OrderInfo getOrder_info() {
            return orderInfo;
        }

        public void setOrder_info(OrderInfo orderInfo) {
            this.orderInfo = orderInfo;
        }

        public String getCoupon_animation_url() {
            return couponAnimationJson;
        }

        public void setCoupon_animation_url(String couponAnimationJson) {
            this.couponAnimationJson = couponAnimationJson;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5354, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) return true;
            // Comparing getClass() rejects null and makes a subclass of Data never equal to a
            // Data, unlike OrderInfo.equals, which uses instanceof.
            if (o == null || getClass() != o.getClass()) return false;
            Data data = (Data) o;
            // All seven fields take part, and two nulls count as equal; the list fields compare
            // element by element through List.equals, so the same orders in the order [a, b] and
            // [b, a] make the Data values unequal.
            return java.util.Objects.equals(otherCount, data.otherCount) &&
                    java.util.Objects.equals(myOrders, data.myOrders) &&
                    java.util.Objects.equals(couponAnimationJson, data.couponAnimationJson) &&
                    java.util.Objects.equals(orderInfo, data.orderInfo) &&
                    java.util.Objects.equals(myHandingOrders, data.myHandingOrders) &&
                    java.util.Objects.equals(orderAllConfig,data.orderAllConfig)&&
                    java.util.Objects.equals(myOrdersInfo,data.myOrdersInfo);
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5355, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Hashes exactly the seven fields that equals compares, so equal Data values hash
            // alike; a field added to one of the two methods must be added to the other.
            return java.util.Objects.hash(otherCount, myOrders, couponAnimationJson, orderInfo, myHandingOrders, orderAllConfig, myOrdersInfo);
        }
    }

    public static class OrderInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String orderStatus;
        private String orderStatusDesc;
        private String pic;
        private String desc;
        private String tipsImg;
        private String str;
        private String jumpUrl;
        private Button button;
        private String price;
        private String orderNo;
        private String createAt;
        private String type;
        private String bonusNum;
        /**
         * zzOrderId has only a getter and is not among the fields equals and hashCode use, so two
         * OrderInfo values that differ only in it compare equal.
         */
        private String zzOrderId;
        private String validTime;

        public String getOrder_status_desc() {
            return orderStatusDesc;
        }

        public void setOrder_status_desc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }

        public String getOrder_status() {
            return orderStatus;
        }

        public void setOrder_status(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPic() {
            return pic;
        }

        public String getStr() {
            return str;
        }

        public String getTips_img() {
            return tipsImg;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDesc() {
            return desc;
        }

        public void setTips_img(String tipsImg) {
            this.tipsImg = tipsImg;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getJump_url() {
            return jumpUrl;
        }

        public void setJump_url(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public Button getButton() {
            return button;
        }

        public void setButton(Button button) {
            this.button = button;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrder_no() {
            return orderNo;
        }

        public void setOrder_no(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getCreate_at() {
            return createAt;
        }

        public void setCreate_at(String createAt) {
            this.createAt = createAt;
        }

        public String getType() {
            return type;
        }

        public String getZzOrderId() {
            return zzOrderId;
        }

        public String getValid_time() {
            return validTime;
        }

        public String getBonus_num() {
            return bonusNum;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5356, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) {
                return true;
            }
            // instanceof also rejects null, so no separate null test is needed; unlike Data and
            // Button, an instance of a subclass can pass this test.
            if (!(o instanceof OrderInfo)) {
                return false;
            }
            OrderInfo orderInfo = (OrderInfo) o;
            // Uses the platform Objects helper rather than java.util.Objects and compares fourteen
            // fields; for the nested button, Button's own equals decides that part.
            return Objects.equals(orderStatusDesc,orderInfo.orderStatusDesc)&&
                    Objects.equals(pic, orderInfo.pic) &&
                    Objects.equals(desc, orderInfo.desc) &&
                    Objects.equals(jumpUrl, orderInfo.jumpUrl) &&
                    Objects.equals(button, orderInfo.button) &&
                    Objects.equals(price, orderInfo.price) &&
                    Objects.equals(orderNo, orderInfo.orderNo) &&
                    Objects.equals(createAt, orderInfo.createAt) &&
                    Objects.equals(type, orderInfo.type)&&
                    Objects.equals(validTime,orderInfo.validTime) &&
                    Objects.equals(bonusNum,orderInfo.bonusNum)&&
                    Objects.equals(str,orderInfo.str)&&
                    Objects.equals(tipsImg,orderInfo.tipsImg)&&
                    Objects.equals(orderStatus,orderInfo.orderStatus);
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5357, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Hashes the same fourteen fields that equals compares, in the same order, so equal
            // orders keep equal hashes.
            return Objects.hash(orderStatusDesc,pic, desc, jumpUrl, button, price, orderNo, createAt, type, validTime, bonusNum, str, tipsImg, orderStatus);
        }

        public static class Button {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String desc;
            private String jumpUrl;
            private String eventType;
            private String clickType;
            /**
             * Its equality and hash come from SureOrderPayInfo.PayConfig itself, and Button.equals
             * and hashCode both depend on them.
             */
            private SureOrderPayInfo.PayConfig payCashierConfig;
            private String backgroundColor;
            private String borderColor;
            private String fontColor;

            public String getClickType() {
                return clickType;
            }
            public SureOrderPayInfo.PayConfig getPayCashierConfig() {
                return payCashierConfig;
            }
            public String getBackground_color() {
                return backgroundColor;
            }

            public void setBackground_color(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }

            public String getBorder_color() {
                return borderColor;
            }

            public void setBorder_color(String borderColor) {
                this.borderColor = borderColor;
            }

            public String getDesc() {
                return desc;
            }

            public String getFont_color() {
                return fontColor;
            }

            public void setFont_color(String fontColor) {
                this.fontColor = fontColor;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getJump_url() {
                return jumpUrl;
            }

            public void setJump_url(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getEvent_type() {
                return eventType;
            }

            public void setEvent_type(String eventType) {
                this.eventType = eventType;
            }

            @Override
            public boolean equals(Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5358, new Class[]{Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (this == o) return true;
                // The getClass() test rejects null and subclasses before the cast below, so the
                // cast cannot fail.
                if (o == null || getClass() != o.getClass()) return false;
                Button button = (Button) o;
                // All eight fields take part, with null matching null; the colours are compared as
                // raw strings, so "#FFF" and "#ffffff" make two buttons unequal.
                return java.util.Objects.equals(desc, button.desc) &&
                        java.util.Objects.equals(eventType, button.eventType)&&
                        java.util.Objects.equals(backgroundColor, button.backgroundColor)&&
                        java.util.Objects.equals(borderColor, button.borderColor)&&
                        java.util.Objects.equals(fontColor, button.fontColor)&&
                        java.util.Objects.equals(jumpUrl, button.jumpUrl)&&
                        java.util.Objects.equals(clickType, button.clickType)&&
                        java.util.Objects.equals(payCashierConfig,button.payCashierConfig);
            }

            @Override
            public int hashCode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5359, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Hashes the same eight fields that equals compares, so a field added to one of
                // the two methods must go into the other.
                return java.util.Objects.hash(desc, eventType, backgroundColor, borderColor, fontColor, jumpUrl, clickType,payCashierConfig);
            }
        }
    }
}
