/*
 * Fills one row of the unavailable pay-method list with a title, a reason text and an icon. No
 * click listener is set. Every view is reset on each bind, so a recycled row keeps nothing from
 * its earlier item.
 */
package com.ralbenor.hdphone.mvp.view.order.instalment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.instalment.InstalmentPayMethodItem
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4

internal class DialogUnavailablePayMethodHolder(
    private val rootView: View
) : RecyclerView.ViewHolder(rootView) {
    private val iconView: ImageView = rootView.findViewById(R.id.iv_dialog_unavailable_pay_icon)
    private val titleView: TextView = rootView.findViewById(R.id.tv_dialog_unavailable_pay_title)
    private val subtitleView: TextView = rootView.findViewById(R.id.tv_dialog_unavailable_pay_subtitle)

    fun bind(item: InstalmentPayMethodItem) {
        titleView.text = item.title.orEmpty()
        subtitleView.text = item.unavailableMsg.orEmpty()
        // The check reads the view's text after orEmpty(), so a null unavailableMsg and an empty
        // one both hide the subtitle. This avoids leaving a blank line.
        subtitleView.visibility = if (subtitleView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With no icon URL the image view is cleared, so a recycled row does not show an earlier
        // icon.
        if (!item.payIcon.isNullOrEmpty()) {
            ImageLoaderV4.getInstance().displayImage(rootView.context, item.payIcon, iconView)
        } else {
            iconView.setImageDrawable(null)
        }
    }
}
