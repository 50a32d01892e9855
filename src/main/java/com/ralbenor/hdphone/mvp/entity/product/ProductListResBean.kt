package com.ralbenor.hdphone.mvp.entity.product

import com.google.gson.JsonElement
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean.ProductListModuleBean.ProductBean
import com.ralsavex.module.searchfilter.vo.SearchFilterConfigVo

/**
 * The top-level response for the product list. Every module is optional and defaults to null, so
 * callers must null-check each one before use.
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
     * Holds only the lookup used to filter renderable product cards. It keeps no per-instance
     * state.
     */
    companion object {

        /**
         * The set of templates the list can render. TYPE_PRODUCT_NULL is deliberately left out, so
         * unknown or missing templates count as not useful. It is built on first use and never
         * changed afterwards.
         */
        private val productTypeList by lazy {
            arrayListOf(
                    ProductBean.TYPE_PRODUCT_BOTH_SIDES, ProductBean.TYPE_PRODUCT_SINGLE,
                    ProductBean.TYPE_PRODUCT_HEADLINE, ProductBean.TYPE_PRODUCT_HOTSELL,
                    ProductBean.TYPE_PRODUCT_GENERAL
            )
        }

        /**
         * Exposes this as a true static so Java callers need not go through Companion.
         */
        @JvmStatic
        fun isUsefulProductType(type: Int): Boolean {
            // Membership is an exact Int match. For example, 1 through 5 return true, while -1, 0
            // and 6 return false.
            return productTypeList.contains(type)
        }
    }

    /**
     * hasMorePage is a String rather than a Boolean, so paging checks must compare its text.
     * isGradientType is a Boolean here while ProductBean.isGradient holds the same 0/1 choice as a
     * String.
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
         * Only the four constructor properties take part in the generated equals, hashCode, copy
         * and componentN. Two beans with the same constructor values but different body fields
         * (goodsNo, templateType, prices, tags and so on) compare equal and hash alike. Move a
         * field into the constructor if list diffing must notice it.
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
             * A missing templateType maps to TYPE_PRODUCT_NULL (-1), so the adapter always gets an
             * Int view type. For example, a null template gives -1, which isUsefulProductType
             * rejects.
             */
            val myTemplate: Int
                get() = templateType ?: TYPE_PRODUCT_NULL

            /**
             * These template numbers come from the response and double as adapter view types, so
             * changing a value breaks the mapping to layouts and the isUsefulProductType check.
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

                /**
                 * Paired with LATTICE_TYPE_1. The two values must stay distinct.
                 */
                const val LATTICE_TYPE_2 = 2

            }

            /**
             * Body properties declared with = null or a literal default get no value from any code
             * shown here besides that initializer. They stay at that default unless
             * deserialization writes the field directly.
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
             * Assigning goodsNo also writes brandId's backing field. The brandId getter prefers
             * goodsNo anyway, so the copied value only shows through if goodsNo is later cleared
             * to null.
             */
            var goodsNo: String? = null
                set(value) {
                    field = value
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

            /**
             * Independent of tagMainTitle and tagSubTitle. Any of them may be null on its own.
             */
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

            /**
             * Nullable like most text fields here, so display code must handle null rather than
             * assume an empty string.
             */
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

            /**
             * Kept as the raw String the server sends, with no parsing in this class.
             */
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

            /**
             * Mutable, like sku, so callers can overwrite it after the response is parsed.
             */
            var sp: String? = null

            /**
             * Nullable map. Check for null before reading entries.
             */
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
             * Held as an ArrayList of the same MindPush type used by the response-level
             * mindPushList.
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

            /**
             * Null when the product has no video.
             */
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
            /**
             * Client-side flag, false by default. Nothing in this class sets it.
             */
            var isReplaceNewPrice: Boolean = false

            /**
             * 曝光AB
             */
            var exposureAbJson: String? = null

            /**
             * 点击AB
             */
            var clickAbJson: String? = null

            /**
             * Mutable and null by default. It is assigned outside this class.
             */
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

            /**
             * Free-form text for the two right-hand cells. LATTICE_TYPE_1 and LATTICE_TYPE_2 name
             * these positions, but the fields themselves are plain Strings.
             */
            var lattice1: String? = null
            var lattice2: String? = null


            /**
             * 地址
             */
            val skuImgUrl: String? = null

            /**
             * Lists the body properties, which the generated toString would leave out. It omits
             * the four constructor properties and several later body fields (sp,
             * isReplaceNewPrice, exposureAbJson, lattice1/2 and others). Add new fields here by
             * hand if they should appear in logs.
             */
            override fun toString(): String {
                return "ProductBean(vipPriceText=$vipPriceText, isPutianTongqingGoods=$isPutianTongqingGoods, putianTongqingTagText=$putianTongqingTagText, isExperienceGoods=$isExperienceGoods, experienceTagText=$experienceTagText, stockStatus=$stockStatus, messageUrl=$messageUrl, isGradient=$isGradient, choisedPriceSection=$choisedPriceSection, modelId=$modelId, id=$id, goodsNo=$goodsNo, brandId=$brandId, imgUrl=$imgUrl, icon=$icon, tagTitle=$tagTitle, replacementTagFlag=$replacementTagFlag, tagMainTitle=$tagMainTitle, tagSubTitle=$tagSubTitle, router=$router, tagId=$tagId, displayFlug=$displayFlug, memory=$memory, modelName=$modelName, contTax=$contTax, contAmt=$contAmt, newbieExclusiveTag=$newbieExclusiveTag, stage=$stage, monthRent=$monthRent, sellingPrice=$sellingPrice, goodsStages=$goodsStages, count=$count, goodsName=$goodsName, productCode=$productCode, bannerUrl=$bannerUrl, newFirst=$newFirst, newSellPrice=$newSellPrice, eachReduceMoney=$eachReduceMoney, templateType=$templateType, activityName=$activityName, iphoneTagUrl=$iphoneTagUrl, tagName=$tagName, tagText=$tagText, productBanner=$productBanner, newBuyType=$newBuyType, jump=$jump, jumpLink=$jumpLink, sku=$sku, attrTagName=$attrTagName, tag=$tag, title=$title, subtitle=$subtitle, channelCode=$channelCode, mindList=$mindList, newlyTipFlag=$newlyTipFlag, newlyTip=$newlyTip, productName=$productName, goodsId=$goodsId, orderKey=$orderKey, orderValue=$orderValue, replacementTagName=$replacementTagName, replacementPrice=$replacementPrice, newGoodsTag=$newGoodsTag, labelList=$labelList, doYouBuyLabel=$doYouBuyLabel, trackingData=$trackingData, zqRefundTag=$zqRefundTag, videoUrl=$videoUrl, relentTipFlag=$relentTipFlag, firstTerm=$firstTerm, buyTermRent=$buyTermRent, buyOldPhone=$buyOldPhone, skuSplit=$skuSplit, clickAbJson=$clickAbJson, skuImgUrl=$skuImgUrl)"
            }


            /**
             * The adapter's view type is the template number. Each TYPE_PRODUCT_* value must have
             * a matching layout registered, and -1 covers the unknown case.
             */
            override fun getItemType(): Int {
                return myTemplate
            }

        }

    }

    /**
     * Written out by hand, this replaces the generated equality. Every constructor property is
     * compared, so any property added to the constructor must also be added here and in hashCode
     * and toString, or it will silently be ignored.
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
     * Uses the usual 31 multiplier over the same properties, in the same order as equals, with 0
     * for null. The two methods must stay in step so that equal objects always hash alike.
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
     * Hand-written to match the constructor properties one for one. Extend it together with equals
     * and hashCode.
     */
    override fun toString(): String {
        return "ProductListResBean(productListModule=$productListModule, errorCorrectionModule=$errorCorrectionModule, activityModule=$activityModule, queryAnalysis=$queryAnalysis, noDataStatus=$noDataStatus, listTitle=$listTitle, mindPushList=$mindPushList, abGroupMap=$abGroupMap, howToChoose=$howToChoose, howToChooseBubble=$howToChooseBubble, filterResponse=$filterResponse, filterModuleServerParamsOutput=$filterModuleServerParamsOutput, filterConfig=$filterConfig)"
    }

}
