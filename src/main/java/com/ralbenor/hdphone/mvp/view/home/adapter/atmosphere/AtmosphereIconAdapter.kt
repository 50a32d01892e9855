/*
 * Renders home-page icon entries with two layouts chosen by item type: types 1 and 3 inflate the
 * big layout, and 2 and 4 the small one, but all four are bound by the same code. convert forwards
 * each bean to bindIconItem. It hides a cell that has neither image nor title, and otherwise sets
 * the title, text colour, icon and an optional corner tag image. Any exception while binding is
 * caught and logged with the bean's iconType, which leaves the cell only partly bound.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter.atmosphere

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.home.NewHomeIconAreaBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.util.ColorTools
import com.orhanobut.logger.Logger

/**
 * desc   : 首页小icon样式
 */
class AtmosphereIconAdapter(data: MutableList<NewHomeIconAreaBean>?) :
    BaseMultiItemQuickAdapter<NewHomeIconAreaBean, BaseViewHolder>(data) {
    init {
        addItemType(1, R.layout.layout_item_home_mulit_big_v5)
        addItemType(2, R.layout.layout_item_home_mulit_small_v5)
        addItemType(3, R.layout.layout_item_home_mulit_big_v5)
        addItemType(4, R.layout.layout_item_home_mulit_small_v5)
    }

    public override fun convert(
        holder: BaseViewHolder,
        o: NewHomeIconAreaBean
    ) {
        bindIconItem(holder, o)
    }

    fun bindIconItem(holder: BaseViewHolder, bean: NewHomeIconAreaBean) {
        try {
            val tagItem = holder.getView<View>(R.id.tagItem)
            // INVISIBLE rather than GONE keeps the empty cell's space, so neighbouring icons stay
            // in their slots.
            if (TextUtils.isEmpty(bean.iconImgUrl) && TextUtils.isEmpty(bean.title)) {
                tagItem.visibility = View.INVISIBLE
                return
            } else {
                tagItem.visibility = View.VISIBLE
            }
            val txtName = holder.getView<TextView>(R.id.tv_name)
            val img = holder.getView<ImageView>(R.id.iv_pic)
            txtName.text = bean.title;
            // Black is passed as the fallback colour for iconTextColor.
            txtName.setTextColor(ColorTools.parseColorOrFallback(bean.iconTextColor, "#000000"))
            if (!TextUtils.isEmpty(bean.iconImgUrl)) {
                ImageLoaderV4.getInstance().displayImage(mContext, bean.iconImgUrl, img)
            } else {
                // Clearing the drawable stops a recycled holder from showing the previous item's
                // icon.
                img.setImageDrawable(null)
            }
            val imageView = holder.getView<ImageView>(R.id.iv_tag)
            // The tag shows only when superscriptImg is longer than 5 characters; shorter
            // non-empty values hide it just like empty ones.
            if (!TextUtils.isEmpty(bean.superscriptImg) && bean.superscriptImg.length > 5) {
                imageView.visibility = View.VISIBLE
                ZljImageLoader.createImageFrom(mContext).fromUrl(bean.superscriptImg).into(imageView).start()
            } else {
                imageView.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.e("AtmosphereIconAdapter", "convert fail type is " + bean.iconType)
        }
    }
}
