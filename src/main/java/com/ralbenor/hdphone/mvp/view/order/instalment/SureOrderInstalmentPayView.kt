/*
 * Renders a white rounded card on the order confirmation screen where the user switches between
 * normal payment and instalment payment, picks an instalment payment method from a horizontal
 * list, and picks a period from a two-column grid. The card starts GONE; bindPayMethods shows it
 * and sets the switch, list and section visibility, bindInstalmentConfig fills the period grid and
 * summary, and selectInstalment or scrollToPayMethod update it afterwards. User taps only reach
 * the Listener, so the host owns the selection and must call back into these methods to show a
 * change. The adapters match selection by stableKey and instalmentNum, and the file-level helpers
 * build tag text, colors, touch areas and radio icons.
 */
package com.ralbenor.hdphone.mvp.view.order.instalment

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentConfig
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentItem
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentPayMethodItem
import com.ralbenor.hdphone.mvp.entity.order.instalment.PayMethodPreData
import com.ralbenor.hdphone.mvp.entity.order.instalment.PayMethodPreInstalment
import com.ralbenor.hdphone.utils.intToPx
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import android.graphics.Rect
import android.view.TouchDelegate
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Built from a Context alone, so padding, background and the initial hidden state all come from
 * init rather than layout attributes.
 */
class SureOrderInstalmentPayView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {

    /**
     * None of these callbacks changes selection inside the view; the receiver decides and rebinds.
     */
    interface Listener {
        fun onNormalPayClick()
        fun onInstalmentPayClick()
        fun onPayMethodSelected(item: InstalmentPayMethodItem)
        fun onInstalmentSelected(item: InstalmentItem)
        /**
         * Receives the whole list last passed to bindPayMethods, unavailable items included.
         */
        fun onMorePayMethodsClick(items: List<InstalmentPayMethodItem>)
        /**
         * Shared by the activity rule row and the calculation row; the URL passed here is never
         * null or empty.
         */
        fun onRuleClick(url: String)
    }

    /**
     * Kept from the last bindInstalmentConfig so updateSummary can still show it when
     * selectInstalment runs later without a config.
     */
    private var instalmentTitle: String? = null
    /**
     * Same list the pay method adapter holds; scrollToPayMethod computes positions from it and the
     * more arrow hands it to the listener, so both are replaced together in bindPayMethods.
     */
    private var payMethods: List<InstalmentPayMethodItem> = emptyList()
    var listener: Listener? = null

    /**
     * Groups one switch cell's views so bindSwitchCell can style the normal and instalment cells
     * the same way.
     */
    data class PaySwitchCellViews(
        val root: View,
        val title: TextView,
        val content: TextView,
        val radio: ImageView
    )

    private val normalPayCells: PaySwitchCellViews
    private val instalmentPayCells: PaySwitchCellViews
    private val payMethodList: RecyclerView

    private val morePayMethod: View
    private val morePayMethodArrow: View
    private val instalmentTitleRow: LinearLayout
    private val instalmentTitleText: TextView
    private val instalmentSummary: View
    private val totalToRepayText: TextView
    private val summaryDivider: View
    private val availableAmountText: TextView
    private val instalmentList: RecyclerView
    private val ruleRow: LinearLayout
    private val calculationRow: LinearLayout
    private val ruleText: TextView
    private val calculationText: TextView

    /**
     * The lambda reads listener at click time, so a listener assigned after construction still
     * gets adapter clicks.
     */
    private val payMethodAdapter = PayMethodAdapter { item ->
        listener?.onPayMethodSelected(item)
    }
    private val instalmentAdapter = InstalmentAdapter { item ->
        listener?.onInstalmentSelected(item)
    }

    /**
     * Reflects only this view's own visibility, which setModuleVisible changes together with the
     * parent's.
     */
    fun isModuleVisible(): Boolean = visibility == VISIBLE

