package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.view.Gravity
import android.widget.EditText
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.RecClassifyFeedBackInfo
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog

/**
 * Feedback dialog of the model search and classify pages, for a model that could not be found: it
 * shows the server's title and tips, asks for the model's name and a mobile number and hands both,
 * trimmed, to the caller when submitted.
 */
class RecycleFeedBackDialog(context: Context?, data: RecClassifyFeedBackInfo, private val callBack: OnConfirmCallBack) :
    BaseDialog<RecClassifyFeedBackInfo>(context, data) {

    interface OnConfirmCallBack {
        fun onConfirm(model_name: String, mobile: String)
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_feed_back
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_title).text = mData?.alert_title
        findViewById<TextView>(R.id.tv_tips).text = mData?.alert_tips
        findViewById<EditText>(R.id.et_model_name).hint = mData?.model_text
        findViewById<EditText>(R.id.et_mobile).hint = mData?.mobile_text
    }

    override fun bindListeners() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            val modelName = findViewById<EditText>(R.id.et_model_name).text.toString().trim()
            val mobile = findViewById<EditText>(R.id.et_mobile).text.toString().trim()
            dismiss()
            callBack.onConfirm(modelName, mobile)
        }
    }
}
