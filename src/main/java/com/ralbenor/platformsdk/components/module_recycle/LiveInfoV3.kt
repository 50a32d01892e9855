/*
 * Holds one live-streaming section: a title, a "see more" link and a list of LiveInfoItemV3
 * entries. Equality, hashing and the text form are written out by hand over all three fields.
 */
package com.ralbenor.platformsdk.components.module_recycle

/**
 * 直播信息
 */
data class LiveInfoV3(
    val title: String? = null,
    val more_url: String? = null,    // 查看更多

    // 直播内容
    val data: List<LiveInfoItemV3>? = null
) {

    override fun toString(): String {
        return "LiveInfoV3(title=$title, more_url=$more_url, data=$data)"
    }

    /**
     * Two instances are equal only when all three fields match, and data is compared with
     * List.equals, so element order counts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveInfoV3) return false

        if (title != other.title) return false
        if (more_url != other.more_url) return false
        if (data != other.data) return false

        return true
    }

    /**
     * A null field adds 0, so LiveInfoV3() hashes to 0.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (more_url?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }
}
