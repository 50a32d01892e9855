/*
 * Renders a flat list of FiltrateRightData rows in four view types: titles, group headers in
 * normal and small layouts, and model cells whose layout depends on the column count passed in.
 * Each item reports its own type to the multi-item base adapter, and bindItem sends each row to
 * the binder for that type. Group headers show an unfold toggle whose label and arrow follow the
 * item's showMore flag. Model cells are highlighted by comparing each item's brand and model ids
 * with the stored selection. setBrandId and setModelId only store the new selection, so the list
 * changes only after the rows are bound again.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.liveplayermodule.R
import com.ralbenor.platformsdk.util.setVisible

/**
 * @Package:        com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand
 */
class FiltrateRightFragmentAdapter(data: MutableList<FiltrateRightData>?, columns: Int, selectedBrandId: String?, selectedModelId: String?) :
    BaseMultiItemQuickAdapter<FiltrateRightData, BaseViewHolder>(data) {
    /**
     * Selected brand id. The value "0" turns on a special match in bindModelItem for brand-only
     * entries.
     */
    private var brandId: String? = selectedBrandId
    private var modelId: String? = selectedModelId

    init {
        // Keys 1 to 4 must match the type numbers the items report, because bindItem switches on
        // the same numbers.
        addItemType(1, R.layout.filtrate_right_frag_item_title)
        addItemType(2, R.layout.filtrate_right_frag_item_groupname)
        addItemType(3, R.layout.filtrate_right_frag_item_groupname_small)
        // Any column count other than 2 uses the three-column model layout.
        if (columns == 2) {
            addItemType(4, R.layout.filtrate_right_frag_item_model_columns2)
        } else {
            addItemType(4, R.layout.filtrate_right_frag_item_model_columns3)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: FiltrateRightData?) {
        bindItem(helper, item)
    }

    fun bindItem(holder: BaseViewHolder?, item: FiltrateRightData?) {
        // A null holder or item leaves the row unbound.
        if (holder == null || item == null) return
        // A view type outside 1 to 4 matches no branch, so the row is not bound.
        when (holder.getItemViewType()) {
            1 -> bindTitleItem(holder, item)
            2, 3 -> bindGroupItem(
                holder,
                item
            )
            4 -> bindModelItem(holder, item)
        }
    }

    private fun bindTitleItem(holder: BaseViewHolder, item: FiltrateRightData) {
        holder.setText(R.id.tv_title, item.title)
    }

    private fun bindGroupItem(holder: BaseViewHolder, item: FiltrateRightData) {
        holder.setText(R.id.tv_group_name, item.groupName)
        val textView = holder.getView<TextView>(R.id.tv_unfold)
        // showZdBtn decides whether the toggle is visible at all, and showMore decides its state.
        // For example, showMore true gives the "收起" label with the up arrow.
        if (item.showZdBtn) {
            setVisible(textView, true)
            textView.text = if (item.showMore) "收起" else "展开"
            val drawableDown= ContextCompat.getDrawable(mContext, R.drawable.filtrate_brand_fold_down)
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (item.showMore) ContextCompat.getDrawable(
                    mContext,
                    R.drawable.filtrate_brand_fold_up
                ) else drawableDown,
                null
            )
            // Routes taps on tv_unfold to the adapter's child-click callback. The label only
            // changes after the item's showMore changes and the row is bound again.
            holder.addOnClickListener(R.id.tv_unfold)
        } else {
            setVisible(textView, false)
        }
    }

    private fun bindModelItem(holder: BaseViewHolder, item: FiltrateRightData) {
        val tvModelName = holder.getView<TextView>(R.id.tv_model_name)
        // Falls back to the brand name when the model name is null or empty, so brand-only entries
        // still show text.
        if (item.modelInfo?.model_name.isNullOrEmpty()) {
            tvModelName.text = item.modelInfo?.brand_name
        } else {
            tvModelName.text = item.modelInfo?.model_name
        }
        val tvModelNameView = holder.getView<TextView>(R.id.tv_model_name)
        // This check runs first. With brandId "0", an entry whose model_id is null and whose
        // brand_id is "0" is drawn as selected and the method returns early. Every other entry
        // goes on to the general checks below.
        if (brandId == "0") {
            // 品牌id为"0"时，无型号且品牌id相同的条目选中
            if (item.modelInfo?.model_id == null && brandId == item.modelInfo?.brand_id) {
                holder.setBackgroundRes(
                    R.id.rl_model,
                    R.drawable.filtrate_brand_right_item_model_bg_select
                )
                holder.setTextColor(R.id.tv_model_name, Color.parseColor("#FF2641"))
                tvModelNameView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.filtrate_brand_icon_right
                    ), null, null, null
                )
                return
            }
        }
        if (brandId == item.modelInfo?.brand_id) {
            // When the brand matches but no model is selected, every cell of that brand is drawn
            // as unselected.
            if (modelId == null) {
                holder.setBackgroundRes(
                    R.id.rl_model,
                    R.drawable.filtrate_brand_right_item_model_bg_normal
                )
                holder.setTextColor(R.id.tv_model_name, Color.parseColor("#FF03081A"))
                tvModelNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                return
            }
            // Example: with brandId "12" and modelId "7", only the cell with brand_id "12" and
            // model_id "7" is highlighted. The other cells under "12" are reset to normal.
            if (modelId == item.modelInfo?.model_id) {
                holder.setBackgroundRes(
                    R.id.rl_model,
                    R.drawable.filtrate_brand_right_item_model_bg_select
                )
                holder.setTextColor(R.id.tv_model_name, Color.parseColor("#FF2641"))
                tvModelNameView.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.filtrate_brand_icon_right
                    ), null, null, null
                )
            } else {
                holder.setBackgroundRes(
                    R.id.rl_model,
                    R.drawable.filtrate_brand_right_item_model_bg_normal
                )
                holder.setTextColor(R.id.tv_model_name, Color.parseColor("#FF03081A"))
                tvModelNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        } else {
            // Every branch sets the background, text color and icon, because a reused holder may
            // still show the highlight of an earlier cell.
            holder.setBackgroundRes(
                R.id.rl_model,
                R.drawable.filtrate_brand_right_item_model_bg_normal
            )
            holder.setTextColor(R.id.tv_model_name, Color.parseColor("#FF03081A"))
            tvModelNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * Only stores the id. Visible cells keep their old look until the adapter is notified and they
     * are bound again.
     */
    fun setBrandId(brandId: String?) {
        this.brandId = brandId
    }

    fun setModelId(modelId: String?) {
        this.modelId = modelId
    }
}
