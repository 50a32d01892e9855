/*
 * Shows the category group item of the core filter bar as a label plus icon tinted by selection
 * state. showDialog closes the open filter menu and shows a bottom category dialog, which is
 * created once and reused. Text and selected colors are read once from the bar's color state list,
 * falling back to fixed constants. refreshData swaps in new group data and also pushes it into the
 * dialog.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.Color
import com.ralsavex.module.searchfilter.module.cateview.CateDialogFragment
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.searchfilter.utils.light
import com.ralsavex.module.searchfilter.utils.setTextWeight
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelGroupVo

@SuppressLint("ViewConstructor")
class CoreFilterItemViewModel(
    private val coreFilterView: CoreFilterView,
    searchFilterViewVo: FilterCoreModelGroupVo,
) : ConstraintLayout(coreFilterView.context), ICoreFilterDataView<FilterCoreModelGroupVo> {

    private val textView: TextView
    private val imageView: ImageView

    /**
     * Resolved once in init and not changed afterwards.
     */
    private var normalColor: Int
    private var selectedColor: Int

    var data: FilterCoreModelGroupVo = searchFilterViewVo
        private set

    init {
        isClickable = true
        isFocusable = true
        ViewGroup.inflate(context, R.layout.searchfilter_view_search_filter_core_cate_item,
            this)
        textView = findViewById(R.id.tv_search_filter_core_item)
        imageView = findViewById(R.id.iv_search_filter_core_item)

        val textColor = colorStateList(coreFilterView)
        if (textColor == null) {
            normalColor = Color.TEXT_NORMAL
            selectedColor = Color.TEXT_SELECTED
        } else {
            // An empty state set yields the default color, the selected state yields the selected
            // color; each lookup falls back to the constant when the list has no match.
            normalColor = textColor.getColorForState(intArrayOf(), Color.TEXT_NORMAL)
            selectedColor =
                textColor.getColorForState(intArrayOf(android.R.attr.state_selected),
                    Color.TEXT_SELECTED)
        }

        data = searchFilterViewVo
        textView.setTextWeight(light)
        textView.text = searchFilterViewVo.text
        setFilterSelected(searchFilterViewVo.isSelected)

    }

    /**
     * Cached dialog, created on first request and reused for later shows.
     */
    private var dialogFragmentCate: CateDialogFragment? = null
    private fun getBottomDialogCate(): CateDialogFragment {
        if (dialogFragmentCate == null) {
            dialogFragmentCate = CateDialogFragment(coreFilterView.searchFilterManager, data)
        }
        return dialogFragmentCate!!
    }

    private fun setFilterSelected(isSelected: Boolean) {
        if (isSelected) {
            textView.setTextColor(selectedColor)
            imageView.setColorFilter(selectedColor)
        } else {
            textView.setTextColor(normalColor)
            // When not selected the icon uses its own fixed tint rather than the normal text
            // color.
            imageView.setColorFilter(Color.IMG_NORMAL)
        }
    }

    fun hideDialog() {
        val dialog = dialogFragmentCate ?: return
        // Dismisses only while the dialog is resumed; the state-loss variant avoids failing if the
        // host state has already been saved.
        if (dialog.isResumed) {
            dialog.dismissAllowingStateLoss()
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // Closes any open drop-down menu before the dialog appears.
        coreFilterView.hideMenu()
        getBottomDialogCate().loadDataAndShow(fragmentManager, "SearchFilterBottomDialogFragmentCate")
    }

    override fun refreshData(searchFilterViewVo: FilterCoreModelGroupVo) {
        data = searchFilterViewVo
        textView.text = searchFilterViewVo.text
        setFilterSelected(searchFilterViewVo.isSelected)
        // Creates the dialog if it does not yet exist, so it always holds the latest group data.
        getBottomDialogCate().groupVo = data
    }
}
