/*
 * Binds a flat list of FiltrateRightData rows, choosing one of four registered layouts from each
 * row's item type: title, two kinds of group header, and model cell. The base adapter calls
 * convert for each row, which passes it to convertItem, which picks the bind method from the
 * holder's view type. Group headers can show a fold toggle that reports clicks through the
 * adapter's child-click mechanism. Model cells are highlighted by comparing their IDs with the
 * brand and model IDs given at construction.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateRightData
import com.ralbenor.platformsdk.util.setVisible

/**
 * columns changes only the model-cell layout, and the two selected IDs are read-only, so a
 * different selection needs a new adapter.
 */
class FiltrateRightFragmentAdapter(
    data: MutableList<FiltrateRightData>?,
    columns: Int,
    private val selectedBrandId: String?,
    private val selectedModelId: String?
) : BaseMultiItemQuickAdapter<FiltrateRightData, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.filtrate_right_frag_item_title)
        addItemType(2, R.layout.filtrate_right_frag_item_groupname)
        addItemType(3, R.layout.filtrate_right_frag_item_groupname_small)
        // These type numbers must equal the item type each FiltrateRightData reports; columns == 2
        // gives the two-column layout, and any other value, such as 4, gives three columns.
        addItemType(4,
            if (columns == 2) R.layout.filtrate_right_frag_item_model_columns2 else R.layout.filtrate_right_frag_item_model_columns3)
    }

    private fun bindGroupItem(holder: BaseViewHolder, data: FiltrateRightData) {
        holder.setText(R.id.tv_group_name, data.groupName)
        val view = holder.getView<TextView>(R.id.tv_unfold)
        // The toggle is shown and wired for clicks only when showZdBtn is set; otherwise it is
        // hidden and no click listener is added.
        if (data.showZdBtn){
            view.setVisible(true)
            view.text = if (data.showMore) "收起" else "展开"
            val drawableUnfold = ContextCompat.getDrawable(mContext, R.drawable.filtrate_brand_fold_down)
            // The label and the trailing arrow follow showMore as it is at bind time, so the row
            // must be bound again after showMore changes for the toggle to update.
            if (data.showMore) {
                val drawableFold = ContextCompat.getDrawable(mContext, R.drawable.filtrate_brand_fold_up)
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableFold, null)
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUnfold, null)
            }
            holder.addOnClickListener(R.id.tv_unfold)
        }else{
            view.setVisible(false)
        }
    }

    private fun bindModelItem(holder: BaseViewHolder, data: FiltrateRightData) {
        val tvModelName = holder.getView<TextView>(R.id.tv_model_name)
        // A row with a null or empty model name shows the brand name instead, and a null modelInfo
        // leaves the text null.
        if (data.modelInfo?.model_name.isNullOrEmpty()) {
            tvModelName.text = data.modelInfo?.brand_name
        } else {
            tvModelName.text = data.modelInfo?.model_name
        }
        val modelName = holder.getView<TextView>(R.id.tv_model_name)
        // selectedBrandId为"0"时，没有型号ID且品牌ID相同的项视为选中
        if (selectedBrandId == "0" && data.modelInfo?.model_id == null && selectedBrandId == data.modelInfo?.brand_id){
            holder.setBackgroundRes(R.id.rl_model, R.drawable.filtrate_brand_right_item_model_bg_select)
            holder.setTextColor(R.id.tv_model_name, Color.parseColor("#FF2641"))
            val ic = ContextCompat.getDrawable(mContext, R.drawable.filtrate_brand_icon_right)
            modelName.setCompoundDrawablesWithIntrinsicBounds(ic, null, null, null)
        }else if (selectedBrandId != data.modelInfo?.brand_id){
            holder.setBackgroundRes(R.id.rl_model, R.drawable.filtrate_brand_right_item_model_bg_normal)
            holder.setTextColor(R.id.tv_model_name, Color.parseColor("#FF03081A"))
            modelName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }else if (selectedModelId == null){
            holder.setBackgroundRes(R.id.rl_model, R.drawable.filtrate_brand_right_item_model_bg_normal)
            holder.setTextColor(R.id.tv_model_name, Color.parseColor("#FF03081A"))
            modelName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }else if (selectedModelId != data.modelInfo?.model_id){
            holder.setBackgroundRes(R.id.rl_model, R.drawable.filtrate_brand_right_item_model_bg_normal)
            holder.setTextColor(R.id.tv_model_name, Color.parseColor("#FF03081A"))
            modelName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }else{
            holder.setBackgroundRes(R.id.rl_model, R.drawable.filtrate_brand_right_item_model_bg_select)
            holder.setTextColor(R.id.tv_model_name, Color.parseColor("#FF2641"))
            val ic = ContextCompat.getDrawable(mContext, R.drawable.filtrate_brand_icon_right)
            modelName.setCompoundDrawablesWithIntrinsicBounds(ic, null, null, null)
        }
    }

    private fun bindTitleItem(holder: BaseViewHolder, data: FiltrateRightData) {
        holder.setText(R.id.tv_title, data.title)
    }

    /**
     * A null holder or row binds nothing, and a view type outside 1 to 4 is skipped, so a recycled
     * view keeps what it last showed; types 2 and 3 share the group binder.
     */
    fun convertItem(holder: BaseViewHolder?, data: FiltrateRightData?) {
        holder?.let { baseViewHolder ->
            data?.let { filtrateData ->
                when (baseViewHolder.itemViewType) {
                    3,
                    2 -> bindGroupItem(baseViewHolder, filtrateData)
                    4 -> bindModelItem(baseViewHolder, filtrateData)
                    1 -> bindTitleItem(baseViewHolder, filtrateData)
                }
            }
        }
    }

    public override fun convert(holder: BaseViewHolder, item: FiltrateRightData?) {
        convertItem(holder, item)
    }
}
