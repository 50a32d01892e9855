/*
 * Builds the row of core search-filter item views from a list of FilterViewVo and reports its
 * exposure and clicks to the zpm tracker. setData stores the list and calls initChild. initChild
 * asks makeItemView for a view per entry, choosing by its style code. The sort and price items
 * register with coreFilterSortPriceBridge, which decides what their clicks do. Exposure is
 * reported once per data set, either at once or later from setAlpha when the view is visible and
 * fully opaque. searchFilterManager and menuContainer are lateinit, so they must be assigned
 * before setData or any click.
 */
package com.ralsavex.module.searchfilter.module.corefilter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.module.corefilter.view.CoreFilterItemViewArea
import com.ralsavex.module.searchfilter.module.corefilter.view.CoreFilterItemViewModel
import com.ralsavex.module.searchfilter.module.corefilter.view.CoreFilterItemViewPriceRadio
import com.ralsavex.module.searchfilter.module.corefilter.view.CoreFilterItemViewRadioButton
import com.ralsavex.module.searchfilter.module.corefilter.view.CoreFilterItemViewRange
import com.ralsavex.module.searchfilter.module.corefilter.view.CoreFilterItemViewSort
import com.ralsavex.module.searchfilter.module.corefilter.view.CoreFilterOpenAllItemView
import com.ralsavex.module.searchfilter.view.SearchFilterDropDownMenuContainer
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreAreaVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreModelGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreOpenAllVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCorePriceRadioVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreRangeGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterCoreSortGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterRadioButtonVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo
import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.zpm.ClickCommonParams
import com.ralsavex.zpm.ZPMManager
import com.ralsavex.zpm.buz.findSortBox
import java.util.LinkedList

class CoreFilterView : LinearLayout {

    internal lateinit var searchFilterManager: SearchFilterManager
    internal lateinit var menuContainer: SearchFilterDropDownMenuContainer
    private var currentChildVoList: MutableList<FilterViewVo>? = null
    private val viewList: MutableList<View> = ArrayList()
    /**
     * Guards exposureTrack so it reports once per data set; setData resets it and exposureTrack
     * sets it.
     */
    private var exposured = false

    internal var itemConfig: CoreFilterViewItemConfig? = null

    /**
     * Holds the sort and price item views that initSortView and initPriceRadioView bind; initChild
     * clears it before each rebuild.
     */
    internal val coreFilterSortPriceBridge = CoreFilterSortPriceBridge(this)

    private fun bindClickParams(view: View, name: String?) {
        ZPMManager.setViewClickParams(
            view, ClickCommonParams.Builder()
                .setSortName(name)
                .build()
        )
    }

    /**
     * Sets the flag before the null check, so a null list still counts as exposed. It reports the
     * originName of each entry that implements OriginNameProvider, joined with commas. For
     * example, entries [A("a"), B(not a provider), C("c")] give "a,c", and an empty result sends
     * nothing.
     */
    private fun exposureTrack(child: List<FilterViewVo>?) {
        exposured = true
        child ?: return
        val linkedList = LinkedList<String>()
        for (filterViewVo in child) {
            // The first continue skips entries that are not providers; the second skips providers
            // whose originName is null.
            linkedList.add((filterViewVo as? FilterViewVo.OriginNameProvider ?: continue).originName ?: continue)
        }
        if (linkedList.isNotEmpty()) {
            searchFilterManager.zpm.trackAreaExposure("2001", "filterOption", UtilExport.ARRAY.join(linkedList, ","))
        }
    }

    private fun initAreaView(searchFilterViewVo: FilterCoreAreaVo): CoreFilterItemViewArea {
        return CoreFilterItemViewArea(
            this,
            searchFilterViewVo
        ).also { view ->
            bindClickParams(view, searchFilterViewVo.menuName)
        }
    }

    /**
     * Clears the old views, the viewList and the bridge so no stale item stays bound. Entries that
     * makeItemView rejects are skipped, but index still counts them. The sort-box index and the
     * first/last margin checks therefore follow positions in child, not among the added views.
     */
    private fun initChild(child: List<FilterViewVo>) {
        removeAllViews()
        viewList.clear()
        coreFilterSortPriceBridge.clear()
        for ((index, vo) in child.withIndex()) {
            val view = makeItemView(vo) ?: continue
            viewList.add(view)
            ZPMManager.setViewSortBox(view, index, null)
            // Width 0 with weight 1 and height -1 (MATCH_PARENT) gives every added item an equal
            // weighted share of the row.
            addView(view, LayoutParams(0, -1, 1f).apply {
                // The first item gets no start margin. Middle items get DP2 on both
                // sides, and the last gets no end margin.
                marginStart = if (index == 0) 0 else DP.DP2
                marginEnd = if (index == child.size - 1) 0 else DP.DP2
            })
        }
    }

