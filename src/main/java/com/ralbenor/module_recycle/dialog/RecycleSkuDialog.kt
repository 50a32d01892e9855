/*
 * Shows a bottom dialog where the user picks one option for each property in a list and gets the
 * picks back as a JSON string. bindViews builds a conflict table from the allowed combinations,
 * then adds one hidden row per property, and scrollToCurrentSku shows rows one at a time as
 * selectedPosition moves forward. A click on an option goes through onAttrClickListener into
 * updateSelectedAttrs, updateSkuItemState, refreshSkuState and updateSureButton, which share
 * selectedAttrs, selectedExclusiveAttrs, attrViews and incompatibleMap. The confirm button closes
 * the dialog, then passes buildSelectedJson's result to confirmCallback.
 */
package com.ralbenor.module_recycle.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleAssessmentBean
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible

class RecycleSkuDialog protected constructor() :
    BaseDialog<RecycleAssessmentBean>(null, null) {
    private var width = 0
    private var height = 0
    /**
     * Picks whose attr_type is not "4", at most one per row; their count alone decides whether the
     * confirm button is enabled.
     */
    private var selectedAttrs = mutableListOf<RecycleAssessmentBean.PropertyBean.SublistBean>()
    /**
     * Picks with attr_type "4", which toggle on their own and are not counted by updateSureButton.
     */
    private var selectedExclusiveAttrs = mutableListOf<RecycleAssessmentBean.PropertyBean.SublistBean>()
    /**
     * Every option view from every row, in render order; refreshSkuState and findAttrView search
     * this list.
     */
    private var attrViews = mutableListOf<AppCompatCheckedTextView>()
    /**
     * Maps each attr_type "1" ps_id to the ps_ids from other properties that appear with it in no
     * allowed combination.
     */
    private var incompatibleMap = HashMap<String, MutableSet<String>>()
    /**
     * Child index in ll_sku_parent of the row to show and scroll to next; scrollToCurrentSku
     * clamps it.
     */
    private var selectedPosition = 0

    private var onChangeClickListener = View.OnClickListener { view ->
        val parent = view.parent.parent as ViewGroup
        // Acts only on a collapsed row showing "修改": it reopens the grid, but the earlier pick
        // stays in selectedAttrs until another option in that row is clicked.
        if (view is TextView && view.text == "修改") {
            parent.findViewById<FlexboxLayout>(R.id.flex_attr).setVisible(true)
            parent.findViewById<View>(R.id.view_bottom_divider).setVisible(false)
            view.text = "修改中"
            parent.findViewById<TextView>(R.id.tv_selected_sku).text = ""
            parent.findViewById<View>(R.id.view_sku_divider).setVisible(false)
        }
    }

    private var onAttrClickListener = View.OnClickListener { view ->
        if (view is AppCompatCheckedTextView) {
            val attrItem = view.tag as RecycleAssessmentBean.PropertyBean.SublistBean
            val layout = view.parent as FlexboxLayout
            // The clicked view is toggled; for a non-"4" option every sibling is unchecked as
            // well, which makes the row single-choice, while "4" options leave siblings alone.
            // Removing a sibling that was never picked is a no-op.
            for (i in 0..<layout.childCount) {
                val checkView = layout.getChildAt(i) as AppCompatCheckedTextView
                if (view == checkView) {
                    // 反选
                    updateSelectedAttrs(attrItem, !view.isChecked)
                    view.isChecked = !view.isChecked
                } else if (attrItem.attr_type != "4") {
                    // 取消其他选项
                    updateSelectedAttrs((checkView.tag as RecycleAssessmentBean.PropertyBean.SublistBean), false)
                    checkView.isChecked = false
                }
            }
            if (attrItem.attr_type != "4") {
                // The row's index among the children of ll_sku_parent, so updateSkuItemState can
                // move selectedPosition to the row after it.
                val index = findViewById<LinearLayoutCompat>(R.id.ll_sku_parent)
                    .indexOfChild(layout.parent as ViewGroup)
                updateSkuItemState(index, layout, view.isChecked, attrItem)
            }
            // Only type "1" ids have entries in incompatibleMap, so only these clicks can change
            // which options are disabled.
            if (attrItem.attr_type == "1") {
                refreshSkuState()
            }
            updateSureButton()
        }
    }

    private var phoneName: String? = null
    private var iconUrl: String? = null
    var confirmCallback: ((String) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    private fun addSkuItem(index: Int, sku: RecycleAssessmentBean.PropertyBean) {
        // Each row is added hidden; scrollToCurrentSku shows it once selectedPosition reaches it.
        val itemView = View.inflate(mContext, R.layout.recycle_dialog_sku_choose_old_item, null)
        val parent = findViewById<LinearLayoutCompat>(R.id.ll_sku_parent)
        parent.addView(itemView)
        itemView.setVisible(false)
        val skuTitle = itemView.findViewById<TextView>(R.id.tv_sku_title)
        val changeTv = itemView.findViewById<TextView>(R.id.tv_sku_change)
        changeTv.setOnClickListener(onChangeClickListener)
        val flexAttr = itemView.findViewById<FlexboxLayout>(R.id.flex_attr)
        skuTitle.text = "${index + 1}." + sku.pf_name
        for (attr in sku.sublist) {
            val attrView = layoutInflater.inflate(
                R.layout.recycle_dialog_sku_choose_old_item_sub,
                flexAttr,
                false
            ) as AppCompatCheckedTextView
            flexAttr.addView(attrView)
            // Copies the property name onto each option bean.
            attr.pf_name = sku.pf_name
            attrView.text = attr.ps_name
            // The tag carries the option bean, which the click listener, findAttrView and
            // refreshSkuState read back.
            attrView.tag = attr
            attrView.setOnClickListener(onAttrClickListener)
            attrViews.add(attrView)
        }
    }

    private fun updateSelectedAttrs(
        attrItem: RecycleAssessmentBean.PropertyBean.SublistBean,
        isAdd: Boolean
    ) {
        // Type "4" picks go to the separate list so they never count toward the confirm threshold.
        if (attrItem.attr_type == "4") {
            if (isAdd) {
                selectedExclusiveAttrs.add(attrItem)
            } else {
                selectedExclusiveAttrs.remove(attrItem)
            }
        } else {
            if (isAdd) {
                selectedAttrs.add(attrItem)
            } else {
                selectedAttrs.remove(attrItem)
            }
        }
        Logger2.log(TAG, "mSelAttrList.attrItem:" + attrItem.hashCode())
        Logger2.log(TAG, "mSelAttrList.size:" + selectedAttrs.size)
    }

    @SuppressLint("SetTextI18n")
    private fun updateSureButton() {
        val selectedCount = selectedAttrs.size
        val totalSkus = mData?.data?.list?.size ?: 0
        // Enabled at exactly one fewer pick than there are properties: with 5 properties it needs
        // 4 picks, and the tip reads "(4/4)".
        val enabled = selectedCount == totalSkus - 1
        val sureBtn = findViewById<RTextView>(R.id.rtv_sku_sure)
        sureBtn.isEnabled = enabled
        val tip = findViewById<TextView>(R.id.sku_sel_tip)
        tip.text = "(${selectedCount}/${totalSkus - 1})"
    }

    private fun refreshSkuState() {
        // Rebuilt from scratch on each call: first enable everything, then disable each conflict
        // of each current pick, so dropping a pick frees its conflicts again.
        for (checkView in attrViews) {
            checkView.isEnabled = true
        }
        val selectedIds = selectedAttrs.map { it.ps_id }
        for (id in selectedIds) {
            val conflictIds = incompatibleMap[id]
            conflictIds?.forEach { conflictId ->
                val conflictView = findAttrView(conflictId)
                conflictView?.isEnabled = false
            }
        }
    }

    private fun findAttrView(valId: String): CheckedTextView? {
        // Returns the first view whose tagged ps_id matches, or null when none does.
        val result = attrViews.filter { (it.tag as RecycleAssessmentBean.PropertyBean.SublistBean).ps_id == valId }
        return if (result.isNotEmpty()) result[0] else null
    }


    private fun buildIncompatibleMap() {
        // 获取所有选项
        val allItems = mutableListOf<RecycleAssessmentBean.PropertyBean.SublistBean>().apply {
            mData?.data?.list?.forEach { addAll(it.sublist) }
        }

        // 只考虑 attr_type 为 1 的选项
        val colorItems = allItems.filter { it.attr_type == "1" }
        // Every type "1" id gets a set, even an empty one, so a null lookup later means the id is
        // not type "1".
        val ids = colorItems.map { it.ps_id }
        for (id in ids) {
            incompatibleMap[id] = LinkedHashSet()
        }

        // 找到所有不同属性的两两组合
        val incompatibleCombos = mutableListOf<List<String>>()
        // Pairs only options from different properties (pf_id); two options of the same property
        // are never compared.
        for (i in 0 until colorItems.size - 1) {
            val item1 = colorItems[i]
            for (j in i + 1 until colorItems.size) {
                val item2 = colorItems[j]
                // 不同属性
                if (item1.pf_id == item2.pf_id) continue
                incompatibleCombos.add(listOf(item1.ps_id, colorItems[j].ps_id))
            }
        }

        // 过滤掉出现在可选组合里的种类
        val filterIncompatibleCombos = incompatibleCombos.filter { combo ->
            !(mData?.data?.possible_sku_combinations?.any { it.containsAll(combo) } ?: false)
        }

        // 只剩下不兼容的组合
        for (combo in filterIncompatibleCombos) {
            // Marks each pair in both directions: if no allowed combination holds both A and B,
            // then map[A] gains B and map[B] gains A.
            incompatibleMap[combo[0]]?.add(combo[1])
            incompatibleMap[combo[1]]?.add(combo[0])
        }
    }

    private fun buildSelectedJson(): String {
        val allSkuAttrs = mutableListOf<RecycleAssessmentBean.PropertyBean.SublistBean>()
        allSkuAttrs.addAll(selectedAttrs)
        // The JSON lists single-choice picks first, then type "4" picks.
        if (selectedExclusiveAttrs.isNotEmpty()) {
            allSkuAttrs.addAll(selectedExclusiveAttrs)
        }
        val allSkuAttrsJson = allSkuAttrs.toJsonArray().toString()
        return allSkuAttrsJson
    }

    fun List<RecycleAssessmentBean.PropertyBean.SublistBean>?.toJsonArray(): JsonArray {
        val jsonArray = JsonArray()
        // Each bean becomes {"val_id": ps_id, "attr_id": pf_id}; a null or empty list yields "[]".
        this?.forEach { it ->
            JsonObject().apply {
                addProperty("val_id", it.ps_id)
                addProperty("attr_id", it.pf_id)
            }.let { jsonObject ->
                jsonArray.add(jsonObject)
            }
        }
        return jsonArray
    }

    private fun renderSkuList() {
        val list = mData.data?.list
        if (list != null) {
            val parent = findViewById<LinearLayoutCompat>(R.id.ll_sku_parent)
            // Old rows are cleared only when a list is present.
            parent.removeAllViews()
            list.forEachIndexed { index, sku ->
                addSkuItem(index, sku)
            }
        }
        // 最后补一个空View
        View.inflate(mContext, R.layout.recycle_dialog_sku_choose_bottom_empty, findViewById<LinearLayoutCompat>(R.id.ll_sku_parent))
        // The empty view is always appended after the rows, which is why scrollToCurrentSku's
        // upper limit is childCount - 2.
        scrollToCurrentSku()
    }

    private fun scrollToCurrentSku() {
        if (selectedPosition < 0) selectedPosition = 0
        // Clamps to the last real row: with 3 rows plus the empty view, childCount is 4, so
        // selectedPosition is at most 2.
        if (selectedPosition > findViewById<LinearLayoutCompat>(R.id.ll_sku_parent).childCount - 2) {
            selectedPosition = findViewById<LinearLayoutCompat>(R.id.ll_sku_parent).childCount - 2
        }
        // 滚动到当前sku
        val activeView = findViewById<LinearLayoutCompat>(R.id.ll_sku_parent).getChildAt(selectedPosition)
        activeView?.setVisible(true)
        // Scrolls to the row above the one just shown. At position 0, getChildAt(-1) returns null
        // and nothing scrolls. post delays the scroll until layout has run, so child.top holds a
        // measured value.
        findViewById<LinearLayoutCompat>(R.id.ll_sku_parent).getChildAt(selectedPosition - 1)
            ?.let { child ->
            child.post {
                findViewById<NestedScrollView>(R.id.scroll_sku_outer).smoothScrollTo(0, child.top)
            }
        }
    }

    private fun updateSkuItemState(
        position: Int,
        flexboxLayout: FlexboxLayout,
        isCheck: Boolean,
        attrItem: RecycleAssessmentBean.PropertyBean.SublistBean
    ) {
        val parent = flexboxLayout.parent as ViewGroup
        val tvSelectedSku = parent.findViewById<TextView>(R.id.tv_selected_sku)
        val tvSkuChange = parent.findViewById<TextView>(R.id.tv_sku_change)
        if (isCheck) {
            // Points at the next row, so a pick shows the following property.
            selectedPosition = position + 1
            flexboxLayout.setVisible(false)
            parent.findViewById<View>(R.id.view_bottom_divider).setVisible(true)
            parent.findViewById<View>(R.id.view_sku_divider).setVisible(true)
            tvSelectedSku.text = attrItem.ps_name
            tvSkuChange.setVisible(true)
            tvSkuChange.text = "修改"
            scrollToCurrentSku()
        } else {
            // Unchecking reopens this row's grid; the shown position does not move back.
            flexboxLayout.setVisible(true)
            parent.findViewById<View>(R.id.view_bottom_divider).setVisible(false)
            tvSelectedSku.text = ""
            tvSkuChange.setVisible(true)
            tvSkuChange.text = "修改中"
            parent.findViewById<View>(R.id.view_sku_divider).setVisible(false)
        }
    }

    override fun getWidth(): Int = width

    override fun getAnimStyle(): Int = R.style.AnimBomToTop

    override fun getBackgroundColorRes(): Int = R.color.transparent

    override fun getHeight(): Int = height

    override fun bindViews() {
        // Without data the dialog stays empty; the conflict map is built before the rows, because
        // clicks in the rows read it.
        mData?.data ?: return
        findViewById<TextView>(R.id.tv_phone_name).text = phoneName ?: ""
        findViewById<ImageView>(R.id.iv_icon_old).loadImage(mContext, iconUrl)
        buildIncompatibleMap()
        renderSkuList()
    }

    override fun getLayoutId(): Int = R.layout.recycle_dialog_sku_choose_old

    override fun setListeners() {
        findViewById<ImageView>(R.id.iv_sku_close).setOnClickListener { dismiss() }
        findViewById<RTextView>(R.id.rtv_sku_sure).setOnClickListener {
            // The dialog closes before the callback receives the JSON of the current picks.
            dismiss()
            confirmCallback?.invoke(buildSelectedJson())
        }
        // Re-select only closes the dialog and sends nothing to confirmCallback.
        findViewById<TextView>(R.id.tv_re_select).setOnClickListener { dismiss() }
    }

    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun getTopMargin() = 0

    override fun getGravity() = Gravity.BOTTOM

    override fun getBottomMargin() = 0

}
