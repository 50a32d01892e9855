/*
 * Adds app-level enums to the platform GlobalEnum. They cover message categories, native page
 * types keyed by a string, a display mode for comparison results, and price sort orders. The two
 * enumOf lookups scan values() and fall back to a fixed default rather than returning null:
 * NativeType ignores case and falls back to DEFAULT, while ContrastResultMode matches exactly and
 * falls back to SHOW_ALL.
 */
package com.ralbenor.hdphone.mvp.common;

import android.text.TextUtils;

import com.ralbenor.platformsdk.common.GlobalEnum;

public class ExGlobalEnum extends GlobalEnum {

    /**
     * Plain constants with no attached string, so only the name or ordinal tells them apart.
     */
    public enum CustomerMessageType{
        /**
         * 客服消息
         */
        CUSTOMER_MESSAGE,
        /**
         * 系统推送
         */
        CONTENT_MESSAGE,
        /**
         * 点赞消息
         */
        LIKE_MESSAGE,
        /**
         * 评论消息
         */
        COMMENT_MESSAGE,
        /**
         * 圈子邀请
         */
        INVITE_MESSAGE,
        /**
         * 问答回复
         */
        ANSWER_MESSAGE,
        /**
         * IM消息
         */
        IM_MESSAGE,
        /**
         * 淘手游
         */
        TAO_SHOU_YOU_MESSAGE
    }

    /**
     * Each page type carries its string key, and enumOf maps incoming text back to the constant.
     */
    public enum NativeType {
        DEFAULT("default"),
        SECONDKILL("secondkill"),
        APPLEASE("applease"),
        ANSWER("answer"),
        BOXKILL("boxkill"), // 盒抢
        COUPON("coupon"),
        SHOPCART("shopcart"),
        COLLECTION("collection"),
        ADDRESS("address"),
        FENQILEBILL("fenqilebill"),
        IXLELOR("ixlelor"),
        FOOTPRINT("footprint"),
        WARRANTYCARD("warrantycard"),

        SUGGEST("suggest"),
        FEEDBACK("feedback"),
        INVITATION("invitation"),
        RECYCLE("recycle"),
        ARRIVALNOTICE("arrivalnotice"),
        EVALUATION("evaluation"),
        FILTER("filter"),
        SHAREAPP("shareapp"),

        RENTORDER("rentorder"),
        RECYCLEORDER("recycleorder"),

        CALLCUSTOMER("callcustomer"),
        BARGAIN("bargain"), //会场
        LEASEORDER("lease_order"), //在租订单详情
        SERVICE("service"),//卖点介绍
        RECYCLECLASSIFICATION("recycleClassification"),//回收三个类目
        BRANDSPIKEDETAIL("brandSpikeDetail"),//秒杀频道
        PHONEEVALUATE("phoneEvaluate"),
        RETURNCASH("returnCash"),//返现
        ;

        private String value;

        NativeType(String value) {
            this.value = value;
        }

        /**
         * String to enum
         */
        public static NativeType enumOf(String value) {
            // The scan stops at the first key that matches, ignoring case. For example,
            // "SecondKill" gives SECONDKILL and "recycleclassification" gives
            // RECYCLECLASSIFICATION. For null or an unknown key, equalsIgnoreCase is false for
            // every constant, so the method returns DEFAULT.
            for (NativeType nativeType : NativeType.values()) {
                if (nativeType.value.equalsIgnoreCase(value)) {
                    return nativeType;
                }
            }
            return DEFAULT;
        }

        public String value() {
            return value;
        }
    }

    public enum ContrastResultMode {
        /**
         * Each mode stores a display string, and enumOf matches that exact string to find the
         * mode.
         */
        SHOW_ALL("隐藏相同"), HIDE_SAME("显示全部");

        private String value;

        ContrastResultMode(String value) {
            this.value = value;
        }

        public static ContrastResultMode enumOf(String value) {
            for (ContrastResultMode sub : values()) {
                // TextUtils.equals accepts nulls and is case-sensitive. "显示全部" gives HIDE_SAME,
                // while null or any other text falls through and returns SHOW_ALL.
                if (TextUtils.equals(sub.value, value)) {
                    return sub;
                }
            }
            return SHOW_ALL;
        }

        public String value() {
            return value;
        }
    }
    public enum PriceSortType {
        /** 价格由高到低*/
        HIGH_TO_LOW,
        /** 价格由低到高*/
        LOW_TO_HIGH,
        /**正常模式*/
        NORMAL,
    }
}
