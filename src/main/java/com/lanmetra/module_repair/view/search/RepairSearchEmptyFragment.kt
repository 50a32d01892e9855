/*
 * Provides the screen the search activity shows when a search returns no items. Its one action is
 * the tv_recommend button, which records a tracking event and then opens the repair page. The
 * presenter is built in initView4 from the host context, while the data, event and visibility
 * hooks are left empty.
 */
package com.lanmetra.module_repair.view.search

import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.lanmetra.module_repair.datatracker.RepairSearchTracker
import com.lanmetra.module_repair.widget.base.view.RTextView2
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment

import io.reactivex.functions.Consumer

import android.view.View

public class RepairSearchEmptyFragment : BaseMvpFragment<@JvmSuppressWildcards IRepairBasePresenter<@JvmSuppressWildcards IBaseRePairView>>(), IBaseRePairView {

    override fun getLayoutId(): Int = R.layout.repair_frag_search_result_empty

    override fun initView4() {
        presenter = RepairPresenter(requireContext())
    }

    override fun initView3(createView: View?) {
        // Looks up through the fragment's view property rather than the createView argument; if
        // view is still null, the ?. passes null to bindClickListener.
        bindClickListener(view?.findViewById<RTextView2>(R.id.tv_recommend), Consumer<Any> {
            // Tracking is recorded before navigation starts.
            RepairSearchTracker.trackGoToModelList()
            RepairHelper.openRepairPage(requireContext())
        })
    }

    override fun bindData() {

    }

    override fun onUserInvisible() {

    }

    override fun bindEvent() {
    }
}
