/*
 * Builds a clickable core filter item from an inflated layout that holds a text view and an arrow
 * image, and tracks whether the arrow points up. The arrow image is picked from four drawables by
 * two inputs: whether the text view is selected and which way the arrow points. setArrowUp,
 * setArrowDown and setTextAndArrowSelect all go through that choice. Drawables start from defaults
 * loaded once for the class, and any non-null drawable in the core filter view's item config
 * replaces its default; the config can also set the text colors. Subclasses change the text and
 * the selection through the protected helpers, and refreshData only stores the new data.
 */
package com.ralsavex.module.searchfilter.module.corefilter.view

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.module.corefilter.CoreFilterView
import com.ralsavex.module.searchfilter.utils.light
import com.ralsavex.module.searchfilter.utils.setTextWeight
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo

/**
 * 搜索筛选的核心筛选项箭头类型View
 *
 * */
@SuppressLint("ViewConstructor")
open class CoreFilterArrowItemView<T : FilterViewVo>(
    protected val coreFilterView: CoreFilterView,
    protected var searchFilterViewVo: T
) : ConstraintLayout(coreFilterView.context), ICoreFilterDataView<T> {
    /**
     * The default arrow drawables are loaded once from the application resources and are the
     * starting drawables for every instance.
     */
    companion object {
        private val defaultDrawableRedUp =
            UtilExport.APP.getDrawable(R.drawable.searchfilter_ic_filter_red_up)
        private val defaultDrawableRedDown =
            UtilExport.APP.getDrawable(R.drawable.searchfilter_ic_filter_red_down)
        private val defaultDrawableGrayUp =
            UtilExport.APP.getDrawable(R.drawable.searchfilter_ic_filter_gray_up)
        private val defaultDrawableGrayDown =
            UtilExport.APP.getDrawable(R.drawable.searchfilter_ic_filter_gray_down)
    }

    /**
     * 记录是否箭头是否向上
     * */
    var isArrowUp = false
        /**
         * Callers and subclasses can read this but change it only through setArrowUp or
         * setArrowDown, which also swap the image.
         */
        private set

    /**
     * View的数据快照，用于菜单关闭时回滚数据
     * */
    protected var searchFilterViewVoSnapshot: T? = null

    /**
     * 记录搜索筛选管理器
     * */
    protected val searchFilterManager: SearchFilterManager = coreFilterView.searchFilterManager

    /**
     * Each instance holds its own references, so an item config overrides drawables for this item
     * only.
     */
    private var drawableRedUp: Drawable? = defaultDrawableRedUp
    private var drawableRedDown: Drawable? = defaultDrawableRedDown
    private var drawableGrayUp: Drawable? = defaultDrawableGrayUp
    private var drawableGrayDown: Drawable? = defaultDrawableGrayDown

    /**
     * Looked up lazily, so the first access happens after init has inflated the layout into this
     * view.
     */
    private val textView: TextView by lazy {
        findViewById(R.id.tv_search_filter_core_item)
    }

    private val imageView: ImageView by lazy {
        findViewById(R.id.iv_search_filter_core_item)
    }

    init {
        isClickable = true
        isFocusable = true
        // Inflating with this view as root places the layout's views under it, which the lazy
        // lookups above depend on.
        inflate(
            context,
            R.layout.searchfilter_view_search_filter_core_arrow_item,
            this
        )
        textView.setTextWeight(light)
        // 处理设置配置项
        val itemConfig = coreFilterView.itemConfig
        if (itemConfig != null) {
            if (itemConfig.colorsId != 0) {
                textView.setTextColor(
                    ResourcesCompat.getColorStateList(
                        resources,
                        itemConfig.colorsId,
                        context.theme
                    )
                )
            }
            // Each arrow drawable is overridden on its own; a null config drawable keeps the
            // default.
            if (itemConfig.arrowSelectedUpDrawable != null) {
                drawableRedUp = itemConfig.arrowSelectedUpDrawable
            }

            if (itemConfig.arrowSelectedDownDrawable != null) {
                drawableRedDown = itemConfig.arrowSelectedDownDrawable
            }

            if (itemConfig.arrowNormalUpDrawable != null) {
                drawableGrayUp = itemConfig.arrowNormalUpDrawable
            }

            if (itemConfig.arrowNormalDownDrawable != null) {
                drawableGrayDown = itemConfig.arrowNormalDownDrawable
            }
        }
        // Every item starts with its arrow down; which down drawable shows depends on the text
        // view's current selected state.
        setArrowDown()
    }

    /**
     * 刷新View数据
     *
     * */
    @CallSuper
    override fun refreshData(searchFilterViewVo: T) {
        // Only stores the data; @CallSuper makes overriding subclasses keep this assignment before
        // doing their own updates.
        this.searchFilterViewVo = searchFilterViewVo
    }

    /**
     * 根据文字的选中状态和箭头方向刷新箭头UI
     * */
    private fun refreshArrowState() {
        // Re-applies the current direction so the image follows the text selection; for example,
        // selecting the text while the arrow is up switches from gray up to red up.
        if (isArrowUp) {
            setArrowUp()
        } else {
            setArrowDown()
        }
    }

    /**
     * 设置箭头朝上状态
     * */
    protected fun setArrowUp() {
        isArrowUp = true
        if (textView.isSelected) {
            imageView.setImageDrawable(drawableRedUp)
        } else {
            imageView.setImageDrawable(drawableGrayUp)
        }
    }

    /**
     * 设置箭头朝下状态
     * */
    protected fun setArrowDown() {
        isArrowUp = false
        if (textView.isSelected) {
            imageView.setImageDrawable(drawableRedDown)
        } else {
            imageView.setImageDrawable(drawableGrayDown)
        }
    }

    /**
     * 设置文案
     * */
    protected fun setText(charSequence: CharSequence?) {
        textView.text = charSequence
    }

    /**
     * 设置文字和箭头是否选择方法
     * */
    protected fun setTextAndArrowSelect(select: Boolean) {
        // The selection must be set first, because the drawable choice reads textView.isSelected.
        textView.isSelected = select
        refreshArrowState()
    }
}
