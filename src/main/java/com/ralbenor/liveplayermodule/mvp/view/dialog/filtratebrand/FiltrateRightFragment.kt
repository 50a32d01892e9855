/*
 * Turns a list of models from the fragment arguments into a flat list of rows and shows them in a
 * grid. The rows are an optional brand title (type 1), ungrouped models (type 4), and group
 * headers (type 2, or type 3 when a title exists), each header followed by its models. Title and
 * header rows span the full width, while model rows take one cell each. initArguments must run
 * before initView3, which builds rightDataList and then wires up the RecyclerView. buildItems
 * fills groupedModels, and setGroupExpanded later uses it to fold or unfold a group's rows in
 * place; clicking a model posts an event built from that model.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.liveplayermodule.R
import com.ralbenor.liveplayermodule.databinding.FiltrateBrandRightFragmentBinding
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment

class FiltrateRightFragment : Base2Fragment() {

    /**
     * 列表适配器
     */
    private var adapter: FiltrateRightFragmentAdapter? = null

    /**
     * 每行显示几列
     */
    private var columns: Int = 3

    /**
     * 是否显示折叠按钮
     */
    private var collapsible: Boolean = true

    /**
     * 选中的品牌
     */
    private var selectedBrandId: String? = null

    /**
     * 选中的机型
     */
    private var selectedModelId: String? = null

    /**
     * 父品牌Id
     */
    private var parentBrandId: String? = null

    /**
     * 机型数据源
     */
    private var modelList: List<FiltrateModelData>? = null

    /**
     * 机型分组
     */
    private var groupedModels: Map<String?, List<FiltrateModelData>>? = null

    /**
     * 数据源
     */
    private var rightDataList: MutableList<FiltrateRightData> = ArrayList()

    /**
     * Read from arguments and attached as the extra of the event posted when a model is clicked.
     */
    private var conditionJump: Boolean = false
    private lateinit var binding: FiltrateBrandRightFragmentBinding

    /**
     * Created in code rather than inflated, then added to binding.contentLayout.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * The keys must match those written by newInstance; a missing column count reads as 0.
     */
    override fun initArguments(arguments: Bundle) {
        super.initArguments(arguments)
        columns = arguments.getInt("extra_columns")
        collapsible = arguments.getBoolean("extra_zd", false)
        selectedBrandId = arguments.getString("extra_selected_brand_id", null)
        selectedModelId = arguments.getString("extra_selected_model_id", null)
        parentBrandId = arguments.getString("extra_parent_brand_id", null)
        modelList = arguments.getParcelableArrayList<FiltrateModelData>("extra_model_list")
        conditionJump = arguments.getBoolean("isConditionJump", false)
    }


    /**
     * Without models or an attached context nothing is built, so the content layout stays empty.
     */
    override fun initView3(view: View) {
        if (modelList.isNullOrEmpty() || context == null) return
        buildItems()
        setupRecyclerView()
    }

    private fun buildItems() {
        val source = modelList ?: return
        rightDataList.clear()

        // Group headers use type 3 when a brand title row precedes them, otherwise type 2.
        var itemViewType = 2
        // A null parentBrandId also differs from "0", so it adds the title; source[0] exists
        // because initView3 rejected empty lists.
        if (parentBrandId != "0") {
            rightDataList.add(FiltrateRightData(title = source[0].brand_name,
                type = 1))
            itemViewType = 3
        }

        // Models with no group name are listed first, directly under the title and with no header.
        val (listNoName, listHaveName) = source.partition {
            it.group_name.isNullOrEmpty()
        }

        listNoName.forEach {
            rightDataList.add(FiltrateRightData(modelInfo = it,
                type = 4))
        }

        // LinkedHashMap keeps groups in order of first appearance; keys are never null or empty
        // after the partition.
        val group = LinkedHashMap<String?, ArrayList<FiltrateModelData>>()
        listHaveName.forEach {
            val groupName = it.group_name
            group.getOrPut(groupName) { ArrayList() }.add(it)
        }
        groupedModels = group

        // foldIndex is the selected model's position inside this group, or -1 when there is no
        // selection or it lies elsewhere.
        group.forEach { (groupName, subList) ->
            val foldIndex =
                if (selectedModelId.isNullOrEmpty())
                    -1
                else subList.indexOfFirst { it.model_id == selectedModelId }
            // The fold keeps three full rows at 3 columns (9 items) and otherwise 8 items, for
            // example two rows at 4 columns.
            val limit = if (columns == 3) 9 else 8
            val hasBtn = subList.size > limit && collapsible
            // A group whose selected model lies past the fold starts expanded, so it is visible:
            // with limit 9 and the selection at index 10, all items of a 12-item group are added.
            val isExpanded = foldIndex >= limit
            rightDataList.add(FiltrateRightData(type = itemViewType,
                groupName = groupName,
                showZdBtn = hasBtn,
                showMore = isExpanded))
            // A folded group adds only its first limit models; the rest are inserted later by
            // setGroupExpanded.
            if (hasBtn && !isExpanded) {
                val shown = subList.subList(0, limit)
                shown.forEach {
                    rightDataList.add(FiltrateRightData(modelInfo = it,
                        type = 4))
                }
            } else {
                subList.forEach {
                    rightDataList.add(FiltrateRightData(modelInfo = it,
                        type = 4))
                }
            }
        }


    }

    override fun getLayoutId(): Int = R.layout.filtrate_brand_right_fragment

    /**
     * Inflating the binding here makes binding.contentLayout available before setupRecyclerView
     * adds the list to it.
     */
    override fun createContentView(container: ViewGroup?): View {
        binding = FiltrateBrandRightFragmentBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }


    private fun setupRecyclerView() {
        recyclerView = RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        adapter = FiltrateRightFragmentAdapter(rightDataList,
            columns,
            selectedBrandId,
            selectedModelId)
        recyclerView?.adapter = adapter
        val gridLayoutManager = GridLayoutManager(context, columns)
        // Model rows fill one cell each and every other row fills a whole line; positions past the
        // data, such as the footer, also take the full width.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position < rightDataList.size) {
                    if (rightDataList[position].itemType != 4) {
                        columns
                    } else {
                        1
                    }
                } else {
                    columns
                }
            }
        }
        recyclerView?.layoutManager = gridLayoutManager
        binding.contentLayout.addView(recyclerView)
        adapter?.addFooterView(View.inflate(context,
            R.layout.filtrate_brand_right_frag_footer, null))
        // Clicking a model row stores its brand and model ids as the adapter's selection, redraws
        // the list and posts the event; other row types are ignored.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val data = adapter?.getItem(position) as? FiltrateRightData
            data ?: return@setOnItemClickListener
            if (data.type == 4) {
                val modelData = data.modelInfo
                this.adapter?.setBrandId(modelData?.brand_id)
                this.adapter?.setModelId(modelData?.model_id)
                this.adapter?.notifyDataSetChanged()
                val event =
                    createEvent(data.modelInfo, 73733)
                event.extra = conditionJump
                postEvent(event)
            }
        }

        // The unfold view toggles the header's showMore flag, its label and the group's hidden
        // rows together, so the three stay in step.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_unfold) {
                val data = adapter.getItem(position) as? FiltrateRightData
                    ?: return@setOnItemChildClickListener
                val groupName = data.groupName
                if (groupName == null) return@setOnItemChildClickListener

                if (data.showMore) {
                    data.showMore = false
                    (view as TextView).text = "展开"
                    setGroupExpanded(groupName, false)
                } else {
                    data.showMore = true
                    (view as TextView).text = "收起"
                    setGroupExpanded(groupName, true)
                }
            }
        }

        // On opening, the list scrolls toward the row of the preselected model, if it is present.
        if (!selectedModelId.isNullOrEmpty()) {
            val index = rightDataList.indexOfFirst {
                it.modelInfo?.model_id == selectedModelId
            }
            if (index != -1) {
                // 目标位置较靠后时多滚动几行
                val targetPosition = if (index > (columns * 5))
                    // With 3 columns and the model at index 20 (more than 15), the target becomes
                    // 20 + 9 = 29.
                    index + columns * 3
                else index
                recyclerView?.smoothScrollToPosition(targetPosition)
            }
        }

    }


    /**
     * Finds the header row by group name and uses the slot just after the first limit models as
     * the anchor. Example: header at 5 with 3 columns gives insertIndex 15, and a 12-item group
     * has 3 extra rows. Collapsing removes at that same index repeatedly, because each removal
     * shifts the next row into place; expanding inserts all extra rows there. This depends on the
     * group having more than limit items, which is true whenever the button is shown.
     */
    private fun setGroupExpanded(groupName: String, expand: Boolean) {
        val group = groupedModels?.get(groupName) ?: return
        val title = rightDataList.find { it.groupName == groupName }
        val titlePosition = rightDataList.indexOf(title)
        val start = if (columns == 3) 9 else 8
        val insertIndex = titlePosition + start + 1
        val restItems = group.subList(start, group.size)
        if (!expand) {
            repeat(restItems.size) {
                rightDataList.removeAt(insertIndex)
            }
        } else {
            val newDataList = restItems.map {
                FiltrateRightData(
                    modelInfo = it,
                    type = 4
                )
            }
            rightDataList.addAll(insertIndex, newDataList)
        }

        adapter?.notifyDataSetChanged()
    }

    companion object {

        /**
         * Packs every parameter into the arguments Bundle under the keys that initArguments reads
         * back.
         */
        fun newInstance(
            modelData: ArrayList<FiltrateModelData>?,
            columns: Int,
            zd: Boolean,
            selectBrandId: String?,
            selectModelId: String?,
            parentBrandId: String?,
            conditionJump: Boolean,
        ): FiltrateRightFragment {
            return FiltrateRightFragment().apply {
                val bundle = Bundle()
                bundle.putInt("extra_columns", columns)
                bundle.putBoolean("extra_zd", zd)
                bundle.putString("extra_selected_brand_id", selectBrandId)
                bundle.putString("extra_selected_model_id", selectModelId)
                bundle.putString("extra_parent_brand_id", parentBrandId)
                bundle.putParcelableArrayList("extra_model_list", modelData)
                bundle.putBoolean("isConditionJump", conditionJump)
                arguments = bundle
            }
        }

    }


}
