/*
 * Describes a coupon popup through seven string fields only. It does not extend BaseResponse and
 * appears nested as Data.coupon_popup in RecycleClassifyListBean. Each accessor just reads or
 * writes one field.
 */
package com.ralbenor.module_recycle.bean.entity;

/**
 * @descriotion 财神券实体
 *
 */

public class RecycleCouponPopupBean{

    /**
     * sign : 1
     * coupon_name : 满2999元可用
     * end_time_stamp : 03月19日前可用
     * position_text : 商城下单不可用
     * beyond_money_use : 超出金额可直接提现
     * jump_url :
     * "incr_text": "升至110元极速到账",
     */

    private String sign;
    private String coupon_name;
    /**
     * Despite the name, the sample holds ready-to-show text rather than a numeric timestamp, so
     * display it as is instead of formatting it as a time.
     */
    private String end_time_stamp;
    private String position_text;
    private String beyond_money_use;
    /**
     * Empty in the sample; check for null or empty before using it as a navigation target.
     */
    private String jump_url;
    /**
     * Ready-made text with its amount already written in, so nothing here computes that value.
     */
    private String incr_text;

    public String getBeyond_money_use() {
        return beyond_money_use;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getEnd_time_stamp() {
        return end_time_stamp;
    }

    public String getIncr_text() {
        return incr_text;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getPosition_text() {
        return position_text;
    }

    public String getSign() {
        return sign;
    }

    public void setBeyond_money_use(String beyond_money_use) {
        this.beyond_money_use = beyond_money_use;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setEnd_time_stamp(String end_time_stamp) {
        this.end_time_stamp = end_time_stamp;
    }

    public void setIncr_text(String incr_text) {
        this.incr_text = incr_text;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setPosition_text(String position_text) {
        this.position_text = position_text;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
