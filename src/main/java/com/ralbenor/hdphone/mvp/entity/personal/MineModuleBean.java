/*
 * Holds a response payload: a BaseResponse subclass carrying one DataBean, which groups business
 * entry lists, an advert list, login banner lists, an evaluation card, a follow-account prompt and
 * a marketing message. Each nested type is a plain holder whose fields start as null, or 0 for
 * ADV's float proportion, until a setter runs, and every getter returns the stored reference as
 * is. Callers must therefore cope with null lists and objects. Accessors use underscore names such
 * as getAdv_list, while the fields use camel case. Business, AcceptInfo, ADV, EvalutaeInfo and
 * AdvBanner override equals and hashCode over the same fields, so lists of them compare by content
 * rather than by identity.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import java.util.List;

/**
 * The payload is kept in respData and reached through getData and setData, so the accessor name
 * does not match the field name; it stays null until setData is called.
 */
public class MineModuleBean extends BaseResponse {
    private DataBean respData;

    public DataBean getData() {
        return respData;
    }

    public void setData(DataBean respData) {
        this.respData = respData;
    }

    @Override
    public String toString() {
        return "MineModuleBean{" +
                "data=" + respData +
                '}';
    }

    /**
     * Static, so it can be built without an outer MineModuleBean; its references to
     * HeadLoginMarketingMsg and AdvBanner resolve to types nested directly in MineModuleBean, not
     * inside DataBean.
     */
    public static class DataBean {
        private String backgroundAd;
        private List<Business> commonBusinessList;// 常用业务
        private List<Business> otherBusinessList;// 其他业务
        private List<ADV> advList;// 广告
        /**
         * Kept as a String rather than a boolean, so any check has to compare the text value.
         */
        private String isSettingDefault;// 是否设置默认地址
        // 测试评估相关
        private EvalutaeInfo evalutaeInfo;
        private List<LoinAdvertBean> loinAdTopList; // 登录后顶部banner
        private List<LoinAdvertBean> loinAdBottomList; // 登录后底部banner
        /**
         * Uses AdvBanner, while the top and bottom login lists use LoinAdvertBean, so the three
         * banner lists are not interchangeable.
         */
        private List<AdvBanner> loinAdBannerList;
        private FollowWecharAccount followOfficialAccount; // 关注公众号
        private HeadLoginMarketingMsg headLoginMarketingMsg;


        /**
         * Returns the stored list itself, so a caller that modifies it changes this bean's state;
         * the result is null if setAdv_list was never called.
         */
        public List<ADV> getAdv_list() {
            return advList;
        }

        public String getBackground_ad() {
            return backgroundAd;
        }

        public List<Business> getCommon_business_list() {
            return commonBusinessList;
        }

        public EvalutaeInfo getEvaluate_info() {
            return evalutaeInfo;
        }

        public FollowWecharAccount getFollow_official_account() {
            return followOfficialAccount;
        }

        public HeadLoginMarketingMsg getHead_login_marketing_msg() {
            return headLoginMarketingMsg;
        }

        public String getIs_setting_default() {
            return isSettingDefault;
        }

        public List<AdvBanner> getLoin_ad_banner_list() {
            return loinAdBannerList;
        }

        public List<LoinAdvertBean> getLoin_ad_bottom_list() {
            return loinAdBottomList;
        }

        public List<LoinAdvertBean> getLoin_ad_top_list() {
            return loinAdTopList;
        }

        public List<Business> getOther_business_list() {
            return otherBusinessList;
        }

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * show up here.
         */
        public void setAdv_list(List<ADV> adv_list) {
            this.advList = adv_list;
        }

        public void setBackground_ad(String background_ad) {
            this.backgroundAd = background_ad;
        }

        public void setCommon_business_list(List<Business> common_business_list) {
            this.commonBusinessList = common_business_list;
        }

        public void setEvaluate_info(EvalutaeInfo evaluate_info) {
            this.evalutaeInfo = evaluate_info;
        }

