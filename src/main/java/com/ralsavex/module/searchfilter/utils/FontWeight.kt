package com.ralsavex.module.searchfilter.utils

/**
 * 字体粗细枚举
 * 作用：统一管理字体粗细
 */
sealed class FontWeight(val value: Int) {
    /**
     * 细体 - FontWeight.W300
     */
    class Light : FontWeight(300)

    /**
     * 常规字重 - FontWeight.W400
     */
    class Regular : FontWeight(400)

    /**
     * 中等字重 - FontWeight.W500
     */
    class Medium : FontWeight(500)

    /**
     * 半粗体 - FontWeight.W600
     */
    class SemiBold : FontWeight(600)

    /**
     * 粗体 - FontWeight.W700
     */
    class Bold : FontWeight(700)

    /**
     * 超粗体 - FontWeight.W800
     */
    class ExtraBold : FontWeight(800)
}
