/*
 * Builds maps of analytics fields and passes each one to LegoUtils.report under a fixed event name
 * such as zpmclick, PopupShow or Areaexposure. The page id is either given by the caller or found
 * from a page holder. The holder-based methods pass their argument through findPageOwner, then
 * read common page parameters and a page name or annotation id from that owner, and report nothing
 * when the name or annotation is null. Each method fills its fixed keys first and merges caller
 * custom maps at a set point, so the later put wins when keys clash. The object keeps no state
 * between calls.
 */
package com.ralsavex.zpm.buz

import android.text.TextUtils
import com.ralsavex.zpm.ABContent
import com.ralsavex.zpm.LegoUtils

object ZPMTracker {

    /**
     * Fields go in this order: sectionId, pagequery, subpageID, every extra entry, postid, isdot,
     * then the extra custom params, and each later put replaces an equal key. For example, with
     * sectionId "1" in params and extra holding sectionId "9", the report carries "9" unless the
     * custom params set sectionId again.
     */
    fun trackPageAreaExposure(any: Any?, params: AreaExposureCommonParams?) {
        // sectionId is always present as a key and holds null when params is null.
        val map = mutableMapOf<String, String?>("sectionId" to params?.getSectionId())
        val pageOwner = findPageOwner(any)
        val pageCommonParams = getPageCommonParams(pageOwner)
        pageCommonParams?.let {
            // A null or empty page query or subpage id is left out rather than sent as a blank
            // value.
            if (!pageCommonParams.pageQuery.isNullOrEmpty()) {
                map["pagequery"] = pageCommonParams.pageQuery
            }
            if (!pageCommonParams.subpageID.isNullOrEmpty()) {
                map["subpageID"] = pageCommonParams.subpageID
            }
            // Extra entries are copied as they are, so a page can add or replace any key put
            // before this point, including sectionId and pagequery.
            pageCommonParams.extra?.apply {
                for (entry in entries) {
                    map[entry.key] = entry.value
                }
            }
        }
        // When params is null, the negated isNullOrEmpty checks are false, so only sectionId plus
        // the page-derived fields are sent.
        if (!params?.getPostid().isNullOrEmpty()) {
            map["postid"] = params?.getPostid()
        }
        if (!params?.getIsdot().isNullOrEmpty()) {
            map["isdot"] = params?.getIsdot()
        }
        // The !! operators rely on the check just above having seen a non-empty map from the same
        // getter.
        if (!params?.getExtraCustomParams().isNullOrEmpty()) {
            map.putAll(params!!.getExtraCustomParams()!!)
        }
        // The annotation's id is used as the page id, and no event is sent when no annotation is
        // found for the owner.
        getPageAnnotation(pageOwner)?.apply {
            LegoUtils.report("Areaexposure", id, map)
        }
    }

    /**
     * Uses the same param order as trackPageAreaExposure without the page-owner fields, and always
     * reports because the page id comes from the caller.
     */
    fun trackAreaExposure(page: String, params: AreaExposureCommonParams?) {
        val map = mutableMapOf<String, String?>("sectionId" to params?.getSectionId())
        if (!params?.getPostid().isNullOrEmpty()) {
            map["postid"] = params?.getPostid()
        }
        if (!params?.getIsdot().isNullOrEmpty()) {
            map["isdot"] = params?.getIsdot()
        }
        if (!params?.getExtraCustomParams().isNullOrEmpty()) {
            map.putAll(params!!.getExtraCustomParams()!!)
        }
        LegoUtils.report("Areaexposure", page, map)
    }

    /**
     * @param pageId           页面id
     * @param sectionId        板块编号
     * @param sortId           具体板块位置，如textview文字点击就是0
     * @param customParams     自定义字段
     */
    @Deprecated("旧规范zpm不推荐使用。请使用新规范的trackSingleClick")
    fun trackZpmClick(
        pageId: String,
        sectionId:String,
        sortId: Int,
        customParams: Map<String, String>?
    ) {
        // Insertion order is kept as sectionId, sortId, then the custom entries, and a custom
        // entry can replace either fixed key.
        val params = linkedMapOf<String, String?>()
        params["sectionId"] = sectionId
        params["sortId"] = sortId.toString()
        customParams?.let {
            params.putAll(it)
        }
        LegoUtils.report("zpmclick", pageId, params)
    }

