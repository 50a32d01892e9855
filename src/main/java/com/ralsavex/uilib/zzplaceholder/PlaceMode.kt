package com.ralsavex.uilib.zzplaceholder

/**
 * 占位图的展示模式
 */
enum class PlaceMode {
    /**
     * The order of these constants defines their ordinals.
     */
    CENTER,// 所有占位图的中心点都在页面的中心点
    AUTO, // 所有占位图的描述为上下位置关系时，按照动态或者静态文字分为两种情况
    /**
     * 占位图展示时，相对顶部偏移20dp展示
     */
    TOP_MARGIN_20, TOP // 占位图左上角对页面左上角对齐
}
