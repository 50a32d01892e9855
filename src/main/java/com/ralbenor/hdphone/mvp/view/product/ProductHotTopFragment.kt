/*
 * Shows a ranked list of hot-selling commodities and opens a search-results page when a row is
 * tapped. When the fragment is lazily loaded, it asks the presenter for the list under request id
 * 147470. The reply comes back through onResponseSuccess, which routes that id to handleRankData.
 * handleRankData replaces the rows in commodities and refreshes the adapter. getBinding only works
 * after createContentView has set binding, and bindData has to build the adapter before a reply
 * can be shown.
 */
package com.ralbenor.hdphone.mvp.view.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.FragmentProductHotTopBinding
import com.ralbenor.hdphone.mvp.contract.product.ProductHotTopContract
import com.ralbenor.hdphone.mvp.contract.product.ProductHotTopPresentImpl
import com.ralbenor.hdphone.mvp.entity.customer.CommodityListBean
import com.ralbenor.hdphone.mvp.view.customer.adapter.CustomerServiceCommodityAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.annotation.PageInfo

/**
 * @Package : com.ralbenor.hdphone.mvp.view.product
 */
@PageInfo(id = 10016, name = "搜索页")
class ProductHotTopFragment :
    BaseMvpFragment<ProductHotTopContract.IProductHotTopPresent>(),
    ProductHotTopContract.IProductHotTopView {
    private var binding: FragmentProductHotTopBinding? = null

    /**
     * Rows shown by the list; the adapter is built from this list, and handleRankData replaces its
     * contents in place before notifying the adapter.
     */
    private val commodities = ArrayList<CommodityListBean.Commodity?>()
    private var commodityAdapter: CustomerServiceCommodityAdapter? = null

    companion object {
        fun createInstance(): ProductHotTopFragment {
            return ProductHotTopFragment()
        }

        /**
         * The fragment is passed in explicitly because this handler sits in the companion object.
         * A position outside commodities, for example 3 when only 2 rows exist, or a null entry,
         * leaves the tap with no effect.
         */
        private fun onCommodityClick(
            mTarget: ProductHotTopFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            if (BeanUtils.containIndex(mTarget.commodities, position)) {
                val commodity = mTarget.commodities[position] ?: return
                // A true result means the jump URL was handled by the interceptor, so no search
                // route is opened.
                if (ActivityUrlInterceptUtils.interceptActivityUrl(
                        commodity.jump_url,
                        mTarget.activity
                    )
                ) return
                // The search page is opened with the category, brand and model ids and the title
                // taken from the tapped commodity.
                ZLJRouter.getInstance().build("/shopping/product/search/result/activityV4")
                    .withString("extra_type_id", commodity.type_id) //设置商品品类ID
                    .withString("extra_brand_id", commodity.brand_id) //设置商品品牌ID
                    .withString("extra_model_id", commodity.model_id) //设置商品型号ID
                    .withString("extra_title", commodity.title)
                    .navigateFrom(mTarget.activity)
            }
        }

    }

    override fun initView3(contentView: View?) {
    }

    override fun initView4() {
        // loadRankList calls this presenter, so it has to exist before onLazyLoad runs.
        presenter = ProductHotTopPresentImpl(activity)
    }

    override fun bindEvent() {
    }

    override fun bindData() {
        commodityAdapter = CustomerServiceCommodityAdapter(commodities)
        // The listener only forwards the tap; the tapped row is looked up again from commodities
        // by position.
        commodityAdapter?.setOnItemClickListener { adapter, view, position ->
            onCommodityClick(
                this@ProductHotTopFragment, adapter, view, position
            )
        }
        getBinding().rvCommodity.layoutManager = LinearLayoutManager(activity)
        getBinding().rvCommodity.adapter = commodityAdapter
        // Nested scrolling is turned off for this list, so it does not send nested-scroll events
        // to its parent.
        getBinding().rvCommodity.isNestedScrollingEnabled = false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_product_hot_top
    }

    override fun createContentView(parent: ViewGroup?): View {
        // The binding is stored here; getBinding, which bindData uses, fails until this has run.
        binding = FragmentProductHotTopBinding.inflate(LayoutInflater.from(context))
        return getBinding().root
    }

    override fun onLazyLoad() {
        loadRankList()
    }

    /**
     * 加载热销榜单列表
     */
    private fun loadRankList() {
        val map = ParamsMap()
            .putParams("from_pageid", "102")
        // This id has to match the branch in onResponseSuccess, or the reply is ignored.
        presenter.requestHotTopCommodities(map, 147470)
    }

    /**
     * 处理热销榜单数据
     */
    private fun handleRankData(info: RespInfo<*>?) {
        // When the response is null or check() is not true, the current rows stay unchanged.
        val commodityList = getResponseData(info) as CommodityListBean?
        if (commodityList?.check() == true) {
            val rankList = commodityList.data.rank_list
            // An empty rank list returns before clear(), so the rows already shown are kept.
            if (BeanUtils.isEmpty(rankList)) return
            commodities.clear()
            commodities.addAll(rankList)
            // This throws if a reply arrives before bindData has created the adapter.
            commodityAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onResponseSuccess(info: RespInfo<*>?, requestId: Int) {
        when (requestId) {
            // Replies under any other request id are dropped.
            147470 -> handleRankData(info)
            else -> {
            }
        }
    }

    override fun onRequestStart(requestId: Int) {
    }

    override fun onResponseError(info: RespInfo<*>?, requestId: Int) {
    }

    override fun onMergedSuccess(info: RespInfo<*>?, requestId: Int) {
    }

    override fun onCancelled(requestId: Int) {
    }

    override fun onRequestEnd(requestId: Int) {
    }

    private fun getBinding(): FragmentProductHotTopBinding {
        // This throws a NullPointerException when called before createContentView has set binding.
        return binding!!
    }

}
