/*
 * Maps string codes to filter frame layouts, and getByValue walks values() to return the first
 * constant whose code equals the input, or null for an unknown code such as "9".
 */
package com.ralbenor.hdphone.mvp.entity.product.type

/**
 * 筛选框架的多个UI框架类型
 */
enum class FiltrateFrameTypeEnum(value: String) {
    // 视图为向下弹出的弹框，且其内有多个筛选项
    COMMON_DOWN_PULL_DIALOG("1"),
    // 视图为单行的 文本显示控件
    COMMON_SINGLE_TEXT_SHOW("3"),
    // 视图为双状态切换控件,根据状态切换图片和文本
    COMMON_TWO_STATUE_CHANGE("4"),
    // 九宫格选择框
    COMMON_NINE_DIALOG("7"),
    /**
     * Codes are not in declaration order, so resolve them by value, never by ordinal.
     */
    SPECIAL_PRICE_DOWN_PULL_DIALOG("2"),
    SPECIAL_MODEL_DIALOG("5"),
    SPECIAL_PROPERTY("6"),
    SPECIAL_MODEL_WALL("8"),
    SPECIAL_BRAND_WALL("10"),
    SPECIAL_TYPE_WALL("11");

    var value: String

    init {
        this.value = value
    }

    companion object {
        @JvmStatic
        fun getByValue(data: String): FiltrateFrameTypeEnum? {
            for (typeEnum in values()) {
                if (typeEnum.value == data) {
                    return typeEnum
                }
            }
            return null
        }
    }
}
