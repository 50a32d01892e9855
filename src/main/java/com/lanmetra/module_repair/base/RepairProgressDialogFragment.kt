/*
 * Shows a wrap-content loading dialog built from repair_loading_progress_layout, with the platform
 * AnimPopup animation and a transparent window background. showNow is overridden so the dialog can
 * still be added after state has been saved, with the stock showNow as a fallback.
 */
package com.lanmetra.module_repair.base

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ralbenor.platformsdk.R
import com.ralbenor.platformsdk.logic.core.framework.app.BaseDialogFragment

class RepairProgressDialogFragment : BaseDialogFragment() {

    private val width = ViewGroup.LayoutParams.WRAP_CONTENT

    private val height = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAnimationRes(): Int {
        return R.style.AnimPopup
    }

    override fun getLayoutId(): Int {
        return com.lanmetra.module_repair.R.layout.repair_loading_progress_layout
    }

    override fun initView5(createView: View) {
        val window = dialog?.window
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(0))
    }

    /**
     * Sets the private mDismissed and mShownByMe fields by reflection, then adds the fragment with
     * commitAllowingStateLoss. That commit does not throw after onSaveInstanceState, but it is
     * applied asynchronously rather than at once. If reflection fails, the stock showNow is tried,
     * and any error from it is only printed.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            val mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed.set(this, false)
            val mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe.set(this, true)
            val ft = manager.beginTransaction()
            ft?.add(this, tag)
            ft?.commitAllowingStateLoss() // 使用允许状态丢失的方式commit
        } catch (e: Exception) {
            try {
                super.showNow(manager, tag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
