/*
 * Shows pay methods that cannot be chosen. Each row is bound by DialogUnavailablePayMethodHolder
 * and has no click handling. setItems replaces the list and redraws every row, and an empty list
 * shows no rows.
 */
package com.ralbenor.hdphone.mvp.view.order.instalment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentPayMethodItem

internal class DialogUnavailablePayMethodAdapter :
    RecyclerView.Adapter<DialogUnavailablePayMethodHolder>() {
    private val items = mutableListOf<InstalmentPayMethodItem>()

    fun setItems(newItems: List<InstalmentPayMethodItem>) {
        // Clearing before adding makes the given list replace the rows instead of extending them.
        // The references are copied into this adapter's own list, so later changes to newItems do
        // not appear until setItems is called again.
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DialogUnavailablePayMethodHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_sure_order_instalment_pay_method_unavailable_dialog,
                parent,
                false
            )
        return DialogUnavailablePayMethodHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(
        holder: DialogUnavailablePayMethodHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }
}
