/*
 * Shows the recommend feed as a multi-type list, where each ChoicenessHomeRecommendBean is bound
 * by a card model through a ChoicenessCardModelProcessor. The processor is built with this adapter
 * as its IItemTypeListener. onItemTypeRegistered hands each item type and layout pair straight to
 * addItemType, so a type has to be registered that way before holders of that type can be
 * inflated. Binding runs from convert into the processor's bindCard with the current callback
 * listener. Recycling ends in the holder's own onRecycledFromRv hook.
 */
package com.ralbenor.hdphone.choiceness.home.view.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseChoicenessViewHolder
import com.ralbenor.hdphone.choiceness.home.framework.ChoicenessCardModelProcessor
import com.ralbenor.hdphone.choiceness.home.framework.IItemTypeListener
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendAdvantageModel
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendBannerModel
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendCard10Model
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendCard11Model
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendCard12Model
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendCard4Model
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendCard5Model
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendCard6Model
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendCard7Model
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendCard8Model
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendCard9Model
import com.ralbenor.hdphone.choiceness.home.framework.model.ChoicenessHomeRecommendClassifyModel
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener

class ChoicenessHomeRecommendAdapter(private val dataList: MutableList<ChoicenessHomeRecommendBean>?) :
    BaseMultiItemQuickAdapter<ChoicenessHomeRecommendBean, BaseChoicenessViewHolder>(dataList), IItemTypeListener {

    /**
     * Built in its property initializer, which runs before the init block below because it is
     * declared first; the init block relies on this order.
     */
    private var mCardProcessor: ChoicenessCardModelProcessor = ChoicenessCardModelProcessor(this)
    /**
     * Stays null until setCallBackListener is called; convert passes whatever it holds at bind
     * time, so holders bound earlier get null.
     */
    private var callBackListener: IAdapterCallBackListener<Any?>? = null

    init {
        // Registers the twelve card models with the processor, one after another in this sequence.
        mCardProcessor
            .addChain(ChoicenessHomeRecommendBannerModel())
            .addChain(ChoicenessHomeRecommendAdvantageModel())
            .addChain(ChoicenessHomeRecommendClassifyModel())
            .addChain(ChoicenessHomeRecommendCard4Model())
            .addChain(ChoicenessHomeRecommendCard5Model())
            .addChain(ChoicenessHomeRecommendCard6Model())
            .addChain(ChoicenessHomeRecommendCard7Model())
            .addChain(ChoicenessHomeRecommendCard8Model())
            .addChain(ChoicenessHomeRecommendCard9Model())
            .addChain(ChoicenessHomeRecommendCard10Model())
            .addChain(ChoicenessHomeRecommendCard11Model())
            .addChain(ChoicenessHomeRecommendCard12Model())
    }

    fun setCallBackListener(callBackListener: IAdapterCallBackListener<Any?>) {
        this.callBackListener = callBackListener
    }

    /**
     * IItemTypeListener hook that records the layout resource for an item type in the multi-item
     * adapter.
     */
    override fun onItemTypeRegistered(itemType: Int, layoutResId: Int) {
        addItemType(itemType, layoutResId)
    }

    override fun convert(helper: BaseChoicenessViewHolder, item: ChoicenessHomeRecommendBean?) {
        // Null items are skipped, so the holder keeps whatever it showed before.
        item?.let {
            mCardProcessor.bindCard(helper, it, callBackListener)
        }
    }

    override fun onViewRecycled(holder: BaseChoicenessViewHolder) {
        // The base recycling runs first, then the holder releases its own state through
        // onRecycledFromRv, passing itself.
        super.onViewRecycled(holder)
        holder.onRecycledFromRv(holder)
    }
}