    init {
        orientation = VERTICAL
        setPadding(0, intToPx(8), 0, intToPx(10))
        background = createRoundedBackground(context.getColorValue(R.color.color_ffffff), intToPx(10).toFloat())
        // Stays hidden until bindPayMethods calls setModuleVisible(true).
        visibility = GONE
        // Inflated with attachToRoot true, so the findViewById calls below search these children
        // and must come after this line.
        LayoutInflater.from(context).inflate(R.layout.view_sure_order_instalment_pay, this, true)
        normalPayCells = PaySwitchCellViews(
            root = findViewById(R.id.ll_normal_pay_cell),
            title = findViewById(R.id.tv_normal_pay_title),
            content = findViewById(R.id.tv_normal_pay_content),
            radio = findViewById(R.id.iv_normal_pay_radio)
        )
        instalmentPayCells = PaySwitchCellViews(
            root = findViewById(R.id.ll_instalment_pay_cell),
            title = findViewById(R.id.tv_instalment_pay_title),
            content = findViewById(R.id.tv_instalment_pay_content),
            radio = findViewById(R.id.iv_instalment_pay_radio)
        )
        payMethodList = findViewById(R.id.rv_pay_method_list)
        morePayMethod = findViewById(R.id.iv_more_pay_method)
        morePayMethodArrow = findViewById(R.id.iv_more_pay_method_arrow)
        instalmentTitleRow = findViewById(R.id.ll_instalment_title_row)
        instalmentTitleText = findViewById(R.id.tv_instalment_title)
        instalmentSummary = findViewById(R.id.ll_instalment_summary)
        totalToRepayText = findViewById(R.id.tv_instalment_total_to_repay)
        summaryDivider = findViewById(R.id.view_instalment_summary_divider)
        availableAmountText = findViewById(R.id.tv_instalment_available_amount)
        instalmentList = findViewById(R.id.rv_instalment_list)
        ruleRow = findViewById(R.id.ll_rule_row)
        calculationRow = findViewById(R.id.ll_calculation_row)
        ruleText = findViewById(R.id.tv_rule_text)
        calculationText = findViewById(R.id.tv_calculation_text)

        normalPayCells.root.setOnClickListener {
            listener?.onNormalPayClick()
        }
        instalmentPayCells.root.setOnClickListener {
            listener?.onInstalmentPayClick()
        }
        payMethodList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        payMethodList.addItemDecoration(HorizontalEndSpacingDecoration(intToPx(8)))
        payMethodList.adapter = payMethodAdapter
        // Only the arrow has a click handler; morePayMethod gets no listener and is only shown or
        // hidden in bindPayMethods.
        morePayMethodArrow.setOnClickListener {
            listener?.onMorePayMethodsClick(payMethods)
        }
        // The enlarged hit area is computed in a post on the parent, after it has laid out the
        // arrow.
        morePayMethodArrow.expandTouchArea(intToPx(5))
        // Periods are laid out two per row.
        instalmentList.layoutManager = GridLayoutManager(context, 2)
        instalmentList.addItemDecoration(HorizontalGridSpacingDecoration(2, intToPx(8)))
        instalmentList.adapter = instalmentAdapter
    }

    /**
     * Replaces the period list and its highlighted item in one notify, then refreshes the summary
     * from selected. A null config empties the grid and clears instalmentTitle, so for example a
     * null config with a null selected hides the whole summary block.
     */
    fun bindInstalmentConfig(config: InstalmentConfig?, selected: InstalmentItem?) {
        instalmentTitle = config?.instalmentTitle
        instalmentAdapter.setItems(config?.items().orEmpty(), selected)
        instalmentTitleText.text = "选择期数"
        updateSummary(selected)
    }

