/*
 * Placeholder home page that only inflates recycle_home_empty_placeholder and sets up no views.
 * Its isPageActive from IBaseHomeFragment always returns true.
 */
package com.ralbenor.module_recycle.view.home

import android.view.View
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment

/**
 * 描述：占位的无数据页面
 */
class RecycleHomeEmptyFragment : Base2Fragment(), IBaseHomeFragment {
    override fun getLayoutId(): Int {
        return R.layout.recycle_home_empty_placeholder
    }

    override fun initView3(createView: View?) {}

    override fun isPageActive(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
