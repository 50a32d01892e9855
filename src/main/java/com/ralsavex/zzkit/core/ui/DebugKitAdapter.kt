/*
 * Shows a tree of debug kits as a flat RecyclerView list. setData walks the tree depth-first and
 * adds a group's children only while that group is expanded. A click on a group row either splices
 * its direct children in after it, or removes every visible descendant, and notifies exactly the
 * range it changed. The items list holds the visible order; positions, view types and clicks all
 * index into it. Each row's holder is picked by the kit's type ordinal and indented by depth.
 * Switch rows pass toggles to the kit, and other leaf rows open the kit.
 */
package com.ralsavex.zzkit.core.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zzkit.core.R
import com.ralsavex.zzkit.core.kit.AbsDebugKit
import com.ralsavex.zzkit.core.kit.BaseGroup
import com.ralsavex.zzkit.core.kit.KitType
import com.ralsavex.zzkit.core.view.SwitchView

/**
 * 调试面板列表的适配器
 */
@NBSInstrumented
public open class DebugKitAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Currently visible kits in display order; every position the adapter receives indexes into
     * this list, so each change to it must be paired with the matching notify call.
     */
    private var items: ArrayList<AbsDebugKit>
    /**
     * Records which positions have already been passed to attachAdapter, so that bindItem calls it
     * only once per position.
     */
    private val initializedPositions: MutableMap<Int, Int>

    private val indentWidth: Int

    init {
        items = ArrayList()
        initializedPositions = HashMap()

        val density: Float = context.getResources().getDisplayMetrics().density
        // 15dp in pixels, truncated by toInt: density 2.0 gives 30, and density 1.5 gives 22
        // rather than 22.5.
        indentWidth = (15 * density).toInt()
    }

    /**
     * 展开列表
     */
    private fun addItemsRecursively(newItems: List<AbsDebugKit>) {
        // Depth-first preorder, so a group is followed directly by its visible descendants;
        // handleItemClick depends on this when it inserts or removes the rows after a group.
        for (item in newItems) {
            items.add(item)
            if (item is BaseGroup) {
                if (item.isExpanded()) {
                    addItemsRecursively(item.kits)
                }
            }
        }
    }

    /**
     * 计算列表展开的数量
     */
    private fun countVisibleItems(item: AbsDebugKit?): Int {
        if (item == null) return 0

        // Example: an expanded group with two leaf kits and one collapsed subgroup counts 1 + 1 +
        // 1 + 1 = 4, while a collapsed group counts 1 whatever it holds.
        var count = 1 // 包括当前项
        if (item is BaseGroup) {
            if (item.isExpanded() && item.kits.size > 0) {
                for (child: AbsDebugKit in item.kits) {
                    count += countVisibleItems(child)
                }
            }
        }
        return count
    }

    /**
     * 点击事件处理：收起或展开
     */
    private fun handleItemClick(position: Int) {
        val item: AbsDebugKit = items[position] ?: return
        if (item is BaseGroup) {
            if (item.isExpanded()) {
                // Counted before collapseGroup clears the expanded flags, because afterwards every
                // nested group would count as 1. The group row itself stays, so count - 1 rows are
                // removed after it; count 4 at position p removes p+1 to p+3.
                val count = countVisibleItems(item)
                collapseGroup(item)
                notifyItemChanged(position)
                notifyItemRangeRemoved(position + 1, count - 1)
            } else {
                // An empty group stays collapsed and nothing is notified.
                if (item.kits.size > 0) {
                    item.setExpanded(true)
                    notifyItemChanged(position)
                    // Only the direct children are inserted, as kits.size rows placed immediately
                    // after the group.
                    items.addAll(position + 1, item.kits)
                    notifyItemRangeInserted(position + 1, item.kits.size)
                }
            }
        } else {
            // A leaf kit opens itself; if isChecked is then true and the host context is the debug
            // activity, the panel closes.
            item.onOpen(context)
            if (item.isChecked() && context is DebugKitActivity) {
                (context as DebugKitActivity).finish()
            }
        }
    }

    /**
     * Switch状态改变的处理
     */
    private fun handleSwitchToggle(position: Int, isChecked: Boolean) {
        val item: AbsDebugKit = items[position]
        // Only SWITCH kits receive state changes; toggles reported for rows of any other type are
        // ignored.
        if (item != null && item.getType() == KitType.SWITCH) {
            item.onStateChanged(context, isChecked)
        }
    }

    /**
     * 收起父类面板
     */
    private fun collapseGroup(item: AbsDebugKit?) {
        if (item is BaseGroup) {
            item.setExpanded(false)
            val childrens= item.kits
            // removeAll drops every element equal to a child, so a kit that appears more than once
            // loses all its entries. The recursion below collapses nested groups and removes their
            // rows too, which clears the whole visible subtree.
            items.removeAll(childrens.toList())
            for (child: AbsDebugKit in childrens) {
                collapseGroup(child)
            }
        }
    }

    public override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item: AbsDebugKit = items[position]
        // A null type maps to UNKNOW, which onCreateViewHolder covers with its fallback text
        // layout.
        return if (item.getType() != null) item.getType()!!.ordinal else KitType.UNKNOW.ordinal
    }

    public open fun bindGroup(holder: GroupViewHolder, entity: AbsDebugKit) {
        val group: BaseGroup = entity as BaseGroup
        val count = group.kits.size
        // The title shows the count of direct children, for example name(3), not the visible
        // descendant count; the icon's selected state marks whether the group is expanded.
        holder.titleView.setText(group.getName() + "(" + count + ")")
        holder.iconView.setSelected(group.isExpanded())
        holder.setIndent(group.getDepth())
    }

    public open fun bindMore(holder: MoreViewHolder, entity: AbsDebugKit) {
        bindText(holder, entity)
        holder.iconView.setImageResource(entity.getIconRes())
        holder.setIndent(entity.getDepth())
    }

    public open fun bindSwitch(holder: SwitchViewHolder, entity: AbsDebugKit) {
        bindText(holder, entity)
        holder.iconView.setImageResource(entity.getIconRes())
        holder.switchView.setChecked(entity.isHidden())
        holder.setIndent(entity.getDepth())
    }

    public open fun bindText(holder: BaseViewHolder, entity: AbsDebugKit) {
        val description: String? = entity.getDescription()
        // Falls back to the name when the description is null or empty.
        holder.titleView.setText(if (description == null || description.length == 0) entity.getName() else entity.getDescription())
        holder.setIndent(entity.getDepth())
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        // Every holder made by onCreateViewHolder is a BaseViewHolder; the subtype casts in
        // bindItem depend on the view type and the kit type agreeing for the same position.
        bindItem(holder as BaseViewHolder, position)
    }

    public open fun bindItem(holder: BaseViewHolder, position: Int) {
        val entity: AbsDebugKit = items[position] ?: return
        val type = entity.getType()

        if (type == KitType.GROUP) {
            bindGroup(holder as GroupViewHolder, entity)
        } else {
            // Guards against calling attachAdapter again each time a recycled row is rebound at
            // the same position.
            if (!initializedPositions.containsKey(position)) {
                entity.attachAdapter(this, position)
                initializedPositions.put(position, position)
            }

            // For UNKNOW or any other unmatched type, no bind call is made and the row keeps
            // whatever the holder already shows.
            if (type == KitType.MORE) {
                bindMore(holder as MoreViewHolder, entity)
            } else if (type == KitType.SWITCH) {
                bindSwitch(holder as SwitchViewHolder, entity)
            } else if (type == KitType.TEXT) {
                bindText(holder, entity)
            }
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder

        // View types are the KitType ordinals returned by getItemViewType; TEXT and every
        // unmatched type share the text layout.
        if (viewType == KitType.GROUP.ordinal) {
            val groupItemView: View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qa_item_layout_kit_group, parent, false)
            holder = GroupViewHolder(groupItemView)
        } else if (viewType == KitType.MORE.ordinal) {
            val moreItemView: View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qa_item_layout_kit_more, parent, false)
            holder = MoreViewHolder(moreItemView)
        } else if (viewType == KitType.SWITCH.ordinal) {
            val switchItemView: View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qa_item_layout_kit_switch, parent, false)
            holder = SwitchViewHolder(switchItemView)
        } else if (viewType == KitType.TEXT.ordinal) {
            val textItemView: View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qa_item_layout_kit_text, parent, false)
            holder = BaseViewHolder(textItemView)
        } else {
            val textItemView: View = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qa_item_layout_kit_text, parent, false)
            holder = BaseViewHolder(textItemView)
        }

        return holder
    }

    public fun setData(data: List<AbsDebugKit>?) {
        // A null argument keeps the current list. This method makes no notify call, so the
        // RecyclerView shows the new data only once the caller notifies it.
        if (data == null) return
        items.clear()
        addItemsRecursively(data)
    }

    @NBSInstrumented
    public open inner class BaseViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        public val titleView: TextView

        init {
            this.titleView = itemView.findViewById<TextView>(R.id.item_debug_kit_name)
            itemView.setOnClickListener(this)
        }


        public fun setIndent(indentLevel: Int) {
            // Left padding is indentWidth × (level + 1): at 30px per level, depth 0 gets 30px and
            // depth 2 gets 90px. The top, right and bottom padding stay as they are.
            itemView.setPadding(
                indentWidth * (indentLevel + 1), itemView.getPaddingTop(),
                itemView.getPaddingRight(), itemView.getPaddingBottom()
            )
        }

        public override fun onClick(v: View?) {
            NBSActionInstrumentation.onClickEventEnter(v)
            AutoTrackClick.autoTrackOnClick(v)
            // NO_POSITION comes back while the row is being removed or the adapter has pending
            // updates, so such clicks are dropped rather than indexing a stale position.
            val position = getAdapterPosition()
            if (position != RecyclerView.NO_POSITION) {
                handleItemClick(position)
            }

            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * Adds the expand-state icon; clicks still go to handleItemClick through the listener set by
     * the base class.
     */
    public inner class GroupViewHolder(itemView: View) : BaseViewHolder(itemView) {
        public val iconView: ImageView

        init {
            this.iconView = itemView.findViewById<ImageView>(R.id.item_debug_kit_group_icon)
        }

    }

    public inner class MoreViewHolder(itemView: View) : BaseViewHolder(itemView) {
        public val iconView: ImageView
        private val arrowView: ImageView
        private val groupTextView: TextView

        init {
            this.iconView = itemView.findViewById<ImageView>(R.id.item_debug_kit_icon)
            this.arrowView = itemView.findViewById<ImageView>(R.id.item_debug_kit_arrow)
            this.groupTextView = itemView.findViewById<TextView>(R.id.item_debug_kit_group)
        }

        public fun setGroupText(groupText: String) {
            groupTextView.setText(groupText)
        }
    }

    @NBSInstrumented
    inner class SwitchViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val iconView: ImageView
        val switchView: SwitchView
        private val groupTextView: TextView

        init {
            this.iconView = itemView.findViewById<ImageView>(R.id.item_debug_kit_icon)
            this.switchView = itemView.findViewById<SwitchView>(R.id.item_debug_kit_switch)
            this.groupTextView = itemView.findViewById<TextView>(R.id.item_debug_kit_group)

            switchView.setOnCheckedChangeListener(object : SwitchView.OnCheckedChangeListener {
                override fun onSwitchStateChange(isOn: Boolean) {
                    // The layout position is where the row currently appears, and it picks the kit
                    // that receives the new state.
                    handleSwitchToggle(getLayoutPosition(), isOn)
                }

                override fun onSwitchStateChangeBeforeByTouch(): Boolean {
                    return false
                }
            })

            // Replaces the listener set in the base class init, which has already run, so tapping
            // a switch row toggles the switch instead of calling handleItemClick.
            this.itemView.setOnClickListener { view ->
                onRowClick(
                    this@SwitchViewHolder,
                    view
                )
            }
        }

        private fun onRowClick(switchViewHolder: SwitchViewHolder, view: View) {
            NBSActionInstrumentation.onClickEventEnter(view)
            AutoTrackClick.autoTrackOnClick(view)
            switchViewHolder.switchView.toggle()

            NBSActionInstrumentation.onClickEventExit()
        }

        public fun setGroupText(groupText: String) {
            groupTextView.setText(groupText)
        }
    }
}
