/*
 * Shows a two-column product grid for one category and pages through it with the presenter's
 * requestReclassify call, tagged 344069. newInstance stores a label bean as JSON in the arguments,
 * and initArguments reads it back into the category fields used by each request. loadData sets
 * page and requestMode before each request. The response callbacks then read requestMode to decide
 * whether to replace or append the list, and whether to roll back the page counter. Each
 * successful response also supplies exceptProductIds, which is sent with the next request. A
 * scroll listener posts direction events through postEvent.
 */
package com.ralbenor.hdphone.choiceness.home.view

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.contract.ChoicenessHomeContract
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessProductItemBean
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessReclassifyBean
import com.ralbenor.hdphone.choiceness.home.presenter.ChoicenessHomePresenterImpl
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeNormalAdapter
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.NewAccessoryDetailActivity
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.hdphone.view.ChoicenessLoadMoreView
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljuicommentmodule.view.state.StatusViewHolder2
import kotlinx.android.synthetic.main.choiceness_fragment_reclassify.*

class ChoicenessHomeReclassifyFragment : BaseMvpFragment<ChoicenessHomeContract.IChoicenessHomePresenter>(), ChoicenessHomeContract.IChoicenessHomeView {
    private var adapter: ChoicenessHomeNormalAdapter? = null
    // One-based page number sent with each request. It is incremented before a load-more and
    // decremented again when that load fails or comes back empty.
    private var page = 1
    // Defaults to "0" when the arguments carry no usable label bean.
    private var categoryId: String? = "0"
    private var tabName: String? = ""
    private var categoryName: String? = ""
    private var categoryIndex: Int = 0
    // Taken from the last successful response and sent back with every later request; a reload
    // does not clear it.
    private var exceptProductIds: String? = ""
    // Mirrors loadData's loadType (1, 2 or 3) for the request in flight, so the async callbacks
    // know which kind of load finished.
    private var requestMode = 1
    // Only load-more requests read this flag; it is set from whether the last response had any
    // items.
    private var hasMorePages: Boolean = false
    private var scrollType = "1"

    override fun initView4() {
        presenter = ChoicenessHomePresenterImpl(context)
    }

    override fun getLayoutId(): Int {
        return R.layout.choiceness_fragment_reclassify
    }

    override fun initView3(createView: View?) {
        initStatusView()
    }

