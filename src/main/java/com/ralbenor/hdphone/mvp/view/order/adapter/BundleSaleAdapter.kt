/*
 * Shows a list of bundle products, each row with its first picture, a title that carries an image
 * label, a selling point, the bundle price and, when it differs, a struck-through current price.
 * Each row's selection lives in its bundle object: a tap on the row flips that flag, redraws the
 * row and reports the new state, with mainInfoId, to the optional listener. updateData swaps the
 * id and the list together and redraws every row. A tap on the picture opens detailUrl when
 * present, else previews the pictures.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.BundleListBean
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.LabelInfoVO
import com.ralbenor.hdphone.mvp.view.order.utils.ImagePreviewUtils
import com.ralbenor.hdphone.mvp.view.order.utils.setTextWithImageLabel
import com.ralbenor.hdphone.utils.formatPrice
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.uilib.view.ExcludeFontPaddingTextView

/**
 * Both constructor values stay replaceable through updateData, so the list and its mainInfoId
 * always change as a pair.
 */
class BundleSaleAdapter(
    private var mainInfoId: String?,
    private var bundles: List<BundleListBean.BundleProduct4OrderDTO>?,
    context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only a quarter of this is used, as the gap between label and title; at density 3, 6dp is
     * 18px and 18 / 4 is 4 by integer division.
     */
    private val spacing: Int = Dimen2Utils.dpToPx(context,6f)
    /**
     * Puts the label image before the title text, passing "0" for any width or height the label
     * lacks, including a null label.
     */
    private fun bindLabel(
        holder: SimpleViewHolder,
        vo: LabelInfoVO?,
        content: CharSequence?
    ) {
        holder.goodsTitle.setTextWithImageLabel(
            content,
            vo?.labelUrl,
            StringUtils.parseInt(vo?.width ?: "0"),
            StringUtils.parseInt(vo?.height ?: "0"),
            spacing / 4
        )
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int {
        return bundles?.size ?: 0
    }

    /**
     * Rebinds every row instead of diffing, so selection flags come straight from the new objects.
     */
    fun updateData(mainInfoId: String?, bundles: List<BundleListBean.BundleProduct4OrderDTO>?) {
        this.mainInfoId = mainInfoId
        this.bundles = bundles
        notifyDataSetChanged()
    }

    /**
     * A position outside the list returns at once, so no view of the holder is touched.
     */
    fun bindItem(holder: SimpleViewHolder, position: Int) {
        val bundle: BundleListBean.BundleProduct4OrderDTO = bundles?.getOrNull(position) ?: return
        val images: String? = bundle.pics
        if (!images.isNullOrEmpty()) {
            // pics holds several URLs split by "|" and only the first is shown; "a.jpg|b.jpg"
            // loads a.jpg, while "|b.jpg" gives an empty first entry and loads nothing.
            val imageList: List<String?> = images.split("|")
            if (imageList.isNotEmpty()) {
                val firstImage: String? = imageList.firstOrNull()
                // The picture is shown with rounded corners of 7dp, sized by UIImageUtils.
                if (!firstImage.isNullOrEmpty()) ImageLoaderV4.getInstance().displayRoundImage(
                    holder.goodsImage.context,
                    UIImageUtils.getSizedImageUrl(firstImage, 0),
                    holder.goodsImage, 0,
                    Dimen2Utils.dpToPx(holder.goodsImage.context,7f)
                )
            }
        }
        bindLabel(holder, bundle.labelInfoVO, bundle.bundleTitle)
        holder.subTitle.text = bundle.sellingPoint
        holder.price.text =
            formatPrice(bundle.bundlePrice, true, "¥", null, true, 500, 4f, 10f, null)
        holder.nowPrice.apply {
            // Prices are compared as strings: bundlePrice "99" with nowprice "129" shows the
            // struck-through "129", while an empty nowprice, a nowprice of "0" or one equal to
            // bundlePrice hides the view.
            val nowPriceShow: Boolean =
                (bundle.bundlePrice != bundle.nowprice && !bundle.nowprice.isNullOrEmpty() && bundle.nowprice != "0")
            visibility = if (nowPriceShow) {
                text = formatPrice(bundle.nowprice, true, "¥", null, false, null, 0f, 10f, null)
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The icon is taken from the bundle's own flag, so a selection survives scrolling and
        // rebinds.
        if (bundle.isSelected()) {
            holder.selectButton.setImageResource(R.drawable.order_coupon_checked)
        } else {
            holder.selectButton.setImageResource(R.drawable.order_coupon_unchecked)
        }
        holder.popularityTag.run {
            visibility = if (bundle.iconContent.isNullOrEmpty()) {
                View.GONE
            } else {
                holder.popularityTag.text = bundle.iconContent
                View.VISIBLE
            }
        }
        // detailUrl wins and goes through the URL interceptor; only without it is the full pics
        // string handed to the preview.
        holder.goodsImage.setOnClickListener {
            if (!bundle.detailUrl.isNullOrEmpty()) {
                ActivityUrlInterceptUtils.interceptActivityUrl(
                    bundle.detailUrl,
                    holder.goodsImage.context
                )
            } else {
                ImagePreviewUtils.showImagePreview(holder.goodsImage.context, bundle.pics)
            }
        }
        // The flag is flipped before notifyItemChanged so the rebind draws the new icon, and the
        // listener receives the state after the flip.
        holder.itemView.rootView.setOnClickListener {
            // the item is looked up again from the current list when clicked
            val clicked = bundles?.getOrNull(position) ?: return@setOnClickListener
            clicked.setSelected(!clicked.isSelected())
            notifyItemChanged(position)
            clickListener?.onItemSelected(it, position, mainInfoId, clicked, clicked.isSelected())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    /**
     * Inflates against the parent for its layout params but does not attach, since RecyclerView
     * adds the view itself.
     */
    fun createHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        return SimpleViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_dialog_bundle_sale, parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindItem(holder as SimpleViewHolder, position)
    }

    /**
     * Without a listener a tap still toggles and redraws the row; no one else is told.
     */
    private var clickListener: OnClickListener? = null
    fun setOnClickListener(listener: OnClickListener?) {
        clickListener = listener
    }

    interface OnClickListener {
        fun onItemSelected(
            view: View,
            position: Int,
            mainInfoId: String?,
            bundle: BundleListBean.BundleProduct4OrderDTO?,
            isSelect: Boolean
        )
    }

    /**
     * Each view is found once per holder and reused on every bind.
     */
    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val goodsImage: ImageView = itemView.findViewById(R.id.goods_img)
        val goodsTitle: TextView = itemView.findViewById(R.id.goods_title)
        val subTitle: ExcludeFontPaddingTextView = itemView.findViewById(R.id.sub_title)
        val price: ExcludeFontPaddingTextView = itemView.findViewById(R.id.price)
        val selectButton: ImageView = itemView.findViewById(R.id.bt_select)
        val nowPrice: ExcludeFontPaddingTextView = itemView.findViewById(R.id.now_price)
        val popularityTag: TextView = itemView.findViewById(R.id.tv_popularity_tag)
    }

    companion object
}
