/*
 * Shows a bottom sheet explaining the door-to-door recycle process, with a title, subtitle and
 * image from RecUpdoorProcess and a vertical list of steps drawn by RecUpdoorProcessAdapter. The
 * dialog has no callbacks, so both the close icon and the confirm button only dismiss it. Its
 * container styling and window settings are the same as the confirm sheet's.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecUpdoorProcessAdapter
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean.DataBean.RecUpdoorProcess
import com.ralbenor.module_recycle.widget.RecycleRTextView
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.loadImage

/**
 * 上门回收流程说明弹窗
 */
class RecUpdoorProcessDialog(context: Context, data: RecUpdoorProcess) :
    BaseDialog<RecUpdoorProcess>(context, data) {

    /**
     * Uses the same top-only 10dp rounding as the confirm sheet. The first four cornerRadii
     * entries are the x/y radii of the two top corners, and the last four leave the bottom corners
     * square.
     */
    override fun initView() {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        val radius = Dimen2Utils.dpToPx(mContext, 10f).toFloat()
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        findViewById<LinearLayout>(R.id.ll_container)?.background = drawable
    }

    override fun getLayoutId(): Int = R.layout.recycle_dialog_updoor_process

    override fun initData() {
        // When mData is null, nothing is bound and neither button gets a dismiss listener.
        mData?.let {
            findViewById<TextView>(R.id.tv_title).setText(it.title)
            findViewById<TextView>(R.id.tv_sub_title).setText(it.content)
            loadImage(findViewById(R.id.iv_process), mContext, it.img_url)
            // rv_content gets a layout manager and adapter only when list is non-null. With a null
            // list it stays empty, while an empty list still installs the adapter with zero rows.
            it.list?.let { items ->
                val adapter = RecUpdoorProcessAdapter()
                // A vertical, non-reversed LinearLayoutManager stacks the steps top to bottom in
                // list order.
                findViewById<RecyclerView>(R.id.rv_content)?.layoutManager =
                    LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                findViewById<RecyclerView>(R.id.rv_content)?.adapter = adapter
                adapter.setNewData(items)
            }
            findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View?) {
                    dismiss()
                }
            })
            findViewById<RecycleRTextView>(R.id.rtv_sure)?.setOnClickListener(object :
                OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View) {
                    // Confirm carries no result here and behaves the same as the close icon.
                    dismiss()
                }
            })
        }
    }

    override fun isCancelable(): Boolean = true

    override fun getBackgroundRes(): Int = getDefaultBackgroundRes()

    override fun getDialogHeight(): Int = getDefaultHeight()

    override fun getAnimationStyle(): Int = R.style.AnimBomToTop

    /**
     * Bottom gravity, full width and the AnimBomToTop style match the confirm sheet.
     */
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
}