    /**
     * Shows the module and its parent, binds both switch cells with opposite radio states, fills
     * the pay method list, and then decides which parts of the instalment section are visible.
     */
    fun bindPayMethods(
        preData: PayMethodPreData,
        normalPaySelected: Boolean,
        selectedMethod: InstalmentPayMethodItem?,
        selectedInstalment: InstalmentItem?
    ) {
        setModuleVisible(true)
        val otherPay = preData.payMethodPreOther
        val instalmentPay = preData.payMethodPreInstalment
        bindSwitchCell(
            cell = normalPayCells,
            title = otherPay?.payTypeTitle.orEmpty(),
            content = otherPay?.payTypeContent.orEmpty(),
            selected = normalPaySelected,
            enabled = true
        )
        // The enabled state follows selectedMethod alone: when it is null or unavailable the cell
        // is greyed, and a disabled root does not fire its click listener.
        bindSwitchCell(
            cell = instalmentPayCells,
            title = instalmentPay?.payTypeTitle.orEmpty(),
            content = instalmentPay?.payTypeContent.orEmpty(),
            selected = !normalPaySelected,
            enabled = selectedMethod?.isAvailable == true
        )

        val methods = instalmentPay?.instalmentPayMethodItemList.orEmpty()
        // The list is hidden when no method is available, but the adapter and payMethods still
        // receive every method.
        val hasAvailableMethods = methods.any { it.isAvailable }
        payMethods = methods
        payMethodList.visibility = if (hasAvailableMethods) VISIBLE else GONE
        // In normal pay mode the adapter gets a null selection, so no card is highlighted.
        payMethodAdapter.setItems(methods, if (normalPaySelected) null else selectedMethod)
        // Needs at least one available method and more than two in total; for example, three
        // methods with one available show it, while two available methods hide it.
        morePayMethod.visibility = if (hasAvailableMethods && methods.size > 2) VISIBLE else GONE

        // The period grid and its title row need instalment mode plus both a chosen method and a
        // chosen period; the rule and calculation rows also need this flag, along with a non-empty
        // title and URL.
        val showInstalmentContent = !normalPaySelected && selectedMethod != null && selectedInstalment != null
        instalmentTitleRow.visibility = if (showInstalmentContent) VISIBLE else GONE
        instalmentList.visibility = instalmentTitleRow.visibility
        val ruleTitle = selectedMethod?.activityRuleTitle
        val ruleUrl = selectedMethod?.activityRuleUrl
        ruleRow.visibility = if (
            showInstalmentContent && !ruleTitle.isNullOrEmpty() && !ruleUrl.isNullOrEmpty()
        ) {
            VISIBLE
        } else {
            GONE
        }
        ruleText.text = ruleTitle.orEmpty()
        // Rebound on each call so the handler captures this call's URL; onRuleClick returns early
        // for a null or empty URL.
        ruleRow.setOnClickListener { onRuleClick(ruleUrl) }
        val calculationTitle = instalmentPay?.calculationText
        val calculationUrl = instalmentPay?.calculationUrl
        calculationRow.visibility = if (
            showInstalmentContent && !calculationTitle.isNullOrEmpty() && !calculationUrl.isNullOrEmpty()
        ) {
            VISIBLE
        } else {
            GONE
        }
        // Reads the same value as calculationTitle above.
        calculationText.text = instalmentPay?.calculationText.orEmpty()
        calculationRow.setOnClickListener { onCalculationClick(instalmentPay) }
        // Only a non-null selectedInstalment moves the grid highlight, so a null keeps the
        // previous one. The summary is not refreshed here; selectInstalment or
        // bindInstalmentConfig does that.
        selectedInstalment?.let(instalmentAdapter::setSelected)
    }

    /**
     * Moves the grid highlight and refreshes the summary together, so a tap reported through
     * onInstalmentSelected becomes visible when the host calls this.
     */
    fun selectInstalment(item: InstalmentItem) {
        instalmentAdapter.setSelected(item)
        updateSummary(item)
    }

    /**
     * Matches by stableKey and does nothing for an unknown item. The post defers the scroll until
     * after pending layout, such as the rebind queued by notifyDataSetChanged in bindPayMethods.
     */
    fun scrollToPayMethod(item: InstalmentPayMethodItem) {
        val position = payMethods.indexOfFirst { it.stableKey() == item.stableKey() }
        if (position < 0) return
        payMethodList.post { payMethodList.scrollToPosition(position) }
    }

    /**
     * Builds and shows a new dialog with this view's context on each call. The three callbacks are
     * handed straight to it and do not go through listener.
     */
    fun showPayMethodDialog(
        items: List<InstalmentPayMethodItem>,
        selected: InstalmentPayMethodItem?,
        title: String?,
        desc: String?,
        onRuleClick: (String?) -> Unit,
        onItemClick: (InstalmentPayMethodItem) -> Unit,
        callback: (InstalmentPayMethodItem) -> Unit
    ) {
        InstalmentPayMethodDialog(
            context,
            items,
            selected,
            title,
            desc,
            onRuleClick,
            onItemClick,
            { callback(it) }
        ).show()
    }

    /**
     * Also hides the parent view, through setModuleVisible.
     */
    fun hide() {
        setModuleVisible(false)
    }

    /**
     * takeIf turns an empty string into null, so both null and empty URLs return before the
     * listener is called.
     */
    private fun onRuleClick(url: String?) {
        val targetUrl = url?.takeIf { it.isNotEmpty() } ?: return
        listener?.onRuleClick(targetUrl)
    }