    /**
     * Clicking this item opens its dialog through the fragment manager and tracks the click with
     * the model's current menuName.
     */
    private fun initModelView(searchFilterViewVo: FilterCoreModelGroupVo): CoreFilterItemViewModel {
        val model = CoreFilterItemViewModel(this, searchFilterViewVo)
        model.setOnClickListener(object : CoreFilterItemClickListener(searchFilterManager) {
            override fun onClick(v: View) {
                super.onClick(v)
                model.showDialog(searchFilterManager.managers.fragmentManager)
                traceZPMClick(v, model.data.menuName)
            }
        })
        bindClickParams(model, searchFilterViewVo.menuName)
        return model
    }

    /**
     * Clicking this item hides the drop-down menu and opens the bottom filter dialog. The click is
     * tracked with vo.originName, while the click params use a fixed name literal.
     */
    private fun initOpenAllItemView(vo: FilterCoreOpenAllVo): CoreFilterOpenAllItemView {
        val view = CoreFilterOpenAllItemView(this, vo)
        bindClickParams(view, "筛选")
        view.setOnClickListener(object : CoreFilterItemClickListener(searchFilterManager) {
            override fun onClick(v: View) {
                super.onClick(v)
                menuContainer.hide(true)
                searchFilterManager.views.bottomAllDialogManager.openSearchFilterBottomAll()
                traceZPMClick(v, vo.originName)
            }
        })
        return view
    }

    /**
     * On click the menu is hidden first, then the bridge decides. Tracking and the filter change
     * happen only when onPriceClick returns data, and they use that returned item's menuName
     * rather than vo's.
     */
    private fun initPriceRadioView(vo: FilterCorePriceRadioVo): CoreFilterItemViewPriceRadio {
        val priceView = CoreFilterItemViewPriceRadio(
            this,
            vo
        )
        coreFilterSortPriceBridge.bindPriceView(priceView, vo)
        bindClickParams(priceView, vo.menuName)
        priceView.setOnClickListener(object : CoreFilterItemClickListener(searchFilterManager) {
            override fun onClick(v: View) {
                super.onClick(v)
                menuContainer.hide(true)
                coreFilterSortPriceBridge.onPriceClick()?.let { targetData ->
                    traceZPMClick(v, targetData.menuName)
                    searchFilterManager.managers.filterChange.doChange("2001")
                }
            }
        })
        return priceView
    }

    private fun initRadioButtonView(vo: FilterRadioButtonVo): CoreFilterItemViewRadioButton {
        val view = CoreFilterItemViewRadioButton(this, vo)
        bindClickParams(view, vo.menuName)
        return view
    }

    private fun initRangeView(vo: FilterCoreRangeGroupVo): CoreFilterItemViewRange {
        return CoreFilterItemViewRange(this, vo).also {
            bindClickParams(it, vo.menuName)
        }
    }

    /**
     * The sort view hands its click to the bridge and gets back the bridge's Boolean result.
     */
    private fun initSortView(vo: FilterCoreSortGroupVo): CoreFilterItemViewSort {
        val viewSort = CoreFilterItemViewSort(this, vo)
        coreFilterSortPriceBridge.bindSortView(viewSort, vo)
        bindClickParams(viewSort, vo.menuName)
        viewSort.setOnClickEventListener(object : CoreFilterItemViewSort.OnClickEventListener {
            override fun onClickEvent(): Boolean {
                return coreFilterSortPriceBridge.onSortClick(viewSort)
            }
        })
        return viewSort
    }

    /**
     * The casts sit inside the try, so an entry whose class does not match its style is caught,
     * logged and yields null. So does any exception from the init functions. An unknown style logs
     * an IllegalArgumentException without throwing it and also returns null.
     */
    private fun makeItemView(filterViewVo: FilterViewVo): View? {
        try {
            when (filterViewVo.style) {
                "307" -> return initModelView(filterViewVo as FilterCoreModelGroupVo)
                "309" -> return initPriceRadioView(filterViewVo as FilterCorePriceRadioVo)
                "301" -> return initSortView(filterViewVo as FilterCoreSortGroupVo)
                "302" -> return initRangeView(filterViewVo as FilterCoreRangeGroupVo)
                "304" -> return initAreaView(filterViewVo as FilterCoreAreaVo)
                "308" -> return initRadioButtonView(filterViewVo as FilterRadioButtonVo)
                "305" -> return initOpenAllItemView(filterViewVo as FilterCoreOpenAllVo)
            }
            WarningDialog.warning().throwable(IllegalArgumentException("不能识别的style:${filterViewVo.style}")).log()
        } catch (throwable: Throwable) {
            WarningDialog.warning().throwable(throwable).log()
        }
        return null
    }

    /**
     * The sort id comes from findSortBox on the clicked view and falls back to 0 when it finds
     * none.
     */
    private fun traceZPMClick(v: View, menuName: String?) {
        searchFilterManager.zpm.trackSingleClick(
            "2001",
            menuName,
            findSortBox(v)?.sortId ?: 0
        )
    }

