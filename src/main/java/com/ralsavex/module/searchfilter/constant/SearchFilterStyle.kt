package com.ralsavex.module.searchfilter.constant

/**
 *@className com.ralsavex.module.searchfilter.constant.SearchFilterStyle
 *@description 框架参数 - 样式 - ENUM
 */
object SearchFilterStyle {

    /**
     * 样式 - 不存在/异常
     */
    const val STYLE_ERROR = "-1"

    /**
     * 样式 - 内部 - 弹窗 - outerView is Null
     */
    const val STYLE_INNER_ALL_DIALOG_BOTTOM_OUTER_VIEW = "-1001"

    /**
     * 样式 - Filter - 轻筛选
     */
    const val STYLE_QUICK_FILTER = "100"

    /**
     * 样式 - Filter - 轻筛选 - single/multi select view
     */
    const val STYLE_QUICK_FILTER_RADIO_BTN = "101"

    /**
     * 样式 - Filter - 轻筛选 - single select view
     */
    const val STYLE_QUICK_FILTER_MENU_BTN = "102"

    /**
     * 样式 - Filter - 轻筛选 - Price Input
     */
    const val STYLE_QUICK_FILTER_RANGE = "107"

    /**
     * 样式 - Filter - 轻筛选 - ruler
     */
    const val STYLE_QUICK_FILTER_HEIGHT_RULER = "124"

    /**
     * 样式 - Filter - 轻筛选 - single/multi select view - menu
     */
    const val STYLE_QUICK_FILTER_MENU_GROUP = "108"

    /**
     * 样式 - Filter - 轻筛选 - 底部菜单
     */
    const val STYLE_QUICK_FILTER_BOTTOM_MENU_BTN = "109"

    /**
     * 样式 - Filter - 轻筛选 - 底部菜单 - single/multi select view
     */
    const val STYLE_QUICK_FILTER_MENU_NORMAL_BTN = "110"

    /**
     * 样式 - Filter - 轻筛选 - radio button with two line
     */
    const val STYLE_QUICK_FILTER_TWO_LINE_BTN = "112"

    /**
     * 样式 - Filter - 轻筛选 - price range input
     */
    const val STYLE_QUICK_FILTER_RANGE_INPUT = "113"

    /**
     * 样式 - Filter - 轻筛选 - price/height range button
     */
    const val STYLE_QUICK_FILTER_RANGE_BTN = "114"

    /**
     * 样式 - Filter - 轻筛选 - radio button with img
     */
    const val STYLE_QUICK_FILTER_IMG_RADIO_BTN = "115"

    /**
     * 样式 - Filter - 轻筛选 - item group
     */
    const val STYLE_QUICK_FILTER_ITEM_GROUP = "116"

    /**
     * 样式 - Filter - 轻筛选 - menu - img button
     */
    const val STYLE_QUICK_FILTER_MENU_IMG_BTN = "117"

    /**
     * 样式 - Filter - 轻筛选 - 底部菜单 - item
     */
    const val STYLE_QUICK_FILTER_BOTTOM_MENU_ITEM = "118"

    /**
     * 样式 - Filter - 轻筛选 - tab filter group
     */
    const val STYLE_QUICK_FILTER_TAB_GROUP = "119"


    /**
     * 样式 - Filter - 轻筛选 - tab inner group
     */
    const val STYLE_QUICK_FILTER_TAB_INNER_GROUP = "120"


    /**
     * 样式 - Filter - 轻筛选 - tab
     */
    const val STYLE_QUICK_FILTER_PARENT_BTN = "121"

    /**
     * 样式 - Filter - 轻筛选 - sub filter
     */
    const val STYLE_QUICK_FILTER_CHILD_BTN = "122"

    /**
     * 样式 - Filter - 轻筛选 - height filter recommendations
     */
    const val STYLE_QUICK_FILTER_HEIGHT_RECOMMENDATIONS = "123"

    /**
     * 样式 - Filter - 轻筛选 - address filter button
     */
    const val STYLE_QUICK_FILTER_ADDRESS_BTN = "125"

    /**
     * 样式 - Filter - 轻筛选 - address menu item
     */
    const val STYLE_QUICK_FILTER_MENU_ADDRESS_ITEM = "126"

