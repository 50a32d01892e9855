package com.ralbenor.module_recycle.bean.entity

/**
 * @Des : 最大可回收价格信息
 */
data class MaxEvaluateInfo(val money_text: String,
                           val evaluate_money: String,
                           val title: String?,
                           val tips_text1: String,
                           val tips_text2: String)
