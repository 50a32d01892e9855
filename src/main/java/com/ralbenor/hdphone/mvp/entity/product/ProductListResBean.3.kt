package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain

/**
 * Every field defaults to null, so a response with a missing module still yields an instance.
 */
data class ProductListResBean(private val activityModule: ActivityModuleBean? = null) {

    data class ProductListModuleBean(private val productList: List<ProductBean>? = null) {

        /**
         * One list entry for a multi-type adapter. Most of the nullable payload fields are
         * expected to be empty, with only the one matching cardType filled; the defaults let it be
         * built with no arguments.
         */
        data class ProductBean(
            var itemClickPosition: Int = 0,
            var cardType: String? = null,
            // Kept private: exposed through the MultiItemEntity getItemType() override
            private var itemType: Int = 0,
            var jumpUrl: String? = null,
            var productId: String? = null,

            val mainPicInfo: MainPicInfoBean? = null,
            val priceInfo: PriceInfoBean? = null,
            val cardInfo: List<CardInfoBean>? = null,
            val fqInfo: FqInfoBean? = null,
            val deviceInfo: DeviceInfoBean? = null,

            val findSimilar: FindSimilarBean? = null,
            val recLike: RecLikeBean? = null,
            val diffButton: DiffButtonBean? = null,
            val noResultData: NoResultDataBean? = null,
            val noMoreResultData: NoMoreResultDataBean? = null,
            val lessOutCardData: OutCardDataBean? = null,
            val likeOutCardData: OutCardDataBean? = null,
            val recYourLikeData: RecYourLikeDataBean? = null,
            val likeCardData: RecYourLikeDataBean? = null,
            val recoveryData: RecoveryDataBean? = null,
            val timeData: TimeDataBean? = null,
            val noLookData: NoLookDataBean? = null,

            val goodsProperties: Map<String, Any>? = null,

            val zzMetrict: ZzMetrictBean? = null,
            var productParam: ProductParamBean? = null,

            var brandRecommend: List<ProductSearchResultBrandBean.RecommendBrandInfo>? = null,
            val mainProductInfo: MainProductInfoBean? = null,
            var otherParams: OtherParamsBean? = null,
            var activityModule: ActivityModuleBean? = null,
            var detailInfo: Map<String, Any>? = null,
            var mineRecommendCardBean: MineRecommendCardBean? = null,
            var yyData: YyData? = null,
            var mindPush: MindPush? = null,
            var batchYyData: BatchYyData? = null,
            var operationCardData: OperationCardData? = null,
            var searchProperties: Map<String, Any>? = null,
            var priceShowType: String? = null,
            var modelInfoCardData: ModelInfoCardData? = null,
            var needGray: Boolean? = null
        ) : MultiItemEntity, BaseProductCardChain.OnProductResultType {

            // Written as an explicit setter because itemType is private; the stored value may be
            // ignored by getItemType, depending on the custom-card check.
            fun setItemType(itemType: Int) {
                this.itemType = itemType
            }

            // The stored itemType only counts when ProductListUtil.isNeedCustomCard(this) returns
            // true; otherwise the adapter always sees PRODUCT_NORMAL, so calling setItemType alone
            // does not change how the card renders.
            override fun getItemType() = if (ProductListUtil.isNeedCustomCard(this)) itemType else PRODUCT_NORMAL

        }
    }

}
