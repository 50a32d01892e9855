/*
 * Renders an accessory's detail section as a mixed list: rows of item type 1 show a full-width
 * image whose height follows the row's proportion, and rows of type 2 show a title above a stack
 * of paragraph TextViews. The type-to-layout mapping is registered in init, and
 * BaseMultiItemQuickAdapter uses each row's itemType to pick the layout before convert fills it.
 * Rows with any other itemType are left unfilled.
 */
package com.ralbenor.hdphone.choiceness.product.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils

/**
 * 详情的Adapter
 */
class AccessoryGraphicAdapter(datas: List<AccessoryDetailBean.DetailImgsBean>?) : BaseMultiItemQuickAdapter<AccessoryDetailBean.DetailImgsBean,BaseViewHolder>(datas) {
    private var tag = AccessoryGraphicAdapter::class.java.simpleName
    init {
        // Type 1 maps to the image layout and type 2 to the text layout, and the branches in
        // convert must use the same numbers.
        addItemType(1, R.layout.item_accessroy_graphic_img)
        addItemType(2,R.layout.item_accessory_graphic_txt)

    }
    override fun convert(helper: BaseViewHolder?, item: AccessoryDetailBean.DetailImgsBean?) {
        when(item?.itemType){
            1-> {
                // Proportion is height over width, and an unparsable value falls back to 0.67. On
                // a 1080px-wide screen that gives 1080 * 0.67 = 723.6, which is cut to 723px.
                val propertion = StringUtils.parseDouble(item.proportion,0.67)
                Logger2.debug(tag, "propertion$propertion")
                //宽为屏幕宽度，高按比例计算
                helper?.itemView?.layoutParams = ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(),
                    (ScreenUtils.getScreenWidth()*propertion).toInt())
                helper?.getView<ImageView>(R.id.ivDetail)?.let {
                    Logger2.debug(tag, "url=>${item.img}")
                    ImageLoaderV4.getInstance().displayImage(mContext,item.img,it)
                }

            }
            2 -> {
                helper?.setText(R.id.tvTitle,item.pr?.title)
                helper?.getView<LinearLayout>(R.id.llContainer)?.apply {
                    // Clearing first stops a recycled view holder from keeping the paragraphs of
                    // the row it showed before.
                    removeAllViews()
                    item.pr?.content?.forEachIndexed {index,paragraph->
                        val textView = TextView(mContext)
                        textView.text = paragraph
                        textView.setTextColor(Color.parseColor("#262626"))
                        textView.textSize = 13f
                        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        // The first paragraph sits 12dp below the title, and each later one sits
                        // 20dp below the paragraph before it.
                        params.topMargin = Dimen2Utils.dpToPx(mContext, if (index == 0) 12f else 20f)
                        textView.layoutParams = params
                        this.addView(textView)

                    }
                }
            }
        }
    }
}
