/*
 * Shows a vertical list of message-center detail entries and loads further pages of them from the
 * network. The first batch arrives through an activity-scoped view model: each emission appends
 * its items to messageList and builds the adapter over that list. Reaching the load-more point
 * calls requestData, which raises page and asks the message endpoint for that page. The HTTP
 * callback, or onResponseSuccess for responses routed by task id, appends the items and then
 * either reopens paging or ends it through loadEnd. Failures go to onGetDataFailed, which steps
 * page back so the next attempt asks for the same page.
 */
package com.ralbenor.hdphone.mvp.view.customer

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.bean.jsonbean.MessageCenterBean
import com.ralbenor.hdphone.mvp.contract.customer.ActMsgCenterContract
import com.ralbenor.hdphone.mvp.contract.customer.ActMsgCenterPresenter
import com.ralbenor.hdphone.mvp.model.product.livedata.MsgCenterDetailViewModel
import com.ralbenor.hdphone.mvp.view.customer.adapter.MsgCenterDetailAdapter
import com.ralbenor.hdphone.view.CommonLoadMoreView
import com.ralbenor.platformsdk.common.GlobalEnum
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljuicommentmodule.component.card.bean.params.MessageCenterDetailBean

class MsgCenterDetailFragment : BaseMvpFragment2<ActMsgCenterContract.IActMsgCenterPresenter>(),
    ActMsgCenterContract.IActMsgCenterView {
    /**
     * Built in createContentView and stays null until then; setupAdapter relies on it already
     * existing.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: MsgCenterDetailAdapter? = null
    private var itemId: String? = null
    /**
     * Number of the last page requested; it starts at 1 because the first page comes from the view
     * model, so the first load-more asks for page 2.
     */
    private var page = 1
    /**
     * Collects every item delivered by the view model and is passed to each new adapter as its
     * starting data.
     */
    private val messageList = mutableListOf<MessageCenterDetailBean>()

    /**
     * Runs on every view model emission, so each emission installs a new layout manager and a new
     * adapter built over the accumulated messageList.
     */
    private fun setupAdapter() {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = MsgCenterDetailAdapter(messageList).apply {
            bindToRecyclerView(this@MsgCenterDetailFragment.recyclerView)
            setLoadMoreView(CommonLoadMoreView())
            disableLoadMoreIfNotFullPage()
            setEnableLoadMore(true)
            // Each load-more trigger requests the next page; loadMoreComplete reopens load-more
            // afterwards and loadEnd closes it.
            setOnLoadMoreListener({
                Logger2.log(tag, "onLoadMoreRequested")
                requestData(GlobalEnum.DataReqType.MORE)
            }, this@MsgCenterDetailFragment.recyclerView)
        }
        (recyclerView?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        adapter!!.setOnItemClickListener { _, data ->
            if (!TextUtils.isEmpty(data.jump_url)) {
                ActivityUrlInterceptUtils.interceptActivityUrl(data.jump_url, context)
                SensorDataTracker.getInstance().newSensorData("click_app")
                    .withClassId("page_id", context.javaClass)
                    .withString("operation_area", "10255.1")//功能操作区域
                    .withString("operation_module", "消息")//模块名称
                    .withString("message_id", data.msg_id)//消息id
                    .withString("message_type", data.show_type.toString())//消息类型
                    .withString("message_title", data.title)//消息标题
                    .track()
            }
        }
    }

    override fun initArguments(bundle: Bundle) {
        // Left null when the bundle has no item_id.
        itemId = bundle.getString("item_id")
    }

    override fun onResponseSuccess(info: RespInfo<*>?, taskId: Int) {
        // This is the same tag that requestData puts on its request, so only responses to the
        // message page request are handled here.
        if (taskId == 0x24011) {
            val baseResponse = getResponseData(info) as NewBaseResponse<*>
            if (baseResponse.data != null) {
                val messageBean = (baseResponse.data as MessageCenterBean).message
                if (messageBean != null) {
                    // Paging stays open only when has_more_page is exactly "1" and the list has
                    // items; any other value ends paging after adding the last page's items.
                    if (TextUtils.equals(messageBean.has_more_page, "1")) {
                        if (BeanUtils.isEmpty(messageBean.list)) {
                            loadEnd()
                        } else {
                            adapter?.addData(messageBean.list)
                            adapter?.loadMoreComplete()
                        }
                    } else {
                        messageBean.list?.let { adapter?.addData(it) }
                        loadEnd()
                    }
                } else {
                    loadEnd()
                }
            } else {
                loadEnd()
            }
        }
    }

    override fun initView4() {
        presenter = ActMsgCenterPresenter(context)
    }

    override fun onCancelled(taskId: Int) {
        NetRequestViewNotifier.notifyStart(this, taskId)
    }

    override fun onRequestStart(taskId: Int) {
        NetRequestViewNotifier.notifyCancel(this, taskId)
    }

    override fun onRequestEnd(taskId: Int) {
        NetRequestViewNotifier.notifyFinish(this, taskId)
    }

    override fun onResponseError(info: RespInfo<*>?, taskId: Int) {
        // Only failures of the message page request roll back paging.
        if (taskId == 0x24011) {
            onGetDataFailed()
        }
    }

    // Rolls back the page counter so the failed page is requested again
    private fun onGetDataFailed() {
        // Keeps page from dropping below its starting value of 1; for example, if the request for
        // page 2 fails, page goes back to 1 and the next trigger asks for page 2 again.
        if (page > 1) {
            --page
        }
        adapter?.loadMoreFail()
    }

    override fun onMergedSuccess(info: RespInfo<*>?, taskId: Int) {
        if (taskId == 0x24011) {
            onGetDataFailed()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(MsgCenterDetailViewModel::class.java)
            .messageLiveData.observe(viewLifecycleOwner) { msgCenterData: MessageCenterBean? ->
                Logger2.log(tag, "msgCenterData:$msgCenterData")
                // A null bean, message or list adds nothing, but the adapter is still rebuilt.
                msgCenterData?.message?.list?.let { messageList.addAll(it) }
                setupAdapter()
            }
    }

    override fun createContentView(parent: ViewGroup): View {
        recyclerView = RecyclerView(context)
        recyclerView!!.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Uses 12dp padding on the sides, 8dp on top and none at the bottom; with clipToPadding
        // false, items scroll through the padding instead of being cut off at its edge.
        recyclerView!!.setPadding(Dimen2Utils.dpToPx(context, 12f), Dimen2Utils.dpToPx(context, 8f),
                Dimen2Utils.dpToPx(context, 12f), 0)
        recyclerView!!.clipToPadding = false
        return recyclerView!!
    }

    private fun requestData(type: GlobalEnum.DataReqType) {
        // Incremented before the request is sent; for example, after the view model's page 1, the
        // first call sends page "2".
        ++page
        val params = ParamsMap().putParamsWithNotNull("item_id", itemId)
                .putParamsWithNotNull("user_id", userId)
                .putParams("page", page.toString())
        // Passes the fragment as the request's lifecycle and tags the request with 0x24011, the
        // task id checked in onResponseSuccess and onResponseError.
        ZljHttpRequest.getBuilder().lifecycle(this)
            .tag(0x24011).urlName("home")
            .params(params)
            .url("api/message/get_message_prompt_info")
            .build().request(object : HttpCallback<MessageCenterBean?>() {
                override fun onSuccess(bean: MessageCenterBean?) {
                    val message = bean?.message
                    if (message != null) {
                        // Same rule as onResponseSuccess: only "1" with a non-empty list keeps
                        // paging open; the last page's items are added before loadEnd.
                        if (TextUtils.equals(message.has_more_page, "1")) {
                            if (BeanUtils.isEmpty(message.list)) {
                                loadEnd()
                            } else {
                                adapter?.addData(message.list)
                                adapter?.loadMoreComplete()
                            }
                        } else {
                            message.list?.let { adapter?.addData(it) }
                            loadEnd()
                        }
                    } else {
                        loadEnd()
                    }
                }

                // Both failure callbacks roll page back and mark the load-more as failed.
                override fun onFailure(errorCode: String?, errorMsg: String?) {
                    onGetDataFailed()
                }

                override fun onError(errorCode: String?, errorMsg: String?) {
                    onGetDataFailed()
                }
            })
    }

    /**
     * Closes paging on the adapter; for example, with 3 items loaded loadMoreEnd receives true,
     * and with 10 it receives false.
     */
    private fun loadEnd() {
        val size = adapter?.data?.size
        if (size != null) {
            adapter?.loadMoreEnd(size < 4)
        } else {
            // Reached when the adapter's data is null, or when the adapter itself is null, in
            // which case the safe call does nothing.
            adapter?.loadMoreEnd()
        }
    }
}
