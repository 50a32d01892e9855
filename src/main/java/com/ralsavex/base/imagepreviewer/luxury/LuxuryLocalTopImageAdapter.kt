package com.ralsavex.base.imagepreviewer.luxury

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.base.imagepreviewer.R
import com.ralsavex.base.imagepreviewer.common.TopImageData
import com.ralsavex.uilib.util.UIImageUtils

fun dpToPxAlt(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * The previewer's top strip: one thumbnail with its group title per group of top images; the
 * group of the image shown is the selected one.
 */
class LuxuryLocalTopImageAdapter(private val items: List<TopImageData>) :
    RecyclerView.Adapter<LuxuryLocalTopImageAdapter.ViewHolder>() {

    interface OnClickListener {
        fun onItemClick(view: View, position: Int, item: TopImageData)
    }

    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    /** Marks the group of the given image as the selected one. */
    fun setSelectedImage(image: TopImageData) {
        for (item in items) {
            item.selected = item.groupIndex == image.groupIndex
        }
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: SimpleDraweeView = itemView.findViewById(R.id.sdv_top_img_item)
        val title: TextView = itemView.findViewById(R.id.tv_top_img_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.image_previewer_top_image_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val selected = item.selected == true
        holder.image.setImageURI(UIImageUtils.getSizedImageUrl(item.img, 0))
        holder.image.alpha = if (selected) 1f else 0.5f
        holder.title.text = item.title
        holder.title.setTextColor(if (selected) Color.WHITE else Color.parseColor("#80FFFFFF"))
        holder.title.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.itemView.setOnClickListener { v -> listener?.onItemClick(v, holder.adapterPosition, item) }
    }
}
