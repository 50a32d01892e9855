package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.platformsdk.components.module_recycle.EvaModelInfo

/**
 * Description: 估价历史数据
 */
class RecEvaHistoryData(
    val `list`: List<EvaModelInfo>? = null,
    val has_more_page: String? = null,
    val more_data_tips: String? = null
)
