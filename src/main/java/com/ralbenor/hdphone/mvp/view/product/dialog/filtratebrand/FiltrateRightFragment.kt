/*
 * Right-hand pane of the brand filter. It reads a model list and display options from its
 * arguments and flattens them into rightDataList rows: an optional brand title, then ungrouped
 * models, then a header plus models for each group_name. It shows those rows in a
 * GridLayoutManager RecyclerView added to the binding's content layout. Groups longer than nine
 * models (three columns) or eight (otherwise) can start collapsed, and the header's unfold button
 * adds or removes the hidden rows through toggleGroupExpansion. initView3 needs the arguments
 * already read and the binding already inflated, because it runs buildRightData and then
 * setupRecyclerView, which calls getBinding.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.FiltrateBrandRightFragmentBinding
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateRightData
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FiltrateRightFragment : Base2Fragment() {
    // 参数
    private var columns = 3 // 列数，默认3列
    /**
     * When this is false no group collapses, whatever its size.
     */
    private var isZdEnabled = true // 是否启用折叠功能，默认开启
    // 已选中的品牌ID
    private var selectedBrandId: String? = null
    // 已选中的型号ID
    private var selectedModelId: String? = null
    // 父级品牌ID
    private var parentBrandId: String? = null

    /**
     * Models read from the arguments. initView3 stops early when this is null or empty, which is
     * what lets buildRightData read list[0].
     */
    private var modelList: MutableList<FiltrateModelData>? = null
    /**
     * Rows in display order: type 1 is the brand title, 2 or 3 a group header, 4 a model cell.
     * buildRightData rebuilds it, and toggleGroupExpansion edits it in place.
     */
    private var rightDataList = mutableListOf<FiltrateRightData>()
    /**
     * Full, uncollapsed model list for each group name, kept so toggleGroupExpansion can restore
     * rows hidden by collapsing.
     */
    private var groupedModelsMap: Map<String?, List<FiltrateModelData>>? = null

    // View Binding
    private var binding: FiltrateBrandRightFragmentBinding? = null
    private fun getBinding(): FiltrateBrandRightFragmentBinding {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 17798, arrayOfNulls<Class<*>>(0), FiltrateBrandRightFragmentBinding::class.java)
        if (result.isSupported) return result.result as FiltrateBrandRightFragmentBinding
        // Throws if called before createContentView has set binding.
        return binding!!
    }

    // 内容RecyclerView
    private var recyclerView: RecyclerView? = null
    // 右侧RecyclerView适配器
    private var adapter: FiltrateRightFragmentAdapter? = null

    override fun initArguments(bundle: Bundle) {
        if (PatchProxy.proxy(arrayOf<Any>(bundle), this, changeQuickRedirect, false, 17804, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE).isSupported) {
            return
        }
        super.initArguments(bundle)
        // Bundle values replace the field defaults. newInstance always writes this key; if the key
        // were missing, getInt would yield 0.
        columns = bundle.getInt("extra_columns")
        // A missing key yields false here, unlike the field's default of true.
        isZdEnabled = bundle.getBoolean("extra_zd", false)
        selectedBrandId = bundle.getString("extra_selected_brand_id", null)
        selectedModelId = bundle.getString("extra_selected_model_id", null)
        parentBrandId = bundle.getString("extra_parent_brand_id", null)
        modelList = bundle.getParcelableArrayList("extra_model_list")
    }

    override fun initView3(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 17800, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
            return
        }
        // 初始化视图
        if (modelList.isNullOrEmpty()) return
        // Without a context the RecyclerView cannot be created, so the pane stays empty.
        if (context == null) return
        // 构建右侧RecyclerView的数据列表
        buildRightData()
        // 创建RecyclerView并添加到内容容器中
        setupRecyclerView()
    }

    override fun createContentView(group: ViewGroup?): View {
        val result = PatchProxy.proxy(arrayOf<Any?>(group), this, changeQuickRedirect, false, 17799, arrayOf<Class<*>?>(ViewGroup::class.java), View::class.java)
        if (result.isSupported) return result.result as View
        // Inflated without a parent view; its root becomes the fragment's content.
        binding = FiltrateBrandRightFragmentBinding.inflate(LayoutInflater.from(getContext()))
        return getBinding().root
    }

    override fun getLayoutId(): Int {
        return R.layout.filtrate_brand_right_fragment
    }

    private fun buildRightData() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 17802, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        val list = modelList ?: return
        // 初始化右侧RecyclerView的数据列表
        rightDataList.clear()
        // Header row type for groups: 2 when there is no brand title row, 3 when there is.
        var type = 2

        // 父级品牌ID不为"0"时，添加品牌标题项
        if (parentBrandId != "0") {
            // A null parentBrandId also differs from "0", so it too adds a title taken from the
            // first model's brand_name.
            rightDataList.add(
                FiltrateRightData(
                    type = 1,
                    title = list[0].brand_name
                )
            )
            type = 3
        }

        // 分离按group_name分组和不按分组的型号

        val noGroupModels = list.filter { it.group_name.isNullOrEmpty() }
        // Models with a null or empty group_name are added first, ahead of every group header.
        val groupedModels = list.filterNot { it.group_name.isNullOrEmpty() }


        // 添加不按分组的型号
        noGroupModels.forEach { model ->
            rightDataList.add(
                FiltrateRightData(
                    type = 4,
                    modelInfo = model
                )
            )
        }

        // 按group_name分组其余型号
        val grouped = groupedModels.groupBy { it.group_name }
        // groupBy keeps keys in first-seen order, so groups appear in the order their first model
        // appears in modelList.
        groupedModelsMap = grouped

        // Example with columns 3 and a 12-model group: itemCount is 9. With no selection the index
        // is -1, so the header gets showZdBtn true and showMore false, and only models 0 to 8 are
        // added. If the selected model sits at index 10, showMore is true and all 12 are added, so
        // the selection is present.
        grouped.forEach { (groupName, models) ->
            //判断有没有选中的型号，定位选中型号的位置
            val selectedModelIndex =
                if (selectedModelId.isNullOrEmpty()) -1
                else models.indexOfFirst { it.model_id == selectedModelId }
            // 判断是否需要折叠
            val itemCount = if (columns == 3) 9 else 8
            // With isZdEnabled false nothing collapses, yet showMore can still be true when the
            // selected index is at or beyond itemCount.
            val shouldCollapse = models.size > itemCount &&isZdEnabled
            rightDataList.add(
                FiltrateRightData(
                    type = type,
                    groupName = groupName,
                    showZdBtn = shouldCollapse,
                    showMore = selectedModelIndex >= itemCount
                )
            )


            // 如果需要折叠且不展开，只添加前itemCount个
            if (shouldCollapse && selectedModelIndex < itemCount) {
                // shouldCollapse implies models.size exceeds itemCount, so this subList is in
                // range.
                models.subList(0, itemCount).forEach { model ->
                    rightDataList.add(
                        FiltrateRightData(
                            type = 4,
                            modelInfo = model
                        )
                    )
                }
            } else {
                // 否则添加所有数据
                models.forEach { model ->
                    rightDataList.add(
                        FiltrateRightData(
                            type = 4,
                            modelInfo = model
                        )
                    )
                }
            }
        }
    }

    private fun setupRecyclerView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 17801, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // 创建RecyclerView
        recyclerView = RecyclerView(context)
        recyclerView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // 初始化适配器
        adapter =
            FiltrateRightFragmentAdapter(rightDataList, columns, selectedBrandId, selectedModelId)
        recyclerView?.adapter = adapter
        // 设置布局管理器
        val layoutManager = GridLayoutManager(context, columns)
        // getSpanSize indexes rightDataList by adapter position, so it relies on adapter positions
        // matching this list's order.
        layoutManager.spanSizeLookup = object :
            GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val result = PatchProxy.proxy(arrayOf<Any>(position), this, changeQuickRedirect, false, 17808, arrayOf<Class<*>>(Int::class.java), Int::class.java)
                if (result.isSupported) return result.result as Int
                // Model cells (itemType 4) take one grid column; titles, headers and any position
                // past the list, such as the footer added below, span every column.
                if (position < rightDataList.size) {
                    val item = rightDataList[position]
                    // 如果是分组标题或二级品牌标题，占满整行
                    return if (item.itemType == 4) 1 else columns
                }
                return columns
            }
        }
        recyclerView?.layoutManager = layoutManager

        // 将RecyclerView添加到内容容器
        getBinding().contentLayout?.addView(recyclerView)
        // 添加底部视图
        val footerView = View.inflate(context, R.layout.filtrate_brand_right_frag_footer, null)
        // The footer is added only once, after the data rows.
        adapter?.addFooterView(footerView)
        // 设置点击事件
        adapter?.setOnItemClickListener { quickAdapter, _, position ->
            val item = quickAdapter?.getItem(position)
            // Only model rows react to a tap. They post an event built from the row's modelInfo
            // with the fixed code 73733 and leave handling to its receiver.
            if(item is FiltrateRightData){
                if (item.type == 4) {
                    postEvent(createEvent(item.modelInfo, 73733))
                }
            }

        }
        // 设置展开/收起点击事件
        adapter?.setOnItemChildClickListener { quickAdapter, view, position ->
            if (view.id == R.id.tv_unfold) {
                val item = quickAdapter.getItem(position)
                if (item is FiltrateRightData) {
                    val groupName = item.groupName
                    // Only group headers carry a groupName; any other row stops here.
                    if(groupName==null) return@setOnItemChildClickListener;

                    // showMore marks a group as fully shown, so a tap while it is true collapses
                    // the group and relabels the button.
                    if (item.showMore) {
                        // 收起
                        item.showMore = false
                        (view as TextView).text = "展开"
                        // 移除超出显示数量的数据
                        toggleGroupExpansion(groupName, false)
                    } else {
                        // 展开
                        item.showMore = true
                        (view as TextView).text = "收起"
                        // 添加剩余数据
                        toggleGroupExpansion(groupName, true)
                    }
                }
            }
        }
        // 如果有已选中的型号，滚动到对应位置
        if (!selectedModelId.isNullOrEmpty()) {
            // Finds the first row whose modelInfo matches the selected id; headers and titles have
            // no model id, so they never match a non-empty id.
            val index = rightDataList.indexOfFirst { it.modelInfo?.model_id == selectedModelId }
            if (index != -1) {
                // 计算滚动位置，考虑分组标题和二级品牌标题
                var scrollPosition = index
                // Example with columns 3: index 20 exceeds 15, so the scroll target becomes 29,
                // while index 12 scrolls to 12 unchanged.
                if (index > columns * 5) {
                    scrollPosition += columns * 3
                }
                recyclerView?.smoothScrollToPosition(scrollPosition)
            }
        }
    }

    /**
     * Adds or removes a group's rows beyond the first itemCount, using the full list in
     * groupedModelsMap and the header's current position in rightDataList.
     */
    private fun toggleGroupExpansion(groupName: String, expand: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(groupName, (if (expand) 1 else 0).toByte()), this, changeQuickRedirect, false, 17803, arrayOf<Class<*>?>(String::class.java, Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Returns quietly for a group name that buildRightData never stored.
        val fullGroupData = groupedModelsMap?.get(groupName) ?: return
        // 找到分组标题位置
        val groupIndex = rightDataList.indexOfFirst { it.groupName == groupName }

        // 计算当前分组的数据起始位置
        val startPosition =
            groupIndex + if (columns == 3) 9 + 1 else 8 + 1

        // 计算当前分组已显示的数据数量
        val displayMatchSize = if (columns == 3) 9 else 8

        // Example with columns 3, the header at position 5 and a 12-model group: startPosition is
        // 5 + 10 = 15, just after the models at 6 to 14. remainingModels holds the last 3, which
        // expanding inserts at 15 and collapsing removes by deleting index 15 three times.
        val remainingModels = fullGroupData.subList(displayMatchSize, fullGroupData.size)
        if (expand) {
            // 展开：添加剩余数据
            val extraDataToAdd = remainingModels.map { model ->
                FiltrateRightData(
                    type = 4,
                    modelInfo = model,
                    title = null
                )
            }
            // Inserting here shifts every later row, including other groups' headers, further
            // down.
            rightDataList.addAll(startPosition, extraDataToAdd)
        } else {
            // 收起：移除超出显示数量的数据
            repeat(remainingModels.size) {
                // Each removal moves the next hidden row into startPosition, so the same index is
                // removed repeatedly.
                rightDataList.removeAt(startPosition)
            }
        }
        // Refreshes the whole list, since rows after this group have all moved.
        adapter?.notifyDataSetChanged()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Writes every argument under the keys initArguments reads. A null or empty list leads
         * initView3 to show nothing.
         */
        fun newInstance(
            list: ArrayList<FiltrateModelData>?,
            columns: Int,
            isZd: Boolean,
            selectedBrandId: String?,
            selectedModelId: String?,
            parentBrandId: String?
        ): FiltrateRightFragment {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(
                    list,
                    columns,
                    (if (isZd) 1 else 0).toByte(),
                    selectedBrandId,
                    selectedModelId,
                    parentBrandId
                ),
                this,
                changeQuickRedirect,
                false,
                17807,
                arrayOf<Class<*>?>(
                    ArrayList::class.java,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java
                ),
                FiltrateRightFragment::class.java
            )
            if (result.isSupported) return result.result as FiltrateRightFragment
            val fragment = FiltrateRightFragment()
            val args = Bundle()
            args.putInt("extra_columns", columns)
            args.putBoolean("extra_zd", isZd)
            args.putString("extra_selected_brand_id", selectedBrandId)
            args.putString("extra_selected_model_id", selectedModelId)
            args.putString("extra_parent_brand_id", parentBrandId)
            // The list goes in as Parcelable entries, which initArguments reads back with
            // getParcelableArrayList.
            args.putParcelableArrayList("extra_model_list", list)
            fragment.arguments = args
            return fragment
        }
    }
}
