package com.ralbenor.hdphone.mvp.entity.product

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.platformsdk.util.StringUtils

data class ProductListResBean(
    private val activityModule: ActivityModuleBean?
) {
    /**
     * Holds one page of product cards plus paging and list display flags.
     */
    data class ProductListModuleBean(
        val hasMorePage: String?,
        val listType: String?,
        val appInfos: String?,
        val isGradientType: Boolean,
        val productList: List<ProductBean>?
    ) {
    /**
     * One list card; getItemType() picks its adapter view type, and most content sits in nullable
     * per-card-type sub-beans.
     */
    data class ProductBean(
        var itemClickPosition: Int,
        var cardType: String?,
        private var itemType: Int,
        var jumpUrl: String?,
        var productId: String?,
        val mainPicInfo: MainPicInfoBean?,
        val priceInfo: PriceInfoBean?,
        val cardInfo: List<CardInfoBean>?,
        val fqInfo: FqInfoBean?,
        val deviceInfo: DeviceInfoBean?,
        val findSimilar: FindSimilarBean?,
        val recLike: RecLikeBean?,
        val diffButton: DiffButtonBean?,
        val noResultData: NoResultDataBean?,
        val noMoreResultData: NoMoreResultDataBean?,
        val lessOutCardData: OutCardDataBean?,
        val likeOutCardData: OutCardDataBean?,
        val recYourLikeData: RecYourLikeDataBean?,
        val likeCardData: RecYourLikeDataBean?,
        val recoveryData: RecoveryDataBean?,
        val timeData: TimeDataBean?,
        val noLookData: NoLookDataBean?,
        val goodsProperties: Map<String, Any>?,
        val zzMetrict: ZzMetrictBean?,
        var productParam: ProductParamBean?,
        var brandRecommend: List<ProductSearchResultBrandBean.RecommendBrandInfo>?,
        val mainProductInfo: MainProductInfoBean?,
        var otherParams: OtherParamsBean?,
        var activityModule: ActivityModuleBean?,
        var detailInfo: Map<String, Any?>?,
        var mineRecommendCardBean: MineRecommendCardBean?,
        var yyData: YyData?,
        var mindPush: MindPush?,
        var batchYyData: BatchYyData?,
        var operationCardData: OperationCardData?,
        var searchProperties: Map<String, Any?>?,
        var priceShowType: String?,
        var modelInfoCardData: ModelInfoCardData?,
        var needGray: Boolean?
    ) : MultiItemEntity, BaseProductCardChain.OnProductResultType {

        // An explicitly set item type wins; otherwise it comes from the card type,
        // with cards 5 and 100 remapped when the price show type is "2".
        override fun getItemType(): Int {
            // Zero means "not set", so setItemType(0) restores the derived type rather than
            // forcing type 0.
            if (this.itemType != 0) return this.itemType
            // A missing or non-numeric cardType falls back to type 1.
            var cardType= StringUtils.toIntOrDefault(this.cardType,1)
            // Only the exact string "2" triggers the remap; null or other values keep the card
            // type as parsed.
            if (TextUtils.equals(priceShowType,"2")) {
                when (cardType) {
                    // For example, cardType "5" with priceShowType "2" yields 69637 instead of 5;
                    // other card types are unchanged.
                    5 ->cardType=69637
                    100 ->cardType=69732
                }
            }
            return cardType
        }

        fun grayCardIsStep(): Boolean {
            // Compares the parsed cardType with 313; how parseInt treats null or non-numeric input
            // decides the result for those.
            if (StringUtils.parseInt(cardType) == 313) {
                return true
            }
            return false
        }

        fun setItemType(type: Int) {
            itemType = type
        }

        // Hash of the card's content fields, leaving out zzMetrict.
        fun hashCodeWithOutMetrict(): Int {
            // Leaves out zzMetrict, goodsProperties, detailInfo, searchProperties, yyData,
            // batchYyData, operationCardData, modelInfoCardData, needGray, priceShowType, jumpUrl,
            // productId and itemClickPosition, so two cards differing only there hash the same.
            // Field order matters: reordering steps changes every result.
            var result = (this.cardType?.hashCode() ?: 0) * 31
            // Uses the raw itemType field, not getItemType(), so a card whose type is derived from
            // cardType adds 0 here.
            result = (result + itemType) * 31
            result = (result + (this.mainPicInfo?.hashCode() ?: 0)) * 31
            result = (result + (this.priceInfo?.hashCode() ?: 0)) * 31
            result = (result + (this.cardInfo?.hashCode() ?: 0)) * 31
            result = (result + (this.fqInfo?.hashCode() ?: 0)) * 31
            result = (result + (this.deviceInfo?.hashCode() ?: 0)) * 31
            result = (result + (this.findSimilar?.hashCode() ?: 0)) * 31
            result = (result + (this.recLike?.hashCode() ?: 0)) * 31
            result = (result + (this.diffButton?.hashCode() ?: 0)) * 31
            result = (result + (this.noResultData?.hashCode() ?: 0)) * 31
            result = (result + (this.noMoreResultData?.hashCode() ?: 0)) * 31
            result = (result + (this.lessOutCardData?.hashCode() ?: 0)) * 31
            result = (result + (this.likeOutCardData?.hashCode() ?: 0)) * 31
            result = (result + (this.recYourLikeData?.hashCode() ?: 0)) * 31
            result = (result + (this.likeCardData?.hashCode() ?: 0)) * 31
            result = (result + (this.recoveryData?.hashCode() ?: 0)) * 31
            result = (result + (this.timeData?.hashCode() ?: 0)) * 31
            result = (result + (this.noLookData?.hashCode() ?: 0)) * 31
            result = (result + (this.productParam?.hashCode() ?: 0)) * 31
            result = (result + (this.brandRecommend?.hashCode() ?: 0)) * 31
            result = (result + (this.mainProductInfo?.hashCode() ?: 0)) * 31
            result = (result + (this.otherParams?.hashCode() ?: 0)) * 31
            result = (result + (this.activityModule?.hashCode() ?: 0)) * 31
            result = (result + (this.mineRecommendCardBean?.hashCode() ?: 0)) * 31
            // The last term is not multiplied by 31, so mindPush lands in the low bits unshifted.
            result = (result + (this.mindPush?.hashCode() ?: 0))
            return result
        }
    }

    }

}
