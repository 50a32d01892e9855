/*
 * Binds the rows of a repair order commit list from RepairOrderCommitBean items, choosing a layout
 * by item type: a repair-way label, a repair plan with model details and one price row per hitch
 * entry, and an address block. The address block also holds the repair-type toggle and the
 * door-time picker. convert sends each holder to one bind method. The address binder writes the
 * chosen repair type back into the item's data, then restyles both toggle buttons through
 * updateRepairTypeViews and applyRepairTypeStyle. Taps are reported to a single
 * OnAdapterClickListener, and a tap is ignored when WidgetUtils.isFastDoubleClick returns true for
 * it.
 */
package com.lanmetra.module_repair.view.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.entity.RepairOrderCommitBean
import com.lanmetra.module_repair.entity.RepairOrderDoorTimeConstracts
import com.lanmetra.module_repair.widget.base.view.RTextView2
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils

class RepairOrderCommitAdapter(data: MutableList<RepairOrderCommitBean>) : BaseMultiItemQuickAdapter<RepairOrderCommitBean, BaseViewHolder>(data){


    /**
     * Stays null until setOnAdapterClickListener is called. Every callback goes through a safe
     * call, so without a listener a tap only updates the views.
     */
    private var listener: OnAdapterClickListener? = null
    private val mBaseService by lazy { ARouter.getInstance().navigation(IBaseServiceProvider::class.java) }

    /**
     * These type numbers must match the itemType values the beans report and the cases in convert.
     * Each one maps to its own row layout.
     */
    init {
        addItemType(4, R.layout.repair_rv_item_order_commit_address_v2)
        addItemType(3, R.layout.repair_rv_item_order_commit_repair_plan)
        addItemType(2, R.layout.repair_rv_item_order_commit_repair_way)
    }


    /**
     * A view type other than 2, 3 or 4 matches no branch, so nothing is bound for it.
     */
    override fun convert(helper: BaseViewHolder?, item: RepairOrderCommitBean?) {
        if (helper == null || item == null) return
        when(helper.itemViewType){
            3 -> bindRepairPlan(helper, item)
            2 -> bindRepairWay(helper, item)
            4 -> bindAddressInfo(helper, item)
        }

    }

    private fun bindRepairWay(helper: BaseViewHolder?, item: RepairOrderCommitBean?) {
        if (helper == null || item == null) return
        val tv = (helper.getView(R.id.repair_way_tv))as TextView
        // Any null along the chain shows an empty label instead of the text "null".
        val typename = item.data?.repairtype_info?.alisa_name
        tv.text = StringUtils.nullToEmpty(typename)
    }

