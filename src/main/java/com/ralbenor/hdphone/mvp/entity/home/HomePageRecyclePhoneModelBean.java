/*
 * Holds the parsed response for the home page's sell-and-upgrade phone block. Gson fills the outer
 * data field, whose DataBean wraps one TransFormInfo. That object carries display strings, three
 * lists of Rollbean rows, a RecCountDownInfo and a RecModelInfo. Values stay as raw payload
 * strings, with no parsing or checks here. Each overridden value method first offers the call to
 * the Robust patch hook and otherwise compares, hashes or prints fields. TransFormInfo equality
 * reaches into the nested types, so its result depends on their own, narrower equals methods.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.google.gson.annotations.SerializedName;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Objects;

/**
 * Desc: 首页底部，卖掉换新手机接口
 */
public class HomePageRecyclePhoneModelBean extends BaseResponse {
    /**
     * Robust hook field shared by this class's patched toString. That method runs its own body
     * only when PatchProxy.proxy returns a result not marked supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gson accepts either data or respData as the key for this field and writes it back as data.
     * If neither key is present the field stays null, so callers of getData() must handle null.
     */
    @SerializedName(value = "data", alternate = "respData")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper for the single transFormInfo object. It has a getter but no setter, so the field is
     * filled only by Gson's reflection during deserialization.
     */
    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TransFormInfo transFormInfo;

