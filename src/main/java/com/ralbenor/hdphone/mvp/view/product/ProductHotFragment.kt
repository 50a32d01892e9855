/*
 * Shows a hot-search ranking list and reacts to taps on its entries. The fragment registers itself
 * with a ProductHotViewModel in bindEvent and then starts it. Title, list and bottom-tip data
 * reach the screen through the view callbacks, which create the list adapter once and afterwards
 * only swap its items. A tap on an entry with action type 1001 sends click analytics to
 * SensorDataTracker and ZPMTracker and then opens the entry's jump URL. Network request lifecycle
 * callbacks are forwarded as-is to NetRequestViewNotifier.
 */
package com.ralbenor.hdphone.mvp.view.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.adapter.ProductHotAdapter
import com.ralbenor.hdphone.databinding.FragmentProductHotBinding
import com.ralbenor.hdphone.mvp.contract.product.ProductHotTopContract
import com.ralbenor.hdphone.mvp.contract.product.ProductHotTopPresentImpl
import com.ralbenor.hdphone.mvp.entity.product.ProductHotAdapterModel
import com.ralbenor.hdphone.mvp.entity.product.ProductHotViewModel
import com.ralbenor.hdphone.mvp.entity.product.SearchHotBean
import com.ralbenor.platformsdk.common.ZljLegoParamsKey
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.ralsavex.zpm.buz.AreaExposureCommonParams
import com.ralsavex.zpm.buz.ZPMTracker
import java.net.URLDecoder

