package com.ralsavex.module.searchfilter.module.allfilter.button.clicklistener

import com.ralsavex.module.searchfilter.module.allfilter.IAllFilterAdapter
import com.ralsavex.module.searchfilter.module.allfilter.itemcallback.BaseGroupChildSelectedChangedCallback
import com.ralsavex.module.searchfilter.vo.filter.FilterAllRangeButtonVo

/**
 * 区间按钮的点击处理
 */
class RangeBtnClickListener(
        adapter: IAllFilterAdapter,
        vo: FilterAllRangeButtonVo,
        callback: BaseGroupChildSelectedChangedCallback<FilterAllRangeButtonVo>,
        positionInGroup: Int
) : BaseNormalBtnClickListener<FilterAllRangeButtonVo>(adapter, vo, callback, positionInGroup)
