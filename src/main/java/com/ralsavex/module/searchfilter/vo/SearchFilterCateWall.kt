/*
 * Parcelable request parameters for one category-wall selection, built either from raw fields or
 * from a FilterCateWallCateItemVo. The pg category is either copied from that item or parsed from
 * cmd on first read, then cached. Instances are turned into the two request item VOs sent with a
 * search, and type decides whether the entry counts as a category or as a standard property.
 */
package com.ralsavex.module.searchfilter.vo

import android.os.SystemClock

import androidx.annotation.Keep

import com.ralsavex.module.searchfilter.vo.filter.FilterCateWallCateItemVo

import java.util.Objects

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 分类信息的请求参数
 */
@Keep
@Parcelize
@Suppress("unused")
class SearchFilterCateWall @JvmOverloads constructor(
    //-- 请求参数 --//
    val style: String?,
    val key: String?,
    val value: String?,
    val cmd: String?,
    /**
     * 类型，"standardProperties" 标准属性,"sysCateWall" 分类
     * */
    val type: String?,
    /**
     * 品类名字
     */
    val text: String?,
    /**
     * 品类tab
     */
    val tabName: String?,
    /**
     * 选中状态
     */
    var selectType: String?,
    val jumpTab: String?,
    val pt: String?,
    /** 用于排序 */
    val order: Long
) : android.os.Parcelable {

    /**
     * order is taken from elapsedRealtime. Because order takes part in equals and hashCode, two
     * walls built from the same item at different times are not equal.
     */
    constructor(
        vo: FilterCateWallCateItemVo, selectType: String
    ) : this(
        vo.style, vo.key, vo.value, vo.cmd, vo.type,
        vo.cateName, vo.tabName, selectType, vo.jumpTab, vo.pt,
        SystemClock.elapsedRealtime()
    ) {
        // pgCate is marked IgnoredOnParcel, so after a parcel round trip this copied value is
        // lost. Only a value that can be parsed from cmd comes back.
        pgCate = vo.pgCate
    }

    // 未设置时从 cmd 的 pg_cate_brand_model 参数解析，并缓存结果
    @IgnoredOnParcel
    var pgCate: SearchFilterPgCate? = null
        get() {
            if (field != null) {
                return field
            }

            if (cmd == null) {
                return null
            }

            if (!cmd.startsWith("pg_cate_brand_model=")) {
                return null
            }

            // For example, "pg_cate_brand_model=1,2,3,4" leaves "1,2,3,4", which becomes
            // SearchFilterPgCate("1","2","3","4").
            val sub = cmd.replace("pg_cate_brand_model=", "")
            // Only trailing empty parts are dropped, so "1,2,3,4," still gives four parts, while
            // "1,,3,4" keeps an empty brand id. Any count other than four returns null without
            // caching, so the parse is retried on each read.
            val split = sub.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (split.size != 4) {
                return null
            }

            field = SearchFilterPgCate(split[0], split[1], split[2], split[3])
            return field
        }
        private set

    /**
     * selectType, jumpTab, pt and pgCate are left out, so changing the selection state does not
     * change equality. hashCode uses the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || SearchFilterCateWall::class.java != other.javaClass) return false
        val that = other as SearchFilterCateWall
        return order == that.order &&
                style == that.style &&
                key == that.key &&
                value == that.value &&
                cmd == that.cmd &&
                type == that.type &&
                text == that.text &&
                tabName == that.tabName
    }

    override fun hashCode(): Int {
        return Objects.hash(style, key, value, cmd, type, text, tabName, order)
    }

    /**
     * True for both "sysCateWall" and "hotRankList".
     */
    fun isCate(): Boolean {
        return "sysCateWall" == type
                || "hotRankList" == type // hotRankList 也按品类处理
    }

    fun isStandardProperties(): Boolean {
        return "standardProperties" == type
    }

    /**
     * Each call passes the current wall-clock time rather than this object's order value.
     */
    fun toSearchFilterRequestItemVo(): SearchFilterRequestItemVo {
        return SearchFilterRequestItemVo.Builder(
            style, key, value, cmd, selectType, pt, System.currentTimeMillis()
        ).setType(type).build()
    }

    fun toSearchFilterRequestTextItemVo(): SearchFilterRequestTextItemVo {
        return SearchFilterRequestTextItemVo.Builder(
            tabName, text, value, selectType, System.currentTimeMillis()
        ).setType(type).build()
    }

    override fun describeContents(): Int {
        return 0
    }
}
