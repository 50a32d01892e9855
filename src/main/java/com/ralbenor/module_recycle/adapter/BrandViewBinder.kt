/*
 * Builds one brand tile from a BrandInfoV3. It inflates the given layout resource, fills the hot
 * label, image and name, appends the tile to the container and wires a BrandItemClickListener that
 * carries the tile's position and section. As a Function5 it is called as binder(layout, res,
 * brand, position, section).
 */
package com.ralbenor.module_recycle.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.components.module_recycle.BrandInfoV3
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.setVisible
import kotlin.jvm.functions.Function5

internal class BrandViewBinder(val adapter: RecycleHomeAdapterV3) :
    Function5<ViewGroup, Int, BrandInfoV3, Int, String?, Unit> {
    override fun invoke(
        layout: ViewGroup,
        @LayoutRes res: Int,
        brand: BrandInfoV3,
        position: Int,
        section: String?
    ) {
        // attachToRoot is false, so the view only takes the container's layout params here. The
        // addView call below attaches it.
        val v = adapter.layoutInflater.inflate(res, layout, false)
        val ivBrand = v.findViewById<ImageView>(R.id.iv_brand)
        val tvBrand = v.findViewById<TextView>(R.id.tv_brand)
        val label = v.findViewById<RTextView>(R.id.rtv_label)
        // The label is hidden when hot_txt is null or empty. The ?. calls do nothing when the
        // inflated layout has no rtv_label view.
        if (TextUtils.isEmpty(brand.hot_txt)) {
            label?.setVisible(false)
        } else {
            label?.setVisible(true)
            label?.text = brand.hot_txt
        }

        layout.addView(v)
        v.setOnClickListener(BrandItemClickListener(this, brand, section, position))
        ImageLoaderV4.getInstance().displayImage(
            adapter.context, brand.img, ivBrand,
            R.drawable.recycle_icon_hot_brand_default
        )
        tvBrand.text = brand.text
    }
}