    /**
     * 样式 - Filter - 全筛选
     */
    const val STYLE_ALL_FILTER = "200"

    /**
     * 样式 - Filter - 全筛选 - 单选按钮
     */
    const val STYLE_ALL_FILTER_BTN_NORMAL = "201"

    /**
     * 样式 - Filter - 全筛选 - 范围按钮
     */
    const val STYLE_ALL_FILTER_BTN_RANGE = "204"

    /**
     * 样式 - Filter - 全筛选 - 范围输入
     */
    const val STYLE_ALL_FILTER_RANGE_INPUT = "207"

    /**
     * 样式 - Filter - 全筛选 - 线路分类
     */
    const val STYLE_ALL_FILTER_LINE_CATE = "209"

    /**
     * 样式 - Filter - 全筛选 - group title - multi button
     */
    const val STYLE_ALL_FILTER_GROUP_TITLE_MULTI_BUTTON = "210"

    /**
     * 样式 - Filter - 全筛选 - group title - multi button - right text arrow
     */
    const val STYLE_ALL_FILTER_GROUP_TITLE_MULTI_BUTTON_RIGHT_TEXT_ARROW = "211"

    /**
     * 样式 - Filter - 全筛选 - group title - single button
     */
    const val STYLE_ALL_FILTER_GROUP_TITLE_SINGLE_BUTTON = "212"

    /**
     * 样式 - Filter - 全筛选 - group title - group
     */
    const val STYLE_ALL_FILTER_GROUP_TITLE_GROUP = "213"

    /**
     * 样式 - Filter - 全筛选 - group title - sub group
     */
    const val STYLE_ALL_FILTER_GROUP_TITLE_SUBGROUP = "214"

    /**
     * 样式 - Filter - 全筛选 - group title - multi select
     */
    const val STYLE_ALL_FILTER_GROUP_TITLE_MULTI_SELECT = "215"

    /**
     * 样式 - Filter - 全筛选 - tab group
     */
    const val STYLE_ALL_FILTER_TAB_GROUP = "216"

    /**
     * 样式 - Filter - 全筛选 - tab inner group
     */
    const val STYLE_ALL_FILTER_TAB_INNER_GROUP = "217"

    /**
     * 样式 - Filter - 全筛选 - two line button
     */
    const val STYLE_ALL_FILTER_BTN_TWO_LINE = "224"

    /**
     * 样式 - Filter - 全筛选 - img button
     */
    const val STYLE_ALL_FILTER_BTN_IMG = "225"

    /**
     * 样式 - Filter - 全筛选 - tab
     */
    const val STYLE_ALL_FILTER_PARENT_BTN = "226"

    /**
     * 样式 - Filter - 全筛选 - sub filter
     */
    const val STYLE_ALL_FILTER_CHILD_BTN = "227"

    /**
     * 样式 - Filter - 全筛选 - height filter recommendations
     */
    const val STYLE_ALL_FILTER_HEIGHT_RECOMMENDATIONS = "228"

    /**
     * 样式 - Filter - 全筛选 - height ruler
     */
    const val STYLE_ALL_FILTER_HEIGHT_RULER = "229"

    /**
     * 样式 - Filter - 全筛选 - group blank
     */
    const val STYLE_ALL_FILTER_GROUP_BLANK = "230"

    /**
     * 样式 - Filter - 全筛选 - address select
     */
    const val STYLE_ALL_FILTER_ADDRESS_BAR = "231"

    /**
     * 样式 - Filter - 全筛选 - car model
     */
    const val STYLE_ALL_FILTER_CAR_MODEL = "232"


    /**
     * 样式 - Filter - 全筛选 - group title - range
     */
    const val STYLE_ALL_FILTER_GROUP_RANGE = "221"

    /**
     * 样式 - Filter - 框架筛选
     */
    const val STYLE_CORE_FILTER = "300"

    /**
     * 样式 - Filter - 框架筛选 - sort
     */
    const val STYLE_CORE_FILTER_SORT = "301"

    /**
     * 样式 - Filter - 框架筛选 - range
     */
    const val STYLE_CORE_FILTER_RANGE = "302"

    /**
     * 样式 - Filter - 框架筛选 - area select
     */
    const val STYLE_CORE_FILTER_AREA = "304"

