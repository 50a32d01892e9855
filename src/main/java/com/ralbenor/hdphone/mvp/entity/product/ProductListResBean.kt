/*
 * Holds a product list result and the card data inside it. ProductListResBean wraps a
 * ProductListModuleBean, whose productList carries ProductBean cards, next to correction,
 * activity, filter and A/B group data. Each ProductBean is a MultiItemEntity: getItemType picks
 * its view type from an explicitly set value or from the cardType string, remapped when
 * priceShowType is "2". Many nested beans describe the parts of one card. Several of them override
 * equals, hashCode and toString so that PatchProxy.proxy is asked first, and the field comparison
 * runs only when its result is not supported. ProductCardTypeBean holds the numeric card types,
 * and isUsefulProductType checks a type against a fixed subset of them.
 */
package com.ralbenor.hdphone.mvp.entity.product

import com.google.gson.JsonElement
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean
import com.ralsavex.module.searchfilter.vo.SearchFilterConfigVo
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.ralbenor.platformsdk.util.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import com.ralsavex.module.searchfilter.vo.SearchFilterModuleServerParamsOutput
import kotlin.jvm.JvmStatic
import com.google.gson.JsonObject

/**
 * All thirteen properties are nullable and default to null, so Kotlin also emits a no-argument
 * constructor, and any property missing from the input stays null; every reader has to null-check.
 * filterResponse keeps the filter configuration as a raw Gson JsonElement, while filterConfig
 * holds a SearchFilterConfigVo; neither is derived from the other in this class. equals, hashCode
 * and toString are written out below and cover the same thirteen properties.
 */
