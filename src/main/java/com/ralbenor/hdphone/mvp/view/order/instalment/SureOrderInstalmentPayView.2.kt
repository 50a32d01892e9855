package com.ralbenor.hdphone.mvp.view.order.instalment

import android.content.Context
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentItem
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentPayMethodItem

internal fun formatTitleText(item: InstalmentPayMethodItem): String {
    val tag = item.titleTag?.trim().orEmpty()
    val reduction = item.reductionTag?.trim().orEmpty()
    return when {
        // Blank or whitespace-only tags are dropped, so "A" and " " give "A", and "A" and "B" give
        // "A+B".
        tag.isNotEmpty() && reduction.isNotEmpty() -> "$tag+$reduction"
        tag.isNotEmpty() -> tag
        reduction.isNotEmpty() -> reduction
        else -> ""
    }
}

internal fun formatInstalmentDesc(item: InstalmentItem): String {
    return item.instalmentDesc?.trim().orEmpty()
}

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
 * The result has zero, one or two entries, keeping title before reduction order.
 */
internal fun collectTags(item: InstalmentPayMethodItem): List<String> {
    return listOf(
        item.titleTag,
        item.reductionTag
    ).mapNotNull { it?.trim() }
        .filter { it.isNotEmpty() }
}

internal fun getColorValue(context: Context, @ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(context, colorRes)
}

internal fun View.expandTouchArea(expandPx: Int) {
    // A view not yet attached, or whose parent is not a View, gets no expanded area and this
    // returns silently.
    val expectedParent = parent ?: return
    val parentView = expectedParent as? View ?: return
    // 等父布局完成布局后再计算点击区域
    parentView.post {
        val bounds = Rect()
        getHitRect(bounds)
        // Negative insets grow the rect outward on all four sides, so a 10x10 hit rect with
        // expandPx = 4 becomes 18x18.
        bounds.inset(-expandPx, -expandPx)
        // A parent holds only one TouchDelegate, so calling this on a second child of the same
        // parent replaces the first child's expanded area.
        parentView.touchDelegate = TouchDelegate(bounds, this)
    }
}

internal fun ImageView.setRadioState(checked: Boolean, enabled: Boolean) {
    // Disabled radios stay visible but dimmed, while the checked drawable still reflects the
    // checked flag.
    alpha = if (enabled) 1f else 0.45f
    setImageResource(
        if (checked) R.drawable.ic_sure_order_instalment_radio_checked
        else R.drawable.ic_sure_order_instalment_radio_unchecked
    )
}