    /**
     * 样式 - Filter - 框架筛选 - 展开所有 按钮
     */
    const val STYLE_CORE_FILTER_OPEN_ALL_BTN = "305"

    /**
     * 样式 - Filter - 框架筛选 - model
     */
    const val STYLE_CORE_FILTER_MODEL = "307"

    /**
     * 样式 - Filter - 框架筛选 - radio button
     */
    const val STYLE_CORE_FILTER_RADIO_BUTTON = "308"

    /**
     * 样式 - Filter - 框架筛选 - price radio button
     */
    const val STYLE_CORE_FILTER_PRICE_RADIO = "309"

    /**
     * 样式 - Filter - 框架筛选 - sort item
     */
    const val STYLE_CORE_FILTER_SORT_ITEM = "320"

    /**
     * 样式 - Filter - 框架筛选 - range btn
     */
    const val STYLE_CORE_FILTER_RANGE_BTN = "321"

    /**
     * 样式 - Filter - 框架筛选 - range input
     */
    const val STYLE_CORE_FILTER_RANGE_INPUT = "322"

    /**
     * 样式 - Filter - 框架筛选 - sort item - locate
     */
    const val STYLE_CORE_FILTER_SORT_ITEM_LOCATE = "324"

    /**
     * 样式 - Filter - 框架筛选 - model - right menu
     */
    const val STYLE_CORE_FILTER_MODEL_RIGHT_MENU = "325"

    /**
     * 样式 - Filter - 框架筛选 - model - right group menu
     */
    const val STYLE_CORE_FILTER_MODEL_RIGHT_GROUP_MENU = "326"

    /**
     * 样式 - Filter - 框架筛选 - model - left group
     */
    const val STYLE_CORE_FILTER_MODEL_LEFT_GROUP = "332"

    /**
     * 样式 - Filter - 框架筛选 - model - bar
     */
    const val STYLE_CORE_FILTER_MODEL_BAR = "327"

    /**
     * 样式 - Filter - 框架筛选 - model - bar item
     */
    const val STYLE_CORE_FILTER_MODEL_BAR_ITEM = "328"

    /**
     * 样式 - Filter - 系统二级分类墙
     */
    const val STYLE_SYS_CATE_WALL_FILTER = "500"

    /**
     * 样式 - Filter - 系统二级分类墙 - 左右展示，左图右标题
     */
    const val STYLE_SYS_CATE_WALL_FILTER_ITEM_PROPERTIES_LEFT_IMG_RIGHT_TEXT = "514"

    /**
     * 样式 - Filter - 系统二级分类墙 - 顶部展示，顶部图，底部标题
     */
    const val STYLE_SYS_CATE_WALL_FILTER_ITEM_PROPERTIES_IMG_TOP_IMG_BOTTOM_TEXT = "515"

    /**
     * 样式 - Filter - 系统二级分类墙 - 混合展示 - bar
     */
    const val STYLE_SYS_CATE_WALL_FILTER_MIX_BAR = "502"

    /**
     * 样式 - Filter - 系统二级分类墙 - 混合展示 - bar tab
     */
    const val STYLE_SYS_CATE_WALL_FILTER_MIX_BAR_TAB = "503"

    /**
     * 样式 - Filter - 系统二级分类墙 - 左右展示，左图右标题
     */
    const val STYLE_SYS_CATE_WALL_FILTER_ITEM_CATE_LEFT_IMG_RIGHT_TEXT = "510"

    /**
     * 样式 - Filter - 系统二级分类墙 - 左右展示，左图右标题
     */
    const val STYLE_SYS_CATE_WALL_FILTER_ITEM_JUMP_LEFT_IMG_RIGHT_TEXT = "511"

    /**
     * 样式 - Filter - 系统二级分类墙 - 顶部展示，顶部图，底部标题
     */
    const val STYLE_SYS_CATE_WALL_FILTER_ITEM_CATE_TOP_IMG_BOTTOM_TEXT = "512"

    /**
     * 样式 - Filter - 系统二级分类墙 - 顶部展示，顶部图，底部标题
     */
    const val STYLE_SYS_CATE_WALL_FILTER_ITEM_JUMP_TOP_IMG_BOTTOM_TEXT = "513"


}
