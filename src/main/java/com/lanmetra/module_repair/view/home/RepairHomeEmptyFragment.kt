/*
 * Supplies an empty home page: it inflates a placeholder layout, does no view setup, ignores new
 * intents and asks for a black status bar.
 */
package com.lanmetra.module_repair.view.home

import android.content.Intent
import android.view.View
import com.lanmetra.module_repair.R
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment

/**
 * Placeholder home page without content.
 */
class RepairHomeEmptyFragment : Base2Fragment(), IBaseHomeFragment{

    override fun getLayoutId(): Int {
        return R.layout.repair_frag_home_empty_placeholder
    }

    override fun initView3(createView: View?) {

    }

    override fun onNewIntent(intent: Intent?) {

    }

    /**
     * Returns true, the same as the services home page.
     */
    override fun isStatusBarBlack(): Boolean {
        return true
    }

}
