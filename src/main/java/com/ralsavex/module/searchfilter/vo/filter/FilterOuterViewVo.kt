package com.ralsavex.module.searchfilter.vo.filter

import androidx.annotation.Keep

/**
 * 整体容器View的VO
 *
 */
@Keep
class FilterOuterViewVo : FilterViewVo("-1001", null, "", null, null, null, "0", null)
