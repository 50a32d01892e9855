/*
 * A row view that inflates an address layout and shows one FilterQuickMenuAddressItemVo: a left
 * icon, the address text and the label returned by getOpenText(). setData is the only public entry
 * point, and it rewrites the icon and both texts on every call, so a reused row shows only the
 * latest vo.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.utils.setImageUrlFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.vo.filter.FilterQuickMenuAddressItemVo

class QuickFilterMenuAddressItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ivAddress: SimpleDraweeView
    private val tvAddress: TextView
    private val tvOpen: TextView
    private val ivArrow: ImageView

    init {
        inflate(context, R.layout.searchfilter_quick_filter_menu_address, this)
        ivAddress = findViewById(R.id.iv_address)
        tvAddress = findViewById(R.id.tv_address)
        tvOpen = findViewById(R.id.tv_open)
        ivArrow = findViewById(R.id.iv_arrow)
    }

    private fun setLeftImage(imgUrl: String?) {
        // Null or empty URLs fall back to the bundled address icon. Otherwise the URL is loaded
        // with a fixed height and a width that follows the image.
        if (imgUrl.isNullOrEmpty()) {
            val resId = R.drawable.searchfilter_ic_address
            ivAddress.setImageResource(resId)
        } else {
            ivAddress.setImageUrlFixedHeightAdjustableWidth(imgUrl)
        }
    }

    /**
     * The icon is set before the texts, but none of the three steps depends on another.
     */
    fun setData(vo: FilterQuickMenuAddressItemVo) {
        setLeftImage(vo.leftImage)
        tvAddress.text = vo.text
        tvOpen.text = vo.getOpenText()
    }
}