    /**
     * @param pageId           页面id
     * @param sectionId        板块编号
     * @param sortId           具体板块位置，如textview文字点击就是0
     * @param customParams       自定义字段
     */
    fun trackArticleExposure(
        pageId: String,
        sectionId:String,
        sortId: Int,
        customParams: Map<String, String>?
    ) {
        // Same layout as trackZpmClick, but sent under the event name explosureArticles.
        val params = linkedMapOf<String, String?>()
        params["sectionId"] = sectionId
        params["sortId"] = sortId.toString()
        customParams?.let {
            params.putAll(it)
        }
        LegoUtils.report("explosureArticles", pageId, params)
    }

    /**
     * @param pageId           页面id
     * @param sectionId        板块编号
     * @param sortId           具体板块位置，如textview文字点击就是0
     * @param sortName         被点击的文字名称，如marquee区域之一《手机》
     * @param customParams     自定义字段
     */
    @Deprecated("旧规范zpm不推荐使用。请使用新规范的trackSingleClick")
    fun trackClickWithSortName(
        pageId: String,
        sectionId:String,
        sortId: Int,
        sortName:String?,
        customParams: Map<String, String>?
    ) {
        val params = linkedMapOf<String, String?>()
        params["sectionId"] = sectionId
        params["sortId"] = sortId.toString()
        // A null sortName is sent as a null value rather than being left out.
        params["sortName"] = sortName
        customParams?.let {
            params.putAll(it)
        }
        LegoUtils.report("zpmclick", pageId, params)
    }

    /**
     * 搜索点击
     * @param pageId           页面id
     * @param sectionId        板块编号
     * @param sortId           具体板块位置，如textview文字点击就是0
     * @param customParams     自定义字段
     */
    fun trackSearchClick(pageId: String, sectionId: String, sortId: Int, customParams: Map<String, String>?) {
        // Same layout as trackZpmClick, sent as clickSearch.
        val params = linkedMapOf<String, String?>()
        params["sectionId"] = sectionId
        params["sortId"] = sortId.toString()
        customParams?.let {
            params.putAll(it)
        }
        LegoUtils.report("clickSearch", pageId, params)
    }



    /**
     * 关闭按钮点击
     *
     * @param pageId           页面id
     * @param sectionId        板块编号
     * @param sortId           具体板块位置，如textview文字点击就是0
     */
    @JvmOverloads
    fun trackClickClose(
        pageId: String,
        sectionId: String?,
        sortId: Int? = 0,
        customParams: Map<String, String>? = null
    ) {
        // sortId defaults to 0, and a null passed explicitly becomes the text "null" through
        // toString on the nullable value.
        val params = mutableMapOf(
            "sectionId" to sectionId,
            "sortId" to sortId.toString()
        )
        customParams?.let {
            params.putAll(it)
        }
        LegoUtils.report("clickClose", pageId, params)
    }

    /**
     * 页面内弹窗点击
     *
     * @param any 页面持有者
     * @param popupname 弹窗id 每个弹窗需不同 如开关提示：open_switch
     * @param popuptype 弹窗类别 如开关提示：popup
     * @param sortId  点击的哪个按钮 比如取消是0 确定是1
     * @param sortName 点击的按钮文案 比如取消是取消 确定是确定
     * @param customParams 其他自定义参数
     * @param sectionId 如果传使用手动埋点bu值，没有随便传
     * @param contentBean 对应传过来的值 使用
     */
    @JvmOverloads
    fun trackPopupClick(
        any: Any?,
        popupname: String?,
        popuptype: String?,
        sortId: Int? = 0,
        sortName: String? = null,
        customParams: Map<String, String>? = null,
        sectionId: String? = null,
        contentBean: ABContent? = null
    ) {
        // Custom entries are merged before pagequery, sectionId and ABContent, so those three
        // override custom keys of the same name. Custom entries can still replace popupname,
        // popuptype, sortId and sortName.
        val params = mutableMapOf<String, String?>()
        params["popupname"] = popupname
        params["popuptype"] = popuptype
        params["sortId"] = sortId.toString()
        params["sortName"] = sortName
        customParams?.let {
            params.putAll(it)
        }
        val pageOwner = findPageOwner(any)
        val pageCommonParams = getPageCommonParams(pageOwner)
        pageCommonParams?.apply {
            if (!pageQuery.isNullOrEmpty()) {
                params["pagequery"] = pageQuery
            }
        }
        // A null or empty sectionId leaves the key absent instead of sending a blank.
        if (!sectionId.isNullOrEmpty()) {
            params["sectionId"] = sectionId
        }
        // ABContent is sent as its toString text, and only when that text is non-empty.
        if (contentBean != null&&!TextUtils.isEmpty(contentBean.toString())) {
            params["ABContent"] = contentBean.toString()
        }
        // The event is dropped when no page name resolves for the owner, even though the params
        // have already been built.
        val pageName = getPageName(pageOwner)
        pageName?.apply {
            LegoUtils.report("PopupClick", pageName, params)
        }
    }

