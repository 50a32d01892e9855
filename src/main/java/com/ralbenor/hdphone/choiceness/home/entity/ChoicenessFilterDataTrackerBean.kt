package com.ralbenor.hdphone.choiceness.home.entity

/**
 * 筛选数据
 */
data class ChoicenessFilterDataTrackerBean(val sort:String?)
