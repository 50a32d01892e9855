/*
 * Shows the sections of an accessory detail page in a multi-type list and forwards clicks inside
 * those sections to a listener that is looked up at click time. The ChoicenessNormalModelProcessor
 * is given this adapter as its IItemTypeListener, and onItemTypeRegistered turns each reported
 * type into a layout registration through addItemType. Each convert passes the item and the shared
 * callbackListener to the processor, which binds the card. Cards report clicks back as a type
 * string plus a bean. The callback then finds the host fragment by tag and forwards the click only
 * when the bean has the class that branch expects.
 */
package com.ralbenor.hdphone.choiceness.product.adapter

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.ralbenor.hdphone.choiceness.home.framework.BaseChoicenessViewHolder
import com.ralbenor.hdphone.choiceness.home.framework.ChoicenessNormalModelProcessor
import com.ralbenor.hdphone.choiceness.home.framework.IItemTypeListener
import com.ralbenor.hdphone.choiceness.product.adapter.model.ChoicenessDetailBannerModel
import com.ralbenor.hdphone.choiceness.product.adapter.model.ChoicenessDetailBottomAdvertisingModel
import com.ralbenor.hdphone.choiceness.product.adapter.model.ChoicenessDetailContentRecommendModel
import com.ralbenor.hdphone.choiceness.product.adapter.model.ChoicenessDetailDetailModel
import com.ralbenor.hdphone.choiceness.product.adapter.model.ChoicenessDetailEvaluateModel
import com.ralbenor.hdphone.choiceness.product.adapter.model.ChoicenessDetailOfficialTestingModel
import com.ralbenor.hdphone.choiceness.product.adapter.model.ChoicenessDetailProblemModel
import com.ralbenor.hdphone.choiceness.product.adapter.model.ChoicenessDetailProductInfoModel
import com.ralbenor.hdphone.choiceness.product.adapter.model.ChoicenessDetailRecommendModel
import com.ralbenor.hdphone.choiceness.product.adapter.model.ChoicenessDetailRecommendTopModel
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBodyBean
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryTopRecommendBean
import com.ralbenor.hdphone.choiceness.product.entity.Evaluate
import com.ralbenor.hdphone.choiceness.product.entity.EvaluationType
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailBodyViewV2
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils

