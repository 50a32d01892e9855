/*
 * Models one search filter option, built from fields or parsed from JSON, whose selection is a
 * state string. Every state change after construction stamps stateChangeTimestamp. Callers can
 * snapshot the state, then restore it or compare the current state with it. The nested interfaces
 * mirror this class's properties, so implementers can push the option into request and
 * display-text result sets, reset it unless its style is ignored, and expose an origin name.
 */
package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.CallSuper
import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.utils.getJsonStringOrDefault
import com.ralsavex.module.searchfilter.utils.getJsonStringOrEmpty
import com.ralsavex.module.searchfilter.utils.getJsonStringOrNull
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestSet
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestTextItemVo
import com.ralsavex.module.searchfilter.vo.SearchFilterTextHashSet
import com.ralsavex.module.warningdialog.WarningDialog

/**
 * 筛选项
 */
@Keep
open class FilterViewVo {
    
    /**
     * Null until storeStateSnapshot runs and again after clearStateSnapshot; while null, restore
     * does nothing and the equality check returns false.
     */
    private var stateSnapshot: StateSnapshot? = null
    /**
     * Set true only at the end of each constructor, so the constructor's own state assignment does
     * not stamp the time and stateChangeTimestamp stays 0 until the first later change.
     */
    private var isSateInitialized: Boolean = false
    
    /**
     * 样式
     */
    val style: String
    
    /** 特殊展示类型 */
    val type: String?
    /** 文本 */
    val text: String
    /** key */
    val key: String?
    /** value */
    val value: String?
    /** cmd */
    val cmd: String?
    /** 状态 */
    var state: String = ""
        /**
         * Every later assignment stamps the current time in milliseconds, even when the new value
         * equals the old one.
         */
        private set(value) {
            field = value
            if (isSateInitialized) {
                stateChangeTimestamp = System.currentTimeMillis()
            }
        }
    
    /** 状态修改时间戳 */
    var stateChangeTimestamp: Long = 0
    
    /** 扩展字段，提交时带给数据源 */
    var supplement: String? = null
    
    /** pt */
    val pt: String?
    
    /**
     * 筛选项选择类型
     * 0 系统自动选中
     * 1 用户手动选中筛选项
     * */
    var selectType: String? = null
    
    constructor(style: String, type: String?, text: String, key: String?, value: String?, cmd: String?, state: String, pt: String?) {
        this.style = style
        this.type = type
        this.text = text
        this.key = key
        this.value = value
        this.cmd = cmd
        this.state = state
        this.pt = pt
        isSateInitialized = true
    }
    
    /**
     * Style is requested with the fallback "-1", state with STATE_DEFAULT and text with an empty
     * string; the other fields may be null.
     */
    constructor(jsonObject: JsonObject) {
        style = jsonObject.getJsonStringOrDefault("style", "-1")
        type = jsonObject.getJsonStringOrNull("type")
        text = jsonObject.getJsonStringOrEmpty("text")
        key = jsonObject.getJsonStringOrNull("key")
        value = jsonObject.getJsonStringOrNull("value")
        cmd = jsonObject.getJsonStringOrNull("cmd")
        state = jsonObject.getJsonStringOrDefault("state", STATE_DEFAULT)
        pt = jsonObject.getJsonStringOrNull("pt")
        isSateInitialized = true
    }
    
    /**
     * 是否选中
     */
    open val isSelected: Boolean
        get() = STATE_SELECTED == state
    
    /**
     * 反选本筛选项
     */
    fun reverseState() {
        // Only STATE_DEFAULT flips to STATE_SELECTED; any other value, such as "1", "" or "2",
        // becomes STATE_DEFAULT.
        state = if (STATE_DEFAULT == state) {
            STATE_SELECTED
        } else {
            STATE_DEFAULT
        }
    }
    
    /**
     * 设置选中或不选中状态
     *
     * @param value true 设置为选中，false 设置为不选中
     */
    open fun setSelected(value: Boolean) {
        // Always assigns, so the timestamp moves even when the option already had the requested
        // state.
        state = if (value) {
            STATE_SELECTED
        } else {
            STATE_DEFAULT
        }
    }
    
    /**
     * 存储自己的状态
     */
    open fun storeStateSnapshot() {
        // The timestamp is saved too, so a restore can undo the stamp that the state setter makes.
        stateSnapshot = StateSnapshot(state, stateChangeTimestamp)
    }
    
    /**
     * 恢复到上一次存储的状态
     */
    open fun restoreStateSnapshot() {
        // Order matters: assigning state stamps the current time through the setter, and the next
        // line puts the saved timestamp back; swapped, the restore time would remain.
        stateSnapshot?.let {
            state = it.state
            stateChangeTimestamp = it.stateChangeTimestamp
        }
    }
    
    /**
     * 清除之前存储的状态快照
     */
    open fun clearStateSnapshot() {
        stateSnapshot = null
    }
    
    /**
     * 判断当前的状态与之前存储的状态快照是否相等
     *
     * - 未存储状态，返回 false
     */
    open fun isCurrentStateEqualToSnapshot(): Boolean {
        // Compares state only, so toggling twice after a snapshot (0 to 1 to 0) counts as equal
        // though the timestamp moved.
        return stateSnapshot?.let {
            state == it.state
        } ?: false
    }
    
    /**
     * 状态快照
     */
    internal class StateSnapshot(val state: String, val stateChangeTimestamp: Long)
    
