/*
 * A horizontal strip of category-wall items for one tab group. Each item is bound as either a
 * category item or a jump item according to its style code, and exposures and clicks are reported
 * through the search filter manager. setData replaces the adapter's list, scrolls back to the
 * start and resets exposure tracking. The exposure helper attached in init then reports the
 * visible texts together with their truncation flags. setSearchFilterManager has to run before any
 * exposure report or click, because both read the lateinit manager. The item layout is chosen from
 * the style code and uiType, and the item decoration adds extra padding at both ends.
 */
package com.ralsavex.module.searchfilter.module.catewall

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.ISearchFilterCateWallClickListener
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.SearchFilterManager
import com.ralsavex.module.searchfilter.constant.DP
import com.ralsavex.module.searchfilter.manager.DoChangeData
import com.ralsavex.module.searchfilter.utils.isTextTruncated
import com.ralsavex.module.searchfilter.utils.setImageUrl
import com.ralsavex.module.searchfilter.utils.setImageUrlFixedHeightAdjustableWidth
import com.ralsavex.module.searchfilter.vo.SearchFilterCateWall
import com.ralsavex.module.searchfilter.vo.filter.FilterCateWallCateItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterSystemCateWallJumpItemVo
import com.ralsavex.module.searchfilter.vo.filter.FilterSystemCateWallMixBarTabGroupVo
import com.ralsavex.module.searchfilter.vo.filter.FilterViewVo
import com.ralsavex.module.warningdialog.WarningDialog
import com.ralsavex.zpm.explosur.IRecyclerViewExposureHelper
import com.ralsavex.zpm.explosur.RecyclerViewExposureFactory
import com.ralsavex.zzrouter.core.ZZRouter

/**
 * 系统分类配置
 */
class SystemCateWallRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.recyclerview.R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyleAttr) {

