/*
 * Renders a repair-order detail screen as a list of up to four row kinds, all filled from one
 * RepairOrderInfo carried inside each RepairOrderAdapterInfo. The base multi-item adapter picks a
 * layout from each item's type. convert then hands the holder to the status, machine or order
 * binder, and the footer type is left as inflated. Binders clear and rebuild their dynamically
 * added child views on every bind, because holders are recycled. Taps on the status card,
 * modification-log link, copy and phone views are registered as child clicks and handled by
 * whoever listens on the adapter.
 */
package com.lanmetra.module_repair.view.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import java.math.BigDecimal
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.entity.RepairOrderAdapterInfo
import com.lanmetra.module_repair.entity.RepairOrderInfo
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible

class RepairOrderDetailAdapter(data: MutableList<RepairOrderAdapterInfo>) :
    BaseMultiItemQuickAdapter<RepairOrderAdapterInfo, BaseViewHolder>(data) {
    private val mBaseService by lazy {
        ARouter.getInstance().navigation(
            IBaseServiceProvider::class.java
        )
    }
    private val screenWidth = ScreenUtils.getScreenWidth().toFloat()

    init {
        // Type codes must match the values RepairOrderAdapterInfo reports as its item type: 1 is
        // the status card, 2 machine and fault prices, 3 order details, and 4 an empty footer that
        // convert never binds.
        this.addItemType(1, R.layout.repair_order_rv_item_status_info)
        this.addItemType(2, R.layout.repair_order_rv_item_machine_info)
        this.addItemType(3, R.layout.repair_order_rv_item_order_info)
        this.addItemType(4, R.layout.repair_common_rv_item_empty_footer)


    }

    /**
     * Draws the progress strip, title, subtitle and a container of label/value rows chosen by
     * order_status. The strip finds its views by string tags inside csl_progress: step icons are
     * "1", "2", …, bars "10", "20", … and labels "100", "200", …, so count 3 uses tags "3", "30"
     * and "300".
     */
    @SuppressLint("SetTextI18n")
    private fun bindStatusInfo(helper: BaseViewHolder, item: RepairOrderInfo) {
        val toolBarList = item.toolbar ?: emptyList()
        val cslProgress = helper.getView<ViewGroup>(R.id.csl_progress)
        if (!toolBarList.isNullOrEmpty()) {
            val width = Dimen2Utils.dpToPx(mContext, 106f)
            val size = toolBarList.size
            // With exactly three steps, the fourth icon, fourth label and third bar are hidden.
            // Each bar touched in the loop is then given the fixed 106dp width computed above.
            if (size == 3) {
                val ivSign4 = cslProgress.findViewWithTag<View>("4")
                ivSign4.setVisible(false)
                val progress1 = cslProgress.findViewWithTag<View>("400")
                progress1.setVisible(false)
                val progress2 = cslProgress.findViewWithTag<View>("30")
                progress2.setVisible(false)
            }
            for (index in 0 until toolBarList.size) {
                val count = index + 1
                val ivSign = cslProgress.findViewWithTag<ImageView>("$count")
                val progress = cslProgress.findViewWithTag<View>("${count * 10}")
                val tipTv = cslProgress.findViewWithTag<TextView>("${count * 100}")
                // A step is styled only when its label view is found. An entry whose check equals
                // "1" is drawn as reached; any other value, including null, is drawn as pending.
                tipTv?.apply {
                    text = toolBarList[index].name
                    if (size == 3) {
                        progress.layoutParams.width = width
                    }
                    setStatusInfo(this, ivSign, progress, toolBarList[index].check == "1")
                }

            }
        }

        val titleStr = item.order_status_title

        if (titleStr.isNullOrEmpty()) {
            // setGone shows the view when passed true and removes it from layout when passed
            // false, so an empty or null title collapses instead of leaving a blank line.
            helper.setGone(R.id.tv_top_title, false)
        } else {
            helper.setGone(R.id.tv_top_title, true)
            helper.setText(R.id.tv_top_title, item.order_status_title)
        }
        val subtitleStr = item.order_status_subtitle

        if (subtitleStr.isNullOrEmpty()) {
            helper.setGone(R.id.tv_top_subtitle, false)
        } else {
            helper.setGone(R.id.tv_top_subtitle, true)
            helper.setText(R.id.tv_top_subtitle, item.order_status_subtitle)
        }

        helper.addOnClickListener(R.id.csl_status_info)
        //处理顶部更多内容容器
        val topContentContainer = helper.getView<ViewGroup>(R.id.ll_top_content_container)
        // Cleared and hidden on every bind; without this a recycled holder would keep the previous
        // bind's rows and show them again alongside the new ones.
        topContentContainer.removeAllViews()
        topContentContainer.setVisible(false)
        // Status "1" and "3" show the visit address and appointment time, and "2" shows only the
        // time. "4" to "6" show the engineer when present, plus the time. Any other status leaves
        // the container empty and hidden.
        when (item.order_status) {
            "1", "3" -> {
                topContentContainer.setVisible(true)
                val statusContentIncludeView = LayoutInflater.from(mContext)
                    .inflate(R.layout.repair_detal_include_status_content, topContentContainer, false)
                statusContentIncludeView.findViewById<TextView>(R.id.tv_top_content_title).text = "上门地址"
                statusContentIncludeView.findViewById<TextView>(R.id.tv_top_content_content).text = item.getFullAddress()
                topContentContainer.addView(statusContentIncludeView)


                val statusContentIncludeView1 = LayoutInflater.from(mContext)
                    .inflate(R.layout.repair_detal_include_status_content, topContentContainer, false)
                statusContentIncludeView1.findViewById<TextView>(R.id.tv_top_content_title).text = "预约时间"
                statusContentIncludeView1.findViewById<TextView>(R.id.tv_top_content_content).text = item.rep_time
                topContentContainer.addView(statusContentIncludeView1)

            }
            "2" -> {
                topContentContainer.setVisible(true)

                val statusContentIncludeView2 = LayoutInflater.from(mContext)
                    .inflate(R.layout.repair_detal_include_status_content, topContentContainer, false)
                statusContentIncludeView2.findViewById<TextView>(R.id.tv_top_content_title).text = "预约时间"
                statusContentIncludeView2.findViewById<TextView>(R.id.tv_top_content_content).text = item.rep_time
                topContentContainer.addView(statusContentIncludeView2)

            }
            "4", "5", "6" -> {
                val engineerInfo = item.engineer_info


                if (engineerInfo != null) {
                    topContentContainer.setVisible(true)

                    // Inflated without a parent, so this row's root layout params come from
                    // addView's defaults rather than from the container, unlike the other rows.
                    val statusContentIncludeView3 = View.inflate(mContext, R.layout.repair_detal_include_status_content, null)
                    statusContentIncludeView3.findViewById<TextView>(R.id.tv_top_content_title).text = "工程师"
                    // Built as the username, followed by "(工号<no>)" when a staff number is
                    // present; for example, username "X" and no "12" give "X(工号12)". A null or
                    // empty no leaves just the username.
                    statusContentIncludeView3.findViewById<TextView>(R.id.tv_top_content_content).text =
                        StringBuilder(engineerInfo.username).apply {
                            if (!engineerInfo.no.isNullOrEmpty()) {
                                append("(工号${engineerInfo.no})")
                            }
                        }.toString()
                    topContentContainer.addView(statusContentIncludeView3)
                }

                // The appointment-time row is added for these statuses whether or not engineer
                // info exists, so the container is visible in either case.
                topContentContainer.setVisible(true)

                val statusContentIncludeView6 = LayoutInflater.from(mContext)
                    .inflate(R.layout.repair_detal_include_status_content, topContentContainer, false)

                statusContentIncludeView6.findViewById<TextView>(R.id.tv_top_content_title).text = "预约时间"
                statusContentIncludeView6.findViewById<TextView>(R.id.tv_top_content_content).text = item.rep_time
                topContentContainer.addView(statusContentIncludeView6)

            }
            else -> {
            }
        }

    }

    /**
     * Applies reached or pending colors to one step and tolerates any of the three views being
     * null. The 80 alpha prefix makes pending labels and bars about half transparent.
     */
    private fun setStatusInfo(tip: TextView?, icon: ImageView?, progressView: View?, status: Boolean) {
        if (status) {
            tip?.setTextColor(Color.parseColor("#FFFFFF"))
            icon?.setImageResource(R.drawable.repair_detail_process_white)
            progressView?.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            tip?.setTextColor(Color.parseColor("#80EEEEEE"))
            icon?.setImageResource(R.drawable.repair_detail_process_gray)
            progressView?.setBackgroundColor(Color.parseColor("#80FFFFFF"))
        }


    }

    /**
     * 机型信息
     */
    @SuppressLint("SetTextI18n")
    private fun bindMachineInfo(helper: BaseViewHolder, item: RepairOrderInfo) {
        helper.loadImage(R.id.iv_image, mContext, item.model_image)
        helper.setText(R.id.tv_model_name, item.model_name)
        helper.setText(R.id.tv_attr, item.getAttrStr())

        val priceContainer = helper.getView<ViewGroup>(R.id.ll_price_parent)
        priceContainer.removeAllViews()
        // Each fault entry adds one title/price row, followed by a bold, blue, 16sp total row.
        // With no entries the whole price block is hidden.
        val hitchMap = item.hitch_map
        if (!hitchMap.isNullOrEmpty()) {
            priceContainer.setVisible(true)
            var count = BigDecimal.ZERO
            for (index in 0 until hitchMap.size) {
                val hitchInfo = hitchMap[index]
                // Prices are summed as BigDecimal so decimal amounts add exactly. A null or
                // non-numeric price adds zero to the total, but its raw text is still shown on its
                // own row.
                count += (hitchInfo.price?.toBigDecimalOrNull() ?: BigDecimal.ZERO)
                val onePriceView = LayoutInflater.from(mContext).inflate(R.layout.repair_order_include_machine_item, priceContainer, false)
                val tvOneHitchTitle = onePriceView.findViewById<TextView>(R.id.tv_hitch_title)
                val tvOneHitchPrice = onePriceView.findViewById<TextView>(R.id.tv_hitch_price)
                tvOneHitchTitle.text = hitchInfo.val_name
                tvOneHitchPrice.text = "¥" + hitchInfo.price
                priceContainer.addView(onePriceView)
            }
            val onePriceView = LayoutInflater.from(mContext).inflate(R.layout.repair_order_include_machine_item, priceContainer, false)
            val tvOneHitchTitle = onePriceView.findViewById<TextView>(R.id.tv_hitch_title)
            val tvOneHitchPrice = onePriceView.findViewById<TextView>(R.id.tv_hitch_price)
            tvOneHitchTitle.text = "合计"
            // stripTrailingZeros followed by toPlainString turns a sum such as 100.50 + 49.5 =
            // 150.00 into "150", and 12.30 into "12.3".
            var finalShowPrice = count.stripTrailingZeros().toPlainString()
            // Drops a trailing ".0" so whole totals show without decimals, e.g. 150.0 becomes
            // "150". The replace removes every ".0", so a total like 10.05 would lose it too; only
            // whole-number totals come out as intended.
            if (finalShowPrice.endsWith(".0"))
                finalShowPrice = finalShowPrice.replace(".0", "")
            tvOneHitchPrice.text = "¥$finalShowPrice"
            tvOneHitchTitle.paint.isFakeBoldText = true
            tvOneHitchPrice.setTextColor(StringUtils.parseColor("#1890FF", Color.BLACK))
            tvOneHitchPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            priceContainer.addView(onePriceView)


        } else {
            priceContainer.setVisible(false)
        }
        val hasHitchModify = item.has_hitch_modify
        // The modification-log link is shown, and registered as a child click, only when
        // has_hitch_modify is exactly "1"; any other value, including null, hides it.
        if (hasHitchModify == "1") {
            helper.setGone(R.id.tv_modify_log, true)
            helper.addOnClickListener(R.id.tv_modify_log)
        } else {
            helper.setGone(R.id.tv_modify_log, false)
        }

    }

    /**
     *  维修工单信息
     */
    private fun bindOrderInfo(helper: BaseViewHolder, item: RepairOrderInfo) {
        helper.setText(R.id.tv_order_no, item.order_no)
        helper.setText(R.id.tv_order_time, item.created_at)
        helper.setText(R.id.tv_order_repair_type, item.repair_type_txt)

        // Copy and phone taps reach the adapter's child-click listener with this holder's
        // position, so the listener can read the same order.
        helper.addOnClickListener(R.id.tv_order_copy)
        setOrderInfo(helper, R.id.tv_order_phone_tip, R.id.tv_order_phone, item.complaint_tel)
        helper.addOnClickListener(R.id.tv_order_phone)
        // Only the paid amount is passed with moneyFlag, so it alone gets a "¥" prefix; phone, pay
        // type and pay time show their raw text.
        setOrderInfo(helper, R.id.tv_order_money_tip, R.id.tv_order_money, item.real_order_amount, true)
        setOrderInfo(helper, R.id.tv_order_pay_type_tip, R.id.tv_order_pay_type, item.pay_alisa_name)
        setOrderInfo(helper, R.id.tv_order_pay_time_tip, R.id.tv_order_pay_time, item.pay_timed_at)
        helper.addOnClickListener(R.id.tv_order_phone)

    }

    /**
     * Shows or hides a label and its value as a pair. A null or empty value removes both from
     * layout; otherwise the value is set, so "88" with moneyFlag becomes "¥88".
     */
    private fun setOrderInfo(helper: BaseViewHolder, tipId: Int, valueId: Int, value: String?, moneyFlag: Boolean = false) {
        val containValue = !value.isNullOrEmpty()
        helper.setGone(tipId, containValue)
        helper.setGone(valueId, containValue)
        if (containValue) {
            if (moneyFlag) helper.setText(valueId, "¥$value")
            else helper.setText(valueId, value)
        }
    }

    /**
     * Returns without binding when the holder or the item's order payload is null. The view type
     * on the holder is the one the base adapter took from the item when the view was created.
     * Types 1 to 3 go to their binders, while type 4 and any unknown type fall through unbound.
     */
    override fun convert(helper: BaseViewHolder?, item: RepairOrderAdapterInfo?) {
        if (helper == null || item?.repairOrderInfo == null) return
        when (helper.itemViewType) {
            1 -> bindStatusInfo(helper, item.repairOrderInfo!!)
            2 -> bindMachineInfo(helper, item.repairOrderInfo!!)
            3 -> bindOrderInfo(helper, item.repairOrderInfo!!)
        }
    }
}