@PageInfo(id = 10016, name = "搜索页")
class ProductHotFragment : BaseMvpFragment<ProductHotTopContract.IProductHotTopPresent>(),
        ProductHotTopContract.IProductHotTopView, ProductHotViewModel.OnViewChangeListener,
        ProductHotAdapter.OnAdapterListener {

    private lateinit var binding: FragmentProductHotBinding
    private lateinit var adapter: ProductHotAdapter
    private val viewModel = ProductHotViewModel()

    /**
     * Pulls the search word out of the entry's jump_url for click tracking. is_list is "1" only
     * when the URL's type parameter equals "13".
     */
    private fun trackSearchHotClick(index: Int, bean: ProductHotAdapterModel.ItemOneBean) {
        val params: Map<String, String> =
                StringUtils.parseLowerCaseParams(bean.jump_url) ?: HashMap()
        var searchWord = ""
        // Any failure while decoding or parsing leaves searchWord empty, and both tracking calls
        // below are still sent.
        try {
            val jsonObject = URLDecoder.decode(params["content"]
                    ?: "", "utf-8")
            // Turns the decoded JSON-like text into a query string by character replacement. For
            // example, content "%7B%22keyword%22%3A%22phone%22%7D" decodes to {"keyword":"phone"},
            // which becomes "?keyword=phone" and yields keyword "phone". Only flat objects survive
            // this: nested braces or values containing colons, commas or quotes are altered.
            val contentMap: Map<String, String> = StringUtils.parseLowerCaseParams("?" +
                    (if (jsonObject.isNullOrEmpty()) "" else jsonObject).toString()
                            .replace(":", "=")
                            .replace("\"", "")
                            .replace(",", "&")
                            .replace("{", "")
                            .replace("}", "")) ?: HashMap()
            searchWord = StringUtils.unescapeUnicode(contentMap["keyword"] ?: "") ?: ""
        } catch (e: Exception) {
            // do nothing.
        }
        SensorDataTracker.getInstance()
                .newSensorData("search_goods")
                .withPageInfoClass(ProductHotFragment::class.java)
                .withString("operation_area", "10016" + "." + 3)
                .withInt("operation_index", index + 1)
                .withString("operation_module", bean.title)
                .withString("business_type", "5")
                .withString("search_type", "搜索热榜词")
                .withString("search_word", searchWord)
                .withString("is_list", if ("13" == params["type"] ?: "") "1" else "0")
                .trackClick()

        val mapParams = HashMap<String, String>()
        mapParams[ZljLegoParamsKey.searchType] = "0"
        mapParams[ZljLegoParamsKey.sortName] = bean.title
        mapParams[ZljLegoParamsKey.keyWord] = searchWord
        mapParams[ZljLegoParamsKey.keywordType] = "搜索热榜词"
        mapParams[ZljLegoParamsKey.PRODUCT.isList] = if ("13" == params["type"] ?: "") "1" else "0"
        // Section "103" matches the section used by the exposure event in trackSearchHotExposure.
        ZPMTracker.trackSearchClick("X6886", "103", index, mapParams)
    }

    /**
     * Records one area exposure for the hot list each time bindEvent runs, on both trackers, under
     * the same area "10016.3" and section "103" used for clicks.
     */
    private fun trackSearchHotExposure() {
        SensorDataTracker.getInstance()
                .newSensorData("area_show")
                .withPageInfoClass(ProductHotFragment::class.java)
                .withString("operation_area", "10016" + "." + 3)
                .withString("operation_module", "搜索热榜").trackExposure()
        val mapParams = hashMapOf(ZljLegoParamsKey.sortName to "搜索热榜")
        ZPMTracker.trackAreaExposure("X6886",
                AreaExposureCommonParams().setSectionId("103").setExtraCustomParams(mapParams))
    }

    companion object {
        fun newInstance() = ProductHotFragment()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_product_hot
    }

    override fun createContentView(container: ViewGroup?): View {
        // Every view callback reads binding, so none may run before this inflation, or the
        // lateinit access throws.
        binding = FragmentProductHotBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView3(mContentView: View?) {
    }

    override fun initView4() {
        presenter = ProductHotTopPresentImpl(activity)
    }

    override fun bindEvent() {
        // The listener is set before initData, so any update the view model produces during
        // initData can reach this fragment.
        viewModel.setOnViewChangeListener(this)
        viewModel.initData()
        trackSearchHotExposure()
    }

    override fun bindData() {
    }

    override fun onRequestStart(requestId: Int) {
        NetRequestViewNotifier.notifyStart(this, requestId)
    }

    override fun onRequestEnd(requestId: Int) {
        NetRequestViewNotifier.notifyFinish(this, requestId)
    }

    override fun onResponseError(info: RespInfo<*>?, requestId: Int) {
        NetRequestViewNotifier.notifyFailure(this, info, requestId)
    }

    override fun onCancelled(requestId: Int) {
        NetRequestViewNotifier.notifyCancel(this, requestId)
    }

    override fun onResponseSuccess(info: RespInfo<*>?, requestId: Int) {
        NetRequestViewNotifier.notifyResult(this, info, requestId)
    }

    override fun onMergedSuccess(info: RespInfo<*>?, requestId: Int) {
        NetRequestViewNotifier.notifySuccess(this, info, requestId)
    }

    fun onSearchHotSelected(bean: SearchHotBean.SearchListBean?) {
        // A null bean is ignored. Otherwise the view model rebuilds its data from the selected
        // entry.
        bean?.let { viewModel.disposeData(it) }
    }

    override fun setAdapterData(adapterModel: ProductHotAdapterModel?) {
        if (null == adapterModel) {
            return
        }
        // The first non-null model creates the adapter and a single-column grid. Later models only
        // replace the adapter's items with itemBeanList, so other fields of a later model are not
        // applied.
        if (!this::adapter.isInitialized) {
            adapter = ProductHotAdapter(adapterModel)
            adapter.setAdapterListener(this)
            binding.rvCommodity.layoutManager = GridLayoutManager(activity, 1)
            binding.rvCommodity.adapter = adapter
        } else {
            adapter.setNewData(adapterModel.itemBeanList)
        }
    }

    override fun setBottomTip(tip: String?) {
        // A null tip leaves the bottom text as it was, hidden or showing an earlier tip.
        if (null != tip) {
            binding.tvBottomWord.visibility = View.VISIBLE
            binding.tvBottomWord?.text = tip
        }
    }

    override fun setTitleData(logo: String?, title: String?) {
        ImageLoaderV4.getInstance().displayRoundImage(activity, logo, binding.ivIcon, 50)
        binding.tvTitle.text = title
    }

    override fun onAdapterAction(index: Int, v: View?, item: ProductHotAdapterModel.BaseItemBean?, type: Int) {
        when (type) {
            // Only action type 1001 is handled, and other types are ignored. Tracking runs before
            // navigation, so the click is recorded even if opening the URL leaves the page.
            1001 -> {
                if (item is ProductHotAdapterModel.ItemOneBean) {
                    trackSearchHotClick(index, item)
                    ActivityUrlInterceptUtils.interceptActivityUrl(item.jump_url, activity)
                }
            }
        }
    }

    override fun eventBuriedPoint(type: String?, `object`: Any?) {
    }
}
