/*
 * Maps option codes "1" to "8" onto constants, and getByValue checks the input against each code
 * in turn, returning null when none equals it.
 */
package com.ralbenor.hdphone.mvp.entity.product.type

enum class FiltrateOptionTypeEnum(value: String) {
    OPTION_TYPE_PAN_GU("1"),
    OPTION_TYPE_LABEL("2"),
    OPTION_TYPE_INTERFACE("3"),
    OPTION_TYPE_DIY("4"),
    OPTION_TYPE_MODEL("5"),
    OPTION_TYPE_BRAND("6"),
    OPTION_TYPE_TYPE("7"),
    OPTION_TYPE_DRAWER("8");

    /**
     * This is mutable on a shared enum constant, so reassigning it changes what getByValue returns
     * everywhere.
     */
    var value: String?

    init {
        this.value = value
    }

    companion object {
        @JvmStatic
        fun getByValue(data: String): FiltrateOptionTypeEnum? {
            for (typeEnum in values()) {
                if (typeEnum.value == data) {
                    return typeEnum
                }
            }
            return null
        }
    }
}
