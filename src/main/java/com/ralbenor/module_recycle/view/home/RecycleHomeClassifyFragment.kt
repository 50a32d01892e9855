/*
 * Shows the classification tab of the recycle home. It pads its root for the status bar, embeds a
 * RecClassifyFragment in fl_container and opens the search screen from the search bar. Both
 * trackers record search clicks, and on each resume they record a page entry, both under page id
 * 10047.
 */
package com.ralbenor.module_recycle.view.home

import android.view.View

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.view.RecycleSearchActivity
import com.ralbenor.module_recycle.view.classify2.RecClassifyFragment
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.util.addStatusBarPadding
import android.content.Intent
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.recycle_home_classify.*

class RecycleHomeClassifyFragment : Base2Fragment(), IBaseHomeFragment {

    companion object {
        fun newInstance(): RecycleHomeClassifyFragment {
            return RecycleHomeClassifyFragment()
        }
    }

    // Always true, so selecting this tab in the home activity sets dark status bar text.
    override fun isPageActive(): Boolean = true

    private fun addClassifyFragment() {
        val classifyFragment = RecClassifyFragment.newInstance(null,null,false)
        // Uses replace rather than add, so a repeated initView3 keeps a single child in
        // fl_container.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fl_container, classifyFragment)
            .commit()
    }

    override fun getLayoutId(): Int = R.layout.recycle_home_classify

    override fun initView3(createView: View) {
        root_layout.addStatusBarPadding()
        addClassifyFragment()
        bindClickListener(tv_classify_search, Consumer<Any> {
            startActivityIfResolvable(Intent(activity, RecycleSearchActivity::class.java))
            ZLJDataTracker.getInstance().newDataProperty(activity, "click_enter_recycle_search_page")
                .putInt("page_id", 10047).send();
            SensorDataTracker.getInstance().newSensorData("click_app")
                .withInt("page_id", 10047)
                .withString("operation_module", "回收搜索栏")
                .track()
        })
    }

    override fun onResume() {
        super.onResume()
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withInt("page_id", 10047)
            .track()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
