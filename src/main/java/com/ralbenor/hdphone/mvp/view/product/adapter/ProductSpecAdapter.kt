/*
 * Binds each specification group row: its name, plus a wrapping list of value labels drawn by
 * ProductSpecLabelAdapter and cached on the group in mAdapter. A label click comes back through
 * the label adapter's listener and rewrites the selectType of every label in that group. It then
 * tells the outer listener whether the click selected or cancelled, and redraws the labels.
 * Listeners compare the tag they receive with getSelectValue or getCancelValue.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSpecViewModel.GroupBean
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener

class ProductSpecAdapter :
    BaseQuickAdapter<GroupBean, BaseViewHolder>(R.layout.product_detail_recycler_item_spec) {
    /**
     * This may stay null, in which case clicks still update label states but nobody is told.
     */
    private var listener: IAdapterCallBackListener<Any?>? = null
    public override fun convert(holder: BaseViewHolder?, item: GroupBean?) {
        bindGroup(holder, item)
    }

    fun bindGroup(helper: BaseViewHolder?, groupBean: GroupBean?) {
        if (helper == null || groupBean == null) {
            return
        }

        //规格名称
        helper.setText(R.id.tv_title, groupBean.spName)
        val rvLabel: RecyclerView? = helper.getView(R.id.rv_label)
        if (rvLabel != null) {
            // The label list is set up whenever this row is bound to a group whose label adapter
            // it does not already hold, so the click handler always uses the bound group.
            if (groupBean.mAdapter == null || rvLabel.adapter !== groupBean.mAdapter) {
                // Wrap 1 and direction 0 lay the labels out left to right, starting a new line
                // when a row is full.
                val layoutManager = FlexboxLayoutManager(mContext)
                layoutManager.flexWrap = 1
                layoutManager.flexDirection = 0
                rvLabel.layoutManager = layoutManager
                rvLabel.isNestedScrollingEnabled = false
                val itemList = groupBean.itemList
                val adapter = ProductSpecLabelAdapter(itemList)
                // The label adapter passes the clicked label as data and its index as
                // clickPosition. The tag it sends is not read here; select or cancel is worked out
                // again from selectType.
                adapter.setListener { position: Int, tag: String?, data: Any?, view: View?, clickPosition: Int ->
                    val size = groupBean.itemList.size
                    //点击的是否为已选中项
                    var isSelect = false
                    // Index i is checked for isSelect before it is rewritten, so the check sees
                    // the state from before this click. Example with labels A(isSelect), B, C:
                    // clicking A sets isSelect true and flips A to canSelect, which is a cancel.
                    // Clicking B sets isSelect false, turns A into canSelect and B into isSelect,
                    // which is a select.
                    for (i in 0 until size) {
                        if (TextUtils.equals(groupBean.itemList[i].selectType, "isSelect")) {
                            isSelect = i == clickPosition
                        }
                        //相同 id
                        if (TextUtils.equals(
                                groupBean.itemList[i].valueId,
                                groupBean.itemList[clickPosition].valueId
                            )
                        ) {
                            //当前已选中，取消选中
                            if (TextUtils.equals(groupBean.itemList[i].selectType, "isSelect")) {
                                // Every label sharing the clicked valueId is toggled together, not
                                // only the one at clickPosition.
                                groupBean.itemList[i].selectType = "canSelect"
                            } else {
                                //选中
                                groupBean.itemList[i].selectType = "isSelect"
                            }
                        } else {
                            //其他项：不可选的保持不可选，其余恢复为可选
                            groupBean.itemList[i].selectType =
                                if (TextUtils.equals(groupBean.itemList[i].selectType, "cantSelect")) "cantSelect" else "canSelect"
                        }
                    }
                    if (isSelect) {
                        // helper.adapterPosition is read at click time, so it gives the row's
                        // current place and can be RecyclerView.NO_POSITION once the row has left
                        // the adapter.
                        listener?.onCallBack(
                            helper.adapterPosition,
                            VALUE_CANCEL,
                            data,
                            view,
                            clickPosition
                        )
                    } else {
                        listener?.onCallBack(
                            helper.adapterPosition,
                            VALUE_SELECT,
                            data,
                            view,
                            clickPosition
                        )
                    }
                    // The whole label list is redrawn because the loop may have changed several
                    // labels at once.
                    rvLabel.adapter?.notifyDataSetChanged()
                }
                groupBean.mAdapter = adapter
                rvLabel.adapter = adapter
            }
        }
    }

    fun setListener(listener: IAdapterCallBackListener<Any?>?) {
        this.listener = listener
    }

    companion object {
        private const val VALUE_SELECT = "select"
        private const val VALUE_CANCEL = "cancel"
        /**
         * These getters let listeners compare the received tag without repeating the literal
         * strings.
         */
        fun getSelectValue(): String {
            return VALUE_SELECT
        }

        fun getCancelValue(): String {
            return VALUE_CANCEL
        }
    }
}
