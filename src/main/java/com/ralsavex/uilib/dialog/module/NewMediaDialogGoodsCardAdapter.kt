/*
 * Shows a list of goods cards in a RecyclerView, one card per entry of the given list, null
 * entries included. onCreateViewHolder inflates the card layout, and the holder looks up its views
 * once. onBindViewHolder then fills image, title, price and daily price from the entry, and draws
 * the shared background image on every non-null card. A card click goes to the listener set
 * through setOnClickListener; that listener is read when the click happens, so it may be set
 * before or after binding.
 */
package com.ralsavex.uilib.dialog.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralsavex.uilib.R
import com.ralsavex.uilib.image.ZZSimpleDraweeView
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.uilib.view.ExcludeFontPaddingTextView

class NewMediaDialogGoodsCardAdapter(
    private val vo: List<B2CNewMediaDialogV2.DialogParams.GoodsInfoVo?>?,
    private val contentBgImg: String?
) : RecyclerView.Adapter<NewMediaDialogGoodsCardAdapter.SimpleViewHolder>() {
    /**
     * Stays null until setOnClickListener is called; until then clicks reach no listener.
     */
    private var onClickListener: OnClickListener? = null
    override fun getItemCount(): Int {
        // A null list counts as zero items, so the adapter shows nothing instead of failing.
        return vo?.size ?: 0
    }

    /**
     * 给 rcv 设置点击事件
     *
     * @param onClickListener 点击事件
     */
    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {
        // Null entries still take a slot in the count; their slot is cleared so a recycled holder
        // shows no previous content.
        val item = vo?.get(position)
        if (item == null) {
            UIImageUtils.setImageUrlToFrescoPlain(holder.goodsImg, UIImageUtils.getSizedImageUrl(null, 0))
            holder.title.text = null
            holder.price.text = null
            holder.subPrice.text = null
            holder.itemView.setOnClickListener(null)
            return
        }

        // Goods image and background image both go through the same helper with size argument 0.
        UIImageUtils.setImageUrlToFrescoPlain(holder.goodsImg, UIImageUtils.getSizedImageUrl(item.modelPic, 0))
        holder.title.text = item.modelName
        holder.price.text = item.price
        holder.subPrice.text = item.dailyPrice

        // The background URL comes from the constructor, so every non-null card shows the same
        // background.
        UIImageUtils.setImageUrlToFrescoPlain(holder.bgCard, UIImageUtils.getSizedImageUrl(contentBgImg, 0))

        // The handler captures the position and item of this bind; a later rebind of the holder
        // replaces it.
        holder.itemView.setOnClickListener {
            onClickListener?.onClick(holder.itemView, position, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(
            R.layout.item_good_card,
            parent,
            false
        )
        return SimpleViewHolder(root)
    }

    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: ExcludeFontPaddingTextView = itemView.findViewById(R.id.goods_title)
        val goodsImg: ZZSimpleDraweeView = itemView.findViewById(R.id.goods_img)

        val price: ExcludeFontPaddingTextView = itemView.findViewById(R.id.price)
        val subPrice: ExcludeFontPaddingTextView = itemView.findViewById(R.id.sub_price)

        val bgCard: ZZSimpleDraweeView = itemView.findViewById(R.id.bg_card)
    }

    fun interface OnClickListener {
        /**
         * 点击事件
         *
         * @param itemView rcv rootView
         */
        fun onClick(itemView: View, position: Int, data: B2CNewMediaDialogV2.DialogParams.GoodsInfoVo?)
    }
}
