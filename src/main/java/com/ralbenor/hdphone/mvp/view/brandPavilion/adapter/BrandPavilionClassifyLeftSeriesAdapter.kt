/*
 * Binds the left-hand series list of the classify screen, where exactly one row at a time is drawn
 * as selected. The caller moves the highlight through setSelectPosition, which stores the index
 * and redraws every row. convert then compares each row's position with that index to pick text
 * colour, weight, indicator visibility, divider colour and background shape. Row sizes are
 * recomputed on each bind from the screen width, so icon, indicator and background heights stay in
 * step.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionClassifyBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ScreenUtils
import com.ralbenor.purposeadapter.ListViewAdapter
import com.ralbenor.purposeadapter.PurposeViewHolder

class BrandPavilionClassifyLeftSeriesAdapter(datas: List<BrandPavilionClassifyBean.ClassifyListBean>?) :
    ListViewAdapter<BrandPavilionClassifyBean.ClassifyListBean>(datas) {

    /**
     * Index of the highlighted row; it starts at 0, so the first row shows as selected before any
     * call.
     */
    private var mSelectPosition:Int=0

    /**
     * Redraws the whole list rather than two rows, since the row above the selection also changes
     * its divider colour.
     */
    fun setSelectPosition(position: Int){
        this.mSelectPosition =position
        notifyDataSetChanged()
    }

    override fun getItemLayoutId(pos: Int): Int {
        return R.layout.brand_pavilion_recycle_item_classify_left_series;
    }

    override fun convert(parent: ViewGroup, holder: PurposeViewHolder, count: Int,
                         itemBean: BrandPavilionClassifyBean.ClassifyListBean?, position: Int) {
        itemBean?.apply {
            val ivIcon: ImageView? = holder.getImageView(R.id.iv_icon)
            val tvSeriesName: TextView = holder.getTextView(R.id.tv_series_name)
            tvSeriesName.text = this.name;
            // A quarter of the screen width minus 28dp; for example, a 1080px screen at density 3
            // gives 270 - 84 = 186px for the square icon.
            val itemImgSize: Int = ScreenUtils.getScreenWidth() / 4 - Dimen2Utils.dpToPx(mContext, 28f)
            if (ivIcon != null) {
                ivIcon.layoutParams.width = itemImgSize
                ivIcon.layoutParams.height = itemImgSize
            }

            // Indicator and background take the icon size plus 51dp, which is 186 + 153 = 339px in
            // the same example.
            holder.findView<View>(R.id.view_indicator)?.layoutParams?.height = itemImgSize + Dimen2Utils.dpToPx(mContext,51f)

            ImageLoaderV4.getInstance().displayImage(mContext, this.img, ivIcon)

            val viewBg: View? = holder.findView<View>(R.id.view_bg)
            viewBg?.layoutParams?.height=itemImgSize + Dimen2Utils.dpToPx(mContext,51f)

            if (position==mSelectPosition){
                tvSeriesName.setTextColor(Color.parseColor("#03081A"))
                tvSeriesName.paint?.isFakeBoldText = true
                holder.findView<View>(R.id.view_indicator).visibility = View.VISIBLE
                holder.findView<View>(R.id.view_line).setBackgroundColor(Color.parseColor("#F5F5F5"))
                if (viewBg != null) {
                    val drawable = GradientDrawable()
                    drawable.setColor(Color.WHITE)
                    val leftRadius = Dimen2Utils.dpToPx(mContext, 10f).toFloat()
                    // only the top-right and bottom-right corners are rounded
                    drawable.cornerRadii = floatArrayOf(0f, 0f, leftRadius, leftRadius, leftRadius, leftRadius, 0f, 0f)
                    viewBg.background = drawable
                }
            }else {
                tvSeriesName.setTextColor(Color.parseColor("#474747"))
                tvSeriesName.paint?.isFakeBoldText = false
                holder.findView<View>(R.id.view_indicator).visibility = View.INVISIBLE
                // The row just above the selection keeps the light divider like the selected row
                // itself; every other unselected row gets a white one.
                if (mSelectPosition-1==position){
                    if (mSelectPosition-1<0){
                        holder.findView<View>(R.id.view_line).setBackgroundColor(Color.WHITE)
                    }else {
                        holder.findView<View>(R.id.view_line).setBackgroundColor(Color.parseColor("#F5F5F5"))
                    }
                }else {
                    holder.findView<View>(R.id.view_line).setBackgroundColor(Color.WHITE)
                }


                // Unselected rows get a fresh square white background, replacing any rounded one
                // left on a recycled view.
                if (viewBg != null) {
                    val drawable = GradientDrawable()
                    drawable.setColor(Color.WHITE)
                    drawable.cornerRadius=0f
                    viewBg.background = drawable
                }
            }
        }
    }
}
