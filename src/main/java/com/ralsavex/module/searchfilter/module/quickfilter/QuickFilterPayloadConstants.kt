package com.ralsavex.module.searchfilter.module.quickfilter

/**
 * payload 常量。
 */
object QuickFilterPayloadConstants {

    /**
     * 父级控制的按钮状态更新。
     */
    const val PARENT_BTN_UPDATE_STATE = "quickfilter_parent_btn_update_state"
}
