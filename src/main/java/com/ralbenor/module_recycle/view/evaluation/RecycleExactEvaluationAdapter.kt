/*
 * Builds the rows of the exact-evaluation list, which can also be shown inside a dialog: one row
 * type shows a model's name and picture, and the other shows a property name over a FlexboxLayout
 * of choice chips. The base adapter calls convert, which routes each holder by its view type to
 * the matching bind method. Each chip keeps its SubPropertyItem as its tag, so a later rebind can
 * restyle the chips in place instead of rebuilding them. A chip click reaches the outside only
 * through the listener set with setOnAttrItemCLickListener.
 */
package com.ralbenor.module_recycle.view.evaluation

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas
import com.ralbenor.module_recycle.widget.RecycleRTextView
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.loadImage

/**
 * Description: 精准版本评估的适配器（支持弹框里的列表展示）
 */
class RecycleExactEvaluationAdapter(data: List<RecycleModelEvaluationDatas.AdapterDataItem>)
    : BaseMultiItemQuickAdapter<RecycleModelEvaluationDatas.AdapterDataItem, BaseViewHolder>(data) {
    /**
     * Stays null until setOnAttrItemCLickListener is called; while it is null, chip clicks reach
     * nobody.
     */
    private var attrItemClickListener: OnAttrItemCLickListener? = null
    private val screenWidth:Float
    /**
     * Returns null for a null item; otherwise returns a chip showing ps_name (empty when null),
     * styled from the item's current state.
     */
    private fun createSubItemView (subPropertyItem: RecycleModelEvaluationDatas.SubPropertyItem?):View?{
        subPropertyItem?.let {
            var tvView:TextView? = null
            // Inflated with no parent, so the chip gets its size and margins from the params
            // passed to addView in convertPropertyItem.
            var itemView = LayoutInflater.from(mContext)?.inflate(R.layout.recycle_adapter_exact_evaluation_property_subitem, null)
            itemView?.run { tvView = this.findViewById<RecycleRTextView>(R.id.tv_text) }
            tvView?.run {
                this.text = subPropertyItem.ps_name?:""
                //更新下样式
                updateSubItemStyle(subPropertyItem,this)
            }
            // refreshSubItemStyles reads this tag back to restyle the chip without rebuilding it.
            itemView?.run { this.tag = subPropertyItem  }
            return itemView
        }
        return null
    }
    private fun convertModelItem(helper: BaseViewHolder, item: RecycleModelEvaluationDatas.AdapterDataItem) {
        item.data?.let {
            it.modelInfo?.let { modelInfo ->
                helper.setText(R.id.model_name_tv,modelInfo.model_name?:"")
                helper.loadImage(R.id.model_img_iv,mContext,modelInfo.resource_pic_url?:"")
            }

        }
    }

    /**
     * Rebuilds the chips only when the container is new or holds another property. A reused
     * container must carry this same property as its tag, have children, and have state.isLayout
     * set; in that case only the styles are refreshed.
     */
    private fun convertPropertyItem(helper: BaseViewHolder, item: RecycleModelEvaluationDatas.AdapterDataItem) {
        item.propertyItem?.let { propertyItem ->
            val flexboxLayout = helper.getView<FlexboxLayout>(R.id.fl_layout)
            helper.setText(R.id.attr_name_tv,propertyItem.pf_name?:"")
            //如果recycleview复用view的话，且View的tag等于当前图的数据，且已经存在childview了，说明已经布局过了
            if(flexboxLayout.tag ==item.propertyItem && flexboxLayout.childCount!=0 && propertyItem.state.isLayout){
                //不需要布局，刷新一遍样式就行
                Logger2.log("RecycleModelEvaluationAdapter","update childview")
                // The chips and their click listeners from the earlier build are kept, so only
                // enable and select changes are applied.
                refreshSubItemStyles(flexboxLayout)
            }else{
                Logger2.log("RecycleModelEvaluationAdapter","add childview")
                flexboxLayout.removeAllViews()
                // Tagging the container with the property makes the reuse check match on the next
                // bind of the same row.
                flexboxLayout.tag = item.propertyItem
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so each chip is as wide as its text,
                // 36dp high, with 5dp margins on the right and bottom.
                var itemWid = -2
                propertyItem.sublist?.forEach { item1->
                    var itemViewHeight = Dimen2Utils.dpToPx(mContext,36f)
                    var margin = Dimen2Utils.dpToPx(mContext,5f)
                    var layoutParams:ViewGroup.MarginLayoutParams = FlexboxLayout.LayoutParams(itemWid,itemViewHeight)
                    layoutParams.setMargins(0,0,margin,margin)
                    var view = createSubItemView(item1)
                    flexboxLayout.addView(view,layoutParams)
                    // The click does not restyle the chip itself, so the new state shows only
                    // after the row is bound again.
                    view?.setOnClickListener {
                        if(item1.subState.isEnable){
                            // Chips whose attr_type is not "4" ignore a click when already
                            // selected; "4" chips pass every enabled click to the listener,
                            // selected or not.
                            if(item1.attr_type!="4"){
                                //并且当前已经选中则不处理
                                if(item1.is_selected=="1"){
                                    return@setOnClickListener
                                }
                            }
                            attrItemClickListener?.onAttrItemClick(propertyItem,item1)
                        }
                    }
                }
                // Set only after every chip has been added, so an interrupted build never passes
                // the reuse check.
                propertyItem.state.isLayout = true
            }

        }
    }
    /**
     * Picks one of three looks: disabled, enabled and selected, or enabled and unselected. A
     * disabled chip gets the unselected look even if is_selected is "1". Each branch sets the
     * border width explicitly, so a reused chip never keeps an old border.
     */
    private fun updateSubItemStyle(subPropertyItem: RecycleModelEvaluationDatas.SubPropertyItem?,subItemView:View?){
        var textView:RecycleRTextView? = null
        subItemView?.let {
            textView = it.findViewById(R.id.tv_text)
        }
        subPropertyItem?.let {
            if(!it.subState.isEnable){
                //对应的UI样式
                textView?.setBackgroundColor(Color.parseColor("#F7F8F9"))
                textView?.setTextColor(Color.parseColor("#C3C3C3"))
                //不选中的style
                textView?.run {
                    this.layoutBuilder?.let {
                        it.borderWidth = 0f
                        it.refresh()
                    }
                }
            }else {
                if(it.is_selected=="1"){
                    textView?.setBackgroundColor(Color.parseColor("#FFF2F2"))
                    textView?.setTextColor(Color.parseColor("#FF1A1A"))
                    //边框样式
                    var borderWidth = Dimen2Utils.dpToPx(mContext,1f)
                    textView?.run {
                        this.layoutBuilder?.let {
                            it.borderWidth = borderWidth.toFloat()
                            it.borderColor = Color.parseColor("#FB6161")
                            it.refresh()
                        }
                    }
                    // Returns early so the unselected styling below does not overwrite the
                    // selected look.
                    return
                }
                //不选中
                textView?.setBackgroundColor(Color.parseColor("#F7F8F9"))
                textView?.setTextColor(Color.BLACK)
                textView?.run {
                    this.layoutBuilder?.let {
                        it.borderWidth = 0f
                        it.refresh()
                    }
                }
            }
        }
    }
    /**
     * Children whose tag is not a SubPropertyItem are skipped; a null group gives a count of 0.
     */
    private fun refreshSubItemStyles(itemView:ViewGroup?){
        val count = itemView?.childCount?:0
        for(i in 0 until  count){
            val childView = itemView?.getChildAt(i)
            if(childView?.tag is RecycleModelEvaluationDatas.SubPropertyItem){
                updateSubItemStyle(childView?.tag as RecycleModelEvaluationDatas.SubPropertyItem,childView)
            }
        }
    }
    /**
     * Null holders or items are ignored, and view types other than the two registered in init bind
     * nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: RecycleModelEvaluationDatas.AdapterDataItem?) {
        helper?:return
        item?:return
        when(helper.itemViewType){
            RecycleModelEvaluationDatas.AdapterDataItem.LOCAL_MODEL_WITH_DIALOG-> convertModelItem(helper,item)
            RecycleModelEvaluationDatas.AdapterDataItem.PROPERTY_ITEM_WITH_DIALOG->convertPropertyItem(helper,item)
        }
    }
    fun setOnAttrItemCLickListener(listener: OnAttrItemCLickListener?) {
        attrItemClickListener = listener
    }
    /**
     * Registers one layout for each view type; convert switches on these same two constants.
     */
    init {
        addItemType(RecycleModelEvaluationDatas.AdapterDataItem.LOCAL_MODEL_WITH_DIALOG,R.layout.recycle_dialog_fragment_exact_evaluation_model)
        addItemType(RecycleModelEvaluationDatas.AdapterDataItem.PROPERTY_ITEM_WITH_DIALOG,R.layout.recycle_adapter_exact_evaluation_property)
        screenWidth = ScreenUtils.getScreenWidth().toFloat()
    }

    /**
     * Receives both the owning property and the clicked chip, so the caller can update the
     * selection within that property.
     */
    interface OnAttrItemCLickListener{
        fun onAttrItemClick(propertyItem: RecycleModelEvaluationDatas.PropertyItem?,subItem: RecycleModelEvaluationDatas.SubPropertyItem?)
    }

}
