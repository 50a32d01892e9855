/*
 * A parcelable four-level id of category, brand, series and model, where "0" at every level marks
 * "all". It is built from four strings, from JSON with each missing field defaulting to "0", or
 * through makeAll. It can be tested with isAll, classified through SearchPgCateTypeHelper, or
 * flattened to a link key.
 */
package com.ralsavex.module.searchfilter.vo

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.SearchPgCateTypeHelper
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault

import kotlinx.parcelize.Parcelize

/**
 * 搜索使用的 pg cate
 */
@Keep
@Parcelize
data class SearchFilterPgCate(
    /**
     * 品类 id。
     */
    val pgCateId: String,

    /**
     * 品牌ID。
     */
    val pgBrandId: String,

    /**
     * 系列ID。
     */
    val pgSeriesId: String,

    /**
     * 机型ID。
     */
    val pgModelId: String
) : Parcelable {

    /**
     * Creates an instance from a json object; missing fields default to "0".
     * @param jsonObject the JSON object to parse
     */
    constructor(jsonObject: JsonObject) : this(
        jsonObject.getJsonStringOrDefault("pgCateId", "0"),
        jsonObject.getJsonStringOrDefault("pgBrandId", "0"),
        jsonObject.getJsonStringOrDefault("pgSeriesId", "0"),
        jsonObject.getJsonStringOrDefault("pgModelId", "0")
    )

    /**
     * makeAll gives the same value as parsing an empty JSON object, and isAll returns true for
     * both.
     */
    companion object {
        /**
         * 标识为全部的
         */
        fun makeAll(): SearchFilterPgCate = SearchFilterPgCate("0", "0", "0", "0")
    }

    /**
     * The result is decided entirely by SearchPgCateTypeHelper from these four ids.
     */
    fun getType(): String = SearchPgCateTypeHelper.getType(this)

    /**
     * 是否是全部的品类
     */
    fun isAll(): Boolean = "0" == pgCateId && "0" == pgBrandId && "0" == pgSeriesId && "0" == pgModelId

    /**
     * @return 链接的 key，格式为 "pgCateId,pgBrandId,pgModelId"
     */
    fun toQueryKey(): String {
        // pgSeriesId is omitted. For example, (1,2,3,4) and (1,2,9,4) both give "1,2,4", even
        // though equals treats them as different.
        return "$pgCateId,$pgBrandId,$pgModelId"
    }

    /**
     * All four ids are compared as strings, so "0" and "00" count as different levels.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchFilterPgCate) return false

        if (pgCateId != other.pgCateId) return false
        if (pgBrandId != other.pgBrandId) return false
        if (pgSeriesId != other.pgSeriesId) return false
        if (pgModelId != other.pgModelId) return false

        return true
    }

    /**
     * The ids are combined in declaration order with the factor 31, which stays consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = pgCateId.hashCode()
        result = 31 * result + pgBrandId.hashCode()
        result = 31 * result + pgSeriesId.hashCode()
        result = 31 * result + pgModelId.hashCode()
        return result
    }
}
