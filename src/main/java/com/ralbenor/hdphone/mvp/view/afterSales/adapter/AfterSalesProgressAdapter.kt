/*
 * Binds a timeline of after-sales logistics track entries. Each row shows the entry time and its
 * content, which is handed to TelTools with a blue link colour. The first row is drawn as the
 * current step, with dark text and the current icon. Later rows use the other colour and the
 * earlier-step icon. The upper connector is hidden on the first row and the lower one on the last.
 * Two posted runnables run after layout: one sizes the upper connector from the measured time
 * text, and one sets the row container height from the taller of the two texts.
 */
package com.ralbenor.hdphone.mvp.view.afterSales.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.afterSales.AfterSalesLogisticsProgressBean
import com.ralbenor.hdphone.mvp.utils.TelTools
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ColorUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The initial list may be null; items are cast to AfterSaleTrackBean in convert.
 */
class AfterSalesProgressAdapter(list: MutableList<Any>?) : BaseQuickAdapter<Any,
        BaseViewHolder>(R.layout.after_sales_recycle_item_progress, list) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun bindTrackItem(helper: BaseViewHolder, item: AfterSalesLogisticsProgressBean.AfterSaleTrackBean?) {
        if (PatchProxy.proxy(arrayOf(helper, item), this, changeQuickRedirect, false, 9494, arrayOf(BaseViewHolder::class.java, AfterSalesLogisticsProgressBean.AfterSaleTrackBean::class.java), Void.TYPE).isSupported) {
            return
        }
        if (item != null) {
            val tvContent = helper.getView<TextView>(R.id.tv_content)
            val tvTime = helper.getView<TextView>(R.id.tv_time)
            // created_at is shown exactly as received.
            tvTime.text = item.created_at
            //设置文本内容
            TelTools.setTelNumberLinksOrText(mContext, tvContent, item.content, Color.parseColor("#1890FF"), false)
            /**
             * 设置竖线高度 = (时间文本高度 - 12dp圆点高度) / 2 + 4dp
             */
            var viewLine1 = helper.getView<View>(R.id.view_line1)
            // Posting waits until tvTime has been laid out, because at bind time its height can
            // still be zero or left over from a recycled row. Example at density 3 with a 40px
            // time text: (40 - 36) / 2 + 12 = 14px, using integer division.
            tvTime.post(Runnable {
                viewLine1.layoutParams.height =
                        (tvTime.height - Dimen2Utils.dpToPx(mContext, 12F)) / 2 + Dimen2Utils.dpToPx(mContext, 4F)
            })
            // Position 0 is treated as the current step. Its upper line is hidden even though the
            // posted runnable still sizes it.
            if (helper.adapterPosition == 0) {
                tvContent.setTextColor(ColorUtils.getColor(R.color.text_color_262626))
                tvTime.setTextColor(ColorUtils.getColor(R.color.text_color_262626))
                ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.after_sales_curremt_progress_icon_normal, helper.getView<ImageView>(R.id.iv_icon))
                helper.getView<View>(R.id.view_line1).visibility = View.INVISIBLE
            } else {
                tvContent.setTextColor(ColorUtils.getColor(R.color.text_colot_n))
                tvTime.setTextColor(ColorUtils.getColor(R.color.text_colot_n))
                ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.after_sales_before_progress_icon_normal, helper.getView<ImageView>(R.id.iv_icon))
                helper.getView<View>(R.id.view_line1).visibility = View.VISIBLE
            }
            // With one entry, position 0 is also the last one, so both lines are hidden.
            if (helper.adapterPosition == mData.size - 1) {
                helper.getView<View>(R.id.view_line2).visibility = View.INVISIBLE
            } else {
                helper.getView<View>(R.id.view_line2).visibility = View.VISIBLE
            }
            /**
             * 设置父布局高度: tvTime与tvContent中较高者 + 20dp
             */
            tvContent.post(Runnable {
                // Example at density 3: if the time text measures 40px and the content 90px, the
                // height is max(40, 90) + 60 = 150px.
                val heigth = Math.max(tvTime.measuredHeight, tvContent.measuredHeight) + Dimen2Utils.dpToPx(mContext, 20F)
                Logger2.log("AfterSalesProgressAdapter", "heigth --> " + heigth)
                // The params are assigned back so the container picks up the new height.
                var params = helper.getView<View>(R.id.ll_container).layoutParams
                params.height = heigth
                helper.getView<View>(R.id.ll_container).layoutParams = params
            })
        }
    }

    public override fun convert(helper: BaseViewHolder, item: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(helper, item), this, changeQuickRedirect, false, 9497, arrayOf(BaseViewHolder::class.java, Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // Any item that is not an AfterSaleTrackBean or null throws ClassCastException in this
        // cast.
        bindTrackItem(helper, item as AfterSalesLogisticsProgressBean.AfterSaleTrackBean?)
    }
}
