/*
 * Binds each brand entry of a list to a row that shows its brand_name and highlights one selected
 * row. The selected index is held in mSelectPosition and starts at 0, so the first row is
 * highlighted until setSelectPosition is called. That call redraws every row through
 * notifyDataSetChanged, and convert then picks the selected or unselected styling by comparing
 * each row's position with the stored index.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ralbenor.liveplayermodule.R
import com.ralbenor.platformsdk.util.setTypefaceStyle
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.purposeadapter.ListViewAdapter
import com.ralbenor.purposeadapter.PurposeViewHolder

class FiltrateBrandLeftSortAdapter(datas: MutableList<FiltrateBrandData>?) : ListViewAdapter<FiltrateBrandData?>(datas) {
    private var mSelectPosition = 0
    private var nTVName: TextView? = null
    private var mRedLine: View? = null
    fun setSelectPosition(selectPosition: Int) {
        mSelectPosition = selectPosition
        notifyDataSetChanged()
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.filtrate_brand_left_sort_item
    }

    override fun convert(parent: ViewGroup, holder: PurposeViewHolder?, count: Int, itemBean: FiltrateBrandData?, position: Int) {
        // Rows with a null holder or item are left unbound.
        if (holder == null || itemBean == null) {
            return
        }

        nTVName = holder.getTextView(R.id.tv_name)
        mRedLine = holder.findView(R.id.view_red_line)

        nTVName?.text = itemBean.brand_name

        // Both branches set the text color, typeface, red line and background, so a reused row
        // never keeps styling from its previous state.
        if (position == mSelectPosition) {
            nTVName?.setTextColor(Color.parseColor("#FF262626"))
            nTVName?.setTypefaceStyle(mContext.getString(R.string.font_family_medium), 0, false)
            mRedLine?.setVisible(true)
            holder.rootView.setBackgroundColor(Color.WHITE)
        } else {
            mRedLine?.setVisible(false)
            nTVName?.setTextColor(Color.parseColor("#FF666666"))
            nTVName?.setTypefaceStyle(mContext.getString(R.string.font_family_regular), 0, false)
            holder.rootView.setBackgroundColor(Color.parseColor("#FFF5F7F8"))
        }
    }
}
