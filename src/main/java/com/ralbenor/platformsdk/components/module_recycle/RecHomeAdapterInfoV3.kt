/*
 * Wraps one recycle home-page section as a list item for a multi-type adapter: the type value
 * picks the section, and recycleHomeInfoV3 carries the shared home data it renders.
 */
package com.ralbenor.platformsdk.components.module_recycle

import com.chad.library.adapter.base.entity.MultiItemEntity

data class RecHomeAdapterInfoV3(
    var type: Int = 0,
    var recycleHomeInfoV3: RecHomeInfoV3? = null
) : MultiItemEntity {
    /**
     * No constant uses 7, so the default type 0 or a type of 7 matches none of these.
     */
    companion object {
        const val TYPE_BANNER = 1//顶部banner
        const val TYPE_BRAND = 2//选择品牌
        const val TYPE_ORDERS = 3  //收货中订单
        const val TYPE_LAST_MODEL = 4//最近查看回收型号
        const val TYPE_COUPONS = 5//优惠劵
        const val TYPE_PROGRESS = 6//回收流程
        const val TYPE_OLD_CHANGE_NEW = 8//以旧换新推荐2件商品 展示
        const val TYPE_HISTORY = 9
        const val TYPE_LIVE = 10//直播红包
        const val TYPE_QUESTION = 11//常见问题
        const val TYPE_BOTTOM_TIP = 12//底部提示
        const val TYPE_WHY_CHOOSE_US = 13//为什么选择我们
        const val TYPE_LAST_MODEL_8310 = 14//最近查看回收型号
        const val TYPE_ONDOOR_RECYCLE = 15//上门回收
        const val TYPE_NEW_USER_BANNER = 16//新人专享
    }

    /**
     * Returns the mutable type field unchecked, so any Int set there is reported as the item type.
     */
    override fun getItemType(): Int {
        return type
    }
}