    /**
     * Uses the item captured when the row was bound, not the latest bind.
     */
    private fun onCalculationClick(item: PayMethodPreInstalment?) {
        val targetUrl = item?.calculationUrl?.takeIf { it.isNotEmpty() } ?: return
        listener?.onRuleClick(targetUrl)
    }

    /**
     * Trims both texts and hides a TextView whose text is empty after trimming, so whitespace-only
     * text leaves no gap. A disabled cell uses one grey for both lines and a faded radio from
     * setRadioState.
     */
    private fun bindSwitchCell(
        cell: PaySwitchCellViews,
        title: String,
        content: String,
        selected: Boolean,
        enabled: Boolean
    ) {
        val normalizedTitle = title.trim()
        val normalizedContent = content.trim()
        cell.root.isEnabled = enabled
        cell.title.text = normalizedTitle
        cell.title.visibility = if (normalizedTitle.isEmpty()) GONE else VISIBLE
        cell.content.text = normalizedContent
        cell.content.visibility = if (normalizedContent.isEmpty()) GONE else VISIBLE
        val primary = if (enabled) R.color.color_111111 else R.color.color_bbbbbb
        val secondary = if (enabled) R.color.color_999999 else R.color.color_bbbbbb
        cell.title.setTextColor(context.getColorValue(primary))
        cell.content.setTextColor(context.getColorValue(secondary))
        setRadioState(cell.radio, selected, enabled)
    }

    /**
     * Combines the selected period's total with instalmentTitle. With only the total present, the
     * block and the total show with no divider; with both present, the divider appears between
     * them; with neither present, the whole block is GONE.
     */
    private fun updateSummary(item: InstalmentItem?) {
        val totalText = item?.totalToRepayText?.trim().orEmpty()
        val availableText = instalmentTitle?.trim().orEmpty()
        val hasTotal = totalText.isNotEmpty()
        val hasAvailable = availableText.isNotEmpty()
        instalmentSummary.visibility = if (hasTotal || hasAvailable) VISIBLE else GONE
        totalToRepayText.text = totalText
        totalToRepayText.visibility = if (hasTotal) VISIBLE else GONE
        summaryDivider.visibility = if (hasTotal && hasAvailable) VISIBLE else GONE
        availableAmountText.text = availableText
        availableAmountText.visibility = if (hasAvailable) VISIBLE else GONE
    }

    /**
     * Also applies the same visibility to the parent, so its container appears and disappears with
     * the card. If there is no parent, or the parent is not a View, only this view changes.
     */
    private fun setModuleVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
        (parent as? View)?.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * A new GradientDrawable is a rectangle, so cornerRadius rounds all four corners.
     */
    private fun createRoundedBackground(color: Int, radius: Float): GradientDrawable {
        return GradientDrawable().apply {
            setColor(color)
            cornerRadius = radius
        }
    }

    /**
     * Copies the items it is given and stores the selection as a stableKey, so a different
     * instance with the same key stays highlighted after a rebind. notifyDataSetChanged rebinds
     * every row.
     */
    class PayMethodAdapter(
        private val onClick: (InstalmentPayMethodItem) -> Unit
    ) : RecyclerView.Adapter<PayMethodHolder>() {

        private val items = mutableListOf<InstalmentPayMethodItem>()
        private var selectedKey: String? = null

        fun setItems(items: List<InstalmentPayMethodItem>, selected: InstalmentPayMethodItem?) {
            this.items.clear()
            this.items.addAll(items)
            selectedKey = selected?.stableKey()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayMethodHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sure_order_instalment_pay_method, parent, false)
            return PayMethodHolder(itemView, onClick)
        }

        override fun onBindViewHolder(holder: PayMethodHolder, position: Int) {
            holder.bind(items[position], items[position].stableKey() == selectedKey)
        }