        public void setFollow_official_account(FollowWecharAccount follow_official_account) {
            this.followOfficialAccount = follow_official_account;
        }

        public void setHead_login_marketing_msg(HeadLoginMarketingMsg head_login_marketing_msg) {
            this.headLoginMarketingMsg = head_login_marketing_msg;
        }

        public void setIs_setting_default(String is_setting_default) {
            this.isSettingDefault = is_setting_default;
        }

        public void setLoin_ad_banner_list(List<AdvBanner> loin_ad_banner_list) {
            this.loinAdBannerList = loin_ad_banner_list;
        }

        public void setLoin_ad_bottom_list(List<LoinAdvertBean> loin_ad_bottom_list) {
            this.loinAdBottomList = loin_ad_bottom_list;
        }

        public void setLoin_ad_top_list(List<LoinAdvertBean> loin_ad_top_list) {
            this.loinAdTopList = loin_ad_top_list;
        }

        public void setOther_business_list(List<Business> other_business_list) {
            this.otherBusinessList = other_business_list;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "background_ad='" + backgroundAd + '\'' +
                    ", common_business_list=" + commonBusinessList +
                    ", other_business_list=" + otherBusinessList +
                    ", adv_list=" + advList +
                    ", is_setting_default='" + isSettingDefault + '\'' +
                    ", evaluate_info=" + evalutaeInfo +
                    ", loin_ad_top_info=" + loinAdTopList +
                    ", loin_ad_bottom_info=" + loinAdBottomList +
                    '}';
        }

        /**
         * Does not override equals or hashCode, so two instances are equal only when they are the
         * same object.
         */
        public static class FollowWecharAccount {
            private String jumpUrl;
            private String title;
            private String type;

