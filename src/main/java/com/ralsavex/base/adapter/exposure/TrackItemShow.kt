package com.ralsavex.base.adapter.exposure

/**
 * 参与曝光统计的 ViewHolder。
 */
interface TrackItemShow {
    /**
     * 最小曝光占比（百分比）；null 表示不参与曝光统计。
     */
    fun showPercentage(): Int?
}
