/*
 * Immutable text filter item built through its Builder. Gson writes groupName as "filterName",
 * text as "filterValue", and userSelect, while type, value and refreshTimestamp stay out of JSON.
 * As with the list item, equality and hash use value alone, so SearchFilterTextHashSet can dedupe
 * by value and compare timestamps.
 */
package com.ralsavex.module.searchfilter.vo

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.ralsavex.module.warningdialog.WarningDialog

/**
 * des: 搜索筛选栏 VO 文本部分
 *
 */
@Keep
class SearchFilterRequestTextItemVo private constructor(
                @Expose
                @SerializedName("filterName")
                val groupName: String?,

                @Expose
                @SerializedName("filterValue")
                val text: String?,

                @Expose
                var userSelect: String?,
                @Expose
                    (serialize = false, deserialize = false)
                /**
                 * 文本类型
                 */
                val type: String?,
                @Expose
                    (serialize = false, deserialize = false)
                /**
                 * 值，不参与序列化
                 */
                val value: String?,
                @Expose
                    (serialize = false, deserialize = false)
                /**
                 * 更新时间戳，去除重复选项依据，不参与序列化，也不需要反序列化
                 */
                val refreshTimestamp: Long) {

    /**
     * refreshTimestamp is nullable here so callers may leave it out; build() decides the fallback.
     */
    class Builder(
            private val groupName: String?,
            private val text: String?,
            private val value: String?,
            private val userSelect: String?,
            private val refreshTimestamp: Long?) {

        private var type: String? = null


        fun setType(type: String?): Builder {
            this.type = type
            return this
        }

        /**
         * A missing refreshTimestamp is only logged through WarningDialog, not rejected. The item
         * is then built with timestamp 0, which the text set's addDelete ignores and which can
         * never replace a held item with the same value.
         */
        fun build(): SearchFilterRequestTextItemVo {
            if (refreshTimestamp == null) {
                WarningDialog.warning()
                    .throwable(RuntimeException("refreshTimestamp 不能为空"))
                    .log()
            }
            return SearchFilterRequestTextItemVo(groupName, text, userSelect,
                    type, value, if (refreshTimestamp == null) 0 else refreshTimestamp)
        }

    }

    companion object {

        /**
         * 由筛选项导致的选项改变
         */
        const val SELECT_TYPE_AUTO = "0"

        /**
         * 由用户操作导致的选项改变
         */
        const val SELECT_TYPE_USER = "1"
    }

    /**
     * Two items with value "7" are equal even when their groupName or text differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || SearchFilterRequestTextItemVo::class.java != other.javaClass) {
            return false
        }
        val that = other as SearchFilterRequestTextItemVo
        return value == that.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

}
