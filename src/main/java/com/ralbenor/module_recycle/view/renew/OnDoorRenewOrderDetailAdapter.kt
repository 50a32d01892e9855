/*
 * Binds the four row kinds of an on-door renew order detail list. The type number of each item
 * picks a layout registered in init, and convert sends the row to one of four bind methods. The
 * header row sets up progress steps, a status title and a rebuilt list of destination rows. The
 * model row shows the new and old device and a rebuilt price list, and the order and payment rows
 * fill fixed text fields. Taps on new-model and destination items go through one nullable listener
 * set by setOnRenewOrderDetailClickListener, and most click handlers drop rapid repeat taps
 * through WidgetUtils.isViewFastClick.
 */
package com.ralbenor.module_recycle.view.renew

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.OnDoorRenewOrderDetail
import com.ralbenor.module_recycle.bean.data.OnDoorRenewOrderDetailAdapterItem
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecOndoorRenewOrderTrack
import com.ralbenor.module_recycle.widget.RecycleOrderProgressView
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setTextOrHide
import com.ralbenor.platformsdk.util.setVisible

/**
 * Takes the item list directly and gets views through BaseViewHolder, so all binding happens in
 * convert.
 */
class OnDoorRenewOrderDetailAdapter(
    list: List<OnDoorRenewOrderDetailAdapterItem>
) : BaseMultiItemQuickAdapter<OnDoorRenewOrderDetailAdapterItem, BaseViewHolder>(list) {
    /**
     * Stays null until the setter is called, and every use goes through ?., so taps do nothing
     * until a listener is set. Click handlers read this field when the tap happens, so a listener
     * set later also reaches rows that were built earlier.
     */
    private var renewOrderDetailClickListener: OnRenewOrderDetailClickListener? = null

    /**
     * These four type numbers must match the values that convert's when expression handles.
     */
    init {
        addItemType(1, R.layout.recycle_ondoor_renew_order_detail_header)
        addItemType(2, R.layout.recycle_ondoor_renew_order_detail_model)
        addItemType(3, R.layout.recycle_ondoor_renew_order_detail_order)
        addItemType(4, R.layout.recycle_ondoor_renew_order_detail_pay_info)
    }

    /**
     * Any item.type other than 1 to 4 matches no branch, so that row is left unbound.
     */
    override fun convert(helper: BaseViewHolder?, item: OnDoorRenewOrderDetailAdapterItem?) {
        if (helper == null || item == null) return
        when (item.type) {
            1 ->
                bindProgressData(helper, item)
            2 ->
                bindModelData(helper, item)
            3 ->
                bindOrderData(helper, item)
            4 ->
                bindPayInfoData(helper, item)
        }
    }

    /**
     * When progress_info is null, nothing in the header is touched, so a reused holder keeps
     * whatever it showed before.
     */
    private fun bindProgressData(helper: BaseViewHolder,
                                 item: OnDoorRenewOrderDetailAdapterItem) {
        item.data?.progress_info?.let { processInfo ->
            val progressBar = helper.getView<RecycleOrderProgressView>(R.id.progress_layout)
            // The top padding clears the status bar plus 44dp. For example, a 72px status bar plus
            // 132px for 44dp gives 204px.
            val safeTopPadding = (StatusBarUtils.getStatusBarHeight(mContext)
                    + Dimen2Utils.dpToPx(mContext, 44f))
            helper.getView<View>(R.id.header_layout)
                .setPadding(0, safeTopPadding, 0, 0)
            Logger2.debug(BaseQuickAdapter.TAG,
                "process_txt:${processInfo},current_process:${processInfo.current_process}")
            progressBar?.setSteps(processInfo.process_txt, StringUtils.parseInt(processInfo.current_process))
            showText(helper.getView(R.id.tv_status_title), processInfo.status_desc)
            helper.getView<LinearLayout>(R.id.address_ll).run {
                // Old children are cleared first because a holder can be rebound, and without this
                // the destination rows would pile up on every bind.
                if ((this?.childCount ?: 0) > 0) this?.removeAllViews()
                processInfo.desc_list?.forEachIndexed { index, destListItem ->
                    val itemView = createDestItemView(destListItem)
                    val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    // Only rows after the first get a 12dp top margin, so space appears between
                    // rows but not above the first one.
                    if (index > 0) {
                        lp.topMargin = Dimen2Utils.dpToPx(mContext, 12f)
                    }
                    this.addView(itemView, lp)
                }
            }
        }
    }

    /**
     * Inflates a fresh view for one desc_list entry. The label comes from left_obj, and the title,
     * subtitle and arrow come from right_obj. The click target depends on whether right_obj.type
     * is "6".
     */
    private fun createDestItemView(
        destListItem: OnDoorRenewOrderDetail.DestListItem?
    ): View {
        val rootView = View.inflate(
            mContext, R.layout.recycle_ondoor_renew_order_detail_header_item, null)
        showText(rootView?.findViewById(R.id.label_tv), destListItem?.left_obj?.title)
        rootView?.findViewById<TextView>(R.id.title_tv)?.run {
            val subItem = destListItem?.right_obj
            val text = subItem?.text
            val title = subItem?.title
            val ss = SpannableString(title ?: "")
            // Only a non-empty highlighted fragment found in title gets the colour, the clickable
            // span and LinkMovementMethod; otherwise title is shown as plain text and the view
            // keeps no link handling from this branch.
            if (TextUtils.isEmpty(text).not() && title?.contains(text ?: "") == true) {
                // text occurs in title here, so start is never negative.
                val start = title.indexOf(text ?: "", 0)
                // Only the first occurrence is styled. For title "abcde" and text "cd", start is 2
                // and end is 4, so the span covers "cd".
                val end = start + (text?.length ?: 0)
                ss.setSpan(
                    ForegroundColorSpan(
                        ColorTools.parseColor("#1890FF")
                    ), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                ss.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // For type "6" the title view and arrow get their own click listener
                            // below, so the span stays silent and a tap is not reported twice.
                            if (destListItem?.right_obj?.type != "6") {
                                renewOrderDetailClickListener?.onDestListSubItemClick(destListItem?.right_obj)
                            }
                        }

                        // super is not called, so the span adds no underline and no link colour,
                        // and the ForegroundColorSpan colour stays visible.
                        override fun updateDrawState(ds: TextPaint) {
                            ds.isUnderlineText = false
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                movementMethod = LinkMovementMethod.getInstance()
            }
            showText(this, ss)
        }
        showText(rootView?.findViewById(R.id.sub_title_tv), destListItem?.right_obj?.subtitle)
        val arrowIv = rootView?.findViewById<ImageView>(R.id.right_arrow_iv)
        // For type "6" the arrow shows, and both the title and the arrow report the click, guarded
        // against fast repeats. Other types hide the arrow. The view is freshly inflated, so there
        // are no old listeners to clear.
        if (destListItem?.right_obj?.type == "6") {
            arrowIv?.setVisible(true)
            arrayOf<View?>(rootView?.findViewById<View>(R.id.title_tv), arrowIv).forEach {
                it?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (WidgetUtils.isViewFastClick(v).not()) {
                            renewOrderDetailClickListener
                                ?.onDestListSubItemClick(destListItem?.right_obj)
                        }
                    }
                })
            }
        } else {
            arrowIv?.setVisible(false)
        }
        return rootView
    }

    /**
     * Fills the new-device block only when new_order_info exists, then the old-device block from
     * good_info, then the recycle details and the price list.
     */
    private fun bindModelData(helper: BaseViewHolder,
                              item: OnDoorRenewOrderDetailAdapterItem) {
        helper.setText(R.id.tv_model_title, item.data?.bind_new_title)
        // 新机信息
        item.data?.new_order_info?.let { newOrderInfo ->
            helper.loadImage(R.id.iv_new_model, mContext,
                newOrderInfo.main_pic)
            helper.setText(R.id.tv_new_model_name, newOrderInfo.product_name)
            showText(helper.getView(R.id.tv_new_model_desc), newOrderInfo.sku_name)
            showText(helper.getView(R.id.tv_new_model_label), newOrderInfo.no_pay_txt)
            showText(helper.getView(R.id.tv_new_model_tag), newOrderInfo.tab)
            // 处理价格
            val price = newOrderInfo.price
            // The symbol is prefixed so setHighlightedText can find it at the start of the string
            // and size it separately from the amount.
            val dataPrice = "${newOrderInfo.symbol}${price}"
            helper.getView<TextView>(R.id.tv_new_model_price)?.run {
                RecycleHelper.setDinTypeface(mContext, this)
                setHighlightedText(
                    dataPrice, newOrderInfo.symbol,
                    Dimen2Utils.spToPx(mContext, 16))
            }
            helper.getView<View>(R.id.ll_new_model).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (WidgetUtils.isViewFastClick(v).not()) {
                        renewOrderDetailClickListener
                            ?.onNewModelClick()
                    }
                }
            })
        }
        // 旧机信息
        item.data?.good_info?.apply {
            // Falls back to an empty string so a missing name clears the text.
            helper.setText(R.id.tv_old_model_name, product_name ?: "")
            helper.loadImage(R.id.iv_old_model, mContext, img_url)
            helper.getView<TextView>(R.id.tv_old_model_price)?.run {
                RecycleHelper.setDinTypeface(mContext, this)
                setHighlightedText(
                    ori_price ?: "", "\u00a5",
                    Dimen2Utils.spToPx(mContext, 16))
            }
            // joinToString uses the default ", " separator, so pa_name values "A" and "B" become
            // "A, B".
            showText(helper.getView(R.id.tv_old_model_desc),
                ps_list?.joinToString { it.pa_name })
            showText(helper.getView(R.id.tv_old_model_tag),
                tab)
        }
        item.data?.run {
            // 回收信息
            good_info?.apply {
                showText(helper.getView(R.id.tv_old_model_price_desc), order_price_tips)
                showText(helper.getView(R.id.tv_old_model_icon_text), quality_txt)
                showText(helper.getView(R.id.tv_old_model_icon_text), quality_txt)
                helper.getView<TextView>(R.id.tv_old_model_assessment)?.run {
                    showText(this, quality_content)
                    // A tap opens quality_report_url and records the click with quality_content
                    // and the order number, or an empty string when reOrderNo is null.
                    this.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (WidgetUtils.isViewFastClick(v).not()) {
                                RecycleHelper.jumpToUrl(mContext, quality_report_url)
                                RecOndoorRenewOrderTrack.trackOperationClick(quality_content, item.reOrderNo ?: "")
                            }
                        }
                    })
                }
            }
            // 下单价格
            val priceListLayout = helper.getView<LinearLayoutCompat>(R.id.price_list_ll)
            // Cleared on every bind so the price rows do not stack up on a reused holder.
            priceListLayout?.removeAllViews()
            order_info?.price_list?.forEach { listItem ->
                val itemView = LayoutInflater.from(mContext).inflate(R.layout.recycle_ondoor_renew_order_detail_price_item,
                    null)
                itemView?.findViewById<TextView>(R.id.tv_txt_1)?.apply {
                    // The textSize setter takes sp, so left_font_size "18" gives 18sp. When the
                    // value is empty, the default is 14sp.
                    this.textSize = if (!BeanUtils.isEmpty(listItem.left_font_size))
                        StringUtils.parseFloat(listItem.left_font_size)
                    else
                        14f
                    // Uses the server colour when one is given, and otherwise uses the fixed
                    // default colour.
                    this.setTextColor(if (!BeanUtils.isEmpty(listItem.left_color))
                        ColorTools.parseColor(listItem.left_color)
                    else
                        Color.parseColor("#262626"))
                    showText(this, listItem.price_txt)
                }
                itemView?.findViewById<TextView>(R.id.tv_price)?.apply {
                    // The right column falls back to 16sp, which is larger than the left column's
                    // 14sp.
                    this.textSize = if (!BeanUtils.isEmpty(listItem.right_font_size))
                        StringUtils.parseFloat(listItem.right_font_size)
                    else
                        16f
                    this.setTextColor(if (!BeanUtils.isEmpty(listItem.right_color))
                        ColorTools.parseColor(listItem.right_color)
                    else
                        Color.parseColor("#262626"))
                    RecycleHelper.setDinTypeface(mContext, this)

                    showText(this, listItem.price_sign)
                }
                // Each price row fills the width and has a fixed height of 48dp.
                priceListLayout.addView(itemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Dimen2Utils.dpToPx(mContext, 48f)))
            }
        }
    }

    /**
     * The order number and creation time both come from good_info, and when good_info is null the
     * fields keep their previous values.
     */
    private fun bindOrderData(helper: BaseViewHolder,
                              item: OnDoorRenewOrderDetailAdapterItem) {
        helper.setText(R.id.tv_model_title, "订单信息")
        item.data?.good_info?.let { orderInfo ->
            helper.setText(R.id.tv_orderno, orderInfo.re_order_no)
            helper.setText(R.id.tv_createtime, orderInfo.created_at)
            // The copy button puts re_order_no on the clipboard under the label "renew_order_no".
            // The toast runs only if setPrimaryClip returned without throwing, and any exception
            // is printed instead of crashing the tap.
            helper.getView<View>(R.id.tv_orderno_copy)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (WidgetUtils.isViewFastClick(v).not()) {
                        try {
                            val cmb = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            cmb.setPrimaryClip(ClipData.newPlainText("renew_order_no", orderInfo.re_order_no))
                            ToastUtils.showShort("已复制")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }

    /**
     * The payment row shows the pay type, the amount with a unit suffix appended, and the pay time
     * from order_trade_detail.
     */
    private fun bindPayInfoData(helper: BaseViewHolder,
                              item: OnDoorRenewOrderDetailAdapterItem) {
        helper.setText(R.id.tv_payinfo_title, "交易明细")
        item.data?.order_trade_detail?.let { tradeInfo ->
            helper.setText(R.id.tv_pay_way, tradeInfo.pay_type_text)
            helper.setText(R.id.tv_pay_money, "${tradeInfo.pay_amount}元")
            helper.setText(R.id.tv_pay_time, tradeInfo.pay_time)
        }
    }

    /**
     * Lets callers pass views from getView or findViewById without their own null check.
     */
    private fun showText(tv: TextView?, charSequence: CharSequence?) {
        tv?.setTextOrHide(charSequence)
    }

    /**
     * Passing null detaches the listener, and later taps are then ignored.
     */
    fun setOnRenewOrderDetailClickListener(listener: OnRenewOrderDetailClickListener?) {
        this.renewOrderDetailClickListener = listener
    }

    /**
     * These are the two callbacks the host gets: a tap on the new-device block, and a tap on a
     * destination row's right_obj.
     */
    interface OnRenewOrderDetailClickListener {
        /**
         * 新机点击
         */
        fun onNewModelClick()

        /**
         * 中间多级展示点击，对应接口字段desc_list下right_obj
         */
        fun onDestListSubItemClick(destListItem: OnDoorRenewOrderDetail.DestListSubItem?)
    }
}
