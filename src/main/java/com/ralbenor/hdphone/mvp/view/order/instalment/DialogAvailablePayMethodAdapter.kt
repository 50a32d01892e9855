/*
 * Lists instalment pay methods in a dialog and marks one row as chosen by comparing each item's
 * stableKey() with a stored key. setItems replaces the whole list and setSelectedItem moves the
 * mark. Both redraw every row. Each DialogPayMethodHolder gets the same onSelect callback.
 */
package com.ralbenor.hdphone.mvp.view.order.instalment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentPayMethodItem

internal class DialogAvailablePayMethodAdapter(
    selected: InstalmentPayMethodItem?,
    private val onSelect: (InstalmentPayMethodItem) -> Unit
) : RecyclerView.Adapter<DialogPayMethodHolder>() {
    private val items = mutableListOf<InstalmentPayMethodItem>()
    /**
     * Stored as a key, not as an item, so after setItems a new object with the same stableKey() is
     * still marked. When no item is given at construction, no row is marked until setSelectedItem
     * runs.
     */
    private var selectedKey: String? = selected?.stableKey()

    fun setItems(newItems: List<InstalmentPayMethodItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setSelectedItem(item: InstalmentPayMethodItem) {
        selectedKey = item.stableKey()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DialogPayMethodHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_sure_order_instalment_pay_method_dialog,
                parent,
                false
            )
        return DialogPayMethodHolder(view, onSelect)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DialogPayMethodHolder, position: Int) {
        holder.bind(
            item = items[position],
            selected = items[position].stableKey() == selectedKey
        )
    }
}
