/*
 * Models a height ruler whose value comes from the backend and can be overridden by user input or
 * cleared by two kinds of reset. Three flags record which state applies. A user edit sets
 * tempHeight; setInternalReset clears it but marks the user as having operated; and
 * resetToInitialState, also reached through doUnselected, marks a bottom reset.
 * loadSelectedKeyValueCmd and loadSelectedText check these flags in the same order to decide
 * whether to emit a value, emit a deletion or emit nothing. Each state change stamps
 * stateChangeTimestamp for the items they build.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestTextItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet

@Keep
class FilterAllHeightRulerVo(jsonObject: JsonObject) : FilterViewVo(jsonObject),
    FilterViewVo.SelectedKeyValueCmdProvider, FilterViewVo.SearchFilterDefaultable, Cloneable {

    // 数据属性
    val minHeight: Int = jsonObject.get("minValue")?.asString?.toIntOrNull() ?: 130
    /**
     * A missing or non-integer minValue falls back to 130, and a missing or non-integer maxValue
     * falls back to 200.
     */
    val maxHeight: Int = jsonObject.get("maxValue")?.asString?.toIntOrNull() ?: 200

    // 后端保存的筛选结果
    val selectedHeight: Int? = jsonObject.get("selectedText")?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull()?.takeIf { it > 0 }

    // 临时操作状态
    var tempHeight: Int? = null      // 用户操作中的高度值
        private set
    var hasTempOperation: Boolean = false  // 是否有临时操作
        private set

    // 状态管理字段
    var isInternalReset: Boolean = false
        private set
    var isBottomReset: Boolean = false
        private set
    var hasUserEverOperated: Boolean = false
        private set

    /**
     * 重置到初始加载状态
     * 清空所有临时操作
     */
    fun resetToInitialState() {
        // Marks a bottom reset. The user's edit is dropped and hasUserEverOperated is cleared, but
        // isBottomReset makes both loaders emit a deletion instead of falling back to
        // selectedHeight.
        tempHeight = null
        hasTempOperation = false
        isInternalReset = false
        isBottomReset = true
        hasUserEverOperated = false
        stateChangeTimestamp = System.currentTimeMillis()
    }

    /**
     * 内部重置
     * 内部重置时显示正常状态
     */
    fun setInternalReset() {
        // Unlike a bottom reset, this keeps hasUserEverOperated true with no tempHeight. The
        // loaders therefore emit a deletion through their operated branch, and getCurrentHeight
        // reports the midpoint.
        tempHeight = null
        hasTempOperation = false
        isInternalReset = true
        isBottomReset = false
        hasUserEverOperated = true
        stateChangeTimestamp = System.currentTimeMillis()
    }

    /**
     * 获取当前高度值，内部重置时取中间值
     */
    fun getCurrentHeight(): Int {
        // The internal-reset midpoint ignores selectedHeight. With the defaults, (130 + 200) / 2
        // gives 165, and integer division rounds down, so 131 and 200 also give 165.
        if (isInternalReset) {
            return (minHeight + maxHeight) / 2
        }
        return tempHeight ?: getInitialHeight()
    }

    /**
     * 获取初始高度值
     */
    fun getInitialHeight(): Int {
        // Uses the backend value when present, otherwise the same midpoint as an internal reset.
        return selectedHeight ?: ((minHeight + maxHeight) / 2)
    }

    /**
     * 设置临时高度
     */
    fun setTempHeight(height: Int) {
        // Any edit leaves both reset states. In this class, this is the only place
        // hasTempOperation becomes true.
        tempHeight = height
        hasTempOperation = true
        isInternalReset = false
        isBottomReset = false
        hasUserEverOperated = true
        stateChangeTimestamp = System.currentTimeMillis()
    }

    /**
     * 检查是否有有效的选中值
     */
    fun hasSelectedValue(): Boolean {
        return selectedHeight != null && selectedHeight > 0
    }

    /**
     * 检查是否应该显示选中状态
     */
    fun shouldShowSelectedState(): Boolean {
        // Returns false after either kind of reset, even when the backend sent a value. Otherwise,
        // either a backend value or a user edit is enough.
        return (hasSelectedValue() || hasTempOperation) &&
               !isInternalReset &&
               !isBottomReset
    }

    override fun doUnselected() {
        // Runs the SearchFilterDefaultable default first, then switches to the bottom-reset state,
        // so the next request marks this filter for deletion.
        super<SearchFilterDefaultable>.doUnselected()
        // 重置到初始加载状态
        resetToInitialState()
    }

    override fun loadSelectedKeyValueCmd(filterItemVo: SearchFilterRequestSet) {
        when {
            // The three state setters never leave isBottomReset and hasUserEverOperated both true,
            // so at most one of the first two branches can match.
            isBottomReset -> {
                // 底部重置：生成空参数
                filterItemVo.addDelete(
                    SearchFilterRequestItemVo.Builder(this, stateChangeTimestamp)
                        .setType(this.type)
                        .setSupplement("")
                        .build()
                )
            }
            hasUserEverOperated -> {
                // 用户操作过：tempHeight优先
                if (tempHeight == null) {
                    // 操作过但tempHeight为null，生成空参数
                    filterItemVo.addDelete(
                        SearchFilterRequestItemVo.Builder(this, stateChangeTimestamp)
                            .setType(this.type)
                            .setSupplement("")
                            .build()
                    )
                } else {
                    // 操作过且有tempHeight，使用tempHeight
                    filterItemVo.add(
                        SearchFilterRequestItemVo.Builder(this, stateChangeTimestamp)
                            .setType(this.type)
                            .setSupplement(tempHeight.toString())
                            .build()
                    )
                }
            }
            else -> {
                // 从未操作过：使用后端selectedHeight
                if (selectedHeight != null && selectedHeight > 0) {
                    // The untouched branch builds its item without stateChangeTimestamp, unlike
                    // the other branches. For example, a backend value of 172 is sent as the
                    // supplement "172".
                    filterItemVo.add(
                        SearchFilterRequestItemVo.Builder(this)
                            .setType(this.type)
                            .setSupplement(selectedHeight.toString())
                            .build()
                    )
                }
            }
        }
        // 不操作过且后端无值：不生成参数
    }

    override fun loadSelectedText(groupName: String?, filterItemVo: SearchFilterTextHashSet) {
        when {
            // Mirrors loadSelectedKeyValueCmd. A deletion entry carries null text, and the value
            // text is tempHeight or selectedHeight written as a decimal string.
            isBottomReset -> {
                // 底部重置：生成空字段
                filterItemVo.addDelete(
                    SearchFilterRequestTextItemVo.Builder(groupName, null, value, selectType, stateChangeTimestamp)
                        .setType(this.type)
                        .build()
                )
            }
            hasUserEverOperated -> {
                // 用户操作过：tempHeight优先
                if (tempHeight == null) {
                    // 操作过但tempHeight为null，生成空字段
                    filterItemVo.addDelete(
                        SearchFilterRequestTextItemVo.Builder(groupName, null, value, selectType, stateChangeTimestamp)
                            .setType(this.type)
                            .build()
                    )
                } else {
                    // 操作过且有tempHeight，使用tempHeight
                    filterItemVo.add(
                        SearchFilterRequestTextItemVo.Builder(groupName, tempHeight.toString(), value, selectType, stateChangeTimestamp)
                            .setType(this.type)
                            .build()
                    )
                }
            }
            else -> {
                // 从未操作过：使用后端selectedHeight
                if (selectedHeight != null && selectedHeight > 0) {
                    filterItemVo.add(
                        SearchFilterRequestTextItemVo.Builder(groupName, selectedHeight.toString(), value, selectType, stateChangeTimestamp)
                            .setType(this.type)
                            .build()
                    )
                }
            }
        }
        // 不操作过且后端无值：不生成text字段
    }

    override fun refreshSelectType(groupList: Set<String>) {
        // Delegates explicitly to the SelectedKeyValueCmdProvider implementation.
        super<SelectedKeyValueCmdProvider>.refreshSelectType(groupList)
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FilterAllHeightRulerVo {
        return super.clone() as FilterAllHeightRulerVo
    }
}
