package com.ralsavex.module.searchfilter.vo

/**
 * 定位信息（纬度、经度）
 */
class SearchFilterLocationVo(
    /** 纬度 */
    val latitude: Double,
    /** 经度 */
    val longitude: Double
) {
    /**
     * 坐标在范围内且不是 0,0（没有定位时的占位值）才有效
     */
    fun valid(): Boolean {
        if (latitude == 0.0 && longitude == 0.0) {
            return false
        }
        return latitude in -90.0..90.0 && longitude in -180.0..180.0
    }
}
