/*
 * Shows a list of property groups, each with a header row and one expandable content row that lays
 * out every sub-option of that group as a checkable chip in a flex layout. The header text
 * combines the group's serial number and name. When the group's state holds a choice, the header
 * also shows that choice's name, plus a second view whose visibility follows the group's open
 * flag. Enabled chips take their checked state from the sub-option state and share one click
 * listener, which reads the chip's tag and passes the group position and sub-option to the
 * optional callback. Row views are reused through holder objects stored as view tags, and the
 * content row is rebuilt on every bind.
 */
package com.ralbenor.module_recycle.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.flexbox.FlexboxLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.PropertyItem
import com.ralbenor.module_recycle.bean.entity.SubPropertyItem
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.setVisible

/**
 * mData supplies the groups in display order; mCallBack may be null, in which case chip taps have
 * no effect.
 */
internal class RecycleSkuDialogExListAdapter
    (
        private val mContext: Context,
        private val mData: List<PropertyItem>,
        val mCallBack: ((groupPosition: Int, subPropItem: SubPropertyItem) -> Unit)?
) : BaseExpandableListAdapter() {

    companion object

    private val mPictureWidth by lazy { ScreenUtils.getScreenWidth() }

    // Rebuilds the content row for one group; each call inflates new chip views, so no checked or
    // enabled state carries over from an earlier binding.
    private fun fillChildViews(groupPosition: Int, child: List<SubPropertyItem>, childHolder: ChildHolder) {
        val flexboxLayout = childHolder.getFlexLayout()
        // Clearing first matters because a reused content row still holds the chips of whichever
        // group it last showed; without it chips would pile up on each bind. If the holder has no
        // flex layout, chips are still inflated but never added.
        flexboxLayout?.removeAllViews()
        child.forEach { subProperItem ->
            val subProperChild =
                View.inflate(mContext, R.layout.recycle_sku_dialog_child_item, null) as AppCompatCheckedTextView
            // Every chip has a fixed 155 by 45 dp size with a 12 dp top margin, converted to
            // pixels for this context, so how many chips fit on a line depends on the screen
            // width.
            val layoutParams = FlexboxLayout.LayoutParams(
                    Dimen2Utils.dipToPx(mContext, 155),
                    Dimen2Utils.dipToPx(mContext, 45)
            )
            layoutParams.topMargin = Dimen2Utils.dipToPx(mContext, 12)
            subProperChild.layoutParams = layoutParams

            subProperChild.text = subProperItem.ps_name
            // The tag carries both the sub-option and its group so the single shared listener can
            // tell which chip was tapped.
            subProperChild.tag = SubProperTag(subProperItem, groupPosition)
            // A chip is enabled only when its state flag is set and ban_choose equals "1". Any
            // other value, including null, leaves it disabled, with no listener and no checked
            // state applied.
            if (subProperItem.subState.isEnable && subProperItem.ban_choose == "1") { //规格可选/不不可能
                subProperChild.isEnabled = true
                subProperChild.isChecked = subProperItem.subState.isSelecte
                subProperChild.setOnClickListener(clickListener)
            } else {
                subProperChild.isEnabled = false
            }
            flexboxLayout?.addView(subProperChild)
        }
    }

    // Returns the whole sub-option list rather than one item, and ignores childPosition, because
    // each group has exactly one content row that holds all its options.
    override fun getChild(groupPosition: Int, childPosition: Int): List<SubPropertyItem> =
            mData[groupPosition].sublist

    override fun getGroup(groupPosition: Int): PropertyItem {
        return mData[groupPosition]
    }

    override fun getGroupCount(): Int {
        return mData.size
    }

    // Always one content row per group; the chips inside it are the actual options.
    override fun getChildrenCount(groupPosition: Int): Int {
        return 1
    }


    @SuppressLint("SetTextI18n")
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?,
                              parent: ViewGroup?): View {
        var view = convertView
        val holder: GroupHolder
        if (view == null) {
            view = View.inflate(mContext, R.layout.recycle_assessment_lv_item_title, null)
            holder = GroupHolder()
            holder.setTitleView(view.findViewById(R.id.tv_title))
            holder.setSelectSubView(view.findViewById(R.id.tv_select_sub))
            holder.setModifyView(view.findViewById(R.id.tv_modify))
            view.tag = holder
        } else {
            holder = view.tag as GroupHolder
        }

        val propertyItem: PropertyItem = getGroup(groupPosition)
        // For example, serial number 2 and name Color give "2.Color".
        holder.getTitleView()?.text = "${propertyItem.serial_number}.${propertyItem.pf_name}"

        // A null choice hides both the selection view and the modify view. An empty String or an
        // empty Collection is handled the same way as null, and any other non-null value shows its
        // ps_name.
        propertyItem.properState.choseSubItem?.let {
            //选择的规格项
            when (it) {
                is String -> {
                    if (it.isNotEmpty()){
                        holder.getSelectSubView()?.text = it.ps_name
                        holder.getSelectSubView()?.setVisible(true)
                        // The modify view is shown only while the group's state is not open; this
                        // reads properState.isOpen, not the isExpanded argument.
                        if (propertyItem.properState.isOpen) {
                            holder.getModifyView()?.setVisible(false)
                        } else {
                            holder.getModifyView()?.setVisible(true)
                        }
                    }else {
                        holder.getSelectSubView()?.setVisible(false)
                        holder.getModifyView()?.setVisible(false)
                    }
                }

                is Collection<*> -> {
                    if (it.isNotEmpty()){
                        holder.getSelectSubView()?.text = it.ps_name
                        holder.getSelectSubView()?.setVisible(true)
                        if (propertyItem.properState.isOpen) {
                            holder.getModifyView()?.setVisible(false)
                        } else {
                            holder.getModifyView()?.setVisible(true)
                        }
                    }else{
                        holder.getSelectSubView()?.setVisible(false)
                        holder.getModifyView()?.setVisible(false)
                    }
                }

                else -> {
                    holder.getSelectSubView()?.text = it.ps_name
                    holder.getSelectSubView()?.setVisible(true)
                    if (propertyItem.properState.isOpen) {
                        holder.getModifyView()?.setVisible(false)
                    } else {
                        holder.getModifyView()?.setVisible(true)
                    }
                }
            }
        } ?: let {
            holder.getSelectSubView()?.setVisible(false)
            holder.getModifyView()?.setVisible(false)
        }

        // view is non-null here: it is either the passed convertView or the one just inflated.
        return view!!
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?,
                              parent: ViewGroup?): View {
        var view = convertView
        val holder: ChildHolder
        val child: List<SubPropertyItem> = getChild(groupPosition, childPosition)
        if (view == null) {
            holder = ChildHolder()
            view = View.inflate(mContext, R.layout.recycle_sku_dialog_child, null)
            holder.setFlexLayout(view.findViewById(R.id.flex_child))
            fillChildViews(groupPosition, child, holder)
            // The child holder is stored under a resource-id key rather than the plain tag, so the
            // lookup in the reuse branch must use the same key or the cast fails.
            view.setTag(R.id.assessment_content_type_id, holder)
        } else {
            holder = view.getTag(R.id.assessment_content_type_id) as ChildHolder
            fillChildViews(groupPosition, child, holder)
        }

        return view!!
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // With one child per group, childPosition is always 0, so group 3 gets id 300 and each
        // group's content row gets a distinct id.
        return ((groupPosition * 100) + childPosition * 10).toLong()
    }

    // The group id is the position itself, so group 3 has id 3.
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildTypeCount(): Int {
        return 1
    }


    override fun hasStableIds(): Boolean {
        return true
    }

    // The content row itself cannot be selected; taps are handled only by the chip listener.
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    // Caches the header's three text views so that reused header rows skip the view lookups.
    class GroupHolder {
        private var titleView: TextView? = null
        private var selectSubView: TextView? = null
        private var modifyView: TextView? = null

        fun getTitleView(): TextView? {
            return titleView
        }

        fun getSelectSubView(): TextView? {
            return selectSubView
        }

        fun getModifyView(): TextView? {
            return modifyView
        }

        fun setTitleView(titleView: TextView?) {
            this.titleView = titleView
        }

        fun setSelectSubView(selectSubView: TextView?) {
            this.selectSubView = selectSubView
        }

        fun setModifyView(modifyView: TextView?) {
            this.modifyView = modifyView
        }
    }

    class ChildHolder {
        private var flexLayout: FlexboxLayout? = null

        fun getFlexLayout(): FlexboxLayout? {
            return flexLayout
        }

        fun setFlexLayout(flexLayout: FlexboxLayout?) {
            this.flexLayout = flexLayout
        }

    }

    // Value object set as each chip's tag; equality and the hash both use the sub-option and the
    // group position.
    class SubProperTag(private val subPropertyItem: SubPropertyItem,
                               private val groupPosition: Int) {

        fun getSubPropertyItem(): SubPropertyItem {
            return subPropertyItem
        }

        fun getGroupPosition(): Int {
            return groupPosition
        }

        override fun toString(): String {
            return "SubProperTag(subPropertyItem=$subPropertyItem, groupPosition=$groupPosition)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubProperTag) return false

            if (subPropertyItem != other.subPropertyItem) return false
            if (groupPosition != other.groupPosition) return false

            return true
        }

        override fun hashCode(): Int {
            var result = subPropertyItem.hashCode()
            // Combines the two hashes with the multiplier 31, matching the two fields compared in
            // equals.
            result = 31 * result + groupPosition
            return result
        }
    }

    // Only chips that passed the enable check get this listener, so every tag it reads was set as
    // a SubProperTag during binding.
    private val clickListener = View.OnClickListener { view ->
        if (view is AppCompatCheckedTextView) {
            val tag: SubProperTag = view.tag as SubProperTag
            mCallBack?.invoke(tag.getGroupPosition(), tag.getSubPropertyItem())
        }
    }
}
