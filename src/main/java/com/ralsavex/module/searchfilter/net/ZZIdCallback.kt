package com.ralsavex.module.searchfilter.net

import androidx.lifecycle.LifecycleOwner
import com.ralsavex.module.network.retrofitzz.ZZCallback

/**
 * Des: 为当前callback添加请求id
 */
abstract class ZZIdCallback<T>(
    val id: Long, lifecycleOwner: LifecycleOwner
) : ZZCallback<T>(lifecycleOwner)
