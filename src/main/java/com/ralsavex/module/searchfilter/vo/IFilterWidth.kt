package com.ralsavex.module.searchfilter.vo

/**
 * 类型的宽度布局
 * 比如在筛选列表里，部分条目占用整屏宽，部分占用半屏宽
 */
interface IFilterWidth {
    /**
     * width values that match neither constant make isFull and isWide both false.
     */
    companion object {
        /**
         * 满屏宽度
         */
        const val WIDTH_FULL = "full"

        /**
         * 宽
         */
        const val WIDTH_WIDE = "wide"
    }

    /**
     * 获取宽的层叠关系
     * @return 参考[WIDTH_FULL]，[WIDTH_WIDE]，如果是其他的值，
     * 则默认层叠关系由外层 UI 定
     */
    val width: String?

    /**
     * 是否满屏宽
     */
    fun isFull(): Boolean = WIDTH_FULL == width

    /**
     * 是否宽
     */
    fun isWide(): Boolean = WIDTH_WIDE == width
}
