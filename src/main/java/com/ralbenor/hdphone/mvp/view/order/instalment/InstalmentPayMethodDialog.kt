/*
 * Shows a bottom dialog where the user picks an instalment payment method: available items go in a
 * selectable list, and unavailable ones go in a separate list with a rule link. The views are
 * built on the first show only. Each show then makes the window transparent, full width, 80% of
 * screen height and pinned to the bottom. A pick updates selectedItem and reports it through
 * onItemClick, and the confirm button passes the current selection to onConfirm.
 */
package com.ralbenor.hdphone.mvp.view.order.instalment

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentPayMethodItem
import com.ralbenor.hdphone.utils.intToPx
import com.ralbenor.platformsdk.logic.track.UiPageTracker

/**
 * 分期支付方式选择弹框
 */
internal class InstalmentPayMethodDialog(
    context: Context,
    private val items: List<InstalmentPayMethodItem>,
    selected: InstalmentPayMethodItem?,
    private val installmentRuleText: String?,
    private val installmentRuleUrl: String?,
    private val onRuleClick: (String?) -> Unit,
    private val onItemClick: (InstalmentPayMethodItem) -> Unit,
    private val onConfirm: (InstalmentPayMethodItem) -> Unit
) : Dialog(context) {

    private val initialItem: InstalmentPayMethodItem? = selected
    /**
     * Starts from the passed selection only if it is available, otherwise the first available
     * item, otherwise null. For example, if selected is unavailable and items are [A unavailable,
     * B available], this gives B.
     */
    private var selectedItem: InstalmentPayMethodItem? =
        selected?.takeIf { it.isAvailable }
            ?: items.firstOrNull { it.isAvailable }

    /**
     * Assigned in buildContent before the adapter is attached, so the pick callback that reads it
     * always finds it set.
     */
    private lateinit var availableAdapter: DialogAvailablePayMethodAdapter

    /**
     * Keeps requestWindowFeature, which must come before setContentView, and the view building to
     * the first show, so a later show reuses the same views and selection.
     */
    private var contentSet = false

    override fun show() {
        if (!contentSet) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(buildContent())
            contentSet = true
        }
        super.show()
        UiPageTracker.trackPageEnter(context, "dialog", InstalmentPayMethodDialog::class.java)
        // Runs after super.show() on every show; if there is no window, only the page tracking
        // happens.
        val dialogWindow = window ?: return
        dialogWindow.setBackgroundDrawable(ColorDrawable(context.getColorValue(R.color.transparent)))
        // For example, a 2000px-high screen gives a 1600px dialog.
        dialogWindow.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (context.resources.displayMetrics.heightPixels * 0.8f).toInt()
        )
        dialogWindow.setGravity(Gravity.BOTTOM)
    }

    private fun buildContent(): View {
        val root = LayoutInflater.from(context).inflate(
            R.layout.dialog_sure_order_instalment_pay_method, null, false
        )
        root.background = GradientDrawable().apply {
            setColor(context.getColorValue(R.color.color_ffffff))
            // The pairs run top-left, top-right, bottom-right, bottom-left, so only the top
            // corners get a 12 radius (converted by intToPx).
            cornerRadii = floatArrayOf(
                intToPx(12).toFloat(), intToPx(12).toFloat(),
                intToPx(12).toFloat(), intToPx(12).toFloat(),
                0f, 0f, 0f, 0f
            )
        }

        root.findViewById<View>(R.id.iv_dialog_close).setOnClickListener {
            dismiss()
        }

        root.findViewById<View>(R.id.tv_dialog_confirm).setOnClickListener {
            // With nothing selected, a tap neither calls onConfirm nor dismisses.
            val chosen = selectedItem ?: return@setOnClickListener
            onConfirm(chosen)
            dismiss()
        }

        // partition keeps the original order of items within each list.
        val (availableItems, unavailableItems) = items.partition { it.isAvailable }

        root.findViewById<RecyclerView>(R.id.rv_dialog_pay_method_available).apply {
            layoutManager = LinearLayoutManager(context)
            // The callback updates the dialog's selection, tells the caller, then has the adapter
            // redraw the highlight on the picked item.
            availableAdapter = DialogAvailablePayMethodAdapter(
                selectedItem,
                { picked ->
                    selectedItem = picked
                    onItemClick(picked)
                    availableAdapter.setSelectedItem(picked)
                }
            )
            adapter = availableAdapter
            availableAdapter.setItems(availableItems)
        }

        val dividerLine = root.findViewById<View>(R.id.v_dialog_unavailable_divider)
        val ruleContainer = root.findViewById<View>(R.id.cl_dialog_unavailable_rule)
        val ruleTv = root.findViewById<TextView>(R.id.tv_dialog_unavailable_rule_text)
        val ruleIcon = root.findViewById<ImageView>(R.id.iv_dialog_unavailable_rule_icon)
        val unavailableRv = root.findViewById<RecyclerView>(R.id.rv_dialog_pay_method_unavailable)

        // The divider, rule row and unavailable list appear only when some item is unavailable, so
        // the rule text and its listeners are set only then.
        if (unavailableItems.isEmpty()) {
            dividerLine.visibility = View.GONE
            ruleContainer.visibility = View.GONE
            unavailableRv.visibility = View.GONE
        } else {
            dividerLine.visibility = View.VISIBLE
            ruleContainer.visibility = View.VISIBLE
            unavailableRv.visibility = View.VISIBLE

            // A null rule text shows as empty.
            ruleTv.text = installmentRuleText.orEmpty()
            val ruleUrl = installmentRuleUrl.orEmpty()
            // Only forward the rule link when one is configured
            ruleTv.setOnClickListener { if (ruleUrl.isNotEmpty()) onRuleClick(ruleUrl) }
            ruleIcon.setOnClickListener { if (ruleUrl.isNotEmpty()) onRuleClick(ruleUrl) }

            unavailableRv.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = DialogUnavailablePayMethodAdapter().apply {
                    setItems(unavailableItems)
                }
            }
        }

        return root
    }
}
