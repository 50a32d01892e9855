/*
 * Binds one product card per list item: photo, name, price, feature tags, joined parameter text,
 * the first activity tag and a struck-through original price. The hosting activity supplies the
 * DIN typeface used for the price fields. Each optional section sets its visibility in both
 * branches, because rows are recycled and would otherwise keep views or text from a previous item.
 */
package com.ralbenor.hdphone.mvp.view.act.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.autoflowlayout.AutoFlowLayout
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.act.ActivityVenueProductInfoBean
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean
import com.ralbenor.hdphone.mvp.view.act.ProductVenueActivity
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.BeanUtils

class ProductVenueAdapter(private val mActivity: ProductVenueActivity, layoutResId: Int, data: List<ActivityVenueProductInfoBean.DataBean.ListBean>) :
    BaseQuickAdapter<ActivityVenueProductInfoBean.DataBean.ListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: ActivityVenueProductInfoBean.DataBean.ListBean?) {
        if (helper == null || item == null) return
        val ivPhoto = helper.getView<ImageView>(R.id.iv_product_photo)
        val tvProductName = helper.getView<TextView>(R.id.tv_product_name)
        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        val tvMoneySymbol = helper.getView<TextView>(R.id.tvMoneySymbol)
        val tvTips = helper.getView<TextView>(R.id.tv_tips)
        val tvDownTips = helper.getView<TextView>(R.id.rtv_down_tips)
        val tvDownAmount = helper.getView<TextView>(R.id.rtv_down_amount)
        val tvOriPrice = helper.getView<TextView>(R.id.tv_ori_price)
        val aflTags = helper.getView<AutoFlowLayout<LeaderBoardListBean.TagBean>>(R.id.afl_tags)

        ImageLoaderV4.getInstance().displayImage(mContext, item.main_pic, ivPhoto)
        tvProductName.text = item.product_name
        tvPrice.text = item.price
        // The typeface comes from the hosting activity, which ties this adapter to
        // ProductVenueActivity.
        tvPrice.typeface = mActivity.getDinTypeface()
        tvMoneySymbol.typeface = mActivity.getDinTypeface()
        tvOriPrice.typeface = mActivity.getDinTypeface()
        if (BeanUtils.isEmpty(item.feature_tag)) {
            aflTags.visibility = View.GONE
        } else {
            aflTags.visibility = View.VISIBLE
            // Old tag views are removed before the new adapter is set, so a recycled row does not
            // keep the previous item's tags.
            aflTags.clearViews()
            val tagAdapter = TagsAdapter(mContext, item.feature_tag)
            aflTags.setAdapter(tagAdapter)
        }
        // 参数以 "/" 拼接显示
        if (!BeanUtils.isEmpty(item.param)) {
            val sbText = StringBuilder()
            for (paramBean in item.param) {
                // Each name gets a trailing slash, so names A and B build "A/B/", and the
                // substring below drops the last slash to give "A/B".
                sbText.append(paramBean.param_name + "/")
            }
            if (sbText.isNotEmpty()) {
                val param = sbText.toString().substring(0, sbText.toString().length - 1)
                tvTips.text = param
            }
            tvTips.visibility = View.VISIBLE
        } else {
            tvTips.text = ""
            // INVISIBLE rather than GONE keeps the row's space, and the text is cleared so that a
            // recycled row shows nothing stale.
            tvTips.visibility = View.INVISIBLE
        }
        if (BeanUtils.isEmpty(item.activity_tag)) {
            tvDownTips.visibility = View.GONE
            tvDownAmount.visibility = View.GONE
        } else {
            tvDownTips.visibility = View.VISIBLE
            tvDownAmount.visibility = View.VISIBLE
            // Only the first activity tag is shown: its bottom text goes to the amount view and
            // its top text to the tips view.
            tvDownAmount.text = item.activity_tag[0].tag_name_bottom
            tvDownTips.text = item.activity_tag[0].tag_name_top
        }

        // 原始价格
        if (!TextUtils.isEmpty(item.ori_price_str)) {
            tvOriPrice.visibility = View.VISIBLE
            tvOriPrice.paint?.isAntiAlias = true
            // Strike-through is added to the existing flag set, so the anti-alias flag set just
            // above is kept.
            tvOriPrice.paint?.flags = tvOriPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tvOriPrice.text = item.ori_price_str.toString()
        } else {
            tvOriPrice.visibility = View.GONE
        }
    }
}
