/*
 * Renders the rows of a multi-type credit procedure step from the items of a
 * CreditProcedureThirdAdapterModel, choosing each row's layout by its view type. convert hands
 * every row to bindItem, which styles the header, fills the hint and contact texts, and wires
 * click areas. Those clicks report back through a single optional OnAdapterEventClickListener with
 * a numeric event code. Each click handler is wrapped in NBSActionInstrumentation enter/exit calls
 * plus auto-tracking, and rapid repeat taps are filtered before any event is sent.
 */
package com.ralbenor.module_credit.mvp.view.adapter.credit

import android.view.View

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditProcedureThirdAdapterModel
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.WidgetUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick

@NBSInstrumented
class CreditProcedureThirdAdapter(data: CreditProcedureThirdAdapterModel) :
    BaseMultiItemQuickAdapter<CreditProcedureThirdAdapterModel.ItemBean, BaseViewHolder>(data.items) {

    /**
     * Types 105 and 106 share one layout and differ only in which contact fields bindItem fills.
     * Types 102, 103 and 104 get a layout here but no branch in bindItem.
     */
    init {
        addItemType(100, R.layout.credit_adapter_procedure_title)
        addItemType(101, R.layout.credit_adapter_procedure_hint)
        addItemType(102, R.layout.credit_adapter_procedure_name)
        addItemType(103, R.layout.credit_adapter_procedure_personal)
        addItemType(104, R.layout.credit_adapter_procedure_address)
        addItemType(105, R.layout.credit_adapter_procedure_five)
        addItemType(106, R.layout.credit_adapter_procedure_five)
    }

    /**
     * All binding goes through bindItem, which is public so it can also be called directly.
     */
    override fun convert(holder: BaseViewHolder?, item: CreditProcedureThirdAdapterModel.ItemBean?) {
        bindItem(holder, item)
    }

    fun bindItem(holder: BaseViewHolder?, item: CreditProcedureThirdAdapterModel.ItemBean?) {
        // A null item is logged and skipped, leaving the row's views untouched.
        if (item == null) {
            Logger2.log(BaseQuickAdapter.TAG, "item is null")
            return
        }
        // Dispatches on the holder's view type rather than on anything in the item; a null holder
        // makes the !! throw.
        when (holder!!.itemViewType) {
            100 -> {
                // The header gets a gradient between two colors with its right corners rounded by
                // 25, and all three step labels are drawn white over it.
                holder.getView<View>(R.id.v_bg_third).background = DrawableTools.createRightCornersGradientDrawable(
                    mContext, 25f, ColorTools.parseColor("#33CAFB"), ColorTools.parseColor("#3188FC")
                )
                holder.setTextColor(R.id.tv_first, ColorTools.parseColor("#FFFFFF"))
                holder.setTextColor(R.id.tv_second, ColorTools.parseColor("#FFFFFF"))
                holder.setTextColor(R.id.tv_third, ColorTools.parseColor("#FFFFFF"))
            }
            101 -> {
                holder.setText(R.id.tv_title, "非紧急情况下不会联系，所有资料严格保密")
            }
            105 -> {
                holder.setText(R.id.tv_title, "直系联系人")
                // Contact fields are set only when data is present; with null data, a recycled
                // holder keeps the texts from its earlier bind.
                if (null != item.data) {
                    holder.setText(R.id.tv_relation, item.data?.firstRelationLink)
                        .setText(R.id.tv_name, item.data?.firstRelationName)
                        .setText(R.id.tv_phone, item.data?.firstRelationPhone)
                }
                // Listeners are set again on every bind, so the lambdas capture the current item.
                // holder.adapterPosition is read when the tap happens, not at bind time. Event
                // codes: 1 and 3 are the direct contact's relation and address-book areas, 2 and 4
                // the other contact's.
                holder.getView<View>(R.id.v_touch_relation).setOnClickListener { view ->
                    NBSActionInstrumentation.onClickEventEnter(view);
                    AutoTrackClick.autoTrackOnClick(view);
                    // A tap that isViewFastClick flags sends no event, but onClickEventExit still
                    // runs so each enter call is matched by an exit.
                    if (WidgetUtils.isViewFastClick(view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return@setOnClickListener
                    }
                    // With no listener registered, the tap ends after tracking and sends nothing.
                    eventClickListener?.onEvent(
                        holder.adapterPosition,
                        item,
                        1
                    )
                    NBSActionInstrumentation.onClickEventExit();
                }
                holder.getView<View>(R.id.v_touch_address_book).setOnClickListener { view ->
                    NBSActionInstrumentation.onClickEventEnter(view);
                    AutoTrackClick.autoTrackOnClick(view);
                    if (WidgetUtils.isViewFastClick(view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return@setOnClickListener
                    }
                    eventClickListener?.onEvent(
                        holder.adapterPosition,
                        item,
                        3
                    )
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
            106 -> {
                holder.setText(R.id.tv_title, "其它联系人")
                if (null != item.data) {
                    // Same fields as type 105, but taken from the second relation's link, name and
                    // phone.
                    holder.setText(R.id.tv_relation, item.data?.secondRelationLink)
                        .setText(R.id.tv_name, item.data?.secondRelationName)
                        .setText(R.id.tv_phone, item.data?.secondRelationPhone)
                }
                // Relation area of the other contact reports code 2.
                holder.getView<View>(R.id.v_touch_relation).setOnClickListener { view ->
                    NBSActionInstrumentation.onClickEventEnter(view);
                    AutoTrackClick.autoTrackOnClick(view);
                    if (WidgetUtils.isViewFastClick(view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return@setOnClickListener
                    }
                    eventClickListener?.onEvent(
                        holder.adapterPosition,
                        item,
                        2
                    )
                    NBSActionInstrumentation.onClickEventExit();
                }
                // Address-book area of the other contact reports code 4.
                holder.getView<View>(R.id.v_touch_address_book).setOnClickListener { view ->
                    NBSActionInstrumentation.onClickEventEnter(view);
                    AutoTrackClick.autoTrackOnClick(view);
                    if (WidgetUtils.isViewFastClick(view)) {
                        NBSActionInstrumentation.onClickEventExit();
                        return@setOnClickListener
                    }
                    eventClickListener?.onEvent(
                        holder.adapterPosition,
                        item,
                        4
                    )
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        }
    }

    /**
     * Holds one listener, replaced on each setter call; passing null stops event reporting.
     */
    private var eventClickListener: OnAdapterEventClickListener? = null
    fun setOnAdapterEventClickListener(eventClickListener: OnAdapterEventClickListener?) {
        this.eventClickListener = eventClickListener
    }

    interface OnAdapterEventClickListener {
        /**
         * eventCode identifies which contact and which touch area was tapped, using the values set
         * in bindItem.
         */
        fun onEvent(position: Int, item: CreditProcedureThirdAdapterModel.ItemBean?, eventCode: Int)
    }

    companion object
}