            public String getJump_url() {
                return jumpUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setJump_url(String jump_url) {
                this.jumpUrl = jump_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class Business {

            /**
             * equals compares title, icon, info, url, failToUrl, infoIcon, proportion, acceptStatus
             * and acceptInfo. Two entries that differ only in type count as equal here.
             */
            @Override
            public boolean equals(Object o) {
                // Identity shortcut: comparing an entry with itself returns true without checking
                // any field.
                if (this == o) return true;
                // instanceof is false for null and for unrelated types, so those return false; a
                // subclass instance can still compare equal.
                if (!(o instanceof Business)) return false;
                Business business = (Business) o;
                // Each field is compared with the platform Objects.equals helper, and the && chain
                // stops at the first mismatch, so fields later in the chain are only checked when
                // all earlier ones matched.
                return com.ralbenor.platformsdk.util.Objects.equals(title, business.title) &&
                        com.ralbenor.platformsdk.util.Objects.equals(icon, business.icon) &&
                        com.ralbenor.platformsdk.util.Objects.equals(info, business.info) &&
                        com.ralbenor.platformsdk.util.Objects.equals(url, business.url) &&
                        com.ralbenor.platformsdk.util.Objects.equals(failToUrl, business.failToUrl) &&
                        com.ralbenor.platformsdk.util.Objects.equals(infoIcon, business.infoIcon) &&
                        com.ralbenor.platformsdk.util.Objects.equals(proportion, business.proportion) &&
                        com.ralbenor.platformsdk.util.Objects.equals(acceptStatus, business.acceptStatus) &&
                        com.ralbenor.platformsdk.util.Objects.equals(acceptInfo, business.acceptInfo);
            }

            /**
             * accept_info : {"jump_url":"www.baidu.com"}
             * accept_status : 2
             * fail_to_url : www.baidu.com
             * info : 待审核
             * title : 待审核借款
             * type : 1
             * url : www.baidu.com
             */
            private String title;
            private String icon;
            private String info;
            private String type;
            private String url;
            private String failToUrl;
            private String infoIcon;
            private String proportion;
            /**
             * Stored as text, so a status such as 2 must be compared as a String, not as a number.
             */
            private String acceptStatus;
            /**
             * Compared through AcceptInfo.equals, which looks only at jumpUrl, so two entries
             * holding different AcceptInfo objects with the same jumpUrl still count as equal.
             */
            private AcceptInfo acceptInfo;

            public AcceptInfo getAccept_info() {
                return acceptInfo;
            }

            public String getAccept_status() {
                return acceptStatus;
            }

            public String getFail_to_url() {
                return failToUrl;
            }

            public String getIcon() {
                return icon;
            }

            public String getInfo() {
                return info;
            }

            public String getInfo_icon() {
                return infoIcon;
            }

            public String getProportion() {
                return proportion;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            /**
             * hashCode covers title, icon, info, url, failToUrl, infoIcon, proportion,
             * acceptStatus and acceptInfo. This field list is the same one that equals compares.
             */
            @Override
            public int hashCode() {
                return com.ralbenor.platformsdk.util.Objects.hash(title, icon, info, url, failToUrl, infoIcon, proportion, acceptStatus, acceptInfo);
            }

            public void setAccept_info(AcceptInfo accept_info) {
                this.acceptInfo = accept_info;
            }

            public void setAccept_status(String accept_status) {
                this.acceptStatus = accept_status;
            }

            public void setFail_to_url(String fail_to_url) {
                this.failToUrl = fail_to_url;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public void setInfo_icon(String info_icon) {
                this.infoIcon = info_icon;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Equality and hashing both depend on jumpUrl alone, which keeps Business.equals and
         * Business.hashCode consistent when they include this object.
         */
        public static class AcceptInfo {

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof AcceptInfo)) return false;
                AcceptInfo that = (AcceptInfo) o;
                return com.ralbenor.platformsdk.util.Objects.equals(jumpUrl, that.jumpUrl);
            }

            /**
             * jump_url : www.baidu.com
             */

            private String jumpUrl;

            public String getJump_url() {
                return jumpUrl;
            }

            @Override
            public int hashCode() {
                return com.ralbenor.platformsdk.util.Objects.hash(jumpUrl);
            }

            public void setJump_url(String jump_url) {
                this.jumpUrl = jump_url;
            }
        }

        public static class ADV {

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ADV)) return false;
                ADV adv = (ADV) o;
                // Float.compare is used instead of == because it matches Float.equals, which
                // applies to the boxed value in hashCode. Under it, NaN equals NaN and 0.0f
                // differs from -0.0f. For example, proportions 2.0f and 2.0f give compare 0, so
                // the check falls through to title, bannerPic and url.
                return Float.compare(adv.proportion, proportion) == 0
                        && com.ralbenor.platformsdk.util.Objects.equals(title, adv.title)
                        && com.ralbenor.platformsdk.util.Objects.equals(bannerPic, adv.bannerPic)
                        && com.ralbenor.platformsdk.util.Objects.equals(url, adv.url);
            }

            /**
             * title : 标题
             * url : www.baidu.com
             * proportion : 2
             */

            private String title;
            private String bannerPic;
            private String url;
            /**
             * A primitive float here, whereas AdvBanner keeps proportion as a String, so an ADV
             * left unset has proportion 0.0f rather than null.
             */
            private float proportion;

            public String getBanner_pic() {
                return bannerPic;
            }

            public float getProportion() {
                return proportion;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            @Override
            public int hashCode() {
                // proportion is autoboxed to a Float for the varargs call, which keeps the hash in
                // line with the Float.compare check in equals.
                return com.ralbenor.platformsdk.util.Objects.hash(title, bannerPic, proportion, url);
            }

            public void setBanner_pic(String banner_pic) {
                this.bannerPic = banner_pic;
            }

            public void setProportion(float proportion) {
                this.proportion = proportion;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public String toString() {
                return "ADV{" +
                        "title='" + title + '\'' +
                        ", banner_pic='" + bannerPic + '\'' +
                        ", url='" + url + '\'' +
                        ", proportion='" + proportion + '\'' +
                        '}';
            }

        }

        public static class EvalutaeInfo {

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof EvalutaeInfo)) return false;
                EvalutaeInfo that = (EvalutaeInfo) o;
                // Compares thirteen fields from isLocalEvaluate through btnText; downPrice,
                // downPriceText and downPriceIcon are not part of the chain, so two cards that
                // differ only in those three fields are equal.
                return com.ralbenor.platformsdk.util.Objects.equals(isLocalEvaluate, that.isLocalEvaluate) &&
                        com.ralbenor.platformsdk.util.Objects.equals(title, that.title) &&
                        com.ralbenor.platformsdk.util.Objects.equals(modelName, that.modelName) &&
                        com.ralbenor.platformsdk.util.Objects.equals(resourcePicUrl, that.resourcePicUrl) &&
                        com.ralbenor.platformsdk.util.Objects.equals(recPriceTxt, that.recPriceTxt) &&
                        com.ralbenor.platformsdk.util.Objects.equals(recPrice, that.recPrice) &&
                        com.ralbenor.platformsdk.util.Objects.equals(recPriceSign, that.recPriceSign) &&
                        com.ralbenor.platformsdk.util.Objects.equals(recPriceSubTxt1, that.recPriceSubTxt1) &&
                        com.ralbenor.platformsdk.util.Objects.equals(recPriceSubTxt2, that.recPriceSubTxt2) &&
                        com.ralbenor.platformsdk.util.Objects.equals(recPriceSubTxt3, that.recPriceSubTxt3) &&
                        com.ralbenor.platformsdk.util.Objects.equals(useTxt, that.useTxt) &&
                        com.ralbenor.platformsdk.util.Objects.equals(jumpUrl, that.jumpUrl) &&
                        com.ralbenor.platformsdk.util.Objects.equals(btnText, that.btnText);
            }

