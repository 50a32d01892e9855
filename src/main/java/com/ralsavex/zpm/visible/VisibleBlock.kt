/*
 * Bundles a screen rectangle with the page, section, optional sort and optional click parameters
 * it belongs to. Equality and hashing use all five fields, and toString prints only chosen
 * identifiers of each. Every field is mutable and feeds hashCode, so changing one while the block
 * sits in a hash-based set or map stops it from being found.
 */
package com.ralsavex.zpm.visible

import android.graphics.Rect

import com.ralsavex.zpm.ClickCommonParams
import com.ralsavex.zpm.SectionBox
import com.ralsavex.zpm.SortBox
import com.ralsavex.zpm.ZPMPage

class VisibleBlock(
    var rect: Rect,
    var page: ZPMPage,
    var section: SectionBox,
    var sort: SortBox?,
    var clickCommonParams: ClickCommonParams?
) {

    override fun toString(): String = "VisibleBlock(" +
        "rect=$rect, " +
        "page=${page.id}, " +
        "section=${section.label}, " +
        "sort=${sort?.sortId}, " +
        "sortOther=${sort?.other}, " +
        "clickCommonParams=${clickCommonParams?.sortName}" +
        ")"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisibleBlock) return false
        if (rect != other.rect) return false
        if (page != other.page) return false
        if (section != other.section) return false
        if (sort != other.sort) return false
        if (clickCommonParams != other.clickCommonParams) return false
        return true
    }

    /**
     * Combines the five field hashes with the multiplier 31, and a null sort or null params adds
     * 0, so this agrees with equals.
     */
    override fun hashCode(): Int {
        var result = rect.hashCode()
        result = 31 * result + page.hashCode()
        result = 31 * result + section.hashCode()
        result = 31 * result + (sort?.hashCode() ?: 0)
        result = 31 * result + (clickCommonParams?.hashCode() ?: 0)
        return result
    }
}
