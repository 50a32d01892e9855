/*
 * Holds an item's nullable image and jump URLs, and equates, hashes and prints items by those two
 * values alone.
 */
package com.ralbenor.platformsdk.components.module_recycle

/**
*@ClassName HomeChooseUSItem
*@Description 选择我们的实体
*/
data class HomeChooseUSItem(
    var img_url: String? = null,
    var jump_url: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeChooseUSItem) return false

        if (img_url != other.img_url) return false
        if (jump_url != other.jump_url) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields are var, so changing either after storing the item in a hash set or map
        // changes this hash, and the entry can no longer be found.
        var result = img_url?.hashCode() ?: 0
        result = 31 * result + (jump_url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeChooseUSItem(img_url=$img_url, jump_url=$jump_url)"
    }

}
