/*
 * Carries one coupon's details as ten nullable strings, and equals, hashCode and toString are
 * written out over all ten in the same order. jump_url and other_url are var, so they can be
 * reassigned after construction, which changes both equality and the hash. An instance changed
 * that way while it sits in a HashSet or serves as a HashMap key can no longer be found there.
 */
package com.ralbenor.platformsdk.components.module_recycle

/**
 * 优惠券信息
 */
data class NewLiveCouponInfoV3(
    // 优惠券id
    val coupon_id: String? = null,

    // 优惠券类型
    val type: String? = null,

    val incr_money: String? = null,

    val percent: String? = null,

    // 结束时间
    val end_time: String? = null,

    // 服务器时间
    val server_time: String? = null,

    // 有效期
    val expiry_date: String? = null,

    // 使用门槛
    val use_condition: String? = null,

    // 跳转地址
    var jump_url: String? = null,

    // 其他链接
    var other_url: String? = null

) {
    /**
     * Every property is printed, and a null prints as the text null.
     */
    override fun toString(): String {
        return "NewLiveCouponInfoV3(coupon_id=$coupon_id, type=$type, incr_money=$incr_money, percent=$percent, end_time=$end_time, server_time=$server_time, expiry_date=$expiry_date, use_condition=$use_condition, jump_url=$jump_url, other_url=$other_url)"
    }

    /**
     * Strings compare by content, so two coupons with the same coupon_id but a different end_time
     * or server_time are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewLiveCouponInfoV3) return false

        if (coupon_id != other.coupon_id) return false
        if (type != other.type) return false
        if (incr_money != other.incr_money) return false
        if (percent != other.percent) return false
        if (end_time != other.end_time) return false
        if (server_time != other.server_time) return false
        if (expiry_date != other.expiry_date) return false
        if (use_condition != other.use_condition) return false
        if (jump_url != other.jump_url) return false
        if (other_url != other.other_url) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field's hash, and null counts as 0. With only
     * coupon_id set, the result is coupon_id.hashCode() times 31 to the ninth power, wrapping on
     * Int overflow.
     */
    override fun hashCode(): Int {
        var result = coupon_id?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (incr_money?.hashCode() ?: 0)
        result = 31 * result + (percent?.hashCode() ?: 0)
        result = 31 * result + (end_time?.hashCode() ?: 0)
        result = 31 * result + (server_time?.hashCode() ?: 0)
        result = 31 * result + (expiry_date?.hashCode() ?: 0)
        result = 31 * result + (use_condition?.hashCode() ?: 0)
        result = 31 * result + (jump_url?.hashCode() ?: 0)
        result = 31 * result + (other_url?.hashCode() ?: 0)
        return result
    }
}
