package com.ralbenor.module_recycle.bean.entity

/**
 * Every flag is a nullable String such as "0" or "1", not a Boolean, so a missing field stays null
 * and callers must compare text.
 */
data class RecycleAssessmentLimitInfo(
    // 是否限制评估 0：不限制评估 1： 限制评估
    val is_limit_evaluate: String? = null,
    // 限制评估文案
    val limit_evaluate_msg: String? = null,
    // 0 服务端不发券，客户端拉券 1 是，限制用户可以评估
    val test_ab: String? = null,
    // 评估页登录弹窗 0：不进行弹窗确认 1： 进行弹窗确认
    val is_eva_login_pop: String? = null,
    // 弹窗提示 0：弹出限制登录弹窗 1： 弹出提示登录后评估弹窗
    val is_comfirm_login_pop: String? = null,
    // 路由
    val app_route: String? = null
)
