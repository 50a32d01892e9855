package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.ralsavex.module.searchfilter.view.ImgListButton

/**
 * 超级全局筛选中的图片按钮或胶囊按钮
 */
@Keep
class FilterAllChildBtnVo(jsonObject: JsonObject) : FilterAllButtonVo(jsonObject),
    FilterViewVo.SelectedKeyValueCmdProvider, ImgListButton.ImgListChildButtonDataProvider
