package com.ralbenor.hdphone.mvp.view.product.helper

import android.os.Bundle
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean

/**
 * The unify product detail's rules: its banner pages, and the rows its holders bind, made from the
 * detail's modules.
 */
object ProductDetailUnifyCoreHelper {

    /** Whether the first main picture is a video (its cover is given): it is the banner's first page. */
    fun hasVideo(data: ProductDetailUnifyBean.DataBean?): Boolean =
        !data?.main_pic?.firstOrNull()?.video_img.isNullOrEmpty()

    /**
     * The banner's pages: the video (the first main picture, when it is one), then the pictures,
     * with the ends doubled for the loop as the other detail banners have them.
     */
    fun getBannerList(data: ProductDetailUnifyBean.DataBean?): MutableList<CommodityDetailBean.DataBean.BannerItem> {
        val pics = data?.main_pic ?: mutableListOf()
        var video: CommodityDetailBean.DataBean.BannerItem? = null
        if (hasVideo(data)) {
            video = CommodityDetailBean.DataBean.BannerItem()
            video.video_url = pics[0].url
            video.cover = pics[0].video_img
        }
        val urls = pics.drop(if (video == null) 0 else 1).mapNotNull { it.url }
        return ProductDetailLogicHelper.getInstance().buildBannerList(urls, video)
    }

    /** The row of the banner in the page's list; -1 when there is none. */
    fun findBannerPosition(items: List<ProductDetailUnifyBean>?): Int =
        items?.indexOfFirst { it.itemType == ProductDetailUnifyBean.TYPE_BANNER } ?: -1

    /** The presentation rows: each part's picture or video, then its detail pictures. */
    fun buildPresentationList(detail: List<ProductDetailUnifyBean.DetailBean>?): MutableList<CommodityDetailBean.DataBean.ProductPresentation> {
        val list = mutableListOf<CommodityDetailBean.DataBean.ProductPresentation>()
        detail?.forEach { part ->
            val row = CommodityDetailBean.DataBean.ProductPresentation()
            row.type = part.type
            row.img_url = part.img_url
            row.video_url = part.video_url
            row.proportion = part.proportion
            list.add(row)
            part.detail_list?.forEach { pic ->
                val picRow = CommodityDetailBean.DataBean.ProductPresentation()
                picRow.type = "1"
                picRow.img_url = pic.pic_url
                picRow.proportion = pic.proportion
                list.add(picRow)
            }
        }
        return list
    }

    /** The question rows of the question list (an empty list for none). */
    fun buildQuestionList(question: List<CommodityDetailBean.DataBean.QuestionBean>?): MutableList<CommodityDetailBean.DataBean.QuestionBean> =
        question?.filterNotNull()?.toMutableList() ?: mutableListOf()

    /** The standard pictures of the standard row (an empty list for none). */
    fun buildStandardList(list: List<CommodityDetailBean.DataBean.TypeColourModuleV2.UrlInfo>?): MutableList<CommodityDetailBean.DataBean.TypeColourModuleV2.UrlInfo> =
        list?.filterNotNull()?.toMutableList() ?: mutableListOf()

    /**
     * The page's rows, in its order, for the modules the detail holds: banner (when it has
     * pictures), price and name, other info, explanation (test flow, standard or assurance),
     * reviews (filled in when they load), questions and presentation.
     */
    private fun itemTypes(data: ProductDetailUnifyBean.DataBean?): List<Int> {
        if (data == null) return emptyList()
        val types = mutableListOf<Int>()
        if (!data.main_pic.isNullOrEmpty()) types.add(ProductDetailUnifyBean.TYPE_BANNER)
        types.add(ProductDetailUnifyBean.TYPE_PRODUCT_ATTRIBUTE_INFO)
        types.add(ProductDetailUnifyBean.TYPE_PRODUCT_OTHER_INFO)
        if (data.quality_process_module != null || data.type_colour_module_v2 != null || data.insurance_info_new != null) {
            types.add(ProductDetailUnifyBean.TYPE_PRODUCT_EXPLAIN)
        }
        types.add(ProductDetailUnifyBean.TYPE_EVALUATE)
        if (data.question != null) types.add(ProductDetailUnifyBean.TYPE_QUESTION)
        if (!data.detail.isNullOrEmpty()) types.add(ProductDetailUnifyBean.TYPE_PRODUCT_PRESENTATION)
        return types
    }