    // region params
    private val adapter: SystemCateWallViewAdapter
    /**
     * Reports which adapter positions became visible. It is attached to this view in init and
     * reset by setData, so each new list is reported from scratch.
     */
    private val exposureHelper: IRecyclerViewExposureHelper
    private var cateWallClickListener: ISearchFilterCateWallClickListener? = null
    private var groupVoType: String? = null
    /**
     * Only "1" selects the luxury top-image layout. A change in value makes setData re-attach the
     * adapter.
     */
    private var uiType: String = "0"
    /**
     * Read in the exposure callback and in every click listener. If it has not been set yet,
     * Kotlin throws UninitializedPropertyAccessException there.
     */
    private lateinit var searchFilterManager: SearchFilterManager
    companion object {
        /**
         * Maximum text widths for left-image styles: 84dp when the image is shown, 100dp when it
         * is not.
         */
        private val DP_100 = UtilExport.MATH.dp2px(100f)
        private val DP_84 = UtilExport.MATH.dp2px(84f)
    }
    /**
     * Set only when setData is asked to show the tab name. Tracking sends null as an empty string.
     */
    private var tabName: String? = null
    // endregion



    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addItemDecoration(SystemCateWallViewItemDecoration())
        adapter = SystemCateWallViewAdapter()
        setAdapter(adapter)
        exposureHelper = RecyclerViewExposureFactory.create(
            0.5f,
            false,
            false,
            false,
            object  : IRecyclerViewExposureHelper.OnRecyclerViewExposureListener {
                // Builds two comma-joined strings in the order of exposureItemList. For example, a
                // category item "A" followed by an item of any other type gives "A," as the text
                // string, because the unknown type contributes "".
                override fun onRecyclerViewExposure(exposureItemList: List<Int>) {
                    val textRequestParamNeedSb = StringBuilder()
                    val filterTextTruncated = StringBuilder()
                    exposureItemList.forEach {
                        val item = adapter.getItem(it)
                        val text = when (item) {
                            is FilterCateWallCateItemVo -> item.cateName
                            is FilterSystemCateWallJumpItemVo -> item.text
                            else -> ""
                        }
                        textRequestParamNeedSb.append(text)
                        // The holder is null when the position has no attached view, and "0" is
                        // then used as its truncation flag.
                        val holder = findViewHolderForAdapterPosition(it) as? ViewHolder
                        val isTextTruncated = holder?.let { viewHolder ->
                            viewHolder.tv.isTextTruncated
                        } ?: "0"
                        textRequestParamNeedSb.append(",")
                        filterTextTruncated.append(isTextTruncated).append(",")
                    }
                    // 去掉末尾的分隔符
                    if (exposureItemList.size > 0){
                        // Only reached with at least one item. With an empty list both builders
                        // are empty and setLength(-1) would throw.
                        textRequestParamNeedSb.setLength(textRequestParamNeedSb.length - 1)
                        filterTextTruncated.setLength(filterTextTruncated.length - 1)
                    }
                    // Also called for an empty exposure list, in which case both value strings are
                    // empty.
                    searchFilterManager.zpm.trackAreaExposure("2000", "filterOption", textRequestParamNeedSb.toString(),
                        "firsttab",tabName ?: "", "filterTextTruncated", filterTextTruncated.toString())
                }
            }
        )
        exposureHelper.attach(this)
    }

    // region public
    fun setCateWallClickListener (clickListener: ISearchFilterCateWallClickListener?) {
        cateWallClickListener = clickListener
    }

    /**
     * Stores the tab name and type, updates uiType before re-attaching the adapter so
     * onCreateViewHolder sees the new value, then replaces the list and refreshes everything.
     */
    fun setData(groupVo: FilterSystemCateWallMixBarTabGroupVo, isShowTabName: Boolean) {
        tabName = if (isShowTabName) {
            groupVo.text
        } else {
            null
        }
        groupVoType = groupVo.type
        if (uiType != groupVo.uiType) {
            uiType = groupVo.uiType
            setAdapter(adapter)
        }
        val list = groupVo.child
        // Scrolls back only when a previous list was showing, so a new group always starts at its
        // first item.
        if (adapter.itemCount > 0) {
            scrollToPosition(0)
        }
        adapter.setData(list)
        // The whole list is replaced, so a full refresh is used instead of item-level
        // notifications.
        adapter.notifyDataSetChanged()
        // Clears earlier exposure state so items of the new list are reported even if the same
        // positions were seen before.
        exposureHelper.reset()
    }

    fun setSearchFilterManager(filterManager: SearchFilterManager) {
        this.searchFilterManager = filterManager
    }
    // endregion

    class SystemCateWallViewItemDecoration: ItemDecoration() {
        companion object {
            private val DP_16 = UtilExport.MATH.dp2px(16f)
        }
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: State
        ) {
            // Every item gets DP.DP2 on both sides. The first item's left and the last item's
            // right are widened to 16dp. With a single item only the left side is widened, because
            // position 0 matches the first branch.
            outRect.left = DP.DP2
            outRect.right = DP.DP2
            val adapterPosition = parent.getChildAdapterPosition(view)
            // A view without an adapter position keeps the default DP.DP2 spacing.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            if (adapterPosition == 0) {
                outRect.left = DP_16
            } else if (adapterPosition == parent.adapter!!.itemCount - 1) {
                outRect.right = DP_16
            }
        }
    }

    inner class SystemCateWallViewAdapter : RecyclerView.Adapter<ViewHolder>() {
        /**
         * The adapter's own list: setData copies the entries into it rather than keeping the
         * caller's list.
         */
        private val childVoList = mutableListOf<FilterViewVo>()

        /**
         * A null list leaves the adapter empty. The caller is responsible for notifying the
         * change.
         */
        fun setData(list: List<FilterViewVo>?) {
            childVoList.clear()
            list?.let { childVoList.addAll(it) }
        }

        fun getItem(index: Int): FilterViewVo {
            return UtilExport.ARRAY.getItem(childVoList, index) as FilterViewVo
        }

        override fun getItemCount(): Int {
            return childVoList.size
        }

        override fun getItemViewType(position: Int): Int {
            // The style string is parsed to an int, so "512" becomes view type 512. A missing or
            // non-numeric style gives -1 and falls through to the Space holder.
            return childVoList.getOrNull(position)?.style?.toIntOrNull() ?: -1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The view type is turned back into a string so it can be compared with the style
            // codes.
            return when (viewType.toString()) {
                "510",
                "511",
                "514" -> {
                    val view = LayoutInflater.from(parent.context).inflate(
                        R.layout.searchfilter_item_system_cate_wall_left_img_right_text, parent, false)
                    ViewHolder(view)
                }
                "512",
                "513",
                "515" -> {
                    // The layout for styles 512, 513 and 515 depends on uiType, which is read when
                    // the holder is created; setData re-attaches the adapter when uiType changes so
                    // existing holders are recreated.
                    if (uiType == "1") {
                        val view = LayoutInflater.from(parent.context).inflate(
                            R.layout.searchfilter_item_system_cate_wall_top_img_bottom_text_luxury, parent, false)
                            ViewHolder(view)
                    } else{
                        val view = LayoutInflater.from(parent.context).inflate(
                            R.layout.searchfilter_item_system_cate_wall_top_img_bottom_text, parent, false)
                            ViewHolder(view)
                    }
                }
                else -> {
                    // Unknown types get an empty Space view, and onBindViewHolder binds nothing
                    // for such styles.
                    ViewHolder(Space(parent.context))
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val vo = childVoList[position]
            // A failed cast or binding error is logged through WarningDialog instead of crashing
            // the list.
            try {
                // 510, 512, 514 and 515 are category items; 511 and 513 are jump items. Any other
                // style is left unbound.
                when (vo.style) {
                    "510",
                    "512",
                    "514",
                    "515" -> {
                        holder.onBindCateItem(position, vo as FilterCateWallCateItemVo)
                    }
                    "511",
                    "513" -> {
                        holder.onBindJumpItem(position, vo as FilterSystemCateWallJumpItemVo)
                    }
                }
            } catch (e: Throwable) {
                WarningDialog.warning().throwable(e).log()
            }
        }

        private fun ViewHolder.onBindCateItem(position: Int, searchFilterViewVo: FilterCateWallCateItemVo) {
            // setImageUrl returns whether the image is visible, which decides the text width and
            // gravity.
            val isImgVisible = sdv.setImageUrl(searchFilterViewVo.imgUrl)
            changeMinMaxWidth(this, isImgVisible, searchFilterViewVo.style)
            tv.text = searchFilterViewVo.cateName
            // 处理角标
            sdvCornetMark.setImageUrlFixedHeightAdjustableWidth(searchFilterViewVo.rtImgCornerMark)
            sdvLBMark.setImageUrl(searchFilterViewVo.lbImgCornermark)
            itemView.setOnClickListener {
                // Clicks do nothing when the category name is empty.
                if (UtilExport.STRING.isEmpty(searchFilterViewVo.cateName)) {
                    return@setOnClickListener
                }
                // A click records the wall selection in the data provider, notifies the listener,
                // tracks the click and then requests a filter change. The change carries
                // cateWallRequestTextSet and the item's type, defaulting to "sysCateWall".
                val filterCateWall = SearchFilterCateWall(searchFilterViewVo, "1")
                searchFilterManager.dataProvider.addCateWall(filterCateWall)
                cateWallClickListener?.onSearchFilterCateWallClickListener(filterCateWall)
                // 统计
                searchFilterManager.zpm.trackSingleClick(
                    "2000",
                    searchFilterViewVo.cateName,
                    position,
                    "firsttab",
                    tabName ?: "",
                    "filterTextTruncated",
                    tv.isTextTruncated
                )
                searchFilterManager.managers.filterChange.doChange(
                    "2000",
                    DoChangeData(
                        searchFilterManager.dataProvider.filterData.cateWallRequestTextSet,
                        setOf(searchFilterViewVo.type ?: "sysCateWall")
                    )
                )
            }
        }
        private fun ViewHolder.onBindJumpItem(position: Int, searchFilterViewVo: FilterSystemCateWallJumpItemVo) {
            val isImgVisible = sdv.setImageUrl(searchFilterViewVo.imgUrl)
            changeMinMaxWidth(this, isImgVisible, searchFilterViewVo.style)
            // Jump items share layouts with category items (511 with 510, 513 with 512), so corner
            // marks are cleared to keep a recycled view from showing a previous item's marks.
            sdvCornetMark.setImageUrlFixedHeightAdjustableWidth(null)
            sdvLBMark.setImageUrl(null)
            tv.text = searchFilterViewVo.text
            itemView.setOnClickListener {
                // Without clickCoreItem the item navigates by its jumpUrl through ZZRouter.
                // Otherwise the click is handed to the core filter view, and nothing happens if
                // that view is null.
                val clickCoreItem = searchFilterViewVo.clickCoreItem
                if (UtilExport.STRING.isEmpty(clickCoreItem)) {
                    ZZRouter.parseRouteBusFromString(searchFilterViewVo.jumpUrl).navigation(itemView.context)
                } else {
                    searchFilterManager.views.coreFilterView?.performStyleClick(clickCoreItem)
                }
                // 统计
                searchFilterManager.zpm.trackSingleClick(
                    "2000",
                    searchFilterViewVo.text,
                    position,
                    "cateWallTabName",
                    tabName ?: "",
                    "filterTextTruncated",
                    tv.isTextTruncated
                )
            }
        }

        /**
         * Only left-image styles adjust the text. Top-image styles keep the widths set by their
         * layout.
         */
        private fun changeMinMaxWidth(holder: ViewHolder, isImgVisible: Boolean, style: String?) {
            when (style) {
                "510",
                "511",
                "514" -> {
                    // 左图右文
                    if (isImgVisible) {
                        holder.tv.maxWidth = DP_84
                        holder.tv.gravity = Gravity.START
                    } else {
                        holder.tv.maxWidth = DP_100
                        holder.tv.gravity = Gravity.CENTER
                    }
                }
                else -> {
                    // 上图下文
                }
            }
        }
    }


    /**
     * Every inflated item layout must contain these four ids for the lookups to find their views.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val sdv: SimpleDraweeView = itemView.findViewById(R.id.sdv_system_cate_wall)
        val tv: TextView = itemView.findViewById(R.id.tv_system_cate_wall)
        val sdvCornetMark: SimpleDraweeView = itemView.findViewById(R.id.sdv_corner_mark)
        val sdvLBMark: SimpleDraweeView = itemView.findViewById(R.id.sdv_l_b_mark)
    }
}
