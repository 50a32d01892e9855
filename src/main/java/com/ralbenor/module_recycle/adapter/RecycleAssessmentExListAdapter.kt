/*
 * Backs an expandable list of assessment properties, where each PropertyItem is a group and its
 * sublist supplies the children. A child row is one of two view types: an image row, whose picture
 * is sized from the screen width and sub_proportion, or a content row with a checkbox, an optional
 * spec image and a selection background. The adapter only reads selection, enablement and open
 * state from subState and properState, so callers change them and then refresh the list. Clicking
 * a content row's spec image passes that row's item to childClickCallback. Group headers show the
 * name of the chosen sub-item, plus a modify label that is hidden while the group is open.
 */
package com.ralbenor.module_recycle.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.PropertyItem
import com.ralbenor.module_recycle.bean.entity.SubPropertyItem
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.setVisible

class RecycleAssessmentExListAdapter constructor(
    mContext: Context, mData: List<PropertyItem>,
    mCallBack: ((SubPropertyItem) -> Unit)?
) : BaseExpandableListAdapter() {
    private val context: Context = mContext
    private val propertyItems: List<PropertyItem> = mData
    /**
     * Invoked with the bound SubPropertyItem when a content row's spec image is clicked. If it is
     * null, those clicks do nothing.
     */
    val childClickCallback: ((SubPropertyItem) -> Unit)? = mCallBack
    /**
     * The screen width is read once, on first use in bindImage, and is reused as the target width
     * for every image row.
     */
    val mPictureWidth: Int by lazy {
        ScreenUtils.getScreenWidth()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): SubPropertyItem {
        return propertyItems[groupPosition].sublist[childPosition]
    }

    override fun getGroup(groupPosition: Int): PropertyItem {
        return propertyItems[groupPosition]
    }

    /**
     * Type 1 marks an image row and type 0 a content row. Together with getChildTypeCount
     * returning 2, this lets the list hand back a convertView of the matching type.
     */
    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        return if (propertyItems[groupPosition].sublist[childPosition].subState.isImage) 1 else 0
    }

    override fun getChildView(
        groupPosition: Int, childPosition: Int, isLastChild: Boolean,
        convertView: View?, parent: ViewGroup?
    ): View {
        val type = getChildType(groupPosition, childPosition)
        val holderImage: ChildHolderImage
        val holderContent: ChildHolderContent
        val b = getChild(groupPosition, childPosition)
        // A new row is inflated and its holder is stored under a tag key that is distinct per
        // type. A recycled row reads its holder back from that same key, so the key used when
        // creating a row and the key used when reading it must stay in step.
        val view: View = if (convertView == null) {
            when (type) {
                1 -> {
                    holderImage = ChildHolderImage()
                    val view = View.inflate(context, R.layout.recycle_assessment_lv_item_type_image, null)
                    holderImage.apply {
                        this.imageView = view.findViewById(R.id.iv_explain)
                    }
                    bindImage(b, holderImage.imageView)
                    view.setTag(R.id.assessment_image_type_id, holderImage)
                    view
                }
                else -> {
                    holderContent = ChildHolderContent()
                    val view = View.inflate(context, R.layout.recycle_assessment_lv_item_type_content, null)
                    holderContent.apply {
                        this.rootLayout = view.findViewById(R.id.rl_root)
                        this.specImage = view.findViewById(R.id.iv_spec)
                        this.checkBox = view.findViewById(R.id.cb_spec)
                    }
                    bindContent(b, holderContent)
                    view.setTag(R.id.assessment_content_type_id, holderContent)
                    view
                }
            }
        } else {
            when (type) {
                1 -> {
                    // For image rows, the holder's imageView is looked up again from the recycled
                    // view before each bind.
                    holderImage = convertView.getTag(R.id.assessment_image_type_id) as ChildHolderImage
                    holderImage.apply {
                        this.imageView = convertView.findViewById(R.id.iv_explain)
                    }
                    bindImage(b, holderImage.imageView)
                    convertView.setTag(R.id.assessment_image_type_id, holderImage)
                    convertView
                }
                else -> {
                    // Content rows reuse the cached holder views as they are, and only the data is
                    // rebound.
                    holderContent = convertView.getTag(R.id.assessment_content_type_id) as ChildHolderContent
                    bindContent(b, holderContent)
                    convertView
                }
            }
        }

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return propertyItems[groupPosition].sublist.size
    }

    override fun getGroupCount(): Int {
        return propertyItems.size
    }

    @SuppressLint("SetTextI18n")
    override fun getGroupView(
        groupPosition: Int, isExpanded: Boolean, convertView: View?,
        parent: ViewGroup?
    ): View {
        val view: View
        val holder: GroupHolder
        if (convertView == null) {
            view = View.inflate(context, R.layout.recycle_assessment_lv_item_title, null)
            holder = GroupHolder().apply {
                this.title = view.findViewById(R.id.tv_title)
                this.selectSub = view.findViewById(R.id.tv_select_sub)
                this.modify = view.findViewById(R.id.tv_modify)
            }
            view.tag = holder
        } else {
            view = convertView
            // Group rows keep their holder in the plain view tag, separate from the keyed tags
            // used for child rows.
            holder = view.tag as GroupHolder
        }
        val bean = getGroup(groupPosition)
        // For example, serial_number 3 and pf_name Size produce the title "3.Size".
        holder.title?.text = "${bean.serial_number}.${bean.pf_name}"
        val chose: Any? = bean.properState.choseSubItem
        when { // 已选择子属性
            // choseSubItem is untyped, so a non-null value still counts as "not chosen" when it is
            // an empty collection or an empty string. Any other value is cast to SubPropertyItem
            // and its ps_name is shown.
            chose != null && !(chose is Collection<*> && chose.isEmpty()) && !(chose is String && chose.isEmpty()) -> {
                holder.selectSub?.text = (chose as SubPropertyItem).ps_name
                holder.selectSub?.setVisible(true)
                when {
                    // The modify label appears only for a group that has a choice and is
                    // collapsed.
                    bean.properState.isOpen -> {
                        holder.modify?.setVisible(false)
                    }
                    else -> {
                        holder.modify?.setVisible(true)
                    }
                }
            }
            else -> { // 未选
                holder.selectSub?.setVisible(false)
                holder.modify?.setVisible(false)
            }
        }

        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Selectability follows isEnable alone, while the checkbox in bindContent also requires
        // ban_choose to be "1".
        return propertyItems[groupPosition].sublist[childPosition].subState.isEnable
    }

    /**
     * Resizes the image view from sub_proportion, read as width divided by height, and then loads
     * img_url into it.
     */
    private fun bindImage(childItem: SubPropertyItem, imageView: ImageView?) {
        if (!TextUtils.isEmpty(childItem.sub_proportion)) {
            var proportion = 0f
            try {
                // A value that is not a number leaves proportion at 0, so no resize happens but
                // the image still loads.
                proportion = childItem.sub_proportion.toFloat()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (proportion > 0) {
                if (imageView != null) {
                    if (imageView.layoutParams != null) {
                        val params = imageView.layoutParams as RelativeLayout.LayoutParams
                        params.width = mPictureWidth
                        // For example, a screen width of 1080 and a proportion of 1.5 give a
                        // height of 720. The cast assumes the image view sits inside a
                        // RelativeLayout.
                        params.height = (mPictureWidth / proportion).toInt()
                        imageView.layoutParams = params
                    }
                }
            }
        }
        ImageLoaderV4.getInstance().displayImage(context, childItem.img_url, imageView)
    }

    /**
     * Applies the selection background, the spec image and the checkbox state to a content row.
     * Every field is set on each call, because the row may be a recycled view that still shows an
     * earlier item.
     */
    private fun bindContent(b: SubPropertyItem, holderContent: ChildHolderContent) {
        // bind root view color
        if (b.subState.isEnable && b.subState.isSelecte) {
            // The checked background appears only when the item is both enabled and selected.
            holderContent.rootLayout?.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_check)
        } else {
            holderContent.rootLayout?.setBackgroundResource(R.drawable.recycle_shape_assessment_spec_photo_normal)
        }

        // bind image
        if (b.img_url?.isEmpty() != false) {
            holderContent.specImage?.setVisible(false)
            val params = holderContent.checkBox?.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            holderContent.checkBox?.layoutParams = params
        } else {
            holderContent.specImage?.setVisible(true)
            val params = holderContent.checkBox?.layoutParams as RelativeLayout.LayoutParams
            // With an image present, the left-align rule is removed again so a recycled row does
            // not keep it.
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
            holderContent.checkBox?.layoutParams = params
            ImageLoaderV4.getInstance().displayImage(context, b.img_url, holderContent.specImage)
            // The listener is replaced on every bind, so a click reports the item currently shown,
            // not the one first bound to the view.
            holderContent.specImage?.setOnClickListener { _ ->
                childClickCallback?.invoke(b)
            }
        }
        // bind check box
        holderContent.checkBox?.text = b.ps_name.trim()
        holderContent.checkBox?.isChecked = b.subState.isSelecte
        // The checkbox is enabled only when subState.isEnable is true and ban_choose equals "1".
        holderContent.checkBox?.isEnabled = b.subState.isEnable && "1" == b.ban_choose
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // For example, group 2, child 3 gives 2*100 + 3*10 = 230.
        return (groupPosition * 100 + childPosition * 10).toLong()
    }

    override fun getChildTypeCount(): Int {
        return 2
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Returning false tells the list that the ids above cannot be used to keep views tied to items
     * across data changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Caches the title, chosen-sub-item and modify views of a group row. The fields are null until
     * getGroupView fills them.
     */
    class GroupHolder {
        var title: TextView? = null
        var selectSub: TextView? = null
        var modify: TextView? = null
    }

    /**
     * Caches the views of a content child row, filled once when the row is inflated.
     */
    class ChildHolderContent {
        var rootLayout: RelativeLayout? = null
        var specImage: ImageView? = null
        var checkBox: CheckBox? = null
    }

    class ChildHolderImage {
        var imageView: ImageView? = null
    }

    companion object
}