    private fun bindRepairPlan(helper: BaseViewHolder?, item: RepairOrderCommitBean?) {
        if (helper == null || item == null) return
        val model_Info = item.data?.model_Info
        if (model_Info != null){
            val name = helper.getView<TextView>(R.id.model_name_tv)
            name.text = StringUtils.nullToEmpty(model_Info.model_name)
            val total = helper.getView<TextView>(R.id.total_moeny_tv)
            if (total != null){
                RepairHelper.applyDinTypeface(mContext, total)
                // The price always gets the yen prefix. A null total_price shows just "¥".
                total.text = "¥" + StringUtils.nullToEmpty(item.data?.total_price)
            }

            val prop = (helper.getView<View>(R.id.model_prop_tv))as TextView
            // Attributes are joined by two spaces. For example, ["Red", "64G"] becomes "Red  64G",
            // and a null list gives empty text.
            val property = model_Info.attribute_map?.joinToString("  ")
            prop.text = StringUtils.nullToEmpty(property)
            ImageLoaderV4.getInstance().displayRoundImage(mContext, model_Info.image, helper.getView<ImageView>(R.id.model_iv), Dimen2Utils.dpToPx(mContext, 4.0f))
        }
        val priceLL = helper.getView<LinearLayout>(R.id.price_ll)
        // Holders are recycled, so the old price rows are cleared first. Otherwise each rebind
        // would add another full set of rows below the old ones.
        if (priceLL != null && priceLL.childCount > 0) priceLL.removeAllViews()
        item.data?.hitch_map?.let {
            for (hitchMap in it) {
                // The row is inflated with no parent. Its width and its 48dp height come from the
                // LayoutParams passed to addView below.
                val priceView = LayoutInflater.from(mContext).inflate(R.layout.repair_rv_item_order_commit_repair_plan_price_item, null)
                val priceTitle = priceView.findViewById<TextView>(R.id.price_prefix_tv)
                priceTitle.text = StringUtils.nullToEmpty(hitchMap.val_name)
                val moneyTV = priceView.findViewById<TextView>(R.id.price_tv)
                if (moneyTV != null){
                    RepairHelper.applyDinTypeface(mContext, moneyTV)
                    moneyTV.text = "¥" + StringUtils.nullToEmpty(hitchMap.price)
                }

                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimen2Utils.dpToPx(mContext, 48.0f))
                // Rows are added in the order of hitch_map, one for each entry.
                priceLL.addView(priceView ,layoutParams)
            }
        }

    }

    private fun bindAddressInfo(helper: BaseViewHolder?, item: RepairOrderCommitBean?) {
        Logger2.log("CommitAdapter", "setAddressInfo")
        if (helper == null || item == null) return
        val builder = StringBuilder()
        val ondoorRepair = helper.getView<RTextView2>(R.id.ondoor_repair_tv)
        val sendRepair = helper.getView<RTextView2>(R.id.send_repair_tv)
        // The toggle styling and the listener call run on every bind, not only on taps. The host
        // is told the current type with isClick false, so it can sync its own state whenever the
        // row is redrawn.
        updateRepairTypeViews(helper, item)
        listener?.onRepairTypeSelected(item.data?.repair_type, false)
        // "1" marks on-site repair, and the send button below writes "2". The value is stored in
        // the item's data, so later rebinds keep the choice, and the host gets isClick true.
        ondoorRepair?.setOnClickListener { v ->
            if (!WidgetUtils.isFastDoubleClick(v)) {
                item.data?.repair_type = "1"
                updateRepairTypeViews(helper, item)
                listener?.onRepairTypeSelected("1", true)
            }
        }
        sendRepair?.setOnClickListener { v ->
            if (!WidgetUtils.isFastDoubleClick(v)) {
                item.data?.repair_type = "2"
                updateRepairTypeViews(helper, item)
                listener?.onRepairTypeSelected("2", true)
            }
        }

        val address = item.data?.address_info
        val addressValue: Any? = address
        // A null address shows the no-data text and hides the address layout.
        when {
            address == null -> {
                helper.setGone(R.id.address_no_data_tv, true)
                helper.setGone(R.id.address_data_layout, false)
            }
            // The Collection and String branches match only when the runtime object is of that
            // type. When empty they show the no-data text; otherwise they fill in the same fields
            // as the else branch.
            addressValue is Collection<*> -> { //空集合也会到这个分支
                if (addressValue.isEmpty()) {
                    helper.setGone(R.id.address_no_data_tv, true)
                    helper.setGone(R.id.address_data_layout, false)
                } else {
                    helper.setGone(R.id.address_data_layout, true)
                    helper.setGone(R.id.address_no_data_tv, false)
                    // The contact line is the name, two spaces, then the phone number.
                    helper.setText(R.id.user_info_tv, address.addressName + "  " + address.addressMobilePhone)
                    // State, city, county and street are joined with no separator. The trimmed
                    // string built at the end of this chain is discarded, and the next line trims
                    // the builder's contents itself.
                    builder.append(address.addressState).append(address.addressCity).append(address.addressCounty).append(StringUtils.nullToEmpty(AddressUtil.getAddressStreetShow(address)).toString()).toString().trim()
                    helper.setText(R.id.user_address_tv, builder.toString().trim())
                }
            }
            addressValue is String -> {
                if (addressValue.isEmpty()) {
                    helper.setGone(R.id.address_no_data_tv, true)
                    helper.setGone(R.id.address_data_layout, false)
                } else {
                    helper.setGone(R.id.address_data_layout, true)
                    helper.setGone(R.id.address_no_data_tv, false)
                    helper.setText(R.id.user_info_tv, address.addressName + "  " + address.addressMobilePhone)
                    builder.append(address.addressState).append(address.addressCity).append(address.addressCounty).append(StringUtils.nullToEmpty(AddressUtil.getAddressStreetShow(address)).toString()).toString().trim()
                    helper.setText(R.id.user_address_tv, builder.toString().trim())
                }
            }
            else->{
                // Any other address object is treated as present and shown in full.
                helper.setGone(R.id.address_data_layout, true)
                helper.setGone(R.id.address_no_data_tv, false)
                helper.setText(R.id.user_info_tv, address.addressName + "  " + address.addressMobilePhone)
                builder.append(address.addressState).append(address.addressCity).append(address.addressCounty).append(StringUtils.nullToEmpty(AddressUtil.getAddressStreetShow(address)).toString()).toString().trim()
                helper.setText(R.id.user_address_tv, builder.toString().trim())
            }
        }
        // Picking an address is left to the host through onAddressClick. This adapter does not
        // change the address itself.
        helper.getView<View>(R.id.address_layout).setOnClickListener { v ->
            if (!WidgetUtils.isFastDoubleClick(v)) {
                listener?.onAddressClick()
            }
        }
        val timeTV = helper.getView<TextView>(R.id.ondoor_time_tv)
        // The time display follows the same type checks as the address. A null or empty value
        // shows the prompt in light grey, and a set time shows in dark text.
        val time = item.data?.selectedtime
        if (time != null){
            val timeValue: Any = time
            if (timeValue is Collection<*>){
                if (timeValue.isEmpty()){
                    timeTV?.setTextColor(Color.parseColor("#D0D3D9"))
                    timeTV?.text = "请选择上门时间"
                }else {
                    timeTV?.setTextColor(Color.parseColor("#262626"))
                    // Shown as the confirmed date, two spaces, then the time slot.
                    timeTV?.text = time.comfirm_date + "  " + time.time
                }
            }else if (timeValue is String){
                if (timeValue.isEmpty()){
                    timeTV?.setTextColor(Color.parseColor("#D0D3D9"))
                    timeTV?.text = "请选择上门时间"
                }else {
                    timeTV?.setTextColor(Color.parseColor("#262626"))
                    timeTV?.text = time.comfirm_date + "  " + time.time
                }
            }else {
                timeTV?.setTextColor(Color.parseColor("#262626"))
                timeTV?.text = time.comfirm_date + "  " + time.time
            }
        }else {
            timeTV?.setTextColor(Color.parseColor("#D0D3D9"))
            timeTV?.text = "请选择上门时间"
        }
        helper.getView<View>(R.id.ondoor_time_layout)?.setOnClickListener { v ->
            if (!WidgetUtils.isFastDoubleClick(v)) {
                // The current selection is passed on, and it may be null, so the host can open its
                // picker with that choice preselected.
                listener?.onDoorTimeSelected(item.data?.selectedtime)
            }
        }
    }

    /**
     * The on-site state is true only when repair_type is exactly "1". A null, "2" or any other
     * value styles the send button as selected and shows send_repair_tip.
     */
    private fun updateRepairTypeViews(helper: BaseViewHolder, item: RepairOrderCommitBean) {
        val ondoorRepair = helper.getView<RTextView2>(R.id.ondoor_repair_tv)
        val sendRepair = helper.getView<RTextView2>(R.id.send_repair_tv)
        val isOnSite = item.data?.repair_type == "1"
        applyRepairTypeStyle(ondoorRepair, isOnSite)
        applyRepairTypeStyle(sendRepair, !isOnSite)
        if (isOnSite){
            helper.setText(R.id.repair_type_desc, item.data?.visit_repair_tip)
        }else {
            helper.setText(R.id.repair_type_desc, item.data?.send_repair_tip)
        }

    }

    /**
     * A selected button gets a 1-unit light-blue border, a pale blue background and blue text. An
     * unselected one gets a zero-width border, a transparent background and dark text. Colors are
     * applied even when the layout builder is missing.
     */
    private fun applyRepairTypeStyle(rtv: RTextView2?, isSelected: Boolean) {
        val rTextViewBuilder  = rtv?.layoutBuilder
        rTextViewBuilder?.let {
            if (isSelected) {
                rTextViewBuilder.borderWidth = 1f
                rTextViewBuilder.borderColor = Color.parseColor("#B6D6FF")
            } else {
                rTextViewBuilder.borderWidth = 0f
            }
            // The border values are set on the builder, so invalidate is needed to redraw them.
            rTextViewBuilder.invalidate()
        }

        if (isSelected) {
            rtv?.setBackgroundColor(Color.parseColor("#EEF7FF"))
            rtv?.setTextColor(Color.parseColor("#0170FF"))
        } else {
            rtv?.setBackgroundColor(Color.TRANSPARENT)
            rtv?.setTextColor(Color.parseColor("#262626"))
        }
    }

    /**
     * Only one listener is kept, so a second call replaces the first.
     */
    fun setOnAdapterClickListener(listener: OnAdapterClickListener) {
        this.listener = listener
    }

    interface OnAdapterClickListener{
        fun onAddressClick()
        fun onDoorTimeSelected(selected: RepairOrderDoorTimeConstracts.RepairOrderDoorTimeSelected?)
        /**
         * isClick is false when the call comes from binding and true when it comes from a tap on
         * one of the two buttons.
         */
        fun onRepairTypeSelected(repairType: String?, isClick: Boolean)
    }

}
