/*
 * Shows a web page inside a full-width panel that is 500 dp tall and anchored to the bottom of the
 * screen, with the page URL taken from the launching intent. initView2 sizes and positions the
 * window, and initListener attaches a RepairPresenter. initData2 builds a browser fragment through
 * the router and places it in container_frame. initRequest does nothing.
 */
package com.lanmetra.module_repair.view.fault

import android.os.Build
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairParamsConstants
import com.lanmetra.module_repair.common.mvp.IBaseRePairView
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.lanmetra.module_repair.common.mvp.RepairPresenter
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.ui.base.browser.IBaseBrowser
import com.ralbenor.platformsdk.util.Dimen2Utils

class RepairFaultDetailDialogActivity : BaseMvpActivity<IRepairBasePresenter<IBaseRePairView>>() , IBaseRePairView {
    override fun initView2() {
        // Navigation bar translucency is only requested above API 19.
        if (Build.VERSION.SDK_INT > 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }
        val window: Window = window
        val winLp = window.attributes
        winLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is fixed at 500 dp converted to pixels for the device, so the panel covers
        // only part of a taller screen.
        winLp.height = Dimen2Utils.dpToPx(context, 500f)
        window.attributes = winLp
        // Bottom gravity pins the shortened window to the lower edge of the screen.
        this@RepairFaultDetailDialogActivity.window.setGravity(Gravity.BOTTOM)
    }

    override fun initListener() {
        presenter = RepairPresenter(context)
    }

    override fun getLayoutId(): Int = R.layout.repair_act_dialog_fault_detail_h5

    override fun initData2() {
        // The URL may be null if the intent lacks the extra, and it is passed to the fragment
        // unchanged.
        val  url = intent?.getStringExtra(RepairParamsConstants.getUrlKey())
        // The fragment is requested without a title bar and with sharing turned off. If the router
        // returns null or something other than a Base2Fragment, nothing is added and the panel
        // stays empty.
        var fragment: Fragment? = ZLJRouter.getInstance().build("/common/web/browserFragment")
            .withString("extra_url", url)
            .withBoolean("extra_is_need_title_bar", false)
            .withBoolean("extra_enable_share", false)
            .navigateFrom(context) as? Base2Fragment

        if(null != fragment){
            val TAG = IBaseBrowser::class.java.simpleName
            if (null != getSupportFragmentManager()) {
                // A fragment already registered under the browser tag, such as one restored after
                // the activity is recreated, is reused in place of the new one, so only one
                // browser fragment is kept under that tag.
                val findFragment = getSupportFragmentManager().findFragmentByTag(TAG)
                if (null != findFragment) {
                    fragment = findFragment
                }
            }
            getSupportFragmentManager()?.beginTransaction()?.replace(R.id.container_frame,fragment!!, TAG)?.commit()
        }
    }

    override fun initRequest() {

    }

    override fun finish() {
        super.finish()
        // This is called after super.finish so that the given animation pair is used for the
        // closing transition.
        overridePendingTransition(R.anim.repair_push_bottom_in,R.anim.repair_push_bottom_out)
    }

}
