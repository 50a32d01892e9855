/*
 * Lists bundle-sale offers, one row per item, showing the offer title followed by the number of
 * products in the bundle and marking the row selected from the item's flag. onCreateViewHolder
 * always returns a SimpleViewHolder, and onBindViewHolder hands it to bindViewHolder, which reads
 * from the list given at construction. Clicks are reported to the listener set through
 * setOnClickListener along with the requested new selection state. The adapter never changes the
 * flag itself.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.BundleListBean
import com.ralsavex.uilib.view.ExcludeFontPaddingTextView

class BundleSaleActivityAdapter(vo: List<BundleListBean.BundleSaleItem>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var bundleItems: List<BundleListBean.BundleSaleItem>? = null

    interface OnClickListener {
        fun onItemClicked(view: View, position: Int, item: BundleListBean.BundleSaleItem?, checked: Boolean)
    }

    private var clickListener: OnClickListener? = null

    init {
        bundleItems = vo
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return if (bundleItems != null) bundleItems!!.size else 0
    }

    fun bindViewHolder(viewHolder: SimpleViewHolder, position: Int) {
        // A row whose item is missing or has no bundleSale4OrderDTO is left as the holder was last
        // bound.
        bundleItems?.getOrNull(position)?.bundleSale4OrderDTO?.let { bundleSale4OrderDTO ->
            val productNum = bundleItems?.getOrNull(position)?.bundleProduct4OrderDTOList?.size ?: 0
            viewHolder.itemView.rootView.isSelected = bundleSale4OrderDTO.isSelect
            // For example, an activityTitle of "Combo" with three products shows "Combo 3".
            viewHolder.title.text = bundleSale4OrderDTO.activityTitle + " " + productNum
            viewHolder.itemView.rootView.setOnClickListener { v: View ->
                if (clickListener != null) {
                    // Passes the position captured at bind time and the inverse of the current
                    // flag. The listener has to update isSelect and rebind for the row to change.
                    clickListener?.onItemClicked(
                        v,
                        position,
                        bundleItems?.getOrNull(position),
                        !bundleSale4OrderDTO.isSelect
                    )
                }
            }
        }
    }


    class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: ExcludeFontPaddingTextView

        init {
            title = itemView.findViewById(R.id.title)
        }
    }

    fun createSimpleViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        val simpleViewHolder: SimpleViewHolder
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.item_activity_confirm_order_physical_bundle_dialog, parent, false
        )
        simpleViewHolder = SimpleViewHolder(view)
        return simpleViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createSimpleViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns SimpleViewHolder.
        bindViewHolder(viewHolder as SimpleViewHolder, position)
    }

    /**
     * The click lambdas read clickListener when clicked, so a new listener also takes effect for
     * rows that are already bound.
     */
    fun setOnClickListener(onClickListener: OnClickListener?) {
        clickListener = onClickListener
    }
}
