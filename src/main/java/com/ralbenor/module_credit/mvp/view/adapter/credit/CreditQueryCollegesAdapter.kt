/*
 * Binds items of a CreditQueryCollegesAdapterModel using a single view type, 100, whose layout
 * holds a tv_cancel label filled from the item's data string. convert hands each row to bindItem,
 * which sets that text and attaches a click handler. The handler reports the adapter position and
 * item to the module's generic OnAdapterEventClickListener. The event code it sends comes from
 * that listener's own getFourthLabel.
 */
package com.ralbenor.module_credit.mvp.view.adapter.credit

import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.listener.OnAdapterEventClickListener
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditQueryCollegesAdapterModel
import com.ralbenor.platformsdk.util.Logger2
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick

/**
 * com.ralbenor.module_credit.mvp.view.adapter.credit.CreditQueryCollegesAdapter
 */
@NBSInstrumented
class CreditQueryCollegesAdapter(data: CreditQueryCollegesAdapterModel) :
    BaseMultiItemQuickAdapter<CreditQueryCollegesAdapterModel.ItemBean, BaseViewHolder>(data.items) {

    /**
     * Only type 100 is registered, so bindItem has a branch for that type alone.
     */
    init {
        addItemType(100, R.layout.credit_adapter_coleges_title)
    }

    override fun convert(holder: BaseViewHolder?, item: CreditQueryCollegesAdapterModel.ItemBean?) {
        bindItem(holder, item)
    }

    fun bindItem(holder: BaseViewHolder?, item: CreditQueryCollegesAdapterModel.ItemBean?) {
        // A null item is logged and skipped, leaving the row's views untouched.
        if (item == null) {
            Logger2.log(BaseQuickAdapter.TAG, "item is null")
            return
        }
        // Dispatches on the holder's view type; a null holder makes the !! throw.
        when (holder!!.itemViewType) {
            100 -> {
                holder.setText(R.id.tv_cancel, item.data)
                // No fast-click filter is applied here, so every tap reaches the listener. The
                // handler is replaced on each bind, so it always refers to the current item.
                holder.getView<TextView>(R.id.tv_cancel).setOnClickListener { view ->
                    NBSActionInstrumentation.onClickEventEnter(view);
                    AutoTrackClick.autoTrackOnClick(view);
                    // The safe call skips the whole call when no listener is set, including the
                    // getFourthLabel lookup, so the inner !! only runs against a non-null
                    // listener.
                    eventClickListener?.onEvent(
                        holder.adapterPosition,
                        item,
                        eventClickListener!!.getFourthLabel()
                    )
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        }
    }

    /**
     * Holds one listener, replaced by each setter call; null turns click reporting off.
     */
    private var eventClickListener: OnAdapterEventClickListener<CreditQueryCollegesAdapterModel.ItemBean>? =
        null

    fun setOnAdapterEventClickListener(eventClickListener: OnAdapterEventClickListener<CreditQueryCollegesAdapterModel.ItemBean>?) {
        this.eventClickListener = eventClickListener
    }
}
