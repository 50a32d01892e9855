/*
 * Shows a full-width bottom sheet that lists CreateDialogInfo entries through
 * RecyclePrivacyProtectionAdapter. initViews gives the container a white background with rounded
 * top corners. When the list is present, bindListeners fills the RecyclerView and makes the sure
 * button close the sheet through a throttled click listener. Height and background colour come
 * from the base dialog's defaults, and touching outside also closes the sheet.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecyclePrivacyProtectionAdapter
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class RecyclePrivacyProtectionExplainDialogV2(context: Context, data: List<RecycleConfirmOrderDetailBean.DataBean.CreateProtectionInfo.CreateDialogInfo>):
BaseDialog<List<RecycleConfirmOrderDetailBean.DataBean.CreateProtectionInfo.CreateDialogInfo>>(context, data) {

    override fun isCancelableOnTouchOutside(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return getDefaultHeight()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun getBackgroundColorRes(): Int {
        return getDefaultBackgroundColor()
    }

    override fun initViews() {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        // The radius comes from 10dp and is used for both axes of the two top corners.
        val topRadius = Dimen2Utils.dpToPx(mContext, 10F).toFloat()
        // 仅顶部两个角为圆角
        drawable.cornerRadii = floatArrayOf(topRadius, topRadius, topRadius, topRadius, 0F, 0F, 0F, 0F)
        findViewById<LinearLayout>(R.id.ll_container)?.let { it.background = drawable }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_privacy_protection_explain_v2
    }

    override fun bindListeners() {
        // If mData is null, the list stays empty and the sure button gets no listener, so only
        // touching outside is set up here to close the sheet.
        mData?.let { dialogInfo ->
            val mAdapter = RecyclePrivacyProtectionAdapter()
            findViewById<RecyclerView>(R.id.rv_content)?.let {
                it.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                it.adapter = mAdapter
            }
            // The whole list is handed over after the RecyclerView has its layout manager and
            // adapter.
            mAdapter.setNewData(dialogInfo)
            // The throttled listener stands in for a plain click listener, so taps reach
            // onThrottledClick before the sheet closes.
            findViewById<RTextView>(R.id.rtv_sure)?.let { it.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View) {
                    dismiss()
                }
            }) }
        }
    }
}
