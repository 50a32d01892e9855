/*
 * Binds a multi-type list for a model evaluation screen with three row types: a model header with
 * price and coupon, property rows whose options appear as tappable chips in a FlexboxLayout, and a
 * service-guarantee row. The constructor registers one layout per view type, and convert sends
 * each bind to the matching binder. A property row keeps its chips between binds: the
 * FlexboxLayout is tagged with its property, each chip is tagged with its sub-item, and the
 * property's state.isLayout flag marks it as built. Later binds of the same property only recolor
 * those chips. Expand state and layout state are stored on the data items, and chip taps go to the
 * listener given to setOnAttrItemCLickListener.
 */
package com.ralbenor.module_recycle.view.evaluation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.dialog.RecycleModelEvaluationPopTipDialog
import com.ralbenor.module_recycle.dialog.RecycleModelEvaluationServicesEnsureDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible

/**
 * pageTitle is not shown in any view; it is only passed to the tracking calls made when the
 * question icon or a service entry is tapped.
 */
class RecycleModelEvaluationAdapter(
    data: MutableList<RecycleModelEvaluationDatas.AdapterDataItem>, val pageTitle: String
) : BaseMultiItemQuickAdapter<RecycleModelEvaluationDatas.AdapterDataItem, BaseViewHolder>(data) {

    /**
     * The screen width is read once, when the adapter is constructed, and is the base for every
     * fixed chip width computed in setPropertyItem.
     */
    private val screenWidth: Float = ScreenUtils.getScreenWidth().toFloat()

    /**
     * Receives the parent property and the tapped option. It is called only from a chip click that
     * passes the enable and selection checks in setPropertyItem.
     */
    interface OnAttrItemCLickListener {
        fun onAttrItemClick(
            propertyItem: RecycleModelEvaluationDatas.PropertyItem?,
            subPropertyItem: RecycleModelEvaluationDatas.SubPropertyItem?
        )
    }

    /**
     * While this is null, chip taps do nothing.
     */
    private var onAttrItemCLickListener: OnAttrItemCLickListener? = null

    /**
     * convert compares the holder's itemViewType against these same three constants, so each new
     * type needs both a layout here and a branch there.
     */
    init {
        addItemType(
            RecycleModelEvaluationDatas.AdapterDataItem.LOCAL_MODEL,
            R.layout.recycle_fragment_model_evaluation_model_item
        )
        addItemType(
            RecycleModelEvaluationDatas.AdapterDataItem.PROPERTY_ITEM,
            R.layout.recycle_adapter_model_evaluation_property
        )
        addItemType(
            RecycleModelEvaluationDatas.AdapterDataItem.SERVICES_ENSURE,
            R.layout.recycle_adapter_model_evaluation_services
        )
    }


    /**
     * Returns null for a null sub-item. Options with an empty val_name_list get 12sp text and all
     * others get 15sp, which matches the collapsed summary in setPropertyItemExpandStateListener.
     */
    private fun createSubItemView(subPropertyItem: RecycleModelEvaluationDatas.SubPropertyItem?): View? {
        if (subPropertyItem == null) return null
        val inflater = LayoutInflater.from(mContext)
        // Inflating with no parent drops the layout params of the XML root, so the size actually
        // comes from the params that setPropertyItem passes to addView.
        val subItemView = inflater?.inflate(R.layout.recycle_adapter_model_evaluation_property_subitem, null)
        val rTextView: RTextView? = subItemView?.findViewById(R.id.tv_text) as RTextView?
        if (rTextView != null) {
            RecycleHelper.setDinTypeface(mContext, rTextView)
            if(BeanUtils.isEmpty(subPropertyItem.val_name_list))
                rTextView.setTextSize(12f)
            else rTextView.setTextSize(15f)
            rTextView.text = subPropertyItem.ps_name ?: ""
            updateSubItemState(subPropertyItem, rTextView)
        }
        // This tag is what refreshSubItemStates uses to find the option behind each chip when it
        // recolors existing chips.
        subItemView?.tag = subPropertyItem
        return subItemView
    }

    /**
     * Fills the header row from data.modelInfo, then shows the coupon block only when
     * act_add_price is present. If modelInfo is null, the header views keep whatever they showed
     * before.
     */
    private fun setModelItem(helper: BaseViewHolder, item: RecycleModelEvaluationDatas.AdapterDataItem) {
        //model item
        item.data?.modelInfo?.let {
            val nextWeekDownTv = helper.getView<TextView>(R.id.next_week_down_tv)
            RecycleHelper.setDinTypeface(mContext, nextWeekDownTv)
            // In BaseViewHolder, the boolean passed to setGone means visible. So while the price
            // is loading, the progress area shows and the price and down icon are gone.
            if (it.isPriceLodding) {
                helper.setGone(R.id.progress_rl, true)
                helper.setGone(R.id.price_rl, false)
                helper.setGone(R.id.next_week_down_icon, false)
                helper.setText(R.id.next_week_down_tv, "预计下周下跌...")
            } else {
                helper.setGone(R.id.progress_rl, false)
                helper.setGone(R.id.price_rl, true)
                helper.setGone(R.id.next_week_down_icon, true)
                helper.setText(R.id.next_week_down_tv, it.down_price ?: "")
            }
            val maxPriceTv = helper.getView<TextView>(R.id.max_price_tv)
            if (maxPriceTv != null) {
                RecycleHelper.setDinTypeface(mContext, maxPriceTv)
                maxPriceTv.text = it.max_price ?: ""
            }
            helper.setText(R.id.max_price_suffix_tv, it.price_title ?: "")
            helper.setText(R.id.model_name_tv, it.model_name ?: "")
            helper.loadImage(
                R.id.model_img_iv,
                mContext,
                it.resource_pic_url ?: ""
            )
        }
        // A null act_add_price hides the whole coupon layout. Otherwise its two text fields are
        // filled, and a null field shows as empty.
        val actAddPrice = item.data?.act_add_price
        val couponView = helper.getView<View>(R.id.model_coupon_layout)
        if (couponView != null) {
            if (actAddPrice == null) {
                setVisible(couponView,false)

            } else {
                setVisible(couponView,true)
                val tvCouponMoney = couponView.findViewById<TextView?>(R.id.coupon_money_tv)
                if (tvCouponMoney != null) {
                    RecycleHelper.setDinTypeface(mContext, tvCouponMoney)
                    tvCouponMoney.text = actAddPrice.add_price_zh ?: ""
                }
                val tvCouponInfo = couponView.findViewById<TextView?>(R.id.label_coupon_tv)
                if (tvCouponInfo != null) {
                    tvCouponInfo.text = actAddPrice.add ?: ""
                }
            }
        }
    }

    /**
     * The listeners and the name are bound again on every bind. The chips are rebuilt only when
     * this holder's FlexboxLayout was not last built for this same property.
     */
    private fun setPropertyItem(
        helper: BaseViewHolder,
        item: RecycleModelEvaluationDatas.AdapterDataItem
    ) {
        val propertyItem = item.propertyItem ?: return
        val fl = helper.getView<FlexboxLayout>(R.id.fl_layout)

        //listener
        setPropertyItemExpandStateListener(helper, item)
        setPropertyItemTipListener(helper, item)
        helper.setText(R.id.attr_name_tv, propertyItem.pf_name ?: "")

        // A holder recycled from another property fails the tag check, and a property whose
        // isLayout flag was cleared is rebuilt. The refresh path updates colors only, so chip text
        // and chip count stay as they were first built.
        if (fl.tag == item.propertyItem && fl.childCount != 0 && propertyItem.state.isLayout) {
            Logger2.log("RecycleModelEvaluationAdapter", "update childview")
            refreshSubItemStates(fl)
        } else {
            Logger2.log("RecycleModelEvaluationAdapter", "add childview")
            fl.removeAllViews()
            fl.tag = item.propertyItem
            propertyItem.sublist?.forEach { subPropertyItem ->
                val height = Dimen2Utils.dpToPx(mContext, 36f)
                val margin = Dimen2Utils.dpToPx(mContext, 8f)
                // When memory_ui is "1", up to three options split one row. For example, with a
                // 1080px screen and 3px per dp, three options get (1080 - 72 - 72 - 48) / 3 =
                // 296px each, while more than three wrap to their content. Any other value gives
                // two columns: (1080 - 72 - 72 - 24) / 2 = 456px.
                val params = if ("1" == propertyItem.memory_ui) {
                    val count = propertyItem.sublist?.size ?: 0
                    if (count == 0 || count > 3) FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        height
                    ) else {   //动态宽度
                        val layoutWidth = (screenWidth - Dimen2Utils.dpToPx(mContext, 12f) * 2
                                - Dimen2Utils.dpToPx(mContext, 12f) * 2 - margin * (count - 1)) / count
                        FlexboxLayout.LayoutParams(layoutWidth.toInt(), height)
                    }
                } else {
                    val layoutWidth =
                        (screenWidth - Dimen2Utils.dpToPx(mContext, 12f) * 2 - Dimen2Utils.dpToPx(
                            mContext,
                            12f
                        ) * 2 - margin) / 2
                    FlexboxLayout.LayoutParams(
                        layoutWidth.toInt(),
                        height)
                }
                // Only right and bottom margins are set, so the gaps sit after each chip and under
                // each row.
                params.setMargins(0, 0, margin, margin)

                val subItemView = createSubItemView(subPropertyItem)
                fl.addView(subItemView, params)
                // Taps on disabled options are ignored. A tap on an option that is already
                // selected is also ignored, unless its attr_type is "4", which lets that kind be
                // tapped again.
                subItemView?.setOnClickListener {
                    if (!subPropertyItem.subState.isEnable) return@setOnClickListener
                    if (subPropertyItem.attr_type != "4" && subPropertyItem.is_selected == "1") return@setOnClickListener
                    onAttrItemCLickListener?.onAttrItemClick(propertyItem, subPropertyItem)
                }
            }
            // This marks the chips as built, so the next bind of this property takes the refresh
            // path instead of inflating again.
            propertyItem.state.isLayout = true
        }
    }

    /**
     * The expand icon and the summary text both toggle state.isOpen. When the row is open the
     * chips show; when closed, the name of the selected option shows.
     */
    private fun setPropertyItemExpandStateListener(
        helper: BaseViewHolder,
        item: RecycleModelEvaluationDatas.AdapterDataItem
    ) {
        val propertyItem = item.propertyItem ?: return
        val fl = helper.getView<FlexboxLayout>(R.id.fl_layout)
        val expandIconIv = helper.getView<ImageView>(R.id.expand_iv)
        val valueNameTv = helper.getView<TextView>(R.id.val_name_tv)

        // Shows the property open or closed as its state says; a recycled holder may still show
        // another property's state, so this runs on bind too.
        fun showExpandState() {
            if (propertyItem.state.isOpen) {
                expandIconIv.setImageResource(R.drawable.recycle_model_evalutaion_property_up)
                setVisible(fl,true)
                setVisible(valueNameTv,false)
            } else {
                expandIconIv.setImageResource(R.drawable.recycle_model_evalutaion_property_down)
                setVisible(fl,false)
                setVisible(valueNameTv,true)
                // Only the first option with is_selected "1" is summarized. If no option is
                // selected, the summary is empty.
                val selectedItem =
                    propertyItem.sublist?.firstOrNull { item -> item.is_selected == "1" }
                if(BeanUtils.isEmpty(selectedItem?.val_name_list))
                    valueNameTv?.setTextSize(12f)
                else valueNameTv?.setTextSize(15f)
                RecycleHelper.setDinTypeface(
                    mContext,
                    valueNameTv
                )
                valueNameTv?.text = selectedItem?.ps_name ?: ""
            }
        }
        showExpandState()

        // The toggle is written to the data item, so it survives scrolling. Each bind replaces
        // these click listeners, so the closure always refers to the property bound most recently.
        arrayOf(expandIconIv, valueNameTv).forEach {
            it?.setOnClickListener {
                //update state
                propertyItem.state.isOpen = !propertyItem.state.isOpen
                //expand function
                showExpandState()
            }
        }
    }

    /**
     * The question icon shows only when the property has tip_pop. A fast second tap is dropped
     * before tracking runs and the tip dialog opens.
     */
    private fun setPropertyItemTipListener(helper: BaseViewHolder, item: RecycleModelEvaluationDatas.AdapterDataItem) {
        helper.setVisible(R.id.question_iv, item.propertyItem?.tip_pop != null)
        helper.getView<View?>(R.id.question_iv)?.setOnClickListener {
            if (WidgetUtils.isViewFastClick(it)) return@setOnClickListener
            RecycleModelEvaluationTrack.trackModelClick(
                "机况信息", item.data?.modelInfo?.model_id, item.data?.modelInfo?.model_name, pageTitle)
            RecycleModelEvaluationPopTipDialog(mContext, item.propertyItem).show()
        }
    }

    /**
     * Unlike the property chips, the service entries are cleared and inflated again on every bind.
     * When data.service is null, the method returns before touching any view.
     */
    private fun setServices(
        helper: BaseViewHolder,
        item: RecycleModelEvaluationDatas.AdapterDataItem
    ) {
        val ensureItem = item.data?.service ?: return
        helper.setText(R.id.title_tv, ensureItem.title)
        helper.getView<View?>(R.id.question_iv)?.setOnClickListener {
            if (WidgetUtils.isViewFastClick(it)) return@setOnClickListener
            RecycleModelEvaluationTrack.trackModelClick(
                "权益保障", item.data?.modelInfo?.model_id, item.data?.modelInfo?.model_name, pageTitle)
            RecycleModelEvaluationServicesEnsureDialog(mContext, item.data?.service).show()
        }
        val fl = helper.getView<FlexboxLayout>(R.id.fl_layout)
        fl.removeAllViews()
        ensureItem.list?.let { list ->
            list.forEach { bean ->
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.recycle_adapter_model_evaluation_services_item, null)
                view?.findViewById<TextView>(R.id.text_tv)?.let {
                    it.text = bean.title ?: ""
                }
                view?.findViewById<ImageView>(R.id.icon_iv)?.let {
                    loadImage(it, mContext, bean.icon)
                }
                fl.addView(view)
                // Tapping any service entry tracks and opens the same dialog as the question icon,
                // with the whole service object.
                view?.setOnClickListener {
                    if (WidgetUtils.isViewFastClick(it)) return@setOnClickListener
                    RecycleModelEvaluationTrack.trackModelClick(
                        "权益保障", item.data?.modelInfo?.model_id, item.data?.modelInfo?.model_name, pageTitle)
                    RecycleModelEvaluationServicesEnsureDialog(mContext, item.data?.service).show()
                }
            }
        }
    }


    /**
     * Null holders or items are skipped. An item type other than the three registered ones binds
     * nothing.
     */
    protected override fun convert(
        helper: BaseViewHolder?,
        item: RecycleModelEvaluationDatas.AdapterDataItem?
    ) {
        if (helper == null || item == null) return
        val itemType = helper.itemViewType
        //model
        if (itemType == RecycleModelEvaluationDatas.AdapterDataItem.LOCAL_MODEL) {
            setModelItem(helper, item)
            return
        }
        // property item
        if (itemType == RecycleModelEvaluationDatas.AdapterDataItem.PROPERTY_ITEM) {
            setPropertyItem(helper, item)
            return
        }
        //设置服务保障
        if (itemType == RecycleModelEvaluationDatas.AdapterDataItem.SERVICES_ENSURE) setServices(
            helper,
            item
        )
    }

    /**
     * Passing null turns off forwarding of chip taps.
     */
    fun setOnAttrItemCLickListener(onAttrItemCLickListener: OnAttrItemCLickListener?) {
        this.onAttrItemCLickListener = onAttrItemCLickListener
    }

    /**
     * The enable state takes precedence: a disabled option gets the same fill as an unselected one
     * plus its own text color, whatever is_selected says. An enabled option's colors depend only
     * on whether is_selected is "1".
     */
    private fun updateSubItemState(
        subPropertyItem: RecycleModelEvaluationDatas.SubPropertyItem?,
        subItemView: View?
    ) {
        val tvText = subItemView?.findViewById<RTextView>(R.id.tv_text)
        subPropertyItem?.let {
            when (it.subState.isEnable) {
                // disable
                false -> {
                    tvText?.setSolidColor(Color.parseColor("#FAFAFA"))
                    tvText?.setTextColor(Color.parseColor("#B2B2B2"))
                }
                // enable
                else -> {
                    if (subPropertyItem.is_selected == "1") {  //选中状态
                        tvText?.setSolidColor(Color.parseColor("#FFF3F3"))
                        tvText?.setTextColor(Color.parseColor("#FF1A1A"))
                    } else {  //未选中
                        tvText?.setSolidColor(Color.parseColor("#FAFAFA"))
                        tvText?.setTextColor(Color.parseColor("#333333"))
                    }
                }
            }
        }
    }

    /**
     * Recolors the existing chips in place from their tags. Children without a SubPropertyItem tag
     * are skipped, and changes to is_selected or isEnable on those same objects appear without
     * inflating again.
     */
    private fun refreshSubItemStates(itemView: ViewGroup?) {
        itemView?.let {
            for (index in 0 until it.childCount) {
                val subItemView = it.getChildAt(index)
                val subPropertyItem = subItemView?.tag
                if (subPropertyItem is RecycleModelEvaluationDatas.SubPropertyItem) updateSubItemState(
                    subPropertyItem, subItemView
                )
            }
        }
    }
}
