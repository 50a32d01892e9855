/*
 * Shows ranking entries as cards in a RecyclerView, built the same way as the goods card adapter.
 * A holder caches the name, image and description views of the inflated rank card layout, and
 * onBindViewHolder copies one entry into them. A card click forwards the card view, its position
 * and the entry to the listener set through setOnClickListener. The listener field is read when
 * the click happens, so replacing it also affects cards already bound.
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

class RankDialogItemAdapter(
    private val rankItems: List<B2CNewMediaRankDialog.DialogParams.RankItemVo?>?
) : RecyclerView.Adapter<RankDialogItemAdapter.RankViewHolder>() {
    private var onClickListener: OnClickListener? = null
    override fun getItemCount(): Int {
        // A null list yields zero items.
        return rankItems?.size ?: 0
    }

    /**
     * 给 rcv 设置点击事件
     *
     * @param onClickListener 点击事件
     */
    fun setOnClickListener(onClickListener: OnClickListener?) {
        this.onClickListener = onClickListener
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        // A null entry keeps its slot but shows an empty card with no click handler.
        val vo = rankItems?.get(position)
        if (vo == null) {
            // Here the image is cleared on the view directly, while the non-null path loads it
            // through the URL helper.
            holder.rankImg.setImageDrawable(null)
            holder.rankName.text = null
            holder.rankDesc.text = null
            holder.itemView.setOnClickListener(null)
            return
        }
        UIImageUtils.setImageUrlToFrescoPlain(holder.rankImg, UIImageUtils.getSizedImageUrl(vo.rankImg, 0))
        holder.rankName.text = vo.rankName
        holder.rankDesc.text = vo.rankDesc
        holder.itemView.setOnClickListener {
            // Position and entry are those of the bind that installed this handler.
            onClickListener?.onClick(holder.itemView, position, vo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(
            R.layout.item_rank_card,
            parent,
            false
        )
        return RankViewHolder(root)
    }

    class RankViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rankName: ExcludeFontPaddingTextView = itemView.findViewById(R.id.rank_name)
        val rankImg: ZZSimpleDraweeView = itemView.findViewById(R.id.rank_img)
        val rankDesc: ExcludeFontPaddingTextView = itemView.findViewById(R.id.rank_desc)
    }

    fun interface OnClickListener {
        /**
         * 点击事件
         *
         * @param itemView rcv rootView
         */
        fun onClick(itemView: View, position: Int, data: B2CNewMediaRankDialog.DialogParams.RankItemVo?)
    }
}
