/*
 * Runs the return-and-refund application screen with a reason row, a remark field with a character
 * counter, and submit and back buttons. Submitting needs a non-empty remark, otherwise a toast is
 * shown. After that a retention dialog asks the user to reconsider. Its "refuse" button dismisses
 * the dialog and calls validateAndSubmit, and its "think it over" button finishes the activity.
 * processParams fills user_remark and reason in the same way as the exchange screen, without lock
 * fields.
 */
package com.ralbenor.hdphone.mvp.view.afterSales

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.contract.afterSales.AfterSalesFragmentBridgeFragment
import com.ralbenor.hdphone.mvp.entity.product.CommonUseDialogBean
import com.ralbenor.hdphone.mvp.view.product.dialog.SureOrderDetentionDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * desc   : 申请退货退款
 */
@NBSInstrumented
class RefundAfterSaleFragment : AfterSalesFragmentBridgeFragment<IRefundAgerSalePresenter>(), IRefundAfterSaleView {
  
    override fun getLayoutId(): Int {
        return R.layout.fragment_refund_after_sales
    }

    override fun initView3(contentView: View?) {
        super.initView3(contentView)
        view?.findViewById<RelativeLayout>(R.id.rl_reason)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tvSubmit)?.setOnClickListener(this)
        view?.findViewById<EditText>(R.id.et_apply)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    view?.findViewById<TextView>(R.id.tvNums)?.text = "${s.length}/500"
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The back button finishes the whole hosting activity rather than just popping this
        // fragment.
        view?.findViewById<RTextView>(R.id.tvBack)?.setOnClickListener(this)
    }


    override fun initView4() {
        this.presenter = IRefundAgerSalePresenterImpl(context)
    }

    override fun processParams(params: HashMap<String, String>): MutableMap<String, String> {
        // The !! throws if the view is gone; an empty remark leaves user_remark out of the map.
        var remark: CharSequence? = view?.findViewById<EditText>(R.id.et_apply)!!.text
        if (remark.isNullOrEmpty()) {
            remark = null
        }
        remark?.let { text ->
            params["user_remark"] = text.toString()
        }
        view?.findViewById<TextView>(R.id.tvReason)?.text?.let { text ->
            params["reason"] = text.toString()
        }
        return params
    }

    override fun setReason(reason: String) {
        super.setReason(reason)
        view?.findViewById<TextView>(R.id.tvReason)?.text = reason
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.rl_reason -> {
                getBridgeView()?.onAlbumClick()
            }
            R.id.tvSubmit -> {
                submitApply()
            }
            R.id.tvBack -> activity?.finish()
            else -> return
        }
    }

    /**
     * Built lazily by showDetentionReturnMoneyDialog and kept, so repeated submits reuse one
     * dialog instance.
     */
    private var detentionDialog: SureOrderDetentionDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog does not stay on screen after the fragment is destroyed.
        detentionDialog?.dismiss()
    }

    fun submitApply() {
        val et: EditText? = view?.findViewById(R.id.et_apply)
        val txt: CharSequence? = et?.text
        // The remark is mandatory at this step, although processParams would accept it missing.
        if (txt.isNullOrEmpty()) {
            showToast("请填写申请说明")
            return
        }
        showDetentionReturnMoneyDialog()
    }

    private fun showDetentionReturnMoneyDialog() {
        // The dialog and its listener are created only on the first submit; later calls just show
        // it again.
        if (detentionDialog == null) {
            val productBean = CommonUseDialogBean().apply {
                title = "真的不再考虑下了吗？"
                content = "(将会在1~7个工作日退款到您的账户)"
                cancel = "残忍拒绝"
                sure = "考虑下"
            }
            detentionDialog = SureOrderDetentionDialog(context, productBean)
                    .apply {
                        // The dialog cannot be cancelled, so the user has to press one of its two
                        // buttons.
                        setCancelable(false)
                        setOnDialogClick(object : SureOrderDetentionDialog.OnDialogClick {
                            // The cancel button is the "refuse to reconsider" choice, so it goes
                            // on to submit the application.
                            override fun onCancelClick() {
                                detentionDialog?.dismiss()
                                validateAndSubmit()
                            }

                            // The sure button means "think it over", so it abandons the
                            // application by closing the activity.
                            override fun onSureClick() {
                                detentionDialog?.dismiss()
                                activity?.finish()
                            }
                        })
                    }
        }
        // Shown only while the activity exists and is not finishing.
        if (activity != null && !activity!!.isFinishing) {
            detentionDialog?.show()
        }
    }
}
