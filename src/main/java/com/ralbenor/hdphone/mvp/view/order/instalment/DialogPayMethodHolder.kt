/*
 * Draws one row of the available pay-method dialog: a title, an outlined tag chip for each
 * collectTags() entry, a radio image and a remote icon. Each bind resets every part it sets, so a
 * recycled holder keeps nothing from its earlier item. Unavailable items are dimmed to 0.45 alpha
 * and their taps do nothing. Taps on available items pass the item to the adapter's onSelect.
 */
package com.ralbenor.hdphone.mvp.view.order.instalment

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentPayMethodItem
import com.ralbenor.hdphone.utils.intToPx
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4

internal class DialogPayMethodHolder(
    private val rootView: View,
    private val onSelect: (InstalmentPayMethodItem) -> Unit
) : RecyclerView.ViewHolder(rootView) {
    private val iconView: ImageView = rootView.findViewById(R.id.iv_dialog_pay_icon)
    private val titleView: TextView = rootView.findViewById(R.id.tv_dialog_pay_title)
    private val tagsLayout: LinearLayout = rootView.findViewById(R.id.ll_dialog_pay_tags)
    private val radioView: ImageView = rootView.findViewById(R.id.iv_dialog_pay_radio)

    fun bind(item: InstalmentPayMethodItem, selected: Boolean) {
        rootView.alpha = if (item.isAvailable) 1f else 0.45f
        titleView.text = item.title.orEmpty()
        // Old chips are removed first. Otherwise a recycled row would keep the previous item's
        // tags and add the new ones after them.
        tagsLayout.removeAllViews()
        item.collectTags().forEach { tagText ->
            tagsLayout.addView(createTagView(tagText))
        }
        // When collectTags() gave nothing, the strip is hidden so it takes no space.
        tagsLayout.visibility = if (tagsLayout.childCount == 0) View.GONE else View.VISIBLE
        setRadioState(radioView, selected, item.isAvailable)
        // With no icon URL the image view is cleared, so a recycled row does not keep the
        // previous item's icon.
        if (!item.payIcon.isNullOrEmpty()) {
            ImageLoaderV4.getInstance().displayImage(rootView.context, item.payIcon, iconView)
        } else {
            iconView.setImageDrawable(null)
        }
        // The listener is replaced on every bind so it holds this row's item. The availability
        // check uses that same item.
        rootView.setOnClickListener {
            if (item.isAvailable) {
                onSelect(item)
            }
        }
    }

    /**
     * Each chip is as wide as its text plus intToPx(4) padding on each side and intToPx(14) tall.
     * An intToPx(4) right margin separates it from the next chip.
     */
    private fun createTagView(text: String): TextView {
        return TextView(rootView.context).apply {
            this.text = text
            setTextColor(rootView.context.getColorValue(R.color.color_ff483c))
            textSize = 10f
            gravity = Gravity.CENTER
            includeFontPadding = false
            setPadding(intToPx(4), 0, intToPx(4), 0)
            background = GradientDrawable().apply {
                setColor(rootView.context.getColorValue(R.color.transparent))
                setStroke(1, rootView.context.getColorValue(R.color.color_80ff483c))
                cornerRadius = 4f
            }
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                intToPx(14)
            ).apply {
                rightMargin = intToPx(4)
            }
        }
    }
}