        override fun getItemCount(): Int = items.size
    }

    class PayMethodHolder(
        private val root: View,
        private val onClick: (InstalmentPayMethodItem) -> Unit
    ) : RecyclerView.ViewHolder(root) {

        private val cardView: View = root.findViewById(R.id.cl_pay_method_card)
        private val mainView: View = root.findViewById(R.id.ll_pay_method_main)
        private val iconView: ImageView = root.findViewById(R.id.iv_pay_icon)
        private val titleText: TextView = root.findViewById(R.id.tv_pay_method_title)
        private val tagText: TextView = root.findViewById(R.id.tv_pay_method_tag)
        private val checkIcon: ImageView = root.findViewById(R.id.iv_pay_method_check)
        private val recommendText: TextView = root.findViewById(R.id.tv_pay_method_recommend)

        fun bind(item: InstalmentPayMethodItem, selected: Boolean) {
            // Unavailable methods are shown faded, and their clicks are dropped further down.
            root.alpha = if (item.isAvailable) 1f else 0.45f
            titleText.text = item.title.orEmpty()
            tagText.text = formatTitleText(item)
            val showTag = tagText.text.isNullOrEmpty().not()
            tagText.visibility = if (showTag) VISIBLE else GONE
            // Moves the main block depending on whether a tag line is shown.
            updateCardLayout(showTag)
            val recommendText = item.recommendText?.trim().orEmpty()
            this.recommendText.visibility = if (recommendText.isEmpty()) GONE else VISIBLE
            this.recommendText.text = recommendText
            checkIcon.visibility = if (selected) VISIBLE else GONE
            // When payIcon is empty no load is made and the icon is cleared, so a recycled holder
            // does not keep the icon of the item it showed before.
            if (!item.payIcon.isNullOrEmpty()) {
                ImageLoaderV4.getInstance().displayImage(root.context, item.payIcon, iconView)
            } else {
                iconView.setImageDrawable(null)
            }
            // A selected card uses the same red for the title and the tag.
            val primary = if (selected) R.color.color_ff483c else R.color.color_111111
            val secondary = if (selected) R.color.color_ff483c else R.color.color_666666
            titleText.setTextColor(root.context.getColorValue(primary))
            tagText.setTextColor(root.context.getColorValue(secondary))
            cardView.setBackgroundResource(
                if (selected) R.drawable.bg_sure_order_instalment_card_selected
                else R.drawable.bg_sure_order_instalment_card_unselected
            )
            // The listener is replaced on every bind, so a recycled holder reports the item it
            // shows now.
            root.setOnClickListener { if (item.isAvailable) onClick(item) }
        }

        /**
         * With a tag, the main block is pinned to the top with a 10 dp margin; without one, it is
         * constrained to both the top and the bottom of the parent, which centers it. Reassigning
         * layoutParams requests a new layout. Parameters that are not ConstraintLayout ones leave
         * the view unchanged.
         */
        private fun updateCardLayout(showTag: Boolean) {
            val layoutParams = mainView.layoutParams as? ConstraintLayout.LayoutParams ?: return
            if (showTag) {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                layoutParams.topMargin = intToPx(10)
                layoutParams.bottomMargin = 0
            } else {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
            }
            mainView.layoutParams = layoutParams
        }
    }

    /**
     * Selection is stored as instalmentNum, so every period sharing the selected number is
     * highlighted.
     */
    class InstalmentAdapter(
        private val onClick: (InstalmentItem) -> Unit
    ) : RecyclerView.Adapter<InstalmentHolder>() {

        private val items = mutableListOf<InstalmentItem>()
        private var selectedInstalmentNum: String? = null

        fun setItems(items: List<InstalmentItem>, selected: InstalmentItem?) {
            this.items.clear()
            this.items.addAll(items)
            selectedInstalmentNum = selected?.instalmentNum
            notifyDataSetChanged()
        }

        /**
         * Changes only the highlight and rebinds all rows; the item list is kept.
         */
        fun setSelected(item: InstalmentItem) {
            selectedInstalmentNum = item.instalmentNum
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstalmentHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_sure_order_instalment_period, parent, false)
            return InstalmentHolder(itemView, onClick)
        }

        override fun onBindViewHolder(holder: InstalmentHolder, position: Int) {
            holder.bind(items[position], items[position].instalmentNum == selectedInstalmentNum)
        }

        override fun getItemCount(): Int = items.size
    }

    class InstalmentHolder(
        private val root: View,
        private val onClick: (InstalmentItem) -> Unit
    ) : RecyclerView.ViewHolder(root) {

        private val cardView: View = root.findViewById(R.id.cl_instalment_period_card)
        private val titleText: TextView = root.findViewById(R.id.tv_instalment_period_title)
        private val descText: TextView = root.findViewById(R.id.tv_instalment_period_desc)
        private val promotionText: TextView = root.findViewById(R.id.tv_instalment_period_promotion)
        private val checkIcon: ImageView = root.findViewById(R.id.iv_instalment_period_check)

        /**
         * Periods have no availability check, so every card is clickable.
         */
        fun bind(item: InstalmentItem, selected: Boolean) {
            titleText.text = item.instalmentText.orEmpty()
            val desc = formatInstalmentDesc(item)
            descText.text = desc
            descText.visibility = if (desc.isEmpty()) GONE else VISIBLE
            val promotion = formatInstalmentIconText(item)
            promotionText.visibility = if (promotion.isEmpty()) GONE else VISIBLE
            promotionText.text = promotion
            checkIcon.visibility = if (selected) VISIBLE else GONE
            val primaryColor = if (selected) R.color.color_ff483c else R.color.color_111111
            val descColor = if (selected) R.color.color_ff483c else R.color.color_666666
            titleText.setTextColor(root.context.getColorValue(primaryColor))
            descText.setTextColor(root.context.getColorValue(descColor))
            cardView.setBackgroundResource(
                if (selected) R.drawable.bg_sure_order_instalment_card_selected
                else R.drawable.bg_sure_order_instalment_card_unselected
            )
            // Replaced on each bind, so a recycled holder reports its current item.
            root.setOnClickListener { onClick(item) }
        }
    }

    companion object
}

