/*
 * Immutable request item for the search filter bar, created only through its nested Builder
 * because the constructor is private. The Builder takes the core fields up front, either directly
 * or copied from a FilterViewVo, and takes optional ones through chained setters before build().
 * The Gson @Expose flags keep key and refreshTimestamp out of JSON in both directions, while text
 * and groupName are read but never written. Equality and hash use value alone, so the request sets
 * treat two items with the same value as one entry and use refreshTimestamp to decide which one
 * stays.
 */
package com.ralsavex.module.searchfilter.vo

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

/**
 * des: 搜索筛选栏 VO 列表部分
 *
 */
@Keep
class SearchFilterRequestItemVo private constructor(
    @Expose
            /**
             * 样式
             */
            val style: String?,

    @Expose(serialize = false, deserialize = false)
            /**
             * 筛选项ID
             */
            val key: String?,

    @Expose
            /**
             * 筛选项数值ID
             */
            val value: String?,

    @Expose
            /**
             * 推荐摘要
             */
            val cmd: String?,

    @Expose(serialize = false, deserialize = false)
            /**
             * 更新时间戳，去除重复选项依据，不参与序列化
             */
            val refreshTimestamp: Long,

    @Expose
            /**
             * 筛选项类型
             */
            val type: String?,

    @Expose
            /**
             * 补充信息
             */
            val supplement: String?,

    @Expose
            /**
             * 用户手动操作类型
             */
            val selectType: String?,

    @Expose(serialize = false, deserialize = true)
            /**
             * 展示文本，不参与序列化
             */
            internal val text: String?,

    @Expose(serialize = false, deserialize = true)
            /**
             * 分组名字，不参与序列化
             */
            internal val groupName: String?,

    @Expose
            /**
             * pt
             */
            val pt: String?,

    @Expose
            /**
             * 用来触发动画的参数
             */
            val triggerAnimation: String?) {

    /**
     * Required fields arrive through the primary constructor; the remaining ones stay null until a
     * setter or the FilterViewVo constructor fills them.
     */
    class Builder(private val style: String?, private val key: String?,
                  private val value: String?, private val cmd: String?,
                  private val selectType: String?, private val pt: String?,
                  private val refreshTimestamp: Long) {

        private var groupName: String? = null
        private var text: String? = null
        private var triggerAnimation: String? = null
        private var type: String? = null
        private var supplement: String? = null

        /**
         * Copies the shared fields from the view VO, takes type and supplement from it as well,
         * and defaults refreshTimestamp to its stateChangeTimestamp.
         */
        constructor(
                vo: FilterViewVo,
                refreshTimestamp: Long = vo.stateChangeTimestamp) : this(
                vo.style, vo.key, vo.value,
                vo.cmd, vo.selectType, vo.pt, refreshTimestamp) {
            this.type = vo.type
            this.supplement = vo.supplement
        }

        /**
         * 传递此处参数的时候，需要确保更新时间已经经过计算
         */
        fun build(): SearchFilterRequestItemVo {
            // A null selectType is stored as SELECT_TYPE_AUTO, so a builder created with
            // selectType null yields an item whose selectType is "0".
            return SearchFilterRequestItemVo(style, key, value, cmd, refreshTimestamp, type, supplement,
                    selectType ?: SELECT_TYPE_AUTO, text, groupName, pt, triggerAnimation)
        }


        internal fun setGroupName(groupName: String?): Builder {
            this.groupName = groupName
            return this
        }

        fun setSupplement(supplement: String?): Builder {
            this.supplement = supplement
            return this
        }

        internal fun setText(text: String?): Builder {
            this.text = text
            return this
        }


        fun setTriggerAnimation(triggerAnimation: String?): Builder {
            this.triggerAnimation = triggerAnimation
            return this
        }

        fun setType(type: String?): Builder {
            this.type = type
            return this
        }

    }

    companion object {

        /**
         * 由选项导致的选项改变
         */
        const val SELECT_TYPE_AUTO = "0"

        /**
         * 由用户操作导致的选项改变
         */
        const val SELECT_TYPE_USER = "1"
    }

    /**
     * Only value is compared: items with value "12" but a different key, supplement or timestamp
     * are equal, which lets the sets find the held copy and then replace or reject it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || SearchFilterRequestItemVo::class.java != other.javaClass) {
            return false
        }
        val that = other as SearchFilterRequestItemVo
        return value == that.value
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }
}