class AccessoryDetailBodyAdapterV2 :
    BaseMultiItemQuickAdapter<AccessoryDetailBodyBean, BaseChoicenessViewHolder>(null),
    IItemTypeListener {

    /**
     * Built before the init block runs, because property initializers and init blocks execute in
     * declaration order.
     */
    private val modelProcessor = ChoicenessNormalModelProcessor(this)

    /**
     * Adapter position of the most recently bound item whose itemType is 1. It stays -1 until such
     * an item has been bound.
     */
    private var savedPosition = -1

    init {
        // Each addChain returns the processor, so the ten section models are attached in this
        // order once, when the adapter is constructed.
        modelProcessor.addChain(ChoicenessDetailBannerModel()).addChain(ChoicenessDetailProductInfoModel())
            .addChain(ChoicenessDetailEvaluateModel()).addChain(ChoicenessDetailContentRecommendModel())
            .addChain(ChoicenessDetailDetailModel()).addChain(ChoicenessDetailProblemModel())
            .addChain(ChoicenessDetailRecommendModel()).addChain(ChoicenessDetailOfficialTestingModel())
            .addChain(ChoicenessDetailBottomAdvertisingModel()).addChain(ChoicenessDetailRecommendTopModel())
    }

    /**
     * A type must be registered here before an item of that type is bound, or
     * BaseMultiItemQuickAdapter has no layout to inflate for it.
     */
    override fun onItemTypeRegistered(itemType: Int, layout: Int) {
        addItemType(itemType, layout)
    }

    override fun convert(helper: BaseChoicenessViewHolder, item: AccessoryDetailBodyBean?) {
        if (item != null) {
            // Null items are skipped. Every card receives the same callbackListener instance.
            modelProcessor.bindCard(helper, item, callbackListener)
        }
        if (null != item && item.itemType == 1) {
            // Every later bind of a type-1 item overwrites this value, for example when that card
            // is rebound after scrolling back to it.
            savedPosition = helper.adapterPosition
        }
    }

    /**
     * Returns -1 if no type-1 item has been bound yet.
     */
    fun getSavedPosition(): Int {
        return savedPosition
    }

    /**
     * The lookup runs on every call and is not cached. It returns null when mContext is not a
     * Base2Activity, when no fragment has the tag "accessoryDetailFragmentV2", or when that
     * fragment does not implement OnAccessoryBodyListener. Callers use ?. on the result, so in
     * those cases the click is dropped.
     */
    private fun getBodyListener(): AccessoryDetailBodyViewV2.OnAccessoryBodyListener? {
        if (mContext is Base2Activity) {
            var fragment = (mContext as Base2Activity).findFragment<Base2Fragment>("accessoryDetailFragmentV2")
            if (fragment is AccessoryDetailBodyViewV2.OnAccessoryBodyListener) {
                return fragment
            }
        }
        return null
    }

    override fun onViewRecycled(holder: BaseChoicenessViewHolder) {
        super.onViewRecycled(holder)
        // Runs after super.onViewRecycled, so the holder is told about its own recycling once the
        // adapter's default handling has finished.
        holder.onRecycledFromRv(holder)
    }

    /**
     * Declared after the init block, but it is still assigned during construction. Cards only
     * reach it later, from convert, so it is never read before it is set.
     */
    private val callbackListener: IAdapterCallBackListener<Any?> =
        object : IAdapterCallBackListener<Any?> {
            override fun onCallBack(
                position: Int,
                type: String?,
                bean: Any?,
                view: View?,
                viewType: Int
            ) {
                // Type strings that no branch matches are ignored. In branches that test the
                // bean's class, a bean of any other class is also ignored.
                when (type) {
                    "slogan_click" -> {
                        getBodyListener()?.onActionClick()
                    }
                    "coupon_click" -> {
                        getBodyListener()?.onFooterClick()
                    }
                    "specification_click" -> {
                        getBodyListener()?.onSkuClick()
                    }
                    "go_evaluate_more" -> {
                        getBodyListener()?.onModuleClick("滑动查看全部评论")
                    }
                    "click_activity" -> {
                        // The third argument is true only when bean.type equals "2".
                        // TextUtils.equals returns false for a null type, so a null type gives
                        // false.
                        if (bean is AccessoryDetailBean.ActivityBean) {
                            getBodyListener()?.onLinkClick(
                                bean.jump_url,
                                bean.tag_info?.text,
                                TextUtils.equals("2", bean.type)
                            )
                        }
                    }
                    "click_evaluate_tag" -> {
                        if (bean is EvaluationType) {
                            getBodyListener()?.onEvaluationTypeClick(bean, viewType)
                        }
                    }
                    "click_evaluate_item" -> {
                        if (bean is Evaluate) {
                            getBodyListener()?.onEvaluateClick(bean, viewType)
                        }
                    }
                    "click_rate" -> {
                        getBodyListener()?.onClickEvent("好评率")
                    }
                    "click_detail_pic" -> {
                        if (bean is java.util.ArrayList<*>) {
                            getBodyListener()?.onImagesClick(bean as java.util.ArrayList<AccessoryDetailBean.DetailImgsBean>, viewType)
                        }
                    }
                    "click_content_recommend_more" -> {
                        getBodyListener()?.onModuleShow("更多")
                    }
                    "click_content_recommend_item" -> {
                        if (bean is AccessoryDetailBean.ContentRecommend.ListBean) {
                            getBodyListener()?.onContentRecommendClick(bean, viewType)
                        }
                    }
                    "commitment_click" -> {
                        if (bean is AccessoryDetailBean.Zpbz) {
                            getBodyListener()?.onZpbzClick(bean)
                        }
                    }
                    "type_time_sale_end" -> {
                        getBodyListener()?.onEmptyClick()
                    }
                    "BottomAdvertising" -> {
                        if (bean is AccessoryDetailBean.BottomAdBannerBean) {
                            getBodyListener()?.onJumpUrlClick(bean.jump_url)
                        }
                    }
                    "clickRecommendProduct" -> {
                        if (bean is AccessoryDetailBean.ProductRecommendBean) {
                            getBodyListener()?.onRecommendProductClick(bean, viewType)
                        }
                    }
                    "clickRecommendProductTop" -> {
                        if (bean is AccessoryTopRecommendBean.RecommendProduct.ProductBean) {
                            getBodyListener()?.onTopRecommendClick(bean, viewType)
                        }
                    }
                    "staging_click" -> {
                        if (bean is AccessoryDetailBean.MktactBean) {
                            // Falls back to a fixed label whenever BeanUtils.isEmpty reports
                            // jump_str as empty. For example, a null jump_str sends the fixed
                            // label rather than null.
                            val jumpStr = if (!BeanUtils.isEmpty(bean.jump_str)) bean.jump_str else "立即抢购"
                            getBodyListener()?.onUrlTypeClick(bean.mktact_jump_url,bean.type, jumpStr)
                        }
                    }
                }
            }
        }
}