/**
 * Trims both tags and treats a whitespace-only tag as missing. For example, titleTag A and
 * reductionTag B give A+B, and a blank titleTag with reductionTag B gives B.
 */
internal fun formatTitleText(item: InstalmentPayMethodItem): String {
    val tag = item.titleTag?.trim().orEmpty()
    val reduction = item.reductionTag?.trim().orEmpty()
    return when {
        tag.isNotEmpty() && reduction.isNotEmpty() -> "$tag+$reduction"
        tag.isNotEmpty() -> tag
        reduction.isNotEmpty() -> reduction
        else -> ""
    }
}

/**
 * Only trims; null becomes empty, which hides the description line.
 */
internal fun formatInstalmentDesc(item: InstalmentItem): String {
    return item.instalmentDesc?.trim().orEmpty()
}

/**
 * Same rule as formatTitleText, with instalmentIcon in place of titleTag.
 */
internal fun formatInstalmentIconText(item: InstalmentItem): String {
    val icon = item.instalmentIcon?.trim().orEmpty()
    val reduction = item.reductionTag?.trim().orEmpty()
    return when {
        icon.isNotEmpty() && reduction.isNotEmpty() -> "$icon+$reduction"
        icon.isNotEmpty() -> icon
        reduction.isNotEmpty() -> reduction
        else -> ""
    }
}

/**
 * Returns the tags in titleTag, reductionTag order with nulls and blanks removed, so two missing
 * tags give an empty list.
 */
internal fun InstalmentPayMethodItem.collectTags(): List<String> {
    return listOf(
        titleTag,
        reductionTag
    ).mapNotNull { it?.trim() }
        .filter { it.isNotEmpty() }
}

/**
 * Resolves a color resource id to a packed color int through ContextCompat.
 */
internal fun Context.getColorValue(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Does nothing unless the view already has a parent that is a View. Negative insets grow the hit
 * rectangle, which is in parent coordinates: for example, 0..20 with expandPx 5 becomes -5..25.
 * The new delegate replaces any touchDelegate already set on the parent.
 */
internal fun View.expandTouchArea(expandPx: Int) {
    val expectedParent = parent ?: return
    val parentView = expectedParent as? View ?: return
    // 等父布局完成布局后再计算点击区域
    parentView.post {
        val bounds = Rect()
        getHitRect(bounds)
        bounds.inset(-expandPx, -expandPx)
        parentView.touchDelegate = TouchDelegate(bounds, this)
    }
}

/**
 * enabled only changes alpha and checked only picks the drawable, so a disabled checked radio
 * still shows the checked icon, faded.
 */
internal fun setRadioState(radio: ImageView, checked: Boolean, enabled: Boolean) {
    radio.alpha = if (enabled) 1f else 0.45f
    radio.setImageResource(
        if (checked) R.drawable.ic_sure_order_instalment_radio_checked
        else R.drawable.ic_sure_order_instalment_radio_unchecked
    )
}