    /** Fills items with one row per module of the detail, each carrying the whole detail. */
    fun buildItemList(items: MutableList<ProductDetailUnifyBean>, data: ProductDetailUnifyBean.DataBean?) {
        items.clear()
        for (type in itemTypes(data)) {
            val item = ProductDetailUnifyBean(data)
            item.setItemType(type)
            items.add(item)
        }
    }

    /** The title tabs: each tab's name to the item type of the row it scrolls to. */
    fun buildTabList(data: ProductDetailUnifyBean.DataBean?): List<Map<String, Int>> {
        val names = mapOf(ProductDetailUnifyBean.TYPE_BANNER to "商品", ProductDetailUnifyBean.TYPE_PRODUCT_EXPLAIN to "检测",
            ProductDetailUnifyBean.TYPE_EVALUATE to "评价", ProductDetailUnifyBean.TYPE_QUESTION to "问答",
            ProductDetailUnifyBean.TYPE_PRODUCT_PRESENTATION to "详情")
        return itemTypes(data).filter { names.containsKey(it) }.map { mapOf(names.getValue(it) to it) }
    }

    /** The first row of the tab's item type; -1 when there is none. */
    fun findTabPosition(tab: Map<String, Int>, items: List<ProductDetailUnifyBean>): Int {
        val type = tab.values.firstOrNull() ?: return -1
        return items.indexOfFirst { it.itemType == type }
    }

    /**
     * The picture viewer's extras for a tap on a presentation row: the pictures of the list as
     * "img0", "img1"... in "map", and the tapped one's index among them in "index".
     */
    fun buildPresentationBundle(position: Int, list: List<*>): Bundle {
        val map = HashMap<String, String?>()
        var index = 0
        list.forEachIndexed { i, item ->
            val row = item as? CommodityDetailBean.DataBean.ProductPresentation
            if (row != null && row.type == "1") {
                if (i == position) index = map.size
                map["img" + map.size] = row.img_url
            }
        }
        return Bundle().apply {
            putSerializable("map", map)
            putInt("index", index)
        }
    }

    /** The instalment dialog's data: the Huabei, Lexiang and plain payment options of the detail. */
    fun buildInstalmentData(data: ProductDetailUnifyBean.DataBean?): CommodityDetailBean.DataBean {
        fun tokio(list: List<ProductDetailUnifyBean.TokioBean>?) = list?.map {
            CommodityDetailBean.DataBean.TokioBean().apply {
                num = it.num
                price = it.price
                is_free = it.is_free
                is_click = it.is_click
                poundage_price = it.poundage_price
            }
        }
        return CommodityDetailBean.DataBean().apply {
            product_id = data?.spu_id
            product_name = data?.spu_name
            price = data?.price
            tokio = tokio(data?.huabei?.tokio)
            tokio_name_v1 = data?.huabei?.tokio_name_v1
            tokio_string_v1 = data?.huabei?.tokio_string_v1
            tokio_string2_v1 = data?.huabei?.tokio_string2_v1
            tokio_string_v2 = data?.huabei?.tokio_string_v2
            tokio_icon_img = data?.huabei?.tokio_icon_img
            fenqle_tokio = tokio(data?.chuxiao?.fenqle_tokio)
            ixlelor_introduce_h5 = data?.chuxiao?.ixlelor_introduce_h5
            ixlelor_name_v1 = data?.chuxiao?.ixlelor_name_v1
            ixlelor_string2_v1 = data?.chuxiao?.ixlelor_string2_v1
            ixlelor_tokio_icon_img = data?.chuxiao?.ixlelor_tokio_icon_img
            group_string_v1 = data?.chuxiao?.group_string_v1
            group_tutorial_video_h5_url = data?.chuxiao?.group_tutorial_video_h5_url
            group_name_v1 = data?.guding?.group_name_v1
            group_string2_v1 = data?.guding?.group_string2_v1
            group_tokio_icon_img = data?.guding?.group_tokio_icon_img
            group_tutorial_video_url = data?.guding?.group_tutorial_video_url ?: data?.chuxiao?.group_tutorial_video_url
            group_tutorial_video_cover_img = data?.guding?.group_tutorial_video_cover_img
        }
    }
}