data class ProductListResBean(

        /**
         * 商品列表
         */
        val productListModule: ProductListModuleBean? = null,

        /**
         * 纠错模块
         */
        val errorCorrectionModule: ErrorCorrectionModuleBean? = null,
        val activityModule: ActivityModuleBean?=null,
        /**
         * 检索分析
         */
        val queryAnalysis: ProductSearchResultBrandBean.DataBean? = null,

        /**
         * 是否展示暂无数据
         */
        val noDataStatus: Boolean? = null,

        /**
         * 列表标题
         */
        val listTitle: String? = null,

        /**
         * 联想热卖数据
         */
        val mindPushList: List<ProductBean.MindPush>? = null,

        /**
         * 分组列表 存放各个受试分组 key:实验id value：分组id
         */
        val abGroupMap: Map<String, String>? = null,

        /**
         * “如何选择”
         */
        val howToChoose: FiltrateModelLightData.HowToChoose? = null,

        /**
         * “如何选择气泡文案”
         */
        val howToChooseBubble: HowToChooseBubbleBean? = null,
        /**
         * 筛选配置信息
         */
        val filterResponse: JsonElement? = null,

        val filterModuleServerParamsOutput: ZljSearchFilterModuleServerParamsOutput? = null,

        /**
         * 筛选配置
         */
        val filterConfig: SearchFilterConfigVo? = null

) {

    /**
     * Class-wide state: the card types accepted by isUsefulProductType, plus a redirect field.
     */
    companion object {

        /**
         * Built by lazy on first use (the default lazy mode synchronizes that first build) and
         * then shared. It holds sixteen values: 1 through 7, 65537 and 65539 (the brand and type
         * custom cards), 1000, 1001, 1002, 314, 319, 321 and 322. A new card type is accepted by
         * isUsefulProductType only once it is added here.
         */
        private val productTypeList: List<Int> by lazy {
            arrayListOf(
                    ProductCardTypeBean.PRODUCT_LIST_CARD_ONE_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_TWO_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_THREE_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_FOUR_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_FIVE_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_SIX_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_SEVEN_TYPE,
                    ProductCardTypeBean.PRODUCT_CUSTOM_CARD_BRAND_TYPE,
                    ProductCardTypeBean.PRODUCT_CUSTOM_CARD_TYPE_TYPE,
                    ProductCardTypeBean.PRODUCT_CUSTOM_CARD_BRAND_RECOMMEND_TYPE,
                    ProductCardTypeBean.PRODUCT_CUSTOM_CARD_LOAD_MORE_TYPE,
                    ProductCardTypeBean.PRODUCT_CUSTOM_CARD_MINE_RECOMMEND_TITLE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_BATCH_LIVE_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_HELP_YOU_CHOOSE_TYPE,
                    ProductCardTypeBean.PRODUCT_LIST_CARD_RANK_LIST_TYPE,
                    ProductCardTypeBean.PRODUCT_MODEL_INTERPRET_LIST_TYPE_V2,
            )
        }

        @JvmStatic
        fun isUsefulProductType(type: Int): Boolean {
            return productTypeList.contains(type)
        }

        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * One page of the list. hasMorePage, listType and appInfos are kept as raw strings and are not
     * parsed here. isGradientType is a non-null Boolean that stays false when absent, unlike
     * ProductBean.isGradient, which is a string. productList may be null or empty, so iterate it
     * behind a null check.
     */
    data class ProductListModuleBean(
            val hasMorePage: String? = null,
            val listType: String? = null,
            val appInfos: String? = null,
            /**
             * 售卖方式 0：按买断   1：按租赁
             */
            val isGradientType: Boolean = false,
            val productList: List<ProductBean>? = null
    ) {

        /**
         * One card in the list. Kotlin's data-class equals, hashCode, copy and componentN use only
         * these four constructor properties and ignore every property declared in the body. Two
         * cards with different prices, sections or card types can therefore still be equal;
         * hashCodeWithOutMetrict hashes the card sections instead. Through MultiItemEntity, the
         * card exposes getItemType, which multi-item adapters read to choose a layout.
         */
        data class ProductBean(
                var changeHdContent: String? = null,
                /**
                 * 小红点内容
                 */
                var changeZzContent: String? = null,

                var canChangeType: Int = 0,// 是否可以切换期数 0：不可切换   1：可以切换

                var isShowExposure: Boolean = true

        ) : MultiItemEntity, BaseProductCardChain.OnProductResultType {

            /**
             * Computed on each read, not stored: it returns templateType when set and
             * TYPE_PRODUCT_NULL (-1) when it is null. For example, a templateType of 3 reads as
             * TYPE_PRODUCT_SINGLE.
             */
            val myTemplate: Int
                get() = templateType ?: TYPE_PRODUCT_NULL

            /**
             * Template values (1 to 5, with -1 for unknown) that myTemplate is compared against,
             * plus the two lattice type values.
             */
            companion object {

                /**
                 * 模板类型：1：左：图标及文案，右：小红点及已选规格
                 */
                const val TYPE_PRODUCT_GENERAL = 1

                /**
                 * 模板二：左：图标及文案，右：≧红点(换得)，≧红点(换转)
                 */
                const val TYPE_PRODUCT_BOTH_SIDES = 2

                /**
                 * 模板三：左：图标及文案，右：抵≧价格及文案
                 */
                const val TYPE_PRODUCT_SINGLE = 3

                /**
                 * 模板四：文案
                 */
                const val TYPE_PRODUCT_HEADLINE = 4

                /**
                 * 模板五：营销圈爆款文案
                 */
                const val TYPE_PRODUCT_HOTSELL = 5

                /**
                 * 模板未知
                 */
                const val TYPE_PRODUCT_NULL = -1

                /**
                 * 右边第一行小红点
                 */
                const val LATTICE_TYPE_1 = 1

                const val LATTICE_TYPE_2 = 2


                @JvmStatic
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            /**
             * This and every property below it sit outside the primary constructor, so the
             * data-class equality and copy ignore them, and copy leaves them at their defaults.
             * Flags such as stockStatus, isGradient and replacementTagFlag are strings like "0" or
             * "1", so compare them as strings, not numbers.
             */
            val vipPriceText: String? = null

            /**
             * 是否为普天同庆商品 是否展示普天同庆标签
             */
            val isPutianTongqingGoods: Boolean? =false
            /**
             * 普天同庆标签内容
             */
            val putianTongqingTagText: String? = null

            /**
             * 是否是消保体验购专属商品 是否展示消保体验购标签
             */
            val isExperienceGoods: Boolean? =false

            /**
             * 消保体验购标签内容
             */
            val experienceTagText: String? = null

            /**
             * 0=有货 1=无货
             */
            val stockStatus: String? = null
            /**
             * 获取页面消息接口url
             */
            val messageUrl: String? = null
            /**
             * 售卖方式 	0：按买断  1：按租赁
             */
            val isGradient: String? = null
            /**
             * 选中的价格范围	0：0~200  1：200~400  2：400~800  3：800~1500  4：1500以上
             */
            val choisedPriceSection: String? = null
            /**
             * 商品SPUID
             */
            val modelId: String? = null

            /**
             * 商品SPUID
             */
            val id: String? = null


            /**
             * The custom setter copies each new goodsNo into brandId's backing field, so the two
             * stay equal after every assignment made through this property.
             */
            var goodsNo: String? = null
                set(value) {
                    field = value
                    // This runs after the field assignment. The brandId getter already prefers
                    // goodsNo whenever goodsNo is non-null, so brandId's own field is read only
                    // when goodsNo is null.
                    brandId = value
                }

            /**
             * 商品ID
             */
            private var brandId: String? = null
                get() = goodsNo ?: field

            /**
             * 图片地址
             */
            val imgUrl: String? = null
            /**
             * 图标地址
             */
            val icon: String? = null

            val tagTitle: String? = null
            /**
             * 换新标签         0=不展示 1=展示
             */
            val replacementTagFlag: String? = null
            /**
             * 标签主标题
             */
            val tagMainTitle: String? = null

            /**
             * 标签副标题
             */
            val tagSubTitle: String? = null
            /**
             * 标签跳转链接
             */
            val router: String? = null

            /**
             * 标签编码
             */
            val tagId: String? = null
            /**
             * 找靓机标签    显示标识
             */
            val displayFlug: String? = null
            /**
             * 机身内存
             */
            val memory: String? = null

            /**
             * 机型名称
             */
            val modelName: String? = null
            /**
             * 是否含税
             */
            val contTax: String? = null
            /**
             * 合同金额
             */
            val contAmt: String? = null
            /**
             * 新手专享标签
             */
            val newbieExclusiveTag: String? = null
            /**
             * 期数
             */
            val stage: String? = null
            /**
             * 月租
             */
            val monthRent: String? = null
            /**
             * 租金
             */
            val sellingPrice: String? = null
            /**
             * 分期数的数组  如  [3, 6, 12]
             */
            val goodsStages: List<Int>? = null
            /**
             * 商品数量
             */
            val count: String? = null
            /**
             * 商品名
             */
            val goodsName: String? = null
            /**
             * 商品编码
             */
            val productCode: String? = null
            /**
             * banner海报
             */
            val bannerUrl: String? = null

            /**
             * 新手特供——新手首租期数
             */
            val newFirst: String? = null
            /**
             * 新手特供-新手首租租金
             */
            val newSellPrice: String? = null
            /**
             * 每期减免金额
             */
            val eachReduceMoney: String? = null

            /**
             * 模板类型
             */
            private val templateType: Int? = null

            val activityName: String? = null

            /**
             * iphone专属标签
             */
            val iphoneTagUrl: String? = null

            /**
             * 标签上标题相同展示相同颜色
             */
            val tagName: String? = null

            /**
             * 标签副标题
             */
            val tagText: String? = null

            /**
             * banner
             */
            val productBanner: ProductBanner? = null

            val newBuyType: String? = null
            /**
             * 跳转地址
             */
            val jump: String? = null
            /**
             * 二级跳转地址
             */
            val jumpLink: String? = null
            /**
             * 可选规格信息
             */
            var sku: String? = null

            var sp: String? = null

            val attrTagName: Map<String, String>? = null

            /**
             * 大首页标签
             */
            val tag: String? = null

            /**
             * 标题
             */
            val title: String? = null
            /**
             * 副标题
             */
            val subtitle: String? = null
            /**
             * 平台渠道代码
             */
            val channelCode: String? = null

            /**
             * A list of MindPush entries, each a jumpUrl, proportion and url; the response-level
             * mindPushList uses the same MindPush type. This list is not part of
             * hashCodeWithOutMetrict, which takes only the single mindPush field.
             */
            val mindList: ArrayList<MindPush>? = null

            /**
             * 下次上新提醒 是否需要提醒 0：不需要 1：需要
             */
            val newlyTipFlag: String? = null

            /**
             * 下次上新提醒 提醒内容
             */
            val newlyTip: String? = null

            /**
             * 商品名
             */
            val productName: String? = null

            /**
             * 商品ID
             */
            private val goodsId: String? = null

            /**
             * 排序keys
             */
            var orderKey: String? = null

            /**
             * 排序values
             */
            var orderValue: String? = null

            /**
             * 小红点内容标签
             */
            val replacementTagName: String? = null

            /**
             * 小红点内容
             */
            val replacementPrice: String? = null

            /**
             * 小红点标签
             */
            val newGoodsTag: List<ProductTag>? = null

            /**
             * 标签信息
             */
            val labelList: List<ProductTag>? = null

            /**
             * 大家都在买标签
             */
            val doYouBuyLabel: DoYouBuyLabelBean? = null

            /**
             * 埋点数据
             */
            val trackingData: TrackingData? = null

            /**
             * 租金100元抵bannerTag
             */
            val zqRefundTag: ProductTag? = null

            val videoUrl: String? = null

            /**
             * 找靓机续约标签  1=显示 0=不显示
             */
            val relentTipFlag: Boolean = false

            /**
             * 最低一期租金
             */
            val firstTerm: String? = null
            /**
             * 大家都在买最低一期租金
             */
            val buyTermRent: String? = null
             /**
             * 大家都在买规格信息
             */
            val buyOldPhone: ArrayList<String>? = null
            /**
             *  大家都在买规格间隔符
             */
            val skuSplit: List<DoYouBuyLabelBean>? = null
            /**
             * 是否打底商品
             */
            val isBasePrd: String? = null
            /**
             * 大首页P1组合特殊信息标识 4:赠品商品 5:半价商品
             */
            val groupSpecialTags: String? = null
            /**
             * 商品销售状态 0 在售 1 清仓(无套餐商品) 2 清仓(有套餐增品)
             */
            val goodsSaleStatus: String? = null
            /**
             * 活动开始时间 goodsSaleStatus 为非0时才有
             */
            val countDownStartTime: String? = null
            /**
             * 活动结束时间 goodsSaleStatus 为非0时才有
             */
            val countDownEndTime: String? = null
            /**
             * 扣金旺对应场次id
             */
            val dkwTraffic: String? = null
            /**
             * 商品扩展参数 如:commodityKind
             */
            val action:String? = null
            /**
             * 是否支持进线 0-支持 1-不支持
             */
            val inletType:String? = null
            var isReplaceNewPrice: Boolean = false

            /**
             * 曝光AB
             */
            var exposureAbJson: String? = null

            /**
             * 点击AB
             */
            var clickAbJson: String? = null

            var iihPlanId:String? = null
            /**
             * banner取消展示标志位
             */
            var isHidden:Boolean = false
            /**
             * 标准套餐下是否只有单一商品 0-没有多规格，1 -有多规格
             */
            val productType: String? = null
            /**
             * 001无货 002已选电话卡 003已选定制款
             */
            var stockStatusCode:String? = null
            /**
             * 是否显示小助手
             */
            val showLocatorHelper:String? = null

            var lattice1: String? = null
            var lattice2: String? = null


            /**
             * 地址
             */
            val skuImgUrl: String? = null

            /**
             * One label of a product card: its kind, its styled text, its icon and the two texts of
             * its "more" part.
             */
            data class CardInfoBean(
                val type: String? = null,
                val text: TextBean? = null,
                val img: IconBean? = null,
                val moreText: List<String>? = null
            )

            /**
             * Instalment line of a card: the number of instalments and the price of each.
             */
            data class FqInfoBean(
                val numText: String? = null,
                val priceText: String? = null
            )

            /**
             * The device properties a card lists, each a name and a value with their colours.
             */
            data class DeviceInfoBean(
                val list: List<PropertyBean>? = null
            ) {
                data class PropertyBean(
                    val pnName: String? = null,
                    val pvName: String? = null,
                    val pnFontColor: String? = null,
                    val pvFontColor: String? = null
                )
            }

            /** Banner of a template card; no reader takes its fields. */
            class ProductBanner

            /** Tag of a template card; no reader takes its fields. */
            class ProductTag

            /** "Did you buy" label of a template card; no reader takes its fields. */
            class DoYouBuyLabelBean

            /** Tracking data of a template card; no reader takes its fields. */
            class TrackingData

            /**
             * Replaces the data-class toString. The four constructor properties do not appear in
             * it. Neither do the card fields from itemClickPosition and cardType onward, or sp and
             * the AB JSON strings other than clickAbJson. brandId prints through its getter, so it
             * shows goodsNo whenever goodsNo is non-null. ProductBanner and the other plain
             * classes print with Object's default class-and-hash text.
             */
            override fun toString(): String {
                return "ProductBean(vipPriceText=$vipPriceText, isPutianTongqingGoods=$isPutianTongqingGoods, putianTongqingTagText=$putianTongqingTagText, isExperienceGoods=$isExperienceGoods, experienceTagText=$experienceTagText, stockStatus=$stockStatus, messageUrl=$messageUrl, isGradient=$isGradient, choisedPriceSection=$choisedPriceSection, modelId=$modelId, id=$id, goodsNo=$goodsNo, brandId=$brandId, imgUrl=$imgUrl, icon=$icon, tagTitle=$tagTitle, replacementTagFlag=$replacementTagFlag, tagMainTitle=$tagMainTitle, tagSubTitle=$tagSubTitle, router=$router, tagId=$tagId, displayFlug=$displayFlug, memory=$memory, modelName=$modelName, contTax=$contTax, contAmt=$contAmt, newbieExclusiveTag=$newbieExclusiveTag, stage=$stage, monthRent=$monthRent, sellingPrice=$sellingPrice, goodsStages=$goodsStages, count=$count, goodsName=$goodsName, productCode=$productCode, bannerUrl=$bannerUrl, newFirst=$newFirst, newSellPrice=$newSellPrice, eachReduceMoney=$eachReduceMoney, templateType=$templateType, activityName=$activityName, iphoneTagUrl=$iphoneTagUrl, tagName=$tagName, tagText=$tagText, productBanner=$productBanner, newBuyType=$newBuyType, jump=$jump, jumpLink=$jumpLink, sku=$sku, attrTagName=$attrTagName, tag=$tag, title=$title, subtitle=$subtitle, channelCode=$channelCode, mindList=$mindList, newlyTipFlag=$newlyTipFlag, newlyTip=$newlyTip, productName=$productName, goodsId=$goodsId, orderKey=$orderKey, orderValue=$orderValue, replacementTagName=$replacementTagName, replacementPrice=$replacementPrice, newGoodsTag=$newGoodsTag, labelList=$labelList, doYouBuyLabel=$doYouBuyLabel, trackingData=$trackingData, zqRefundTag=$zqRefundTag, videoUrl=$videoUrl, relentTipFlag=$relentTipFlag, firstTerm=$firstTerm, buyTermRent=$buyTermRent, buyOldPhone=$buyOldPhone, skuSplit=$skuSplit, clickAbJson=$clickAbJson, skuImgUrl=$skuImgUrl)"
            }


            // An explicitly set item type wins; otherwise it comes from the card type,
            // with cards 5 and 100 remapped when the price show type is "2".
            override fun getItemType(): Int {
                if (this.itemType != 0) return this.itemType
                // Converts the card type string through StringUtils.toIntOrDefault, passing 1
                // (PRODUCT_LIST_CARD_ONE_TYPE) as the default value.
                var cardType= StringUtils.toIntOrDefault(this.cardType,1)
                // TextUtils.equals is null-safe, so a null priceShowType just skips the remap.
                // Only the exact string "2" triggers it, and only for card types 5 and 100; every
                // other type passes through unchanged.
                if (TextUtils.equals(priceShowType,"2")) {
                    when (cardType) {
                        // 69637 is PRODUCT_HAS_DISCOUNT_BASE (0x010000 + 0x01000 = 69632) plus 5,
                        // which is the value of PRODUCT_LIST_CARD_FIVE_V2_TYPE. For example,
                        // cardType "5" with priceShowType "2" returns 69637.
                        5 ->cardType=69637
                        // 69732 is 69632 plus 100, which is the value of
                        // PRODUCT_WATERFALL_FLOW_CARD_ONE_V2_TYPE.
                        100 ->cardType=69732
                    }
                }
                // Nothing caches this value, so a later change to cardType or priceShowType
                // changes the item type on the next call.
                return cardType
            }


            var itemClickPosition: Int = 0

            /**
             * Raw card type string. getItemType, grayCardIsStep and hashCodeWithOutMetrict each
             * read it, the last one as a string and not as a number.
             */
            var cardType: String? = null

            /**
             * The explicit view type set through setItemType. 0 means unset, so getItemType falls
             * back to cardType; as a result, 0 itself can never be forced as a type.
             */
            private var itemType: Int = 0

            var jumpUrl: String? = null

            var productId: String? = null

            /**
             * This field and the section fields down to noLookData are data classes or a list of
             * them, so hashCodeWithOutMetrict hashes their content rather than their identity. Any
             * of them may be null, and a null section adds 0 to that hash.
             */
            val mainPicInfo: MainPicInfoBean? = null

            val priceInfo: PriceInfoBean? = null

            val cardInfo: List<CardInfoBean>? = null

            val fqInfo: FqInfoBean? = null

            val deviceInfo: DeviceInfoBean? = null

            val findSimilar: FindSimilarBean? = null

            val recLike: RecLikeBean? = null

            val diffButton: DiffButtonBean? = null

            val noResultData: NoResultDataBean? = null

            val noMoreResultData: NoMoreResultDataBean? = null

            /**
             * lessOutCardData and likeOutCardData share OutCardDataBean (a title, a background
             * color and a list of content entries). Each enters hashCodeWithOutMetrict at its own
             * position, so swapping their values changes the hash.
             */
            val lessOutCardData: OutCardDataBean? = null

            val likeOutCardData: OutCardDataBean? = null

            /**
             * recYourLikeData and likeCardData share RecYourLikeDataBean, which holds only a
             * title.
             */
            val recYourLikeData: RecYourLikeDataBean? = null

            val likeCardData: RecYourLikeDataBean? = null

            val recoveryData: RecoveryDataBean? = null

            val timeData: TimeDataBean? = null

            val noLookData: NoLookDataBean? = null

            /**
             * A loose map with values of any type. It is left out of both hashCodeWithOutMetrict
             * and toString.
             */
            val goodsProperties: Map<String, Any>? = null

            /**
             * Holds only an md5 string. hashCodeWithOutMetrict skips it, so two cards that differ
             * only here hash alike.
             */
            val zzMetrict: ZzMetrictBean? = null

            /**
             * Mutable after parsing, and its ten ids enter hashCodeWithOutMetrict, so assign it
             * before taking that hash if the hash has to reflect it.
             */
            var productParam: ProductParamBean? = null

            var brandRecommend: List<ProductSearchResultBrandBean.RecommendBrandInfo>? = null

            /**
             * Main title block. The productInfo field declared further down has the same
             * MainProductInfoBean type, but only mainProductInfo enters hashCodeWithOutMetrict.
             */
            val mainProductInfo: MainProductInfoBean? = null

            var otherParams: OtherParamsBean? = null

            /**
             * Same ActivityModuleBean type as the response-level activityModule, here attached to
             * a single card; it is part of hashCodeWithOutMetrict.
             */
            var activityModule: ActivityModuleBean? = null

            /**
             * A free-form details map. It is not part of hashCodeWithOutMetrict or toString.
             */
            var detailInfo: Map<String, Any?>? = null

            var mineRecommendCardBean: MineRecommendCardBean? = null

            /**
             * A single YyData. batchYyData below holds a list of them together with refreshSec;
             * neither field enters hashCodeWithOutMetrict.
             */
            var yyData: YyData? = null

            var mindPush: MindPush? = null

            var batchYyData: BatchYyData? = null

            var operationCardData: OperationCardData? = null

            /**
             * A plain map, not an instance of the SearchProperties class declared further down, so
             * its entries are untyped and need casts when read.
             */
            var searchProperties: Map<String, Any?>? = null

            /**
             * Only the exact value "2" changes anything in this class: it makes getItemType remap
             * card types 5 and 100.
             */
            var priceShowType: String? = null

            /**
             * Like operationCardData and batchYyData, this field is left out of
             * hashCodeWithOutMetrict.
             */
            var modelInfoCardData: ModelInfoCardData? = null

            var needGray: Boolean? = null

            /**
             * True only when cardType parses to 313, the value of
             * PRODUCT_LIST_CARD_MENTAL_PASS_THROUGH_TYPE. It reads cardType alone, so an explicit
             * itemType or the priceShowType remap has no effect on the answer.
             */
            fun grayCardIsStep(): Boolean {
                if (StringUtils.parseInt(cardType) == 313) {
                    return true
                }
                return false
            }

            /**
             * Passing 0 clears the override, because getItemType treats 0 as unset. Any other
             * value is returned as is, even one that isUsefulProductType rejects.
             */
            fun setItemType(type: Int) {
                itemType = type
            }

            // Hash of the card's content fields, leaving out zzMetrict.
            fun hashCodeWithOutMetrict(): Int {
                // Folds the fields in a fixed order: each step adds one field's hash (0 for null)
                // to the running value and multiplies by 31. cardType is hashed as a string. With
                // every field null and itemType 0, the result is 0. Int overflow wraps around
                // without error.
                var result = (this.cardType?.hashCode() ?: 0) * 31
                // This adds the private override, not getItemType's result. For example, with
                // cardType null and itemType 2, this step gives (0 + 2) * 31 = 62.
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
                // Several fields from here on are vars, so the hash changes if they are reassigned
                // after it was taken, for example as a key in a HashMap.
                result = (result + (this.productParam?.hashCode() ?: 0)) * 31
                result = (result + (this.brandRecommend?.hashCode() ?: 0)) * 31
                result = (result + (this.mainProductInfo?.hashCode() ?: 0)) * 31
                // OtherParamsBean is a data class, so its bg Drawable contributes through the
                // Drawable object's own hashCode.
                result = (result + (this.otherParams?.hashCode() ?: 0)) * 31
                result = (result + (this.activityModule?.hashCode() ?: 0)) * 31
                result = (result + (this.mineRecommendCardBean?.hashCode() ?: 0)) * 31
                // The last field is added without a trailing multiply by 31, so mindPush's hash is
                // the final term.
                result = (result + (this.mindPush?.hashCode() ?: 0))
                return result
            }

            /**
             * Main product picture with the optional covers laid over its corners and middle.
             */
            data class MainPicInfoBean(
                val mainPic: IconBean?=null,
                val leftBottomCover: CoverBean?=null,
                val middleCover: CoverBean?=null,
                val rightTopCover: CoverBean?=null,
                val leftTopCover: CoverBean?=null
            ) {


                /**
                 * One cover laid over the picture: its type, logo, text and text color, plus two
                 * optional logos, combinationLogo and newCombination, of the same
                 * CombinationLogoBean type. All four cover positions of MainPicInfoBean use this
                 * one type.
                 */
                data class CoverBean(
                        val type: String?=null,
                        val coverLogo: IconBean?=null,
                        val coverText: String?=null,
                        val coverTextColor: String?=null,
                        val combinationLogo: CombinationLogoBean?=null,
                        val newCombination: CombinationLogoBean?=null
                ) {



                    // Combined logo on the product cover: a background image with
                    // content on its left and right sides
                    data class CombinationLogoBean(
                        val bgUrl: IconBean? = null,
                        val rightContent: RightContentBean? = null,
                        val leftContent: LeftContentBean? = null
                    ) {

                        /**
                         * Strings named top, left and right, plus a text and its font color. None
                         * of them is parsed here.
                         */
                        data class RightContentBean(
                            val top: String? = null,
                            val left: String? = null,
                            val right: String? = null,
                            val text: String? = null,
                            val fontColor: String? = null
                        )

                        /**
                         * fullPrice and reducePrice as plain strings, plus number and des, each a
                         * text with its own font color.
                         */
                        data class LeftContentBean(
                            val fullPrice: String? = null,
                            val reducePrice: String? = null,
                            val number: ContentBean? = null,
                            val des: ContentBean? = null
                        ) {

                            /**
                             * A text paired with its font color, shared by number and des.
                             */
                            data class ContentBean(
                                val text: String? = null,
                                val fontColor: String? = null
                            )
                        }
                    }
                }
            }

            /**
             * Like the beans nested in CoverBean, this is a data class, so two instances with
             * equal fields are equal and hash alike.
             * Every field may be null.
             */
            data class PriceInfoBean(
                val price: PriceBean? = null,
                val tag: TagBean? = null,
                val contrast: ContrastBean? = null,
                val tagNew: TagNewBean? = null
            ) {

                /**
                 * Price text and its font color. Like the other beans with written-out overrides,
                 * each of its methods first asks PatchProxy.proxy with this class's
                 * changeQuickRedirect, and returns the supported result instead of running its own
                 * body.
                 */
                data class PriceBean(
                    val text: String? = null,
                    val fontColor: String? = null
                ) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    /**
                     * The proxy call receives the argument, the parameter type Object and the
                     * primitive boolean return type. Only an unsupported result lets the field
                     * comparison below run.
                     */
                    override fun equals(other: Any?): Boolean {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(other), this, changeQuickRedirect, false, 6226,
                            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Boolean
                        }
                        // Same-reference short-cut first, then the type check; a subclass or any
                        // other type returns false.
                        if (this === other) return true
                        if (other !is PriceBean) return false
                        if (text != other.text) return false
                        if (fontColor != other.fontColor) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6225,
                            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Int
                        }
                        // The text hash, times 31, plus the fontColor hash, with null counting as
                        // 0. For example, text null and fontColor null hash to 0, and beans that
                        // are equal field by field hash alike.
                        var hash = text?.hashCode() ?: 0
                        hash = hash * 31 + (fontColor?.hashCode() ?: 0)
                        return hash
                    }

                    /**
                     * Prints PriceBean(text=…, fontColor=…). A supported proxy result replaces
                     * this string entirely.
                     */
                    override fun toString(): String {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6224,
                            arrayOf<Class<*>>(), String::class.java
                        )
                        if (result.isSupported) {
                            return result.result as String
                        }
                        return "PriceBean(text=$text, fontColor=$fontColor)"
                    }
                }

                /**
                 * Four style strings. equals and hashCode below take all four in declaration
                 * order: text, fontColor, borderColor, bgColor.
                 */
                data class TagBean(
                    val text: String? = null,
                    val fontColor: String? = null,
                    val borderColor: String? = null,
                    val bgColor: String? = null
                ) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    override fun equals(other: Any?): Boolean {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(other), this, changeQuickRedirect, false, 6231,
                            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Boolean
                        }
                        if (this === other) return true
                        if (other !is TagBean) return false
                        if (text != other.text) return false
                        if (fontColor != other.fontColor) return false
                        if (borderColor != other.borderColor) return false
                        if (bgColor != other.bgColor) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6230,
                            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Int
                        }
                        // Each further field multiplies the running hash by 31 before adding, so a
                        // bean with only bgColor set hashes to bgColor's own hash.
                        var hash = text?.hashCode() ?: 0
                        hash = hash * 31 + (fontColor?.hashCode() ?: 0)
                        hash = hash * 31 + (borderColor?.hashCode() ?: 0)
                        hash = hash * 31 + (bgColor?.hashCode() ?: 0)
                        return hash
                    }

                    override fun toString(): String {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6229,
                            arrayOf<Class<*>>(), String::class.java
                        )
                        if (result.isSupported) {
                            return result.result as String
                        }
                        return "TagBean(text=$text, fontColor=$fontColor, borderColor=$borderColor, bgColor=$bgColor)"
                    }
                }

                /**
                 * icon is an IconBean, a data class, so equality and the hash compare its url and
                 * proportion by value.
                 */
                data class ContrastBean(
                    val type: String? = null,
                    val text: String? = null,
                    val fontColor: String? = null,
                    val icon: IconBean? = null
                ) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    override fun equals(other: Any?): Boolean {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(other), this, changeQuickRedirect, false, 6221,
                            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Boolean
                        }
                        if (this === other) return true
                        if (other !is ContrastBean) return false
                        if (type != other.type) return false
                        if (text != other.text) return false
                        if (fontColor != other.fontColor) return false
                        // Uses IconBean's data-class equals, which makes two icons with the same
                        // url and proportion equal.
                        if (icon != other.icon) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6220,
                            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Int
                        }
                        var hash = type?.hashCode() ?: 0
                        hash = hash * 31 + (text?.hashCode() ?: 0)
                        hash = hash * 31 + (fontColor?.hashCode() ?: 0)
                        hash = hash * 31 + (icon?.hashCode() ?: 0)
                        return hash
                    }

                    override fun toString(): String {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6219,
                            arrayOf<Class<*>>(), String::class.java
                        )
                        if (result.isSupported) {
                            return result.result as String
                        }
                        return "ContrastBean(type=$type, text=$text, fontColor=$fontColor, icon=$icon)"
                    }
                }

                /**
                 * Type and text of the newer price tag. equals and hashCode compare both strings
                 * in order.
                 */
                data class TagNewBean(
                    val type: String? = null,
                    val text: String? = null
                ) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    override fun equals(other: Any?): Boolean {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(other), this, changeQuickRedirect, false, 6236,
                            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Boolean
                        }
                        if (this === other) return true
                        if (other !is TagNewBean) return false
                        if (type != other.type) return false
                        if (text != other.text) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6235,
                            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
                        )
                        if (result.isSupported) {
                            return result.result as Int
                        }
                        var hash = type?.hashCode() ?: 0
                        hash = hash * 31 + (text?.hashCode() ?: 0)
                        return hash
                    }

                    override fun toString(): String {
                        val result: PatchProxyResult = PatchProxy.proxy(
                            arrayOf<Any?>(), this, changeQuickRedirect, false, 6234,
                            arrayOf<Class<*>>(), String::class.java
                        )
                        if (result.isSupported) {
                            return result.result as String
                        }
                        return "TagNewBean(type=$type, text=$text)"
                    }
                }
            }

            /**
             * The proxy call, identity check and type check come first; after them, text is
             * compared and the jumpUrl comparison is returned directly.
             */
            data class FindSimilarBean(val text: String? = null, val jumpUrl: String? = null) {
                override fun equals(other: Any?): Boolean {
                    // changeQuickRedirect here resolves to this class's own companion, declared at
                    // its end, because the nested scope is searched before ProductBean's
                    // companion.
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(other),
                        this,
                        changeQuickRedirect,
                        false,
                        6091,
                        arrayOf<Class<*>>(Any::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    if (this === other) return true
                    if (other !is FindSimilarBean) return false

                    if (text != other.text) return false
                    return jumpUrl == other.jumpUrl
                }

                override fun hashCode(): Int {
                    // arrayOfNulls(0) builds empty arrays: no arguments and no parameter types,
                    // matching the no-argument hashCode.
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6090,
                        arrayOfNulls<Class<*>>(0),
                        Int::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    var hash = text?.hashCode() ?: 0
                    hash = 31 * hash + (jumpUrl?.hashCode() ?: 0)
                    return hash
                }

                override fun toString(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6089,
                        arrayOfNulls<Class<*>>(0),
                        String::class.java
                    )
                    if (result.isSupported) {
                        return result.result as String
                    }
                    return "FindSimilarBean(text=$text, jumpUrl=$jumpUrl)"
                }

                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }
            }

            /**
             * Five strings for a recommended item. The explicit constructor keyword changes
             * nothing about how the class is built.
             */
            data class RecLikeBean constructor(
                val productName: String? = null,
                val mainPic: String? = null,
                val price: String? = null,
                val jumpUrl: String? = null,
                val title: String? = null
            ) {

                override fun equals(other: Any?): Boolean {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(other),
                        this,
                        changeQuickRedirect,
                        false,
                        6246,
                        arrayOf<Class<*>>(Any::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    if (this === other) return true
                    // All five fields must match. Any other type skips this block and falls
                    // through to false.
                    if (other is RecLikeBean) {
                        if (productName != other.productName) return false
                        if (mainPic != other.mainPic) return false
                        if (price != other.price) return false
                        if (jumpUrl != other.jumpUrl) return false
                        if (title != other.title) return false
                        return true
                    }
                    return false
                }

                override fun hashCode(): Int {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6245,
                        arrayOfNulls<Class<*>>(0),
                        Int::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    var hash = productName?.hashCode() ?: 0
                    hash = 31 * hash + (mainPic?.hashCode() ?: 0)
                    hash = 31 * hash + (price?.hashCode() ?: 0)
                    hash = 31 * hash + (jumpUrl?.hashCode() ?: 0)
                    hash = 31 * hash + (title?.hashCode() ?: 0)
                    return hash
                }

                override fun toString(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6244,
                        arrayOfNulls<Class<*>>(0),
                        String::class.java
                    )
                    if (result.isSupported) {
                        return result.result as String
                    }
                    return "RecLikeBean(productName=$productName, mainPic=$mainPic, price=$price, jumpUrl=$jumpUrl, title=$title)"
                }

                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }
            }

            /**
             * show and status are vars, so changing either one changes equals and hashCode. Do not
             * mutate an instance while it sits in a hash-based collection.
             */
            data class DiffButtonBean(var show: String? = null, var status: String? = null) {
                override fun equals(other: Any?): Boolean {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(other),
                        this,
                        changeQuickRedirect,
                        false,
                        6086,
                        arrayOf<Class<*>>(Any::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    if (this === other) return true
                    if (other !is DiffButtonBean) return false

                    if (show != other.show) return false
                    return status == other.status
                }

                override fun hashCode(): Int {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6085,
                        arrayOfNulls<Class<*>>(0),
                        Int::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    var hash = show?.hashCode() ?: 0
                    hash = 31 * hash + (status?.hashCode() ?: 0)
                    return hash
                }

                override fun toString(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6084,
                        arrayOfNulls<Class<*>>(0),
                        String::class.java
                    )
                    if (result.isSupported) {
                        return result.result as String
                    }
                    return "DiffButtonBean(show=$show, status=$status)"
                }

                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }
            }

            /**
             * Empty-result block: a text, a button text and an IconBean. The image is compared by
             * IconBean's data-class equality.
             */
            data class NoResultDataBean(
                val text: String? = null
                , val buttonText: String? = null
                , val img: IconBean? = null
            ) {
                override fun equals(other: Any?): Boolean {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(other),
                        this,
                        changeQuickRedirect,
                        false,
                        6186,
                        arrayOf<Class<*>>(Any::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    if (this === other) return true
                    if (other !is NoResultDataBean) return false

                    if (text != other.text) return false
                    if (buttonText != other.buttonText) return false
                    return img == other.img
                }

                override fun hashCode(): Int {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6185,
                        arrayOfNulls<Class<*>>(0),
                        Int::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    var hash = text?.hashCode() ?: 0
                    hash = 31 * hash + (buttonText?.hashCode() ?: 0)
                    hash = 31 * hash + (img?.hashCode() ?: 0)
                    return hash
                }

                override fun toString(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6184,
                        arrayOfNulls<Class<*>>(0),
                        String::class.java
                    )
                    if (result.isSupported) {
                        return result.result as String
                    }
                    return "NoResultDataBean(text=$text, buttonText=$buttonText, img=$img)"
                }

                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }
            }

            /**
             * Holds one string named context. equals and hashCode depend on it alone.
             */
            data class NoMoreResultDataBean(
                val context: String? = null
            ) {
                override fun equals(other: Any?): Boolean {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(other),
                        this,
                        changeQuickRedirect,
                        false,
                        6181,
                        arrayOf<Class<*>>(Any::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    if (this === other) return true
                    if (other !is NoMoreResultDataBean) return false

                    if (context != other.context) return false

                    return true
                }

                override fun hashCode(): Int {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6180,
                        arrayOfNulls<Class<*>>(0),
                        Int::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    // With a single field, the hash is just context's hash, or 0 when context is
                    // null.
                    return context?.hashCode() ?: 0
                }

                override fun toString(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6179,
                        arrayOfNulls<Class<*>>(0),
                        String::class.java
                    )
                    if (result.isSupported) {
                        return result.result as String
                    }
                    return "NoMoreResultDataBean(context=$context)"
                }

                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }
            }

            /**
             * No written-out overrides, so it uses Kotlin's data-class equality. content is a
             * MutableList, so adding to it after construction changes both equality and hash.
             */
            data class OutCardDataBean(
                val title: String? = null,
                val bgColor: String? = null,
                val content: MutableList<ContentBean>? = null
            ) {

                /**
                 * Search ids and names for one entry, plus fill and font colors. contentType is
                 * the only var, so it can be set after parsing.
                 */
                data class ContentBean(
                    val keyword: String? = null,
                    val typeId: String? = null,
                    val brandId: String? = null,
                    val modelId: String? = null,
                    val pnid: String? = null,
                    val pvid: String? = null,
                    val props: String? = null,
                    val combineType: String? = null,
                    val fillColor: String? = null,
                    val fontColor: String? = null, /*字体颜色*/
                    val typeName: String? = null,
                    val brandName: String? = null,
                    val modelName: String? = null,
                    val sf: String? = null,
                    var contentType: String? = null
                )

            }

            /**
             * Holds only a title. A trailing comma after the last parameter is allowed in Kotlin.
             */
            data class RecYourLikeDataBean(
                val title: String? = null,
            )

            /**
             * defaultData and modelData are vars of the same ModelDataBean type, so code can
             * replace either one after parsing. isFull defaults to false when absent.
             */
            data class RecoveryDataBean(
                var defaultData: ModelDataBean? = null,
                var modelData: ModelDataBean? = null,
                val isFull: Boolean = false
            ) {
                /**
                 * A title, description, banner, huixue block, jump URL and image URL for one
                 * recovery view; all of them are nullable.
                 */
                data class ModelDataBean(
                    val title: String? = null,
                    val des: String? = null,
                    val banner: BannerBean? = null,
                    val huixue: HuixueBean? = null,
                    val jumpUrl: String? = null,
                    val img: String? = null
                ) {
                    data class BannerBean(
                        val content: String? = null,
                        val bgColor: String? = null
                    )

                    data class HuixueBean(
                        val all: String? = null,
                        val replace: String? = null
                    )
                }
            }

            /**
             * 主标题
             */
            val productInfo: MainProductInfoBean? = null

            /**
             * Tag logos, product name, property texts, lowest price and tag lists. A second
             * tagList also lives inside tagModule, and the two are separate fields.
             */
            data class MainProductInfoBean(
                /**
                 * 标签
                 */
                val tagLogo: List<IconBean>? = null,
                /**
                 * 产品名称
                 */
                val productName: String? = null,
                /**
                 * 标签
                 */
                val property: List<TextBean>? = null,
                /**
                 * 最低价
                 */
                val lowestPrice: LowestPriceTextBean? = null,
                /**
                 * 标签
                 */
                val tagList: List<LowestPriceTextBean>? = null,
                /**
                 * 产品标签
                 */
                val tagModule :TagModule?= null
            ) {

                /**
                 * isShow is a string, not a Boolean, so check it by its text value.
                 */
                data class LowestPriceTextBean(
                    /**
                     * 文本
                     */
                    val text: String? = null,
                    /**
                     * 文本 颜色
                     */
                    val textColor: String? = null,
                    /**
                     * 是否显示
                     */
                    val isShow: String? = null
                )


                /**
                 * A jump URL, a right icon with its proportion string, and its own list of
                 * LowestPriceTextBean tags.
                 */
                data class TagModule(
               val jumpUrl:String? = null,
               val rightIcon:String? = null,
               val rightIconProportion:String? = null,
               val tagList: List<LowestPriceTextBean>? = null
                )
            }

            /**
             * Every parameter is a var with a default: bg null, footerStatus 0, operationModule
             * null, isRecommend false, isHome true. Because bg is a Drawable, toString prints the
             * Drawable object's own text.
             */
            data class OtherParamsBean(var bg: Drawable? = null, var footerStatus: Int = 0, var operationModule: String? = null, var isRecommend: Boolean = false, var isHome: Boolean = true)

            /**
             * A title and a title tag, both mutable.
             */
            data class MineRecommendCardBean(var title: String? = null, var titleTag: String? = null)

            /**
             * button reuses PriceInfoBean.TagBean, so comparing two YyData runs TagBean's equals,
             * PatchProxy call included.
             */
            data class YyData(val type: String? = null, val jumpUrl: String? = null, val img: IconBean? = null, val button: PriceInfoBean.TagBean? = null) {

                companion object {
                    /**
                     * The two values of type given as constants; they are strings, so compare them
                     * to type with string equality.
                     */
                    const val TYPE_ALL_IMG = "1"
                    const val TYPE_HAVE_MARK = "2"
                }
            }

            /**
             * Three nullable strings. The response-level mindPushList, mindList and the single
             * mindPush all use this type.
             */
            data class MindPush(val jumpUrl: String? = null, val proportion: String? = null, val url: String? = null)

            /**
             * Card data for a phone model: button texts and colors, style, model info,
             * label lists, ranking info and an optional background picture.
             */
            data class ModelInfoCardData(
                    val jumpUrl: String?, val buttonText: String?, val buttonColor: String?,
                    var buttonBgColor: String?, val buttonBorder: String?, val style: String?,
                    val modelInfo: ModelInfo?, val showLabelList: List<ShowLabelList>?,
                    val bottomLabelList: List<ShowLabelList>?, val rankInfoVo: RankInfoVo?,
                    val bgPic: String?, val bgPicProportion: String?
            ) {
                /**
                 * Eleven model strings. The overrides below compare and hash all of them in
                 * declaration order.
                 */
                data class ModelInfo(
                        val modelId: String? = null, val modelName: String? = null,
                        val modelPic: String? = null, val proportion: String? = null,
                        val rankingText: String? = null, val rankingTextColor: String? = null,
                        val rankingBgColor: String? = null, val salesNum: String? = null,
                        val salesNumColor: String? = null, val salesText: String? = null,
                        val salesTextColor: String? = null
                ) {
                    override fun equals(other: Any?): Boolean {
                        // Copies the companion's field into a local and passes that same object to
                        // PatchProxy.proxy.
                        val redirect: ChangeQuickRedirect? = changeQuickRedirect
                        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other),
                                this, redirect, false, 6161, Array<Class<*>?>(1) {
                            Any::class.java
                        }, Boolean::class.java)
                        if (patchProxyResult.isSupported) {
                            return patchProxyResult.result as Boolean
                        }
                        if (this === other) return true
                        if (other !is ModelInfo) return false

                        if (modelId != other.modelId) return false
                        if (modelName != other.modelName) return false
                        if (modelPic != other.modelPic) return false
                        if (proportion != other.proportion) return false
                        if (rankingText != other.rankingText) return false
                        if (rankingTextColor != other.rankingTextColor) return false
                        if (rankingBgColor != other.rankingBgColor) return false
                        if (salesNum != other.salesNum) return false
                        if (salesNumColor != other.salesNumColor) return false
                        if (salesText != other.salesText) return false
                        if (salesTextColor != other.salesTextColor) return false

                        return true
                    }

                    /**
                     * Same 31-based fold as the other beans, over all eleven fields, starting from
                     * modelId.
                     */
                    override fun hashCode(): Int {
                        val redirect: ChangeQuickRedirect? = changeQuickRedirect
                        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                                this, redirect, false, 6160, arrayOf(), Int::class.java)
                        if (patchProxyResult.isSupported) {
                            return patchProxyResult.result as Int
                        }
                        var result = modelId?.hashCode() ?: 0
                        result = 31 * result + (modelName?.hashCode() ?: 0)
                        result = 31 * result + (modelPic?.hashCode() ?: 0)
                        result = 31 * result + (proportion?.hashCode() ?: 0)
                        result = 31 * result + (rankingText?.hashCode() ?: 0)
                        result = 31 * result + (rankingTextColor?.hashCode() ?: 0)
                        result = 31 * result + (rankingBgColor?.hashCode() ?: 0)
                        result = 31 * result + (salesNum?.hashCode() ?: 0)
                        result = 31 * result + (salesNumColor?.hashCode() ?: 0)
                        result = 31 * result + (salesText?.hashCode() ?: 0)
                        result = 31 * result + (salesTextColor?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String {
                        val redirect: ChangeQuickRedirect? = changeQuickRedirect
                        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                                this, redirect, false, 6159, arrayOf(), String::class.java)
                        if (patchProxyResult.isSupported) {
                            return patchProxyResult.result as String
                        }
                        return "ModelInfo(modelId=$modelId, modelName=$modelName, modelPic=$modelPic, proportion=$proportion, rankingText=$rankingText, rankingTextColor=$rankingTextColor, rankingBgColor=$rankingBgColor, salesNum=$salesNum, salesNumColor=$salesNumColor, salesText=$salesText, salesTextColor=$salesTextColor)"
                    }

                    companion object {
                        @JvmStatic
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }
                }

                /**
                 * Compares all twelve fields. The label lists use List.equals, element by element
                 * through ShowLabelList.equals, so both order and content matter.
                 */
                override fun equals(other: Any?): Boolean {
                    val redirect: ChangeQuickRedirect? = changeQuickRedirect
                    val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other),
                            this, redirect, false, 6156, Array<Class<*>?>(1) {
                        Any::class.java
                    }, Boolean::class.java)
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result as Boolean
                    }
                    if (this === other) return true
                    if (other !is ModelInfoCardData) return false

                    if (jumpUrl != other.jumpUrl) return false
                    if (buttonText != other.buttonText) return false
                    if (buttonColor != other.buttonColor) return false
                    if (buttonBgColor != other.buttonBgColor) return false
                    if (buttonBorder != other.buttonBorder) return false
                    if (style != other.style) return false
                    // Delegates to ModelInfo.equals, which consults PatchProxy for its own result.
                    if (modelInfo != other.modelInfo) return false
                    if (showLabelList != other.showLabelList) return false
                    if (bottomLabelList != other.bottomLabelList) return false
                    // rankInfoVo resolves to ModelInfoCardData.RankInfoVo, not the
                    // ProductBean.RankInfoVo declared later, because the nested class is the
                    // nearer scope.
                    if (rankInfoVo != other.rankInfoVo) return false
                    if (bgPic != other.bgPic) return false
                    if (bgPicProportion != other.bgPicProportion) return false

                    return true
                }

                /**
                 * Same fold over the twelve fields in equals order, so instances that are equal
                 * hash alike.
                 */
                override fun hashCode(): Int {
                    val redirect: ChangeQuickRedirect? = changeQuickRedirect
                    val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                            this, redirect, false, 6155, arrayOf(), Int::class.java)
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result as Int
                    }
                    var result = jumpUrl?.hashCode() ?: 0
                    result = 31 * result + (buttonText?.hashCode() ?: 0)
                    result = 31 * result + (buttonColor?.hashCode() ?: 0)
                    result = 31 * result + (buttonBgColor?.hashCode() ?: 0)
                    result = 31 * result + (buttonBorder?.hashCode() ?: 0)
                    result = 31 * result + (style?.hashCode() ?: 0)
                    result = 31 * result + (modelInfo?.hashCode() ?: 0)
                    result = 31 * result + (showLabelList?.hashCode() ?: 0)
                    result = 31 * result + (bottomLabelList?.hashCode() ?: 0)
                    result = 31 * result + (rankInfoVo?.hashCode() ?: 0)
                    result = 31 * result + (bgPic?.hashCode() ?: 0)
                    result = 31 * result + (bgPicProportion?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    val redirect: ChangeQuickRedirect? = changeQuickRedirect
                    val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(),
                            this, redirect, false, 6154, arrayOf(), String::class.java)
                    if (patchProxyResult.isSupported) {
                        return patchProxyResult.result as String
                    }
                    return "ModelInfoCardData(jumpUrl=$jumpUrl, buttonText=$buttonText, buttonColor=$buttonColor, buttonBgColor=$buttonBgColor, buttonBorder=$buttonBorder, style=$style, modelInfo=$modelInfo, showLabelList=$showLabelList, bottomLabelList=$bottomLabelList, rankInfoVo=$rankInfoVo, bgPic=$bgPic, bgPicProportion=$bgPicProportion)"
                }

                companion object {
                    @JvmStatic
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }


                /**
                 * A label text and its color, with both fields compared and hashed.
                 */
                data class ShowLabelList(val text: String? = null, val color: String? = null) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    override fun equals(other: Any?): Boolean {
                        // Same proxy-first pattern as the longer beans, written on single lines.
                        val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 6171, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
                        if (this === other) return true
                        if (other !is ShowLabelList) return false
                        if (text != other.text) return false
                        if (color != other.color) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6170, arrayOf(), Int::class.javaPrimitiveType)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as Int
                        var result = text?.hashCode() ?: 0
                        result = 31 * result + (color?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String {
                        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6169, arrayOf(), String::class.java)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as String
                        return "ShowLabelList(text=$text, color=$color)"
                    }
                }

                /**
                 * Rank text, color, jump URL and two icons with their proportions. This class is
                 * separate from the five-field RankInfoVo declared directly in ProductBean.
                 */
                data class RankInfoVo(
                    val text: String? = null,
                    val textColor: String? = null,
                    val jumpUrl: String? = null,
                    val leftIcon: String? = null,
                    val leftIconProportion: String? = null,
                    val rightIcon: String? = null,
                    val rightIconProportion: String? = null
                ) {
                    companion object {
                        @JvmField
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                    }

                    override fun equals(other: Any?): Boolean {
                        val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 6166, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
                        if (this === other) return true
                        if (other !is RankInfoVo) return false
                        if (text != other.text) return false
                        if (textColor != other.textColor) return false
                        if (jumpUrl != other.jumpUrl) return false
                        if (leftIcon != other.leftIcon) return false
                        if (leftIconProportion != other.leftIconProportion) return false
                        if (rightIcon != other.rightIcon) return false
                        if (rightIconProportion != other.rightIconProportion) return false
                        return true
                    }

                    override fun hashCode(): Int {
                        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6165, arrayOf(), Int::class.javaPrimitiveType)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as Int
                        var result = text?.hashCode() ?: 0
                        result = 31 * result + (textColor?.hashCode() ?: 0)
                        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
                        result = 31 * result + (leftIcon?.hashCode() ?: 0)
                        result = 31 * result + (leftIconProportion?.hashCode() ?: 0)
                        result = 31 * result + (rightIcon?.hashCode() ?: 0)
                        result = 31 * result + (rightIconProportion?.hashCode() ?: 0)
                        return result
                    }

                    override fun toString(): String {
                        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6164, arrayOf(), String::class.java)
                        if (patchProxyResult.isSupported) return patchProxyResult.result as String
                        return "RankInfoVo(text=$text, textColor=$textColor, jumpUrl=$jumpUrl, leftIcon=$leftIcon, leftIconProportion=$leftIconProportion, rightIcon=$rightIcon, rightIconProportion=$rightIconProportion)"
                    }
                }
            }

            /**
             * A plain class with no equals override, so two instances are equal only when they are
             * the same object. Property names keep their snake_case spelling.
             */
            class TjLogBean {
                var share_desc: String? = null
                var share_img: String? = null
                var share_title: String? = null
                var wx_path: String? = null
                var wx_user_name: String? = null
            }

            /**
             * A plain mutable holder. tag_list may be null and, being a MutableList, may be
             * changed in place.
             */
            class HandlerInfoBean {
                var sound_recording_num: String? = null
                var sound_recording_tittle: String? = null
                var sq_cover_url: String? = null
                var sq_jump_url: String? = null
                var tag_list: MutableList<TagListBeanX>? = null
                var text: String? = null

                /**
                 * Holds a single tag string for HandlerInfoBean.tag_list.
                 */
                class TagListBeanX {
                    var tag: String? = null
                }
            }

            /**
             * end_time is a non-null Long that stays 0 when never set.
             */
            class OrderBtnBean {
                var end_time: Long = 0
                var jump_url: String? = null
                var text: String? = null
            }

            /**
             * Ten id strings, with typeId, brandId, modelId and productId each paired with a
             * zlj-prefixed counterpart. Being a data class, it hashes by value inside
             * hashCodeWithOutMetrict.
             */
            data class ProductParamBean(
                    val productId: String? = null,
                    val typeId: String? = null,
                    val zljTypeId: String? = null,
                    val brandId: String? = null,
                    val zljBrandId: String? = null,
                    val modelId: String? = null,
                    val zljModelId: String? = null,
                    val businessType: String? = null,
                    val productType: String? = null,
                    val zljProductId: String? = null
            )

            /**
             * Widths and heights are kept as strings here and must be parsed before any
             * arithmetic.
             */
            class GalleryBean {
                /**
                 * The list element type is the nested ImgUrlBean, named through GalleryBean.
                 */
                var img_list: List<GalleryBean.ImgUrlBean>? = null
                var gallery_id: String? = null
                var show_status: String? = null
                var title: String? = null
                var title_style: String? = null
                var left_img_url: String? = null
                var left_height: String? = null
                var left_width: String? = null
                var status_icon_url: String? = null
                var title_color: String? = null

                class ImgUrlBean {
                    var img_id: String? = null
                    var img_width: String? = null
                    var img_height: String? = null
                }
            }

            /**
             * A text, a jump name and a jump URL. It is the last section field folded into
             * hashCodeWithOutMetrict before productParam.
             */
            data class NoLookDataBean(val text: String? = null, val jumpName: String? = null, val jumpUrl: String? = null)

            data class TimeDataBean(val text: String? = null)

            data class ZzMetrictBean(val md5: String? = null)

            /**
             * A five-field RankInfoVo (icon URL, jump URL, content, background color,
             * description). It differs from the nested ModelInfoCardData.RankInfoVo despite
             * sharing the name.
             */
            data class RankInfoVo(
                val iconUrl: String? = null,
                val jumpUrl: String? = null,
                val content: String? = null,
                val bgColor: String? = null,
                val desc: String? = null
            )

            /**
             * refreshSec is a string, so it has to be parsed before use as a number; yyDataList
             * may be null or empty.
             */
            data class BatchYyData(
                val refreshSec: String? = null,
                val yyDataList: List<YyData>? = null
            )

            /**
             * A picture with border color and proportion, titles, jump URL, button text and an
             * optional three-part extended text.
             */
            data class OperationCardData(
                val picUrl: String? = null,
                val picBorderColor: String? = null,
                val proportion: String? = null,
                val title: String? = null,
                val subTitle: String? = null,
                val jumpUrl: String? = null,
                val buttonText: String? = null,
                val extendText: ExtendTextData? = null,
            ) {
                data class ExtendTextData(
                    val leftText: String? = null,
                    val middleText: String? = null,
                    val rightText: String? = null
                )
            }

            /**
             * A sort-policy filter and a price range, compared and hashed with the same
             * proxy-first pattern as the other beans.
             */
            data class SearchProperties(val sortPolicyFilter: String? = null, val priceRange: String? = null) {
                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }

                override fun equals(other: Any?): Boolean {
                    val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 6276, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
                    if (patchProxyResult.isSupported) return patchProxyResult.result as Boolean
                    if (this === other) return true
                    if (other !is SearchProperties) return false
                    if (sortPolicyFilter != other.sortPolicyFilter) return false
                    if (priceRange != other.priceRange) return false
                    return true
                }

                override fun hashCode(): Int {
                    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6275, arrayOf(), Int::class.javaPrimitiveType)
                    if (patchProxyResult.isSupported) return patchProxyResult.result as Int
                    var result = sortPolicyFilter?.hashCode() ?: 0
                    result = 31 * result + (priceRange?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 6274, arrayOf(), String::class.java)
                    if (patchProxyResult.isSupported) return patchProxyResult.result as String
                    return "SearchProperties(sortPolicyFilter=$sortPolicyFilter, priceRange=$priceRange)"
                }
            }
        }


        companion object {
            @JvmStatic
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Compares the thirteen properties in declaration order. productListModule is a data class, so
     * this reaches each ProductBean's equals, which looks only at its four constructor properties.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductListResBean) return false

        if (productListModule != other.productListModule) return false
        if (errorCorrectionModule != other.errorCorrectionModule) return false
        if (activityModule != other.activityModule) return false
        if (queryAnalysis != other.queryAnalysis) return false
        if (noDataStatus != other.noDataStatus) return false
        if (listTitle != other.listTitle) return false
        if (mindPushList != other.mindPushList) return false
        if (abGroupMap != other.abGroupMap) return false
        if (howToChoose != other.howToChoose) return false
        if (howToChooseBubble != other.howToChooseBubble) return false
        if (filterResponse != other.filterResponse) return false
        if (filterModuleServerParamsOutput != other.filterModuleServerParamsOutput) return false
        if (filterConfig != other.filterConfig) return false

        return true
    }

    /**
     * Same 31-based fold over the same thirteen properties, so responses that are equal hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = productListModule?.hashCode() ?: 0
        result = 31 * result + (errorCorrectionModule?.hashCode() ?: 0)
        result = 31 * result + (activityModule?.hashCode() ?: 0)
        result = 31 * result + (queryAnalysis?.hashCode() ?: 0)
        result = 31 * result + (noDataStatus?.hashCode() ?: 0)
        result = 31 * result + (listTitle?.hashCode() ?: 0)
        result = 31 * result + (mindPushList?.hashCode() ?: 0)
        result = 31 * result + (abGroupMap?.hashCode() ?: 0)
        result = 31 * result + (howToChoose?.hashCode() ?: 0)
        result = 31 * result + (howToChooseBubble?.hashCode() ?: 0)
        result = 31 * result + (filterResponse?.hashCode() ?: 0)
        result = 31 * result + (filterModuleServerParamsOutput?.hashCode() ?: 0)
        result = 31 * result + (filterConfig?.hashCode() ?: 0)
        return result
    }

    /**
     * Nested beans print through their own toString, so a long productList produces a long string.
     */
    override fun toString(): String {
        return "ProductListResBean(productListModule=$productListModule, errorCorrectionModule=$errorCorrectionModule, activityModule=$activityModule, queryAnalysis=$queryAnalysis, noDataStatus=$noDataStatus, listTitle=$listTitle, mindPushList=$mindPushList, abGroupMap=$abGroupMap, howToChoose=$howToChoose, howToChooseBubble=$howToChooseBubble, filterResponse=$filterResponse, filterModuleServerParamsOutput=$filterModuleServerParamsOutput, filterConfig=$filterConfig)"
    }


    /**
     * Correction data: a logo, the corrected and original search words, a keyword type and content
     * pieces, each with its own color and type.
     */
    data class ErrorCorrectionModuleBean(
            val logoUrl: String? = null,
            val correctSearchWord: String? = null,
            val searchWord: String? = null,
            val keywordType: String? = null,
            val contents: List<ContentBean>? = null
    ) {
        data class ContentBean(
                val content: String? = null,
                val color: String? = null,
                val type: String? = null
        )
    }

    /**
     * Four strings; selectStatus and isList are text values, not Booleans.
     */
    data class ActivityModuleBean(
            val title: String? = null,
            val adUrl: String? = null,
            val selectStatus: String? = null,
            val isList: String? = null
    )

    /**
     * barText and the two images reuse TextBean and IconBean, so they compare by value.
     */
    data class HowToChooseBubbleBean(
            val barText: TextBean? = null,
            val bubbleImg: IconBean? = null,
            val goToUrl: String? = null,
            val pointerImg: IconBean? = null
    )

    @Keep
    data class TextBean(
            val text: String? = null,
            val fontColor: String? = null,
            val fillColor: String? = null,
            val borderColor: String? = null,
            val bgColor: String? = null,
            val bold: String? = null
    )

    @Keep
    data class IconBean(
            val url: String? = null,
            val proportion: String? = null // 图片请按照200:100的比例返回，如果不是按此比例返回，此处需要填写尺寸比例
    )

    /**
     * Subclasses SearchFilterModuleServerParamsOutput through its no-argument constructor and adds
     * four strings. The response's filterModuleServerParamsOutput field is typed to this subclass.
     */
    @Keep
    data class ZljSearchFilterModuleServerParamsOutput(
            val keyWord: String? = null,
            val scene: String? = null,
            val searchScene: String? = null,
            val tab: String? = null
    ) : SearchFilterModuleServerParamsOutput()

    /**
     * Numeric card types read by getItemType, grayCardIsStep and productTypeList. Plain ones sit
     * below 1000, while the custom and V2 types are built on hexadecimal bases.
     */
    object ProductCardTypeBean {
        /**
         * 原数字数据
         */
        const val PRODUCT_LIST_CARD_ONE_TYPE = 1
        const val PRODUCT_LIST_CARD_TWO_TYPE = 2
        const val PRODUCT_LIST_CARD_THREE_TYPE = 3
        const val PRODUCT_LIST_CARD_FOUR_TYPE = 4
        const val PRODUCT_LIST_CARD_FIVE_TYPE = 5
        const val PRODUCT_LIST_CARD_SIX_TYPE = 6
        const val PRODUCT_LIST_CARD_SEVEN_TYPE = 7

        // 类型base num, 主要用于区分
        const val PRODUCT_NEW_TYPE_BASE = 0x010000
        /**
         * 类型base num
         */
        const val PRODUCT_HAS_DISCOUNT_BASE = PRODUCT_NEW_TYPE_BASE + 0x01000

        /**
         * 定制化卡片
         */
        const val PRODUCT_CUSTOM_CARD_BRAND_TYPE = PRODUCT_NEW_TYPE_BASE + 0x01
        /**
         * 0x010000 + 0x02 = 65538; unlike 65537 and 65539, it is not in productTypeList.
         */
        const val PRODUCT_CUSTOM_CARD_MODEL_TYPE = PRODUCT_NEW_TYPE_BASE + 0x02
        const val PRODUCT_CUSTOM_CARD_TYPE_TYPE = PRODUCT_NEW_TYPE_BASE + 0x03

        /**
         * Plain numbers outside the hexadecimal base range; all three are in productTypeList.
         */
        const val PRODUCT_CUSTOM_CARD_BRAND_RECOMMEND_TYPE = 1000
        const val PRODUCT_CUSTOM_CARD_LOAD_MORE_TYPE = 1001
        const val PRODUCT_CUSTOM_CARD_MINE_RECOMMEND_TITLE = 1002

        /**
         * 瀑布流卡片
         */
        const val PRODUCT_WATERFALL_FLOW_CARD_ONE_TYPE = 100
        /**
         * 101 and 102, following 100.
         */
        const val PRODUCT_WATERFALL_FLOW_CARD_TWO_TYPE = 101
        const val PRODUCT_WATERFALL_FLOW_CARD_THREE_TYPE = 102
        /**
         * 69632 + 100 = 69732, the value getItemType returns for card 100 when priceShowType is
         * "2".
         */
        const val PRODUCT_WATERFALL_FLOW_CARD_ONE_V2_TYPE = PRODUCT_HAS_DISCOUNT_BASE + PRODUCT_WATERFALL_FLOW_CARD_ONE_TYPE

        /**
         *  非商品卡片
         *  一类为批量直播卡片
         */
        const val PRODUCT_NONCOMMODITY_CARD_ONE_TYPE = 200                          // 批量直播(前端很懵逼)
        /**
         * These constants run consecutively from 200 to 208.
         */
        const val PRODUCT_NONCOMMODITY_CARD_TWO_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 1           // 拼购批量直播
        const val PRODUCT_NONCOMMODITY_CARD_THREE_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 2         // 好评直播(前端很懵逼)
        const val PRODUCT_NONCOMMODITY_CARD_FOUR_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 3          // 拼购好评直播
        const val PRODUCT_NONCOMMODITY_CARD_FIVE_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 4          // 降价推送
        const val PRODUCT_NONCOMMODITY_CARD_SIX_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 5           // 等级
        const val PRODUCT_NONCOMMODITY_CARD_SEVEN_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 6         // 努力的帮你省钱
        const val PRODUCT_NONCOMMODITY_CARD_EIGHT_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 7         // 还买了
        const val PRODUCT_NONCOMMODITY_CARD_NINE_TYPE = PRODUCT_NONCOMMODITY_CARD_ONE_TYPE + 8          // 批量直播-悬浮uu跨店语音


        /**
         * 312, 313 and 314 sit together. 313 is the type grayCardIsStep checks, and only 314 is in
         * productTypeList.
         */
        const val PRODUCT_LIST_CARD_BATCH_LIVE_TYPE = 314                                         // 批量直播推流
        const val PRODUCT_LIST_CARD_LIVE_TYPE = 312                                         // 直播流
        const val PRODUCT_LIST_CARD_MENTAL_PASS_THROUGH_TYPE = 313

        /**
         * 320 and 318 are not in productTypeList, while 319 below is.
         */
        const val PRODUCT_LIST_CARD_SEVEN_TYPE_V2 = 320
        const val PRODUCT_LIST_CARD_HOT_SELL_TYPE = 318               // 更多商品榜单爆品推荐

        const val PRODUCT_LIST_CARD_HELP_YOU_CHOOSE_TYPE = 319         // 普通帮你选

        /**
         * 69632 + 5 = 69637, the value getItemType returns for card 5 when priceShowType is "2".
         */
        const val PRODUCT_LIST_CARD_FIVE_V2_TYPE = PRODUCT_HAS_DISCOUNT_BASE + PRODUCT_LIST_CARD_FIVE_TYPE
        /**
         * 321 and 322 below are both in productTypeList.
         */
        const val PRODUCT_LIST_CARD_RANK_LIST_TYPE = 321      //机型榜单

        const val PRODUCT_MODEL_INTERPRET_LIST_TYPE_V2 = 322      //发布释义

    }
}
