/*
 * Runs a message screen that reads an item id and title from the launching intent, loads prompt
 * info over HTTP and then shows either an empty fragment or a detail fragment in the container.
 * The binding is created in getCustomView and every other step reads it through getBinding, so
 * nothing may touch the views before that call. A successful response also hands the whole bean to
 * an activity-scoped view model, which onDestroy later clears of observers. Network lifecycle
 * callbacks from the presenter are passed to NetRequestViewNotifier, and each resume records a
 * page-view event.
 */
package com.ralbenor.hdphone.mvp.view.customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.bean.jsonbean.MessageCenterBean
import com.ralbenor.hdphone.databinding.ActivityActMsgCenterBinding
import com.ralbenor.hdphone.mvp.contract.customer.ActMsgCenterContract
import com.ralbenor.hdphone.mvp.contract.customer.ActMsgCenterPresenter
import com.ralbenor.hdphone.mvp.model.product.livedata.MsgCenterDetailViewModel
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.ViewBindUtil
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zpm.ZPMPage

@NBSInstrumented
@Route(path = "/main/messagecenter", name = "消息中心")
@PageInfo(id = 10255, name = "消息中心")
@ZPMPage(id = "Z9033", level = 1)
class ActMsgCenterActivity :
        BaseMvpActivity<ActMsgCenterContract.IActMsgCenterPresenter>(), ActMsgCenterContract.IActMsgCenterView {
    /**
     * Assigned only in getCustomView and never reset, so it stays non-null for the rest of the
     * activity's life.
     */
    private var binding: ActivityActMsgCenterBinding? = null
    /**
     * Created only once a non-null response arrives; it stays null after a failure or a null body,
     * which is why onDestroy checks it.
     */
    private var detailViewModel: MsgCenterDetailViewModel? = null

    private val getBinding: ActivityActMsgCenterBinding
        get() {
            // Throws NullPointerException if read before getCustomView has inflated the binding.
            return binding!!
        }
    

    /**
     * Taken from the intent extras; it goes into the request parameters and into the detail
     * fragment's arguments.
     */
    private var itemId: String? = null
    private var title: String? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_act_msg_center
    }

    override fun getCustomView(): View {
        binding = ActivityActMsgCenterBinding.inflate(LayoutInflater.from(this))
        return getBinding.root
    }

    override fun initData2() {
        // The holder wraps the fragment container, and statusView switches it between loading,
        // content, error and empty states.
        val retryView = StatusViewHolder(this, getBinding.flContainer)
        getBinding.statusView.attachHolder(retryView, false)
        // Retry runs the whole load again with the same itemId.
        retryView.setRetryBtnListener {
            loadMessagePromptInfo()
        }
    }

    override fun initListener() {
        presenter = ActMsgCenterPresenter(this)
    }

    override fun initRequest() {
        ViewBindUtil.setNoFastClickListener(getBinding.ivBack) { v: View? ->
            finish()
        }
        // Extras must be read before loading, or the request would be built without item_id.
        readIntentExtras()
        loadMessagePromptInfo()
    }

    private fun readIntentExtras() {
        itemId = intent.getStringExtra("item_id")
        title = intent.getStringExtra("title")
        // When the title extra is missing, the title view keeps the text from the layout.
        if (title != null) {
            getBinding.tvTitle.text = title
        }
    }

    override fun initView2() {
        StatusBarUtils.setStatusBarColorRes(this, R.color.common_bg_f5f5f_color)
    }

    private fun showFragment(showEmpty: Boolean) {
        try {
            // An exception here, such as IllegalStateException from committing after the state is
            // saved, is printed and the container keeps its current fragment.
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = if (showEmpty) {
                MsgEmptyFragment()
            } else {
                MsgCenterDetailFragment().also {
                    val args = Bundle()
                    args.putString("item_id", itemId)
                    it.arguments = args
                }
            }
            // replace drops any fragment already in the container, so a retry swaps the page
            // instead of stacking a second one.
            transaction.replace(R.id.fl_container, fragment, fragment.javaClass.simpleName)
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadMessagePromptInfo() {
        // Loading shows until the callback switches to content, empty or error.
        getBinding.statusView.showLoading()
        val map = ParamsMap()
                .putParamsWithNotNull("item_id", itemId)
                .putParamsWithNotNull("user_id", userId2)
        // The presenter gets the same parameters and request code as the direct HTTP call below.
        if (presenter != null) presenter!!.requestMessageCenter(map, 147473)
        ZljHttpRequest.getBuilder()
                .lifecycle(this)
                .tag(147473)
                .urlName("home")
                .params(map)
                .url("api/message/get_message_prompt_info")
                .build()
                .request(object : HttpCallback<MessageCenterBean?>() {
                    override fun onSuccess(data: MessageCenterBean?) {
                        handleMessageCenterBean(data)
                    }

                    override fun onFailure(code: String, desc: String) {
                        getBinding.statusView.showError()
                    }

                    fun handleMessageCenterBean(messageCenterBean: MessageCenterBean?) {
                        if (messageCenterBean != null) {
                            // For example, a bean whose message list is empty still shows content
                            // but gets MsgEmptyFragment, while a null bean shows the empty status
                            // and adds no fragment.
                            getBinding.statusView.showContent()
                            // Show the empty page when there is no message or its list is empty
                            val isEmpty = (BeanUtils.isEmpty(messageCenterBean.getMessage())
                                    || BeanUtils.isEmpty(messageCenterBean.getMessage().getList()))
                            showFragment(isEmpty)
                            // The provider is scoped to this activity, so repeated loads and any
                            // consumer using this activity as owner get the same instance.
                            detailViewModel = ViewModelProvider(this@ActMsgCenterActivity,
                                    ViewModelProvider.NewInstanceFactory()).get(MsgCenterDetailViewModel::class.java)
                            detailViewModel!!.setMessage(messageCenterBean)
                        } else {
                            getBinding.statusView.showEmpty()
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only observers tied to this activity as lifecycle owner are removed, and the step is
        // skipped when no response ever created the view model.
        if (detailViewModel != null && detailViewModel!!.getMessageLiveData() != null)
            detailViewModel!!.getMessageLiveData().removeObservers(this)
    }

    override fun onRequestStart(requestCode: Int) {
        // Each callback from here down passes this activity and the request code to
        // NetRequestViewNotifier.
        NetRequestViewNotifier.notifyCancel(this, requestCode)
    }

    override fun onResponseError(info: RespInfo<*>, requestCode: Int) {
        NetRequestViewNotifier.notifyFailure(this, info, requestCode)
    }

    override fun onResponseSuccess(info: RespInfo<*>, requestCode: Int) {
        NetRequestViewNotifier.notifyResult(this, info, requestCode)
    }

    override fun onMergedSuccess(info: RespInfo<*>, requestCode: Int) {
        NetRequestViewNotifier.notifySuccess(this, info, requestCode)
    }

    override fun onCancelled(requestCode: Int) {
        NetRequestViewNotifier.notifyStart(this, requestCode)
    }

    override fun onRequestEnd(requestCode: Int) {
        NetRequestViewNotifier.notifyFinish(this, requestCode)
    }

    override fun onResume() {
        // The begin and end instrumentation calls wrap the whole resume, including super.onResume
        // and the tracking.
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Runs on every resume, so returning from another screen records another pageview with
        // this class as page_id.
        SensorDataTracker.getInstance().newSensorData("enter_page").withClassId("page_id", ActMsgCenterActivity::class.java)
            .withString("event_type", "pageview").track()
        NBSAppInstrumentation.activityResumeEndIns()
    }
}