    /**
     *
     * 直接页面id形式
     * @param pageId 页面id
     * @param popupname 弹窗id 每个弹窗需不同 如开关提示：open_switch
     * @param popuptype 弹窗类别 如开关提示：popup
     * @param sortId  点击的哪个按钮 比如取消是0 确定是1
     * @param sortName 点击的按钮文案 比如取消是取消 确定是确定
     * @param customParams 其他自定义参数
     * @param sectionId 如果传使用手动埋点bu值，没有随便传
     */
    @JvmOverloads
    fun trackPopupClickById(
        pageId: String?,
        popupname: String?,
        popuptype: String?,
        sortId: Int? = 0,
        sortName: String? = null,
        customParams: Map<String, String>? = null,
        sectionId: String? = null
    ) {
        // Same layout as trackPopupClick, but with no page-owner lookup, so there is no pagequery
        // and no ABContent.
        val params = mutableMapOf<String, String?>()
        params["popupname"] = popupname
        params["popuptype"] = popuptype
        params["sortId"] = sortId.toString()
        params["sortName"] = sortName
        customParams?.let {
            params.putAll(it)
        }
        if (!sectionId.isNullOrEmpty()) {
            params["sectionId"] = sectionId
        }
        // A null pageId drops the event.
        pageId?.apply {
            LegoUtils.report("PopupClick", pageId, params)
        }
    }

    /**
     * 页面内弹窗展示
     *
     * @param popupname 弹窗id 每个弹窗需不同 如开关提示：open_switch
     * @param popuptype 弹窗类别 如开关提示：popup
     * @param customParams  记录的自定义参数
     * @param sectionId 如果传使用手动埋点bu值，没有随便传
     * @param contentBean 对应传过来的值 使用
     */
    @JvmOverloads
    fun trackPopupShow(
        any: Any?,
        popupname: String?,
        popuptype: String?,
        customParams: Map<String, String>? = null,
        sectionId: String? = null,
        contentBean: ABContent? = null
    ) {
        // Mirrors trackPopupClick without sortId and sortName, and reports under PopupShow.
        // Explicit pagequery, sectionId and ABContent again override custom keys.
        val params = mutableMapOf<String, String?>()
        params["popupname"] = popupname
        params["popuptype"] = popuptype
        customParams?.let {
            params.putAll(it)
        }
        val pageOwner = findPageOwner(any)
        val pageCommonParams = getPageCommonParams(pageOwner)
        pageCommonParams?.apply {
            if (!pageQuery.isNullOrEmpty()) {
                params["pagequery"] = pageQuery
            }
        }
        if (!sectionId.isNullOrEmpty()) {
            params["sectionId"] = sectionId
        }
        if (contentBean != null&&!TextUtils.isEmpty(contentBean.toString())) {
            params["ABContent"] = contentBean.toString()
        }
        val pageName = getPageName(pageOwner)
        pageName?.apply {
            LegoUtils.report("PopupShow", pageName, params)
        }
    }

    /**
     * 直接页面id形式记录弹窗展示
     * @param pageId 比如商详就是PAGE_DETAIL 具体看后台
     * @param popupname 弹窗id 每个弹窗需不同 如开关提示：open_switch
     * @param popuptype 弹窗类别 如开关提示：popup
     * @param customParams  记录的自定义参数
     * @param sectionId 如果传使用手动埋点bu值，没有随便传
     */
    @JvmOverloads
    fun trackPopupShowById(
        pageId: String?,
        popupname: String?,
        popuptype: String?,
        customParams: Map<String, String>? = null,
        sectionId: String? = null
    ) {
        // Same as trackPopupShow but keyed by a direct page id, with no pagequery or ABContent.
        val params = mutableMapOf<String, String?>()
        params["popupname"] = popupname
        params["popuptype"] = popuptype
        customParams?.let {
            params.putAll(it)
        }
        if (!sectionId.isNullOrEmpty()) {
            params["sectionId"] = sectionId
        }
        // A null pageId drops the event.
        pageId?.apply {
            LegoUtils.report("PopupShow", pageId, params)
        }
    }

