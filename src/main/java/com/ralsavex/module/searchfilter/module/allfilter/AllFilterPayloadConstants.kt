package com.ralsavex.module.searchfilter.module.allfilter

/**
 * 用于负责全部筛选中用到的片段的 Payload 的常量管理
 */
object AllFilterPayloadConstants {
    //主按钮的状态更新
    const val PARENT_BTN_UPDATE_STATE = "allfilter_parent_btn_update_state"
}
