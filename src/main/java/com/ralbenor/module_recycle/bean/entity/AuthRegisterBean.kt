package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

/**
 * 收款账户授权注册的返回（微信、支付宝）
 */
class AuthRegisterBean : BaseResponse()
