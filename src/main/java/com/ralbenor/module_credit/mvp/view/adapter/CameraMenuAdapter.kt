/*
 * Binds a nullable list of identification menu entries to rows of a ListView-style adapter,
 * drawing their white backgrounds so the rows stack into one card with rounded outer corners. For
 * each row, convert looks up the bean by position in the same list passed to the base class. It
 * picks a background from the row's place in the list, then sets the icon, the label and a label
 * color that depends on whether the entry can be clicked. getItem and getMenuItem both read
 * straight from that list.
 */
package com.ralbenor.module_credit.mvp.view.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.mvp.view.model.entity.IdentificationMenuItemInfo
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.purposeadapter.ListViewAdapter
import com.ralbenor.purposeadapter.PurposeViewHolder

/**
 * mList is handed to the base adapter and also kept here, so convert and getMenuItem look rows up
 * in the same list the base class counts.
 */
class CameraMenuAdapter(private val context: Context, private val mList: List<IdentificationMenuItemInfo>?) :
    ListViewAdapter<Any>(mList) {
    override fun getItem(i: Int): Any? {
        return getMenuItem(i);
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.credit_adapter_black_menu_list_item
    }

    override fun convert(parent: ViewGroup, holder: PurposeViewHolder, count: Int, o: Any?, position: Int) {
        // A row is bound only when the list exists and containIndex accepts the position;
        // otherwise none of this row's views are touched.
        if (null != mList && BeanUtils.containIndex(mList,position)){
            val bean = mList[position];
            val llItem = holder.findView<View>(R.id.ll_menu_item);
            val selectSize = mList?.size ?: -1

            // A lone row gets all four corners rounded by 8. With two or more rows, the first
            // rounds only its top, the last only its bottom, and the rest stay square. For three
            // rows, positions 0, 1 and 2 get top, none and bottom.
            if (selectSize == 1){
                llItem.background = DrawableTools.createSolidCornerDrawable(context,
                    ColorTools.parseColor("#ffffff"), 8f);
            }else {
                // With size at least 2, position 0 never equals selectSize - 1, so the top and
                // bottom branches cannot collide.
                val drawable: Drawable = when (position) {
                    0 -> {
                        DrawableTools.createTopCornersDrawable(context, 8f, ColorTools.parseColor("#ffffff"));
                    }
                    selectSize - 1 -> {
                        DrawableTools.createBottomCornersDrawable(context, 8f, ColorTools.parseColor("#ffffff"));
                    }
                    else -> {
                        DrawableTools.createSolidCornerDrawable(context,
                            ColorTools.parseColor("#ffffff"), 0f);
                    }
                }
                llItem.background = drawable;
            }

            // An icon of 0 or less clears the image view, so a recycled row shows no icon.
            if (bean.icon > 0) {
                holder.setImageRes(R.id.iv_menu_select_icon, bean.icon);
            } else {
                holder.findView<ImageView>(R.id.iv_menu_select_icon).setImageDrawable(null);
            }
            val tvName = holder.findView<TextView>(R.id.tv_menu_text);
            tvName.text = bean.menuText;
            // Both branches set a color, so a recycled row always shows the shade that matches the
            // current bean: credit_color_262626 when clickable, credit_color_999999 otherwise.
            if (bean.isCanClick) {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.credit_color_262626));
            } else {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.credit_color_999999));
            }
        }
    }



    /**
     * Reads straight from mList and returns null only when the list itself is null; getItem
     * returns this value.
     */
    fun getMenuItem(position: Int): IdentificationMenuItemInfo? {
        return mList?.get(position)
    }


}