            /**
             * is_local_evaluate : 1
             * title : 手机测试估价
             * model_name : 苹果xs 金色 128g
             * rec_price_txt : 预估回收价
             * rec_price : 4200.00
             * rec_price_sign : 元
             * rec_price_sub_txt1 : 您对该手机的估价为
             * rec_price_sub_txt2 : 高于121659部
             * rec_price_sub_txt3 : 同款手机
             * jump_url :
             * use_txt : 4699.00
             */

            private String isLocalEvaluate;
            private String title;
            private String modelName;
            private String resourcePicUrl;
            private String recPriceTxt;
            /**
             * Kept as text, so no numeric parsing or rounding happens here; comparison is exact
             * string equality.
             */
            private String recPrice;
            private String recPriceSign;
            private String recPriceSubTxt1;
            private String recPriceSubTxt2;
            private String recPriceSubTxt3;
            private String useTxt;
            private String jumpUrl;
            private String btnText;
            /**
             * This field and the two after it sit outside equals and hashCode, so changing them
             * alone does not change equality or hash.
             */
            private String downPrice; // 降价
            private String downPriceText; // 降价文案
            private String downPriceIcon; // 降价图标

            public String getBtn_text() {
                return btnText;
            }

            public String getDown_price() {
                return downPrice;
            }

            public String getDown_price_icon() {
                return downPriceIcon;
            }

            public String getDown_price_text() {
                return downPriceText;
            }

            public String getIs_local_evaluate() {
                return isLocalEvaluate;
            }

            public String getJump_url() {
                return jumpUrl;
            }

            public String getModel_name() {
                return modelName;
            }

            public String getRec_price() {
                return recPrice;
            }

            public String getRec_price_sign() {
                return recPriceSign;
            }

            public String getRec_price_sub_txt1() {
                return recPriceSubTxt1;
            }

            public String getRec_price_sub_txt2() {
                return recPriceSubTxt2;
            }

            public String getRec_price_sub_txt3() {
                return recPriceSubTxt3;
            }

            public String getRec_price_txt() {
                return recPriceTxt;
            }

