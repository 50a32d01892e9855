/*
 * Binds the bottom advertising card, showing the item's bottomAdBanner list in a nested vertical
 * RecyclerView. Its AccessoryBottomAdvertisingAdapter is created on the first bind and found again
 * on later binds of the same holder. A tap on a row is checked against the adapter's data and sent
 * to the card's listener with code 5, the tag "BottomAdvertising", the tapped bean and the card's
 * own adapter position.
 */
package com.ralbenor.hdphone.choiceness.product.adapter.model

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.product.adapter.AccessoryBottomAdvertisingAdapter
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils

/**
 * 精选配件详情页底部广告
 *
 */
class ChoicenessDetailBottomAdvertisingModel : BaseCardModelChain<BaseCardModelChain.OnCardResultType>() {
    override fun bindCard(helper: BaseViewHolder, item: OnCardResultType, listener: IAdapterCallBackListener<Any?>?) {
        if (item is AccessoryDetailBodyBean) {
            val bottomAdBanner = item.bottomAdBanner
            val rvAdvertising: RecyclerView = helper.getView(R.id.rv_advertising)
            // A reused holder already carries the adapter, so the setup below runs once for each
            // RecyclerView.
            var adapter: AccessoryBottomAdvertisingAdapter? = rvAdvertising.adapter as? AccessoryBottomAdvertisingAdapter
            if (adapter == null) {
                adapter = AccessoryBottomAdvertisingAdapter()
                rvAdvertising.adapter = adapter
                rvAdvertising.isNestedScrollingEnabled = false
                rvAdvertising.layoutManager = object : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
                    // The rows never scroll vertically themselves; the nested list only shows them
                    // inside the outer list.
                    override fun canScrollVertically(): Boolean = false
                }
            }
            adapter?.setNewData(bottomAdBanner)
            // This is registered again on every bind, replacing the earlier listener, so each tap
            // uses the listener and helper from the latest bind.
            adapter?.setOnItemClickListener { adp, _, position ->
                if (BeanUtils.containIndex(adp.data, position)) {
                    val any = adp.data[position]
                    if (any is AccessoryDetailBean.BottomAdBannerBean) {
                        // The position passed is the card's position in the outer adapter, not the
                        // tapped row's index.
                        listener?.onCallBack(5, "BottomAdvertising", adp.data[position], null, helper.adapterPosition)
                    }
                }
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.accessory_recycle_item_bottom_advertising

    override fun getItemType(): Int = 9

    companion object

}
