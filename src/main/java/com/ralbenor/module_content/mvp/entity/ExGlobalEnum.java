/*
 * Groups enums for the content module under a subclass of GlobalEnum. PriceSortType and
 * CustomerMessageType are plain sets of constants with no extra data. NativeType and
 * ContrastResultMode each attach a string to every constant and offer a static enumOf that turns a
 * string back into a constant. When nothing matches, enumOf returns a fixed fallback instead of
 * null or an exception. Both lookups first let PatchProxy supply the answer.
 */
package com.ralbenor.module_content.mvp.entity;

import android.text.TextUtils;

import com.ralbenor.platformsdk.common.GlobalEnum;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExGlobalEnum extends GlobalEnum {

    /**
     * Ordinals follow declaration order. Code that relies on ordinal() or on the order of values()
     * will change behaviour if constants are reordered or inserted.
     */
    public enum PriceSortType {
        HIGH_TO_LOW,/*从高到低*/
        LOW_TO_HIGH,/*从低到高*/
        NORMAL/*普通*/;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum CustomerMessageType {
        CUSTOMER_MESSAGE,
        CONTENT_MESSAGE,
        LIKE_MESSAGE,
        COMMENT_MESSAGE,
        INVITE_MESSAGE,
        ANSWER_MESSAGE,
        IM_MESSAGE,
        TAO_SHOU_YOU_MESSAGE;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Each constant carries the key that value() returns. Several keys are mixed case or contain
     * an underscore, such as recycleClassification and lease_order, so a constant's name is not
     * always its key.
     */
    public enum NativeType {
        /**
         * 默认
         */
        DEFAULT("default"),
        /**
         * 秒杀页
         */
        SECONDKILL("secondkill"),
        /**
         * 付款页面
         */
        APPLEASE("applease"),
        /**
         * 问卷调查页面
         */
        ANSWER("answer"),
        /**
         * 转盘抽奖页
         */
        BOXKILL("boxkill"),
        /**
         * 优惠券
         */
        COUPON("coupon"),
        /**
         * 购物车
         */
        SHOPCART("shopcart"),
        /**
         * 收藏产品
         */
        COLLECTION("collection"),
        /**
         * 收货地址
         */
        ADDRESS("address"),
        /**
         * 分期乐白条订单
         */
        FENQILEBILL("fenqilebill"),
        /**
         * 分期乐订单
         */
        IXLELOR("ixlelor"),
        /**
         * 足迹界面
         */
        FOOTPRINT("footprint"),
        /**
         * 保修单详情页
         */
        WARRANTYCARD("warrantycard"),
        /**
         * 投诉建议界面
         */
        SUGGEST("suggest"),
        /**
         * 投诉建议列表界面
         */
        FEEDBACK("feedback"),
        /**
         * 邀请有礼
         */
        INVITATION("invitation"),
        /**
         * 回收
         */
        RECYCLE("recycle"),
        /**
         * 到货通知
         */
        ARRIVALNOTICE("arrivalnotice"),
        /**
         * 评论界面商品评价页
         */
        EVALUATION("evaluation"),
        /**
         * 发布文章过滤机型界面
         */
        FILTER("filter"),
        /**
         * 分享此App
         */
        SHAREAPP("shareapp"),
        /**
         * 租赁订单列表
         */
        RENTORDER("rentorder"),
        /**
         * 回收订单列表
         */
        RECYCLEORDER("recycleorder"),
        /**
         * 拨打客服电话（无业务传参）
         */
        CALLCUSTOMER("callcustomer"),
        /**
         * 砍价页
         */
        BARGAIN("bargain"),
        /**
         * 申请学生免押租机界面
         */
	LEASEORDER("lease_order"),

        /**
         * 服务页面
         */
        SERVICE("service"),
        /**
         * 回收大分类（至尊/高端/主流 机型）
         */
        RECYCLECLASSIFICATION("recycleClassification"),
        /**
         * 品牌特价机详情
         */
        BRANDSPIKEDETAIL("brandSpikeDetail"),
        /**
         * 手机评估
         */
        PHONEEVALUATE("phoneEvaluate"),
        /**
         * 以租代购返现申请
         */
        RETURNCASH("returnCash");
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set once by the constructor and never reassigned.
         */
        private String value;

        NativeType(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose key equals the
         * argument, ignoring case; otherwise it returns DEFAULT. For example, enumOf("ShopCart")
         * gives SHOPCART and enumOf("LEASE_ORDER") gives LEASEORDER. enumOf("leaseorder") and
         * enumOf(null) fall through to DEFAULT, because equalsIgnoreCase returns false for null.
         */
        public static NativeType enumOf(String value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 24181, new Class[]{String.class}, NativeType.class);
            if (proxyResult.isSupported) {
                return (NativeType) proxyResult.result;
            }

            for (NativeType type : values()) {
                // If two keys ever differed only in case, the one declared first would win and the
                // later constant could never be returned.
                if (type.value.equalsIgnoreCase(value))
                    return type;
            }
            return DEFAULT;
        }
    }

    /**
     * 机型对比结果模式
     */
    public enum ContrastResultMode {
        SHOW_ALL("隐藏相同"),
        HIDE_SAME("显示全部");
        public static ChangeQuickRedirect changeQuickRedirect;
        private String value;

        ContrastResultMode(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }

        /**
         * Matches the argument exactly, case included, against each constant's stored text.
         * TextUtils.equals treats one null as unequal, and every stored text is non-null, so null
         * never matches. Any unmatched input, null included, yields SHOW_ALL.
         */
        public static ContrastResultMode enumOf(String value) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 24176, new Class[]{String.class}, ContrastResultMode.class);
            if (proxyResult.isSupported) {
                return (ContrastResultMode) proxyResult.result;
            }

            for (ContrastResultMode resultMode : values()) {
                if (TextUtils.equals(resultMode.value, value)) {
                    return resultMode;
                }
            }
            return SHOW_ALL;
        }
    }

}
