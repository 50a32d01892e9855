package com.ralbenor.module_recycle.bean.entity

/**
 * Description:排位估价 AB实验
 */
data class RecAssessmentABInfo(
    val test_ab: String? = null
)