    /**
     * The return sits inside an inline forEach, so it leaves hideMenu itself: only the first model
     * item's dialog is hidden.
     */
    internal fun hideMenu() {
        menuContainer.hide(true)
        viewList.forEach { view ->
            if (view is CoreFilterItemViewModel) {
                view.hideDialog()
                return
            }
        }
    }

    /**
     * [styles] is a "|"-separated list of style codes; the first item view matching one of them is clicked.
     */
    internal fun performStyleClick(styles: String?) {
        // Styles are tried in the given order and views in row order. The first match is clicked
        // and the return ends the whole method. With "309|301", a price item is clicked if one
        // exists and the sort item is never reached; otherwise the sort item is clicked.
        // dropLastWhile removes trailing empty parts, and empty parts in the middle, as in "|301",
        // are skipped.
        styles ?: return
        styles.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().forEach { style ->
            if (style.isEmpty()) return@forEach
            var index = 0
            val size = viewList.size
            while (index < size) {
                val view = viewList[index++]
                when (style) {
                    "307" -> if (view is CoreFilterItemViewModel) {
                        view.performClick()
                        return
                    }
                    "309" -> if (view is CoreFilterItemViewPriceRadio) {
                        view.performClick()
                        return
                    }
                    "301" -> if (view is CoreFilterItemViewSort) {
                        view.performClick()
                        return
                    }
                    "302" -> if (view is CoreFilterItemViewRange) {
                        view.performClick()
                        return
                    }
                    "304" -> if (view is CoreFilterItemViewArea) {
                        view.performClick()
                        return
                    }
                    "308" -> if (view is CoreFilterItemViewRadioButton) {
                        view.performClick()
                        return
                    }
                    "305" -> if (view is CoreFilterOpenAllItemView) {
                        view.performClick()
                        return
                    }
                }
            }
        }
    }

    /**
     * Replaces the first entry equal to changedVo with rollbackVo at the same position and does
     * nothing if it is absent. This mutates the caller's list passed to setData, since only its
     * reference is stored. The views are not rebuilt.
     */
    internal fun rollbackItem(changedVo: FilterViewVo, rollbackVo: FilterViewVo) {
        val currentList = currentChildVoList ?: return
        val indexOf = currentList.indexOf(changedVo)
        if (indexOf == -1) return
        currentList.removeAt(indexOf)
        currentList.add(indexOf, rollbackVo)
    }

    /**
     * Lets exposure deferred by setData fire once the view becomes fully opaque while visible.
     * Visibility changes alone do not trigger it in this class.
     */
    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        if (!exposured && visibility == VISIBLE && alpha == 1f) {
            exposureTrack(currentChildVoList)
        }
    }

    /**
     * The flag is reset after the rebuild. Tracking runs now only if the view is already visible
     * and opaque; otherwise it waits for setAlpha.
     */
    internal fun setData(child: MutableList<FilterViewVo>) {
        currentChildVoList = child
        initChild(child)
        exposured = false
        if (visibility == VISIBLE && alpha == 1f) {
            exposureTrack(child)
        }
    }

    /**
     * All three constructors inflate the same layout into this view and make it focusable in touch
     * mode.
     */
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.searchfilter_view_search_filter_core, this)
        isFocusableInTouchMode = true
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.searchfilter_view_search_filter_core, this)
        isFocusableInTouchMode = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.searchfilter_view_search_filter_core, this)
        isFocusableInTouchMode = true
    }

    /**
     * Holds a color resource id, which defaults to 0, and four arrow drawables for the item views.
     * Its setters are private, so values are set only through Builder.
     */
    class CoreFilterViewItemConfig {
        @ColorRes
        var colorsId: Int = 0
            private set

        var arrowSelectedUpDrawable: Drawable? = null
            private set
        var arrowSelectedDownDrawable: Drawable? = null
            private set
        var arrowNormalUpDrawable: Drawable? = null
            private set
        var arrowNormalDownDrawable: Drawable? = null
            private set

        class Builder {
            private val config = CoreFilterViewItemConfig()

            fun setColorsId(@ColorRes id: Int): Builder {
                config.colorsId = id
                return this
            }

            fun setArrowSelectedUpDrawable(arrowSelectedUpDrawable: Drawable?): Builder {
                config.arrowSelectedUpDrawable = arrowSelectedUpDrawable
                return this
            }

            fun setArrowSelectedDownDrawable(arrowSelectedDownDrawable: Drawable?): Builder {
                config.arrowSelectedDownDrawable = arrowSelectedDownDrawable
                return this
            }

            fun setArrowNormalUpDrawable(arrowNormalUpDrawable: Drawable?): Builder {
                config.arrowNormalUpDrawable = arrowNormalUpDrawable
                return this
            }

            fun setArrowNormalDownDrawable(arrowNormalDownDrawable: Drawable?): Builder {
                config.arrowNormalDownDrawable = arrowNormalDownDrawable
                return this
            }

            /**
             * Returns the same instance on every call, so later setter calls on the Builder also
             * change configs already built.
             */
            fun build(): CoreFilterViewItemConfig {
                return config
            }
        }
    }

}
