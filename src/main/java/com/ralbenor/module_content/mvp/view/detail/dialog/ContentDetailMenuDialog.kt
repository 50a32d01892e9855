/*
 * Bottom menu dialog that lists the given strings in a vertical RecyclerView and can be closed
 * from a cancel row. initData fills the list from mData through ContentDetailMenuAdapter, which
 * also receives the OnCallBack for item taps. initView styles the cancel row, and the width,
 * gravity and animation overrides set where the dialog sits.
 */
package com.ralbenor.module_content.mvp.view.detail.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbenor.module_content.R
import com.ralbenor.module_content.mvp.view.detail.adapter.ContentDetailMenuAdapter
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class ContentDetailMenuDialog(context: Context, list: List<String>) : BaseDialog<List<String>>(context, list) {

    private var onCallBack: OnCallBack? = null

    fun setOnCallBack(onCallBack: OnCallBack?) {
        this.onCallBack = onCallBack
    }

    override fun getLayoutId(): Int {
        return R.layout.content_dialog_menu
    }

    /**
     * Reuses an adapter already attached to rv_menu, so a repeated call only refreshes its data.
     * The callback is passed only when the adapter is first created, so setOnCallBack must be
     * called before that point or the adapter keeps the earlier value.
     */
    override fun initData() {
        val rvMenu = findView(R.id.rv_menu) as RecyclerView
        var adapter: ContentDetailMenuAdapter? = null
        val preAdapter = rvMenu.adapter
        if (preAdapter is ContentDetailMenuAdapter) {
            adapter = preAdapter
        }
        if (null == adapter) {
            adapter = ContentDetailMenuAdapter(onCallBack)
            rvMenu.adapter = adapter
            rvMenu.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        adapter?.setNewData(mData)
        findView<View>(R.id.tv_cancel).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                dismiss()
            }
        })
    }

    /**
     * Gives the cancel row a white background with 12dp rounded corners, converted to pixels for
     * the device.
     */
    override fun initView() {
        val tvCancel: View = findView(R.id.tv_cancel)
        val shape = GradientDrawable()
        shape.setColor(Color.WHITE)
        shape.cornerRadius = Dimen2Utils.dpToPx(mContext, 12f).toFloat()
        tvCancel.background = shape
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM

    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimBomToTop
    }

    /**
     * Carries the position of the tapped entry; this class only hands the callback to the adapter
     * and never calls it itself.
     */
    interface OnCallBack {
        fun onItemClick(position: Int)
    }
}