    /**
     * 添加到提交结果集中进行提交
     */
    internal interface SelectedKeyValueCmdProvider {
        val style: String
        val text: String
        val key: String?
        val value: String?
        val cmd: String?
        val type: String?
        val stateChangeTimestamp: Long
        val pt: String?
        val supplement: String?
        var selectType: String?
        
        /** 是否选中 */
        val isSelected: Boolean
        
        /**
         * 添加筛选项
         * @param set 结果集
         */
        fun loadSelectedKeyValueCmd(set: SearchFilterRequestSet) {
            // A null key, value or cmd logs a warning and adds nothing to the set, neither as an
            // addition nor as a deletion.
            if (key == null || value == null || cmd == null) {
                WarningDialog.warning().throwable(java.lang.RuntimeException("key,value,cmd存在空")).log()
                return
            }
            // Selected options are added and unselected ones go to addDelete, both with the same
            // item fields.
            if (isSelected) {
                set.add(
                        SearchFilterRequestItemVo.Builder(style, key, value, cmd, selectType, pt, stateChangeTimestamp)
                                .setType(type).setSupplement(supplement).build()
                )
            } else {
                set.addDelete(
                        SearchFilterRequestItemVo.Builder(style, key, value, cmd, selectType, pt, stateChangeTimestamp)
                                .setType(type).setSupplement(supplement).build()
                )
            }
        }
        
        /**
         * 添加展示文本
         * @param set 文本结果集
         */
        fun loadSelectedText(groupName: String?, set: SearchFilterTextHashSet) {
            // The same null check applies, so an option lacking key or cmd gives no display text,
            // although the text item uses only value of the three.
            if (key == null || value == null || cmd == null) {
                WarningDialog.warning().throwable(java.lang.RuntimeException("key,value,cmd存在空")).log()
                return
            }
            
            if (isSelected) {
                set.add(
                        SearchFilterRequestTextItemVo.Builder(groupName, text, value, selectType, stateChangeTimestamp)
                                .setType(type).build()
                )
            } else {
                set.addDelete(
                        SearchFilterRequestTextItemVo.Builder(groupName, text, value, selectType, stateChangeTimestamp)
                                .setType(type).build()
                )
            }
            
        }
        
        /**
         * 设置选中类型，适用只有自动选中筛选项类型
         * @param autoSelectValueSet 自动选中的value set
         */
        fun refreshSelectType(autoSelectValueSet: Set<String>){
            // With autoSelectValueSet {"a", "b"}, value "a" gives SELECT_TYPE_AUTO ("0") and value
            // "c" gives SELECT_TYPE_USER ("1"); isSelected is not consulted.
            selectType = if(autoSelectValueSet.contains(value)){SELECT_TYPE_AUTO}else{SELECT_TYPE_USER}
        }
    }
    
    /** 具备默认state的接口 */
    internal interface SearchFilterDefaultable {
        
        /** style */
        val style: String
        
        /** 是否选中 */
        val isSelected: Boolean
        
        /**
         * 设置选中，或不选中
         */
        fun setSelected(value: Boolean)
        
        /**
         * 取消选中
         */
        @CallSuper
        fun doUnselected() {
            // Overrides must call this default, which unselects through setSelected(false).
            setSelected(false)
        }
        
        /**
         * 重置所有可以被重置的筛选项为默认值
         * @param ignoreSet 忽略集合
         */
        fun setToUnselected(ignoreSet: Set<String>?) {
            // A null ignoreSet resets every option; with ignoreSet {"209"}, an option of style
            // "209" keeps its state while options of other styles are unselected.
            if (ignoreSet?.contains(style) == true) {
                return
            }
            doUnselected()
        }
    }
    
    /** 源名称提供 */
    internal interface OriginNameProvider {
        
        /** 源名称 */
        val originName: String?
    }
    
    /**
     * STATE_SELECTED, NEED_REFRESH and SELECT_TYPE_USER all hold "1", and STATE_DEFAULT and
     * SELECT_TYPE_AUTO hold "0", so a raw string does not show which constant it came from.
     */
    companion object {
        /** wide的style值 */
        const val WIDTH_WIDE = "wide"
        /** 默认状态（未选中） */
        const val STATE_DEFAULT = "0"
        /** 选中状态 */
        const val STATE_SELECTED = "1"
        /** 需要刷新结果集的状态值 */
        const val NEED_REFRESH = "1"
    
        /**
         * 默认选中类型 -- 系统自动选中
         */
        const val SELECT_TYPE_AUTO = "0"
        
        
        /**
         * 默认选中类型 -- 用户自行选中
         */
        const val SELECT_TYPE_USER = "1"

        /** 全部筛选里各类子项的 style */
        const val STYLE_209 = "209"
        const val STYLE_210 = "210"
        const val STYLE_211 = "211"
        const val STYLE_212 = "212"
        const val STYLE_213 = "213"
        const val STYLE_215 = "215"
        const val STYLE_216 = "216"
        const val STYLE_221 = "221"
        const val STYLE_224 = "224"
        const val STYLE_225 = "225"
        const val STYLE_226 = "226"
        const val STYLE_228 = "228"
        const val STYLE_229 = "229"
        const val STYLE_230 = "230"
        const val STYLE_231 = "231"
        const val STYLE_232 = "232"
        
    }
    
}