    /**
     * @param pageId           页面id
     * @param sectionId        板块编号
     * @param customParams     自定义字段
     */
    fun trackGoodsExposure(pageId: String, sectionId: String, customParams: Map<String, String>?) {
        // Only sectionId is fixed, and the custom entries that follow may replace it.
        val params = linkedMapOf<String, String?>()
        params["sectionId"] = sectionId
        customParams?.let {
            params.putAll(it)
        }
        LegoUtils.report("explosureGoods", pageId, params)
    }

    /**
     * @param pageId           页面id
     * @param sectionId        板块编号
     * @param filterData       筛选数据
     * @param customParams       自定义字段
     */
    fun trackFilterGoods(pageId: String, sectionId: String, filterData:String?, customParams: Map<String, String>?) {
        val params = linkedMapOf<String, String?>()
        params["sectionId"] = sectionId
        // filterData is sent as given, so a null becomes a null value under the key.
        params["filterData"] = filterData
        customParams?.let {
            params.putAll(it)
        }
        LegoUtils.report("filterGoods", pageId, params)
    }

    /**
     * @param pageId           页面id
     * @param sectionId        板块编号
     * @param sortId           具体板块位置，如textview文字点击就是0
     * @param customParams     自定义字段
     */
    fun trackGetCoupon(
        pageId: String,
        sectionId:String,
        sortId: Int,
        customParams: Map<String, String>?
    ) {
        // Same sectionId, sortId and custom layout as trackZpmClick, sent as getCoupon.
        val params = linkedMapOf<String, String?>()
        params["sectionId"] = sectionId
        params["sortId"] = sortId.toString()
        customParams?.let {
            params.putAll(it)
        }
        LegoUtils.report("getCoupon", pageId, params)
    }

    /**
     * @param pageId           页面id
     * @param pictureUrl       具体URL
     * @param pictureName      图片名称
     * @param customParams     自定义字段
     */
    fun trackPicturePreview(pageId: String?, pictureUrl:String?, pictureName:String?, pictureIndex:Int?,customParams: Map<String, String>?) {
        // sectionId, sortId and sortName are constants here. customParams is merged last, so it is
        // the only way a caller can change them.
        val params = linkedMapOf<String, String?>()
        //都是430
        params["sectionId"] = "430"
        params["sortId"] = "0"
        //都是"大图预览"
        params["sortName"] = "大图预览"
        params["pictureUrl"] = pictureUrl
        params["pictureName"] = pictureName
        // A null index stays a null value instead of the text "null", because the safe call skips
        // toString.
        params["pictureIndex"] = pictureIndex?.toString()
        customParams?.let {
            params.putAll(it)
        }
        // pageId is nullable and is passed to report without a null check, unlike the ById popup
        // methods.
        LegoUtils.report("picturePreview", pageId, params)
    }

    /**
     * 用于Push点击
     * @param pageId           页面id
     * @param sectionId        Push板块编号
     * @param customParams     自定义字段
     */
    fun trackPushClick(pageId: String, sectionId: String, customParams: Map<String, String>?) {
        // Only sectionId is fixed before the custom entries, sent as pushClick.
        val params = linkedMapOf<String, String?>()
        params["sectionId"] = sectionId
        customParams?.let {
            params.putAll(it)
        }
        LegoUtils.report("pushClick", pageId, params)
    }

    /**
     * 分享埋点
     * @param pageId           页面id
     * @param sectionId        分享板块编号
     * @param sortId           分享类型
     * @param customParams     自定义字段
     */
    fun trackShare(pageId: String, sectionId: String, sortId: Int, customParams: Map<String, String>?) {
        // sortId carries the share type as its decimal text, so a share type of 3 is sent as "3"
        // before any custom entries.
        val params = linkedMapOf<String, String?>()
        params["sectionId"] = sectionId
        params["sortId"] = sortId.toString()
        customParams?.let {
            params.putAll(it)
        }
        LegoUtils.report("share", pageId, params)
    }
}
