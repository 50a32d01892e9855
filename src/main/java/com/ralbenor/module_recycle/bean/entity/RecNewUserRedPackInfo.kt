package com.ralbenor.module_recycle.bean.entity

import com.ralbenor.module_recycle.bean.data.RecNewUserRedPackData

/**
 * Description: 新用户红包数据
 */
data class RecNewUserRedPackInfo(val pop_data: RecNewUserRedPackData? = null)
