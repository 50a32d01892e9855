/*
 * Hosts the repair model classification screen, reached through its router path, as a container
 * for a single fragment. During setup it makes the status bar translucent with light styling. It
 * then reads the category, brand and fault-attribute ids from the launching intent and passes them
 * to RepairClassifyFragment, which is placed in container_frame. The screen's content comes from
 * that fragment rather than from the activity itself.
 */
package com.lanmetra.module_repair.view.classify

import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.zljtrackmodule.annotation.PageInfo

@PageInfo(id=10219,name = "维修机型分类页")
@Route(path = "/repair/act/classify")
class RepairClassifyActivity : BaseMvpActivity<IRepairBasePresenter<IBaseRePairView>>(), IBaseRePairView {


    /**
     * Filled from intent extras in initData2; this and the two ids below stay null when their
     * extra is missing and reach the fragment as null.
     */
    private var categoryId: String? = null

    private var brandId: String? = null

    /**
     * Unlike the other two ids, this extra's key is a literal string rather than one taken from
     * RepairParamsConstants.
     */
    private var hitchAttrId:String?=null
    override fun getLayoutId(): Int {
        return R.layout.repair_act_classify
    }


    override fun initView2() {
        initStatusBar()
    }

    override fun initListener() {

    }

    override fun initRequest() {
    }

    override fun initData2() {
        intent?.let {
            categoryId = it.getStringExtra(RepairParamsConstants.getClassifyCategoryIdKey())
            brandId = it.getStringExtra(RepairParamsConstants.getClassifyBrandIdKey())
            hitchAttrId = it.getStringExtra("extra_hitch_attr_id")
        }
        // The class simple name serves as the tag, so a fragment the manager already holds, for
        // example after the activity is recreated, is reused instead of a new one being built.
        val tag = RepairClassifyFragment::class.java.simpleName
        val classifyFragment: Fragment = supportFragmentManager.findFragmentByTag(tag)?:RepairClassifyFragment.newInstance(
                categoryId = categoryId, brandId = brandId, extraHitchAttrId = hitchAttrId)
        // Replacing with the same tag keeps exactly one classification fragment in
        // container_frame.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container_frame, classifyFragment, tag)
                .commit()
    }

    private fun initStatusBar() {
        StatusBarUtils.setTranslucent(this)
        StatusBarUtils.setLightStatusBar(this)
    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    fun onNoData(info: RespInfo<*>?, reqTag: Int) {

    }

}
