/*
 * Binds each brand's name into a left-hand list row and styles exactly one row, the one at
 * mSelectPosition, as selected. The fragment calls setSelectPosition on taps and page changes.
 * That call redraws every row, and convert then applies the selected or unselected look by
 * comparing positions. The selection starts at row 0.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandData
import com.ralbenor.platformsdk.util.setTypefaceStyle
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.purposeadapter.ListViewAdapter
import com.ralbenor.purposeadapter.PurposeViewHolder

/**
 * 搜索筛选-品牌分类
 */
class FiltrateBrandLeftSortAdapter(datas: MutableList<FiltrateBrandData>?) : ListViewAdapter<FiltrateBrandData?>(datas) {

    private var nTVName: TextView? = null
    private var mRedLine : View? = null
    /**
     * Not range-checked; an index outside the list simply leaves every row unselected.
     */
    private var mSelectPosition = 0

    /**
     * Redraws the whole list because both the old row and the new row change style.
     */
    fun setSelectPosition(selectPosition: Int) {
        this.mSelectPosition = selectPosition
        notifyDataSetChanged()
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.filtrate_brand_left_sort_item
    }

    override fun convert(parent: ViewGroup, holder: PurposeViewHolder?, count: Int, itemBean: FiltrateBrandData?, position: Int) {
        if (holder == null || itemBean == null) {
            return
        }
        // These fields are overwritten on every bind, so they refer only to the most recently
        // bound row.
        this.nTVName = holder.getTextView(R.id.tv_name)
        this.mRedLine = holder.findView(R.id.view_red_line)
        nTVName?.text = itemBean.brand_name
        // Both branches set the text color, typeface, line visibility and background, so a reused
        // row view never keeps the look of the row it showed before.
        if (position == mSelectPosition) {
            nTVName?.setTextColor(Color.parseColor("#FF262626"))
            nTVName?.setTypefaceStyle(mContext.getString(R.string.font_family_medium), 0, false)
            mRedLine?.setVisible(true)
            holder.getRootView().setBackgroundColor(Color.WHITE)
        } else {
            mRedLine?.setVisible(false)
            nTVName?.setTextColor(Color.parseColor("#FF666666"))
            nTVName?.setTypefaceStyle(mContext.getString(R.string.font_family_regular), 0, false)
            holder.getRootView().setBackgroundColor(Color.parseColor("#FFF5F7F8"))
        }
    }
}
