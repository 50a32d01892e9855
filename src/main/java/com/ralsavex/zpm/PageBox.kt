/*
 * Wraps a page's id, its level and an arbitrary page object. Equality and the hash use only
 * pageId, so boxes with the same id match in sets and maps whatever their level or page.
 */
package com.ralsavex.zpm

class PageBox(
    val pageId: String,
    val pageLevel: Int,
    val page: Any?,
) {
    var positionModel: PositionModel? = null

    private var sequence: String? = "0"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PageBox

        if (pageId != other.pageId) return false

        return true
    }

    override fun hashCode(): Int {
        return pageId.hashCode()
    }

    companion object {
        /**
         * The optional context becomes the box's page field, not the ZPMPage itself.
         */
        fun create(page: ZPMPage, context: Any? = null): PageBox {
            return PageBox(page.id, page.level, context)
        }
    }

}