            public String getResource_pic_url() {
                return resourcePicUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getUse_txt() {
                return useTxt;
            }

            @Override
            public int hashCode() {
                // Hashes the same thirteen fields that equals compares, so objects that are equal
                // share a hash code even when their down-price fields differ.
                return com.ralbenor.platformsdk.util.Objects.hash(isLocalEvaluate, title, modelName, resourcePicUrl, recPriceTxt, recPrice, recPriceSign, recPriceSubTxt1, recPriceSubTxt2, recPriceSubTxt3, useTxt, jumpUrl, btnText);
            }

            public void setBtn_text(String btn_text) {
                this.btnText = btn_text;
            }

            public void setDown_price(String down_price) {
                this.downPrice = down_price;
            }

            public void setDown_price_icon(String down_price_icon) {
                this.downPriceIcon = down_price_icon;
            }

            public void setDown_price_text(String down_price_text) {
                this.downPriceText = down_price_text;
            }

            public void setIs_local_evaluate(String is_local_evaluate) {
                this.isLocalEvaluate = is_local_evaluate;
            }

            public void setJump_url(String jump_url) {
                this.jumpUrl = jump_url;
            }

            public void setModel_name(String model_name) {
                this.modelName = model_name;
            }

            public void setRec_price(String rec_price) {
                this.recPrice = rec_price;
            }

            public void setRec_price_sign(String rec_price_sign) {
                this.recPriceSign = rec_price_sign;
            }

            public void setRec_price_sub_txt1(String rec_price_sub_txt1) {
                this.recPriceSubTxt1 = rec_price_sub_txt1;
            }

            public void setRec_price_sub_txt2(String rec_price_sub_txt2) {
                this.recPriceSubTxt2 = rec_price_sub_txt2;
            }

            public void setRec_price_sub_txt3(String rec_price_sub_txt3) {
                this.recPriceSubTxt3 = rec_price_sub_txt3;
            }

            public void setRec_price_txt(String rec_price_txt) {
                this.recPriceTxt = rec_price_txt;
            }

            public void setResource_pic_url(String resource_pic_url) {
                this.resourcePicUrl = resource_pic_url;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUse_txt(String use_txt) {
                this.useTxt = use_txt;
            }
        }
    }

    /**
     * Nested in MineModuleBean rather than in DataBean, and it has no equals override, so
     * instances compare by identity.
     */
    public static class HeadLoginMarketingMsg {
        private String colour;
        private String colourKey;
        private String title;

        public String getColour() {
            return colour;
        }

        public String getColour_key() {
            return colourKey;
        }

        public String getTitle() {
            return title;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public void setColour_key(String colour_key) {
            this.colourKey = colour_key;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * Nested at the MineModuleBean level next to HeadLoginMarketingMsg; its equality and hash use
     * all three of its fields.
     */
    public static class AdvBanner {

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AdvBanner)) return false;
            AdvBanner advBanner = (AdvBanner) o;
            // Compares proportion as text, so "2" and "2.0" count as different banners even though
            // they have the same numeric value.
            return com.ralbenor.platformsdk.util.Objects.equals(picUrl, advBanner.picUrl) &&
                    com.ralbenor.platformsdk.util.Objects.equals(proportion, advBanner.proportion) &&
                    com.ralbenor.platformsdk.util.Objects.equals(jumpUrl, advBanner.jumpUrl);
        }

        /**
         * proportion : 2
         * jump_url : www.baidu.com
         */
        private String picUrl;
        private String proportion;
        private String jumpUrl;

        public String getJump_url() {
            return jumpUrl;
        }

        public String getPic_url() {
            return picUrl;
        }

        public String getProportion() {
            return proportion;
        }

        @Override
        public int hashCode() {
            return com.ralbenor.platformsdk.util.Objects.hash(picUrl, proportion, jumpUrl);
        }

        public void setJump_url(String jump_url) {
            this.jumpUrl = jump_url;
        }

        public void setPic_url(String pic_url) {
            this.picUrl = pic_url;
        }

        public void setProportion(String proportion) {
            this.proportion = proportion;
        }
    }

}
