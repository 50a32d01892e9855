/*
 * Shows a centered, non-cancelable dialog that prefills a title, a name field and a card-number
 * field from its view model, then reports which button was pressed through the model's callback.
 * createContentView inflates the binding, and initView then fills the fields and wires the
 * buttons. Both buttons go to companion handlers that dismiss the dialog first. Unless the tap
 * counts as a fast repeat, each handler then calls mCallback with the dialog's type. Confirm also
 * hides the keyboard and passes the trimmed name text.
 */
package com.ralbenor.module_credit.mvp.view.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.databinding.CreditDialogIdentificationBinding
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditIdentificationDialogViewModel
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.WidgetUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick

@NBSInstrumented
class CreditIdentificationDialog constructor(context: Context,
    private var viewModel: CreditIdentificationDialogViewModel)
    : BaseDialog<CreditIdentificationDialogViewModel>(context, viewModel) {
    /**
     * Null until createContentView runs, so binding must not be read before then or the !! throws.
     */
    private var _binding: CreditDialogIdentificationBinding? = null
    private val binding: CreditDialogIdentificationBinding
        get() = _binding!!

    private var cancelable: Boolean = false
    private val width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Nothing in this class reassigns it, so callbacks always receive 0.
     */
    private var type: Int = 0 // 类型

    companion object {
        /**
         * Returns null instead of a dialog when no context is available, so callers must handle a
         * null result.
         */
        fun create(context: Context?, model: CreditIdentificationDialogViewModel): CreditIdentificationDialog? {
            return if (context != null) {
                CreditIdentificationDialog(context, model)
            } else null
        }

        private fun onCancelClick(dialog: CreditIdentificationDialog, view : View) {
            AutoTrackClick.autoTrackOnClick(view)
            // Dismissal comes before the fast-click check, so a rapid second tap still closes the
            // dialog but does not call onCancel again.
            dialog.dismiss()
            if (WidgetUtils.isViewFastClick(view)) return
            dialog.viewModel.mCallback?.onCancel(dialog.type)
        }

        private fun onConfirmClick(dialog: CreditIdentificationDialog, view : View) {
            AutoTrackClick.autoTrackOnClick(view)
            // Hides the keyboard used by the name field before the dialog closes.
            dialog.hideSoftInput(dialog.binding.etName)
            dialog.dismiss()
            if (WidgetUtils.isViewFastClick(view)) return
            // The name is trimmed, so " ab " reaches onConfirm as "ab".
            dialog.viewModel.mCallback?.onConfirm(dialog.type, dialog.binding.etName.text.toString().trim())
        }
    }

    override fun getDialogWidth(): Int {
        return width
    }

    override fun getOffsetX(): Int {
        return 0
    }

    override fun getOffsetY(): Int {
        return 0
    }

    override fun getDialogHeight(): Int {
        return height
    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimInToOut
    }

    override fun isDialogCancelable(): Boolean {
        return cancelable
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getBackgroundColor(): Int {
        return R.color.transparent
    }

    override fun initView() {
        // Null model values fall back to empty text.
        binding.tvTitle.text = viewModel.title ?: ""
        binding.etName.setText(viewModel.name ?: "")
        binding.etCardId.setText(viewModel.cardId ?: "")

        binding.btnCancel.setOnClickListener { onCancelClick(this, it) }
        binding.btnConfirm.setOnClickListener { onConfirmClick(this, it) }
    }

    override fun createContentView(): View {
        // Inflated without a parent, using the mContext supplied by the base dialog.
        _binding = CreditDialogIdentificationBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.credit_dialog_identification
    }

    override fun initData() {
    }

    interface ICallback {
        fun onCancel(type: Int)
        fun onConfirm(type: Int, name: String)
    }
}
