/*
 * Shows a read-only list of RepairModifyLogInfo entries in a fixed-width sheet anchored to the
 * bottom. The sheet closes on a tap outside or on the confirm button. initView gives the container
 * a white background rounded only at the top, then builds the list from the data passed to the
 * constructor. initListener wires the button to dismiss.
 */
package com.lanmetra.module_repair.view.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairModifyLogInfo
import com.lanmetra.module_repair.view.adapter.RepairModifyLogAdapter
import com.lanmetra.module_repair.widget.base.view.RTextView2
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class RepairModifyLogDialog(context: Context?, t: List<RepairModifyLogInfo>) : BaseDialog<List<RepairModifyLogInfo>>(context, t) {

    override fun getStyleRes(): Int = R.style.Repair_AnimBottom

    override fun getBackgroundColorRes(): Int = R.color.transparent

    override fun getLayoutRes(): Int =  R.layout.repair_dialog_modify_log

    override fun isCancelableOutside(): Boolean = true

    /**
     * A fixed 600dp, converted to pixels for the current density, instead of following the screen
     * width.
     */
    override fun getWidth(): Int = Dimen2Utils.dpToPx(dialogContext, 600f)

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHorizontalMargin(): Int = 0

    override fun getVerticalMargin(): Int = 0

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        val radius = Dimen2Utils.dpToPx(dialogContext, 8f).toFloat()
        val roundBg = GradientDrawable()
        // -0x1 is an Int with every bit set, i.e. 0xFFFFFFFF, which is opaque white in ARGB.
        roundBg.setColor(-0x1)
        // only the top corners are rounded
        roundBg.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        val container = findViewById<RelativeLayout>(R.id.ll_container)
        container?.background = roundBg
        initRecyclerView()
    }

    override fun initListener() {
        findViewById<RTextView2>(R.id.rtv_sure).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                dismiss()
            }
        })

    }

    private fun initRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.rv_modify)
        recyclerView.layoutManager = LinearLayoutManager(dialogContext, RecyclerView.VERTICAL, false)
        val mAdapter = RepairModifyLogAdapter()
        recyclerView.adapter = mAdapter
        // Rows come from the list given to the constructor through BaseDialog's data.
        mAdapter.setNewData(data)
    }

}
