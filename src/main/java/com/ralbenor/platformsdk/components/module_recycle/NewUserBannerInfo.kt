/*
 * Describes a new-user banner: a status, a title, two description lines, a link and a nested
 * NewUserCoupon. Value methods are written out by hand over all six fields, in declaration order.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class NewUserBannerInfo(
    // 新用户状态
    val new_user_status: String? = null,
    val title: String? = null,
    val description1: String? = null,
    val description2: String? = null,
    val jump_url: String? = null,
    val coupon: NewUserCoupon? = null
) {
    override fun toString(): String {
        return "NewUserBannerInfo(new_user_status=$new_user_status, title=$title, description1=$description1, description2=$description2, jump_url=$jump_url, coupon=$coupon)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewUserBannerInfo) return false

        if (new_user_status != other.new_user_status) return false
        if (title != other.title) return false
        if (description1 != other.description1) return false
        if (description2 != other.description2) return false
        if (jump_url != other.jump_url) return false
        // coupon is compared through NewUserCoupon's own equals, so banner equality depends on how
        // that type defines it.
        if (coupon != other.coupon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = new_user_status?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (description1?.hashCode() ?: 0)
        result = 31 * result + (description2?.hashCode() ?: 0)
        result = 31 * result + (jump_url?.hashCode() ?: 0)
        // coupon contributes NewUserCoupon.hashCode(), and null contributes 0. A banner with only
        // coupon set therefore hashes to exactly that coupon's hash, since every earlier step
        // yields 0.
        result = 31 * result + (coupon?.hashCode() ?: 0)
        return result
    }
}
