/*
 * Presents a bottom-anchored, non-cancelable picker of the names taken from a list of ListBean
 * entries. initData builds names from the data given to the base dialog, skipping null names, and
 * hands them to pickerView. It also wires the two text buttons. The cancel text reports onGoClick,
 * and the ok text reports onItemGoClick with the picker's current position, each before the dialog
 * is dismissed. Neither report reaches anyone unless a listener was set through
 * setOnGoClickListener.
 */
package com.ralbenor.module_credit.mvp.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.databinding.CreditDialogCompleteMessageBinding
import com.ralbenor.module_credit.entity.ListBean
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Logger2
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick

@NBSInstrumented
class LinkManDialog(context: Context?, listBeen: List<ListBean>?) :
        BaseDialog<List<ListBean>?>(context, listBeen) {
    /**
     * Set in createContentView; reading binding before that throws.
     */
    private var _binding: CreditDialogCompleteMessageBinding? = null
    private val binding: CreditDialogCompleteMessageBinding
        get() = _binding!!
    private var listener: OnGoClickListener? = null
    /**
     * Holds the names in picker order, so an index from pickerView.position points into this list,
     * not into the ListBean data.
     */
    private val names = ArrayList<String>()

    companion object {
        private fun onConfirmClick(dialog: LinkManDialog, view: View) {
            AutoTrackClick.autoTrackOnClick(view)
            // The listener is notified before dismiss; with no listener, the tap only closes the
            // dialog.
            dialog.listener?.onGoClick(view)
            dialog.dismiss()
        }

        private fun onItemConfirmClick(dialog: LinkManDialog, view: View) {
            AutoTrackClick.autoTrackOnClick(view)
            // The position is read from the picker at tap time, so the listener gets the
            // highlighted row, e.g. 2 for the third name.
            dialog.listener?.onItemGoClick(view, dialog.binding.pickerView.position)
            // Logs the chosen name, looked up in names at the same position.
            Logger2.log("linkman", dialog.names[dialog.binding.pickerView.position])
            dialog.dismiss()
        }
    }

    override fun getDialogWidth(): Int {
        return getDefaultWidth()
    }

    override fun getOffsetX(): Int {
        return getDefaultOffsetX()
    }

    override fun getOffsetY(): Int {
        return getDefaultOffsetY()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogHeight(): Int {
        return -1
    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun getBackgroundColor(): Int {
        return getDefaultBackgroundColor()
    }

    override fun initView() {
    }

    override fun createContentView(): View {
        _binding = CreditDialogCompleteMessageBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.credit_dialog_complete_message
    }

    override fun initData() {
        binding.titleText.text = "请选择Ta和你的关系"
        // Cleared first so that repeated initData calls do not append duplicate entries.
        names.clear()
        val list = mData
        if (list != null) {
            for (listBean in list) {
                val name = listBean.name
                // Null names are skipped, so for data [A, null, B] the picker shows two rows and
                // position 1 maps to B, not to the second ListBean.
                if (name != null) {
                    names.add(name)
                }
            }
        }
        binding.pickerView.setData(names)
        // cancelText goes to onConfirmClick, which reports onGoClick rather than a selection.
        binding.cancelText.setOnClickListener { view: View -> onConfirmClick(this, view) }
        binding.okText.setOnClickListener { view: View -> onItemConfirmClick(this, view) }
    }

    interface OnGoClickListener {
        fun onGoClick(v: View?)
        fun onItemGoClick(v: View?, pos: Int)
    }

    fun setOnGoClickListener(onGoClickListener: OnGoClickListener?) {
        listener = onGoClickListener
    }

    /**
     * Rebuilds names from a new list with the same null filtering as initData.
     */
    fun updateNames(list: List<ListBean>?) {
        names.clear()
        if (list != null) {
            for (listBean in list) {
                val name = listBean.name
                if (name != null) {
                    names.add(name)
                }
            }
        }
    }
}
