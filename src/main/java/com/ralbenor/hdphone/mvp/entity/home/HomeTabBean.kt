/*
 * Home tab bar setup: tab list defaults to empty, styling strings stay null unless supplied.
 */
package com.ralbenor.hdphone.mvp.entity.home

data class HomeTabBean(
    var tabList: List<Tab> = emptyList(),
    var showHome3CTag: Boolean = false,
    //tab样式配置
    val fontColor: String? = null,  //标题颜色
    val tagColor: String? = null,   //指示器颜色
    val bgColor: String? = null     //背景颜色
)
