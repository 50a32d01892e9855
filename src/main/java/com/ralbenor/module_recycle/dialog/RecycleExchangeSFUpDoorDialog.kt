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
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean.DataBean.ShangMenInfo
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean.DataBean.ShangMenItem
import com.ralbenor.module_recycle.widget.RecycleRTextView
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

/**
 * 顺丰上门取件弹窗: the order detail's offer of a courier's pickup at the door, with the server's
 * title, the pickup and time sections (each a title and its lines) and tips. The confirm button
 * hands the up-door operation back to the page, which submits it as the order's evaluate type.
 */
class RecycleExchangeSFUpDoorDialog(
    context: Context,
    data: ShangMenInfo?,
    private val reOrderNo: String,
    private val callback: (String) -> Unit
) : BaseDialog<ShangMenInfo>(context, data) {

    companion object {
        private const val OP_TYPE_UP_DOOR = "1"

        @JvmStatic
        fun getOpTypeUpDoor(): String = OP_TYPE_UP_DOOR
    }

    override fun initView() {
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        val radius = Dimen2Utils.dpToPx(mContext, 10f).toFloat()
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        findViewById<LinearLayout>(R.id.ll_container)?.background = drawable
    }

    override fun getLayoutId(): Int = R.layout.recycle_dialog_sf_updoor

    override fun initData() {
        mData?.let {
            findViewById<TextView>(R.id.tv_title).text = it.pop_title
            bindSection(findViewById(R.id.tv_shangmen), it.shangmen)
            bindSection(findViewById(R.id.tv_time), it.time)
            findViewById<TextView>(R.id.tv_tips).text = it.tips
        }
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
            }
        })
        findViewById<RecycleRTextView>(R.id.rtv_sure)?.setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                callback(OP_TYPE_UP_DOOR)
            }
        })
    }

    /** A section's title, then each line as "title：content"; no section hides its view. */
    private fun bindSection(view: TextView, item: ShangMenItem?) {
        view.visibility = if (item == null) View.GONE else View.VISIBLE
        item ?: return
        val lines = mutableListOf<String>()
        item.title?.let { lines.add(it) }
        item.list?.forEach { line ->
            lines.add(if (line.title.isNullOrEmpty()) line.content ?: "" else "${line.title}：${line.content ?: ""}")
        }
        view.text = lines.joinToString("\n")
    }

    override fun isCancelable(): Boolean = true

    override fun getDialogHeight(): Int = getDefaultHeight()

    override fun getAnimationStyle(): Int = R.style.AnimBomToTop

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
}
