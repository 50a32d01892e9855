package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject

/**
 * 全部页面 - 范围输入
 */
@Keep
class FilterAllRangeInputVo(jsonObject: JsonObject) : FilterBaseRangeInputVo(jsonObject)
