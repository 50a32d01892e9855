/*
 * Shows a paged list of brand-hall activities in a RecyclerView, loads its pages through the
 * presenter and reports item clicks to two tracking services. newInstance stores the arguments,
 * initArguments reads them back, and onLazyLoad starts the first load with requestPage(1).
 * requestPage sets page and requestType, then sends page, type_id and brand_id to getActivityList
 * under request tag 356353. Responses with that tag come back through the callbacks: a success
 * goes to handleListData, while the other outcomes switch the status view to its error state.
 * page, requestType and hasMore are shared by requestPage, handleListData and onRefreshComplete,
 * so each response is read according to the requestType set by the latest request.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionActivityContract
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionActivityBean
import com.ralbenor.hdphone.mvp.presenter.brandPavilion.BrandPavilionActivityPresenterImpl
import com.ralbenor.hdphone.mvp.view.brandPavilion.adapter.BrandPavilionActivityAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.logic.core.route.RouterHelper
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

@PageInfo(id = 10151, name = "品牌馆活动列表")
class BrandPavilionActivityFragment :
    BaseMvpFragment2<BrandPavilionActivityContract.IBrandPavilionActivityPresenter?>(), BrandPavilionActivityContract.IBrandPavilionActivityView {

    private var adapter: BrandPavilionActivityAdapter? = null
    /**
     * Set true whenever a non-empty page arrives and false when a page comes back empty;
     * requestPage(2) reads it before asking for another page.
     */
    private var hasMore = false
    private var typeId: String? = null
    private var brandId: String? = null
    private var brandHallId: String? = null
    private var brandHallName: String? = null
    /**
     * One-based page number sent as "page". Types 1 and 3 reset it to 1, type 2 increments it, and
     * handleListData decrements it again when a type 2 load returns nothing.
     */
    private var page = 1
    /**
     * Kind of the latest request: 1 is the first load or a retry with the loading view, 2 is load
     * more and 3 is pull to refresh. handleListData and onRefreshComplete read it after the
     * request has been sent.
     */
    private var requestType = 1

    companion object {
        /**
         * Null arguments are stored as they are; requestPage later sends a null typeId or brandId
         * as an empty string.
         */
        fun newInstance(typeId:String?,brandId:String?,brandHallId:String?,brandHallName:String?): BrandPavilionActivityFragment {
            val fragment = BrandPavilionActivityFragment()
            val bundle = Bundle()
            bundle.run {
                putString("extra_type_id",typeId)
                putString("extra_brand_id",brandId)
                putString("extra_hall_id",brandHallId)
                putString("extra_hall_name",brandHallName)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.brand_pavilion_fragment_activity
    }

    override fun initView4() {
        // If presenter stays null, requestPage requests nothing and shows the empty view instead.
        presenter = BrandPavilionActivityPresenterImpl(context)
    }

    override fun initView3(createView: View) {
        initStatusView()
        initViews()
    }

    private fun initStatusView(){
        // The !! throws if the fragment view or fl_container is missing, so this needs the created
        // view.
        var holder = StatusViewHolder(
            context,
            view?.findViewById<FrameLayout>(R.id.fl_container)!!
        )
        view?.findViewById<StatusView>(R.id.status_view)?.attachHolder(holder,false)
        // Retry reloads page 1 as type 1, which shows the loading view again before the request.
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener{
            override fun onRetry() {
                requestPage(1)
            }

        })
    }

    private fun initViews() {
        view?.findViewById<ZljRefreshLayout>(R.id.refresh)?.apply {
            setEnableOverScrollBounce(false)
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setRefreshFooter(ClassicsFooter(context))
            // onRefresh triggers a type 3 reload from page 1, and onLoadMore triggers a type 2 load of
            // the next page.
            setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    requestPage(3)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    requestPage(2)
                }
            })
        }

        adapter = BrandPavilionActivityAdapter()

        view?.findViewById<RecyclerView>(R.id.rv_content)?.run {
            // The qualified this is needed because inside run, adapter refers to the
            // RecyclerView's own property.
            adapter = this@BrandPavilionActivityFragment.adapter
            layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        }
        adapter?.bindToRecyclerView(view?.findViewById<RecyclerView>(R.id.rv_content))
    }

    override fun bindEvent() {
        super.bindEvent()
        adapter?.setAdapterCallBackListener(object : IAdapterCallBackListener<Any>{
            override fun onCallBack(type: Int, action: String?, data: Any?, view: View?, position: Int) {
                // Type 1 with action click_type_product carries a ProductInfoBean. Type 4 carries
                // a URL in data plus the row position.
                when(type){
                    1->{
                        if (action == "click_type_product"){
                            when(data){
                                is BrandPavilionActivityBean.ProductInfoBean ->{
                                    data.run {
                                        // When interceptActivityUrl returns false for jump_url,
                                        // the product detail page opens with product_id. The
                                        // tracking below runs whether or not the URL was
                                        // intercepted.
                                        if (!ActivityUrlInterceptUtils.interceptActivityUrl(
                                                jump_url,
                                                context
                                            )
                                        ) {
                                            ZLJRouter
                                                .getInstance()
                                                .build(RouterHelper.getProductDetailPath())
                                                .withString("id", product_id)
                                                .navigateFrom(context)
                                        }

                                        //神策补充
                                        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details")
                                            .withPageInfoClass(BrandPavilionActivityFragment::class.java)
                                            .withString("goods_id", product_id)
                                            .withString("goods_name", product_name)
                                            .withString("business_type", "5")
                                            .withInt("operation_index", postiion + 1)
                                            .withInt("second_index", position + 1)
                                            .withString("is_promotion","0")
                                            .withString("brand_room_id", brandHallId)
                                            .withString("brand_room_name", brandHallName)
                                            .track()
                                    }
                                }
                            }
                        }
                    }
                    4 ->{
                        var actionUrl = data.toString()

                        // An empty URL is not passed to the interceptor, but tracking still runs
                        // below.
                        if (!BeanUtils.isEmpty(actionUrl)) ActivityUrlInterceptUtils.interceptActivityUrl(actionUrl,context)

                        var bean : BrandPavilionActivityBean.ListBean? = null
                        // containIndex checks the position before the element is read. An
                        // out-of-range position leaves bean null and skips both tracking calls.
                        if (BeanUtils.containIndex(adapter?.data,position)){
                            bean = adapter?.data?.get(position) as BrandPavilionActivityBean.ListBean?
                        }

                        if (bean != null){
                            // Both trackers get the same fields. operation_index is one-based, so
                            // position 0 is reported as 1.
                            ZLJDataTracker
                                .getInstance()
                                .newDataProperty(context, "click_app")
                                .putPageInfoOf(BrandPavilionActivityFragment::class.java)
                                .putString("activity_name", bean.activity_title)
                                .putString("activity_id", bean.activity_id)
                                .putInt("operation_index",position + 1)
                                .putString("brand_room_id", brandHallId)
                                .putString("brand_room_name", brandHallName)
                                .send()

                            //神策补充
                            SensorDataTracker.getInstance().newSensorData("click_app")
                                .withPageInfoClass(BrandPavilionActivityFragment::class.java)
                                .withString("activity_name", bean.activity_title)
                                .withString("activity_id", bean.activity_id)
                                .withInt("operation_index", position + 1)
                                .withString("brand_room_id", brandHallId)
                                .withString("brand_room_name", brandHallName)
                                .track()
                        }
                    }
                }
            }

        })
    }

    /**
     * Like onMergedSuccess and onRequestEnd, this reacts only to the list tag. Each of them shows
     * a message and then the error state, which offers the retry button set up in initStatusView.
     */
    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        when(reqTag){
            356353->{
                showDefaultError(info)
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            }
        }
    }

    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        when(reqTag){
            356353->{
                showResponseError(info,"活动数据异常")
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            }
        }
    }

    override fun onRequestEnd(reqTag: Int) {
        when(reqTag){
            356353->{
                showNetworkUnreachable()
                view?.findViewById<StatusView>(R.id.status_view)?.showError()
            }
        }
    }

    override fun onRequestStart(reqTag: Int) {
        // The pending refresh or load-more gesture is finished as soon as the list request starts.
        // It uses the requestType that requestPage set just before the call.
        if (356353 == reqTag){
            onRefreshComplete()
        }
    }

    override fun onCancelled(reqTag: Int) {
    }

    fun onRefreshComplete() {
        // Type 1 has no layout gesture to finish. Types 2 and 3 end the matching layout action
        // with finishLoadMore() and finishRefresh().
        when(requestType){
            1->{
            }
            2->{
                view?.findViewById<ZljRefreshLayout>(R.id.refresh)?.finishLoadMore()
            }
            3->{
                view?.findViewById<ZljRefreshLayout>(R.id.refresh)?.finishRefresh()
            }
        }
    }

    /**
     * The keys match the ones written in newInstance.
     */
    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        typeId = args.getString("extra_type_id")
        brandId = args.getString("extra_brand_id")
        brandHallId = args.getString("extra_hall_id")
        brandHallName = args.getString("extra_hall_name")
        Logger2.log(
            tag,
            "mTypeId -> $typeId  mBrandId -> $brandId"
        )
    }

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        when(reqTag){
            356353->{
                handleListData(info)
            }
        }
    }

    override fun onLazyLoad() {
        // The first page loads only when the base class triggers the lazy load, not when the view
        // is created.
        super.onLazyLoad()
        requestPage(1)
    }

    /**
     * Example: after page 1 loads with rows, hasMore is true. requestPage(2) then sets page to 2
     * and requests it. If page 2 comes back empty, handleListData sets hasMore false and page back
     * to 1. The next load more then ends with finishLoadMoreWithNoMoreData and sends nothing.
     */
    private fun requestPage(reqType: Int) {
        // The return in branch 2 leaves requestPage itself, so the elvis fallback runs only when
        // presenter is null.
        presenter?.run {
            when(reqType){
                1 ->{
                    view?.findViewById<StatusView>(R.id.status_view)?.showLoading()
                    page = 1
                    requestType = 1
                }
                2->{
                    // With no more pages, nothing is requested and page is not incremented. The
                    // layout is only told to finish via finishLoadMoreWithNoMoreData().
                    if (!hasMore){
                        view?.findViewById<ZljRefreshLayout>(R.id.refresh)?.finishLoadMoreWithNoMoreData()
                        return
                    }
                    requestType = 2
                    page += 1
                }
                3 ->{
                    page = 1
                    requestType = 3
                }
            }

            val params: MutableMap<String, String> = HashMap()
            params["page"] = page.toString()
            params["type_id"] = typeId ?: ""
            params["brand_id"] = brandId ?: ""
            getActivityList(params, 356353)
        } ?: view?.findViewById<StatusView>(R.id.status_view)?.showEmpty()
    }

    private fun handleListData(info: RespInfo<*>?) {

        // A null or unexpected result leaves list null, and then the empty-result branch runs.
        var bean: BrandPavilionActivityBean? = getResponseData(info)

        var list : List<BrandPavilionActivityBean.ListBean>? = null

        if (bean is BrandPavilionActivityBean){
            list = bean.data?.list
        }

        // Any non-empty page sets hasMore true, so the end of the data is found only when a later
        // page comes back empty.
        if (list != null && !list.isEmpty()){
            view?.findViewById<StatusView>(R.id.status_view)?.showContent()
            hasMore = true
            when(requestType){
                1 ->{
                    // Types 1 and 3 replace the adapter's rows with the new page; type 2 appends
                    // to them.
                    adapter?.setNewData(list)
                }
                2 ->{
                    if (BeanUtils.isEmpty(list)){
                        hasMore = false
                        page -= 1
                    } else adapter?.addData(list)
                }
                3 ->{
                    adapter?.setNewData(list)
                }
            }
        } else {
            hasMore = false
            // The rows are cleared and the empty view shown when the adapter holds nothing or page
            // is 1. So a pull to refresh that returns nothing clears rows that were still visible.
            if (BeanUtils.isEmpty(adapter?.data) || page == 1){
                //没有更多
                adapter?.setNewData(null)
                view?.findViewById<StatusView>(R.id.status_view)?.showEmpty()
            }

            // Takes back the increment made by the load-more request, so page stays at the last
            // page that returned rows.
            if (requestType == 2){
                page -= 1
            }
        }
    }
}
