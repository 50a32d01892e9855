/*
 * Adapts brand rows for a list in which exactly one position is highlighted. setSelectPosition
 * stores the index and redraws every row, and convert styles each row by comparing its position
 * with that index. nTVName and mRedLine are overwritten for each row, so they only point at the
 * most recently bound row.
 */
package com.ralbenor.module_recycle.view.classify2

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.RecClassifyBrandInfo
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.purposeadapter.ListViewAdapter
import com.ralbenor.purposeadapter.PurposeViewHolder

/**
 * 类目分类左边品牌ListView适配器
 */
class RecClassifyLeftBrandAdapter(datas: List<RecClassifyBrandInfo>?) :
    ListViewAdapter<RecClassifyBrandInfo>(datas) {

    /**
     * Starts at 0, so the first row is highlighted. A value outside the list highlights no row.
     */
    private var mSelectPosition = 0

    private var mRedLine: View? = null

    private var nTVName: TextView? = null

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.recycle_listview_item_sort_left
    }

    fun setSelectPosition(selectPosition: Int) {
        mSelectPosition = selectPosition
        // A full redraw is needed because the highlight is applied only inside convert.
        notifyDataSetChanged()
    }

    override fun convert(parent: ViewGroup?, holder: PurposeViewHolder?, count: Int, item: RecClassifyBrandInfo?, position: Int) {
        // A null holder or item leaves the row as it was, including any styling from a previous
        // row.
        if (holder == null || item == null) return

        nTVName = holder.getTextView(R.id.tv_name)
        mRedLine = holder.findView(R.id.view_red_line)
        nTVName?.text = item.brand_name
        // Both branches set size, boldness, colour, underline and background, so a recycled row
        // never keeps the other state's look. -0x1 is the Int form of opaque white, 0xFFFFFFFF.
        if (position == mSelectPosition) {
            nTVName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            nTVName?.paint?.isFakeBoldText = true
            nTVName?.setTextColor(Color.parseColor("#262626"))
            mRedLine?.setVisible(true)
            holder.rootView.setBackgroundColor(-0x1)
        } else {
            mRedLine?.setVisible(false)
            nTVName?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            nTVName?.paint?.isFakeBoldText = false
            nTVName?.setTextColor(ContextCompat.getColor(mContext, R.color.recycle_classify_left_sort_unselect_text_color))
            holder.rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.recycle_classify_left_sort_unselect_bg_color))
        }
    }
}