        /**
         * Returns null when the payload has no transFormInfo key, so callers need a null check
         * before reading any display field.
         */
        public TransFormInfo getTransFormInfo() {
            return transFormInfo;
        }

    }

    /**
     * Display model for the block: titles and roll texts, price and colour strings, a link, and
     * the users, rollListMix and rollList rows, plus the nested countdown and model objects.
     * countdown and model have getters but no setters, so only deserialization fills them.
     */
    public static class TransFormInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String                backgroundColor;
        private String                title;
        private List<String>          rollTitles;
        private String                subtitle;
        private List<Rollbean>        users;
        private RecCountDownInfo      countdown; // 倒计时
        private RecModelInfo          model;
        private List<Rollbean>        rollListMix;
        private String                iconText;
        private String                isEva;// 是否为预估价
        private String                recPrice;
        private String                resourcePicUrl;
        private String                testAb;
        private List<Rollbean>        rollList;
        private String                model_name;
        private String                model_name_color;
        private String                rec_price_txt;
        private String                add_price_per;
        private String                is_local_text;
        private String                url;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getRollTitles() {
            return rollTitles;
        }

        public void setRollTitles(List<String> rollTitles) {
            this.rollTitles = rollTitles;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }


        public List<Rollbean> getUsers() {
            return users;
        }

        public void setUsers(List<Rollbean> users) {
            this.users = users;
        }

        public RecCountDownInfo getCountdown() {
            return countdown;
        }

        public RecModelInfo getModel() {
            return model;
        }

        public List<Rollbean> getRollListMix() {
            return rollListMix;
        }

        public void setRollListMix(List<Rollbean> rollListMix) {
            this.rollListMix = rollListMix;
        }

        public String getIconText() {
            return iconText;
        }

        public void setIconText(String iconText) {
            this.iconText = iconText;
        }


        public String getIsEva() {
            return isEva;
        }

        public void setIsEva(String isEva) {
            this.isEva = isEva;
        }

        public String getRecPrice() {
            return recPrice;
        }

        public void setRecPrice(String recPrice) {
            this.recPrice = recPrice;
        }

        public String getResourcePicUrl() {
            return resourcePicUrl;
        }

        public void setResourcePicUrl(String resourcePicUrl) {
            this.resourcePicUrl = resourcePicUrl;
        }

        public String getTestAb() {
            return testAb;
        }

        public void setTestAb(String testAb) {
            this.testAb = testAb;
        }

        public List<Rollbean> getRollList() {
            return rollList;
        }

        public void setRollList(List<Rollbean> rollList) {
            this.rollList = rollList;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getModel_name_color() {
            return model_name_color;
        }

        public void setModel_name_color(String model_name_color) {
            this.model_name_color = model_name_color;
        }

        public String getRec_price_txt() {
            return rec_price_txt;
        }

        public void setRec_price_txt(String rec_price_txt) {
            this.rec_price_txt = rec_price_txt;
        }

        public String getAdd_price_per() {
            return add_price_per;
        }

        public void setAdd_price_per(String add_price_per) {
            this.add_price_per = add_price_per;
        }

        public String getIs_local_text() {
            return is_local_text;
        }

        public void setIs_local_text(String is_local_text) {
            this.is_local_text = is_local_text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Unless the hook handles the call, checks identity, then exact runtime class, then all
         * twenty fields with null-safe java.util.Objects.equals. List fields compare element by
         * element through Rollbean.equals, and countdown and model use their own equals. For
         * example, two instances differing only in model.couponTxt compare equal, because
         * RecModelInfo.equals ignores that field.
         */
        @Override
        public boolean equals(Object o) {
            // Passes the argument array, this instance and the redirect field to the hook.
            // Boolean.TYPE names the expected return type, and the result is unboxed only when
            // isSupported is set.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5303, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (boolean) result.result;
            } else if (this == o) return true;
            else if (o == null || getClass() != o.getClass()) return false;
            // The cast cannot fail here, because the getClass comparison above has already
            // rejected any other runtime class and null.
            TransFormInfo that = (TransFormInfo) o;
            // Any field added to the class must be added both here and in hashCode, or two objects
            // that compare equal could hash differently.
            return Objects.equals(backgroundColor, that.backgroundColor) && Objects.equals(title, that.title) && Objects.equals(rollTitles, that.rollTitles) && Objects.equals(subtitle, that.subtitle) && Objects.equals(users, that.users) && Objects.equals(countdown, that.countdown) && Objects.equals(model, that.model) && Objects.equals(rollListMix, that.rollListMix) && Objects.equals(iconText, that.iconText) && Objects.equals(isEva, that.isEva) && Objects.equals(recPrice, that.recPrice) && Objects.equals(resourcePicUrl, that.resourcePicUrl) && Objects.equals(testAb, that.testAb) && Objects.equals(rollList, that.rollList) && Objects.equals(model_name, that.model_name) && Objects.equals(model_name_color, that.model_name_color) && Objects.equals(rec_price_txt, that.rec_price_txt) && Objects.equals(add_price_per, that.add_price_per) && Objects.equals(is_local_text, that.is_local_text) && Objects.equals(url, that.url);
        }

        /**
         * Hashes the same twenty fields that equals compares, in declaration order, so equal
         * objects get equal hashes. Lists and nested objects contribute through their own
         * hashCode, which for RecModelInfo covers only six fields.
         */
        @Override
        public int hashCode() {
            // Same hook pattern as equals, with no arguments and Integer.TYPE as the expected
            // return type. A supported result replaces the computed hash.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5304, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (int) result.result;
            }
            return Objects.hash(backgroundColor, title, rollTitles, subtitle, users, countdown, model, rollListMix, iconText, isEva, recPrice, resourcePicUrl, testAb, rollList, model_name, model_name_color, rec_price_txt, add_price_per, is_local_text, url);
        }

        /**
         * Builds a debug string of every field. String fields are wrapped in single quotes, while
         * lists and nested objects append through their own toString. Null values print as the
         * word null without throwing.
         */
        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5305, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "TransFormInfo{" +
                    "backgroundColor='" + backgroundColor + '\'' +
                    ", title='" + title + '\'' +
                    ", rollTitles=" + rollTitles +
                    ", subtitle='" + subtitle + '\'' +
                    ", users=" + users +
                    ", countdown=" + countdown +
                    ", model=" + model +
                    ", rollListMix=" + rollListMix +
                    ", iconText='" + iconText + '\'' +
                    ", isEva='" + isEva + '\'' +
                    ", recPrice='" + recPrice + '\'' +
                    ", resourcePicUrl='" + resourcePicUrl + '\'' +
                    ", testAb='" + testAb + '\'' +
                    ", rollList=" + rollList +
                    ", model_name='" + model_name + '\'' +
                    ", model_name_color='" + model_name_color + '\'' +
                    ", rec_price_txt='" + rec_price_txt + '\'' +
                    ", add_price_per='" + add_price_per + '\'' +
                    ", is_local_text='" + is_local_text + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }

        // 底部模型数据
        public static class RecModelInfo {
            /**
             * Robust hook field for this class's equals and hashCode, which follow the same
             * proxy-then-fallback pattern as TransFormInfo.
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            private String modelId; // 模型id
            private String brandId; // 品牌id
            private String modelName; // 手机模型名称
            private String modelImg; // 机型图片
            private String priceDesc; // 价格说明文案
            private String priceHide;
            private String price; // 回收价格
            private String btnText; // 按钮文案
            private String jumpUrl; // 跳转url
            private String expiredAt;// 价格过期时间
            private String couponTxt;// 优惠券描述
            private String newCouponTxt;// 新的优惠券描述
            private String couponPrice;// 优惠价格
            private String addPriceZh;// 加价描述

            public String getModelId() {
                return modelId;
            }

            public void setModelId(String modelId) {
                this.modelId = modelId;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getModelName() {
                return modelName;
            }

            public void setModelName(String modelName) {
                this.modelName = modelName;
            }

            public String getModelImg() {
                return modelImg;
            }

            public void setModelImg(String modelImg) {
                this.modelImg = modelImg;
            }

            public String getPriceDesc() {
                return priceDesc;
            }

            public void setPriceDesc(String priceDesc) {
                this.priceDesc = priceDesc;
            }

            public String getPriceHide() {
                return priceHide;
            }

            public void setPriceHide(String priceHide) {
                this.priceHide = priceHide;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getBtnText() {
                return btnText;
            }

            public void setBtnText(String btnText) {
                this.btnText = btnText;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public String getExpiredAt() {
                return expiredAt;
            }

            public void setExpiredAt(String expiredAt) {
                this.expiredAt = expiredAt;
            }

            public String getCouponTxt() {
                return couponTxt;
            }

            public void setCouponTxt(String couponTxt) {
                this.couponTxt = couponTxt;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(String couponPrice) {
                this.couponPrice = couponPrice;
            }

            public String getNewCouponTxt() {
                return newCouponTxt;
            }

            public void setNewCouponTxt(String newCouponTxt) {
                this.newCouponTxt = newCouponTxt;
            }

            public String getAddPriceZh() {
                return addPriceZh;
            }

            public void setAddPriceZh(String addPriceZh) {
                this.addPriceZh = addPriceZh;
            }

            /**
             * Checks identity first, then uses instanceof, so a subclass instance can compare
             * equal and null returns false. Only six of the fourteen fields take part: modelName,
             * modelImg, priceDesc, price, btnText and jumpUrl. So two models differing only in
             * modelId or couponPrice compare equal.
             */
            @Override
            public boolean equals(Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5308, new Class[]{Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                } else if (this == o) return true;
                // instanceof rather than a getClass check, unlike TransFormInfo. It also covers
                // the null argument, since null is never an instance.
                if (!(o instanceof RecModelInfo)) return false;
                RecModelInfo that = (RecModelInfo) o;
                // Compares through the platform util's equals helper, not java.util.Objects. The
                // fields left out here must also stay out of hashCode below.
                return com.ralbenor.platformsdk.util.Objects.equals(this.modelName, that.modelName) && com.ralbenor.platformsdk.util.Objects.equals(this.modelImg, that.modelImg) && com.ralbenor.platformsdk.util.Objects.equals(this.priceDesc, that.priceDesc) && com.ralbenor.platformsdk.util.Objects.equals(this.price, that.price) && com.ralbenor.platformsdk.util.Objects.equals(this.btnText, that.btnText) && com.ralbenor.platformsdk.util.Objects.equals(this.jumpUrl, that.jumpUrl);
            }

            /**
             * Hashes exactly the six fields equals compares, through the platform util's hash
             * helper. If either field list changes, the other must change with it.
             */
            @Override
            public int hashCode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5309, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return (int) result.result;
                }
                return com.ralbenor.platformsdk.util.Objects.hash(modelName, modelImg, priceDesc, price, btnText, jumpUrl);
            }
        }

        /**
         * Countdown window sent as start, end and server time strings plus a title. Nothing in
         * this class parses the times, so their format is whatever the payload carries.
         */
        public static class RecCountDownInfo {
            /**
             * Robust hook field used by this class's equals and hashCode.
             */
            public static ChangeQuickRedirect changeQuickRedirect;
            private String startTime;
            private String endTime;
            private String serverTime;
            private String title;   // 倒计时title

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getServerTime() {
                return serverTime;
            }

            public void setServerTime(String serverTime) {
                this.serverTime = serverTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Compares all four fields after the identity and instanceof checks, unless the hook
             * supplies the answer first.
             */
            @Override
            public boolean equals(Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5306, new Class[]{Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                } else if (this == o) return true;
                if (!(o instanceof RecCountDownInfo)) return false;
                RecCountDownInfo that = (RecCountDownInfo) o;
                return com.ralbenor.platformsdk.util.Objects.equals(this.startTime, that.startTime) && com.ralbenor.platformsdk.util.Objects.equals(this.endTime, that.endTime) && com.ralbenor.platformsdk.util.Objects.equals(this.serverTime, that.serverTime) && com.ralbenor.platformsdk.util.Objects.equals(this.title, that.title) ;
            }

            /**
             * Hashes the same four fields equals compares, keeping equal countdowns in the same
             * hash bucket.
             */
            @Override
            public int hashCode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5307, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return (int) result.result;
                }
                return com.ralbenor.platformsdk.util.Objects.hash(startTime, endTime, serverTime, title);
            }
        }

        /**
         * One row of a scrolling list: avatar, money, money sign and text, all raw strings.
         * TransFormInfo holds three lists of these, and its equals compares them through this
         * class's equals.
         */
        public static class Rollbean {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String avatar;
            private String money;
            private String moneySign;
            private String text;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getMoneySign() {
                return moneySign;
            }

            public void setMoneySign(String moneySign) {
                this.moneySign = moneySign;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            /**
             * Compares all four fields after identity and instanceof checks, in a different order
             * from the declarations. The order does not affect the result.
             */
            @Override
            public boolean equals(Object o) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5310, new Class[]{Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (boolean) result.result;
                } else if (this == o) return true;
                if (!(o instanceof Rollbean)) return false;
                Rollbean rollbean = (Rollbean) o;
                return com.ralbenor.platformsdk.util.Objects.equals(this.moneySign, rollbean.moneySign) && com.ralbenor.platformsdk.util.Objects.equals(this.money, rollbean.money) && com.ralbenor.platformsdk.util.Objects.equals(this.avatar, rollbean.avatar) && com.ralbenor.platformsdk.util.Objects.equals(this.text, rollbean.text);
            }

            /**
             * Hashes the same four fields, in the same order equals lists them. So two rows equal
             * under equals always produce the same hash.
             */
            @Override
            public int hashCode() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5311, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return (int) result.result;
                }
                return com.ralbenor.platformsdk.util.Objects.hash(moneySign, money, avatar, text);
            }
        }
    }

    /**
     * Prints only the data field. DataBean does not override toString, so the nested payload shows
     * in Object's default class-and-hash form rather than its field values.
     */
    @Override
    public String toString() {
        // Hook check with no arguments and String as the expected return type. A supported result
        // is returned instead of the built string.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5302, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "HomePageRecyclePhoneModelBean{" +
                "data=" + data +
                '}';
    }
}
