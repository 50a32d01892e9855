package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean.DataBean.SendoutRedpack
import com.ralbenor.module_recycle.widget.RecycleRTextView
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

/**
 * 订单详情随机红包弹窗: the red packet an order earned (rand_red_packet), with its title, amount
 * and the lines of its roll list; either button closes it.
 */
class RecycleDetailReapackDialog(context: Context, data: SendoutRedpack) :
    BaseDialog<SendoutRedpack>(context, data) {

    override fun getLayoutId(): Int = R.layout.recycle_dialog_detail_redpack

    override fun initData() {
        mData?.let {
            findViewById<TextView>(R.id.tv_title).text = it.title
            findViewById<TextView>(R.id.tv_money).text = it.price
            findViewById<TextView>(R.id.tv_message).text = it.roll_list?.joinToString("\n") ?: ""
        }
        val close = object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
            }
        }
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(close)
        findViewById<RecycleRTextView>(R.id.rtv_sure)?.setOnClickListener(close)
    }

    override fun isCancelable(): Boolean = true

    override fun getGravity(): Int = Gravity.CENTER
}