    // Decodes the JSON written by newInstance. If the string is missing, empty or fails to parse
    // to a bean, the defaults stay in place.
    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        val labelJson = arguments?.getString("extra_label_bean") ?: ""
        if ("" != labelJson) {
            val bean = JsonUtils.fromJson(labelJson, ChoicenessHomeRecommendBean.LabelBean::class.java)
            if (bean != null) {
                categoryId = bean.category_id
                tabName = bean.tab_name
                categoryIndex = bean.position
                categoryName = bean.name
            }
        }
    }

    private fun initStatusView() {
        setupStatusView()
    }

    // Starts the first page and resets scrollType to "1", posting the same value that an upward
    // scroll posts.
    override fun onLazyLoad() {
        super.onLazyLoad()
        loadFirstPage()
        scrollType = "1"
        postEvent(createEvent("1", 155649))
    }

    private fun loadFirstPage() {
        loadData(1)
    }

    // Sets up the empty layout for the list and attaches it to status_view. Retry always restarts
    // from page 1 with the loading state.
    private fun setupStatusView() {
        val holder = StatusViewHolder2(context, rv_content)
        holder.setEmptyImageResource(R.drawable.choiceness_empty_icon_nromal)
        holder.setEmptyTextResource(R.string.choiceness_home_empty_text)
        holder.setEmptyTextTopMargin(24)
        holder.setEmptyGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        holder.setEmptyIconTopMargin(DimenUtil.dp2px(context, 68f))
        status_view.attachHolder(holder, false)
        holder.setRetryBtnListener(object : StatusViewHolder.RetryBtnListener {
            override fun onRetry() {
                loadData(1)
            }

        })
    }

    // loadType: 1 first load, 2 load more, 3 reload from the first page
    private fun loadData(loadType: Int) {
        // Without a presenter, no request can be made, so the empty state is shown instead.
        val presenter: Any? = this.presenter
        val hasPresenter = when (presenter) {
            null -> false
            is Collection<*> -> presenter.isNotEmpty()
            is String -> presenter.isNotEmpty()
            else -> true
        }
        if (!hasPresenter) {
            status_view?.showEmpty()
            return
        }
        val params = HashMap<String, String>()
        // page and requestMode must be set before the request goes out, because the callbacks read
        // them afterwards. For example, on page 3 a load-more sets page to 4 and mode to 2. Mode 3
        // skips the loading state, so the current list stays visible during a reload. Any other
        // loadType leaves both fields unchanged.
        when (loadType) {
            1 -> {
                status_view?.showLoading()
                page = 1
                requestMode = 1
            }
            3 -> {
                page = 1
                requestMode = 3
            }
            2 -> {
                // With no further pages, the footer is closed and the request is skipped, so page
                // is not advanced.
                if (!hasMorePages) {
                    adapter?.loadMoreEnd(false)
                    return
                }
                requestMode = 2
                page += 1
            }
        }
        params["page"] = page.toString()
        params["category_id"] = categoryId ?: ""
        params["except_product_ids"] = exceptProductIds ?: ""
        this.presenter?.requestReclassify(params, 344069)
    }

    // Builds the adapter and binds it to rv_content with a two-column grid. Reaching the footer
    // triggers loadData(2).
    override fun bindData() {
        adapter = ChoicenessHomeNormalAdapter()
        (rv_content as? RecyclerView)?.layoutManager = GridLayoutManager(context, 2)
        adapter?.bindToRecyclerView(rv_content)
        adapter?.setLoadMoreView(ChoicenessLoadMoreView())
        adapter?.setEnableLoadMore(true)
        adapter?.setOnLoadMoreListener({
            loadData(2)
        }, rv_content)
    }

    override fun bindEvent() {
        // Clicks on anything other than a product bean are ignored. A product opens the detail
        // screen with its id, or an empty string if the id is null, and then sends the same click
        // to both trackers.
        adapter?.setCallBackListener(object : IAdapterCallBackListener<Any?> {
            override fun onCallBack(type: Int, label: String?, item: Any?, itemView: View?, position: Int) {
                if (item == null || item !is ChoicenessProductItemBean) return
                val recommendProductId = item.product_id
                val bundle = Bundle()
                bundle.putString("extra_product_id", recommendProductId ?: "")
                this@ChoicenessHomeReclassifyFragment.navigateWithBundle(NewAccessoryDetailActivity::class.java, bundle)
                // operation_area and the page class depend on whether the host context is
                // ChoicenessHomeActivity. The index sent is one-based, so position 0 becomes 1.
                val operation_area = if (context is ChoicenessHomeActivity) "10133.6" else "10001.19"
                val activity: Class<*> = if (context is ChoicenessHomeActivity) context.javaClass else NewHomeMainFragment::class.java
                ZLJDataTracker.getInstance().newDataProperty(context, "click_enter_goods_details").putPageInfoOf(activity).putString("operation_area", operation_area).putString("operation_module", item.product_name).putString("business_type", "21").putBoolean("is_promotion", false).putInt("operation_index", position + 1).putString("goods_id", item.product_id).putString("goods_name", item.product_name).putInt("tab_index", 1).putString("tab_name", tabName).putInt("category_index", 1).putString("category_name", tabName).send()
                SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withPageInfoClass(activity).withString("operation_area", operation_area).withString("operation_module", item.product_name).withString("business_type", "21").withString("is_promotion", "0").withString("goods_id", item.product_id).withString("goods_name", item.product_name).withInt("operation_index", position + 1).withInt("tab_index", 1).withString("tab_name", tabName).withInt("category_index", 1 + categoryIndex).withString("category_name", categoryName).withString("product_type", "3").track()
            }
        })
        (rv_content as? RecyclerView)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Events are posted only when the list moves while not being dragged by the finger,
            // that is, while idle or settling. dy > 0 posts "2"; dy < 0 posts "1"; dy == 0 posts
            // nothing.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (rv_content.layoutManager == null) return
                Logger2.debug(tag, "dy --> $dy")
                if (dy > 0) {
                    if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                        // Scrolling toward the end of the list
                        scrollType = "2"
                        postEvent(createEvent(scrollType, 155649))
                    }
                } else if (dy < 0) {
                    if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                        // Scrolling back toward the start of the list
                        scrollType = "1"
                        postEvent(createEvent(scrollType, 155649))
                    }
                }
            }
        })
    }

    override fun onCancelled(requestTag: Int) {
    }

    override fun onResponseSuccess(info: RespInfo<*>?, requestTag: Int) {
        if (requestTag == 344069) handleListResponse(info)
    }

    // A failed load-more undoes its page increment, for example 4 back to 3, so the footer's retry
    // asks for the same page. Failed first loads and reloads show the error state with the server
    // message or a fallback text.
    override fun onResponseError(info: RespInfo<*>?, requestTag: Int) {
        if (requestTag == 344069) {
            if (requestMode == 2) {
                page -= 1
                adapter?.loadMoreFail()
            } else {
                status_view.showError()
                showRawMessage(info, getString(R.string.choiceness_fail_home_load_normal_text))
            }
        }
    }

    // Handled the same way as onResponseError, but with a different fallback message.
    override fun onMergedSuccess(info: RespInfo<*>?, requestTag: Int) {
        if (requestTag == 344069) {
            if (requestMode == 2) {
                page -= 1
                adapter?.loadMoreFail()
            } else {
                status_view.showError()
                showRawMessage(info, getString(R.string.choiceness_error_home_load_normal_text))
            }
        }
    }

    // For the list tag, this shows the load-more failure or the error state, followed by a network
    // toast.
    override fun onRequestEnd(requestTag: Int) {
        if (requestTag == 344069) {
            if (requestMode == 2) adapter?.loadMoreFail()
            else status_view.showError()
            showToast(getString(R.string.network_unreachable))
        }
    }

    // An empty or missing list clears hasMorePages. It shows the empty state when the adapter
    // holds nothing or the request was for page 1. For a load-more, it also undoes the page
    // increment and closes the footer. A non-empty list shows the content, then appends it on
    // load-more or replaces the data on modes 1 and 3.
    private fun handleListResponse(info: RespInfo<*>?) {
        val recommendBean = getResponseData<ChoicenessReclassifyBean>(info)
        val productList: List<ChoicenessProductItemBean>? = recommendBean?.data?.list
        if (productList == null || productList.isEmpty()) {
            hasMorePages = false
            if (BeanUtils.isEmpty(adapter?.data) || page == 1) {
                status_view.showEmpty()
            }
            if (requestMode != 2) return
            page -= 1
            adapter?.loadMoreEnd(false)
            return
        }
        status_view.showContent()
        hasMorePages = true
        if (requestMode == 2) {
            if (BeanUtils.isEmpty(productList)) {
                hasMorePages = false
                page -= 1
                return
            }
            adapter?.addData(productList)
        } else if (requestMode == 1 || requestMode == 3) adapter?.setNewData(productList)
        // Saved only after a non-empty page, so an empty response keeps the previous value.
        exceptProductIds = recommendBean?.data?.except_product_ids
        val hasMore = recommendBean?.data?.has_more_page
        // Only the exact string "0" closes the footer. Any other value, including null, lets
        // scrolling request another page.
        if (hasMore == "0") adapter?.loadMoreEnd(false) else adapter?.loadMoreComplete()
    }

    override fun onRequestStart(requestTag: Int) {}
    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun scrollToTop() {
        // The cast yields null when rv_content is not a RecyclerView, which makes the non-null
        // assertion throw.
        if (rv_content != null) (rv_content as? RecyclerView)!!.scrollToPosition(0)
    }

    companion object {
        /**
         * The bean is stored as JSON under "extra_label_bean", the key that initArguments reads.
         */
        fun newInstance(labelBean: ChoicenessHomeRecommendBean.LabelBean): ChoicenessHomeReclassifyFragment {
            val fragment = ChoicenessHomeReclassifyFragment()
            val bundle = Bundle()
            bundle.putString("extra_label_bean", JsonUtils.toJson(labelBean))
            fragment.arguments = bundle
            return fragment
        }
    }

}
