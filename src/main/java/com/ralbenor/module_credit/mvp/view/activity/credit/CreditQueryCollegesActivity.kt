/*
 * Lets the user search college names by keyword and hands the chosen name back to the screen that
 * opened it. Text in the search box is stripped of spaces and line breaks, and each change
 * restarts a timer on a main-thread handler. When the timer fires, the trimmed keyword, the user
 * token and the view model's eduId go to the presenter's college-name request. A success tagged as
 * the college query is cast to CollegeNameBean and passed to the view model, and onCollegesUpdated
 * fills or refreshes the list. Tapping a row with the matching event type puts its data under the
 * "name" key, sets RESULT_OK and finishes.
 */
package com.ralbenor.module_credit.mvp.view.activity.credit

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.ralbenor.module_credit.R
import com.ralbenor.module_credit.common.GlobalReqTag
import com.ralbenor.module_credit.databinding.CreditActivityQueryCollegesBinding
import com.ralbenor.module_credit.entity.CollegeNameBean
import com.ralbenor.module_credit.listener.OnAdapterEventClickListener
import com.ralbenor.module_credit.mvp.contract.CreditContract
import com.ralbenor.module_credit.mvp.presenter.CreditPresenterImpl
import com.ralbenor.module_credit.mvp.view.adapter.credit.CreditQueryCollegesAdapter
import com.ralbenor.module_credit.mvp.view.model.adaptermodel.CreditQueryCollegesAdapterModel
import com.ralbenor.module_credit.mvp.view.model.viewmodel.CreditQueryCollegesViewModel
import com.ralbenor.hdphone.mvp.entity.lease.PutInCrashReportUtils
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.NetRequestViewNotifier
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.ParamsMap
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick

@NBSInstrumented
class CreditQueryCollegesActivity :
    BaseMvpActivity<CreditContract.ICreditPresenter?>(),
    TitleBar.OnTitleClickListener,
    View.OnClickListener,
    CreditQueryCollegesViewModel.OnViewChangeListener,
    CreditContract.ICreditView {
    /**
     * Set only in getCustomView. getBinding and every binding!! below throw if they run before
     * that.
     */
    private var binding: CreditActivityQueryCollegesBinding? = null

    private val viewModel =
        CreditQueryCollegesViewModel()
    private var collegesAdapter: CreditQueryCollegesAdapter? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * searchRunnable runs on the main thread and may touch views.
     */
    private val handler = Handler()

    /**
     * Non-null view of binding; it throws while getCustomView has not yet run.
     */
    private fun getBinding(): CreditActivityQueryCollegesBinding {
        return binding!!
    }

    override fun getCustomView(): View {
        binding = CreditActivityQueryCollegesBinding.inflate(
            LayoutInflater.from(this)
        )
        return binding!!.root
    }

    override fun getLayoutId(): Int {
        return R.layout.credit_activity_query_colleges
    }

    override fun initData2() {
        // Both gradient ends are the same color, so the search box gets a flat white background.
        // The 8 dp value is converted to pixels for this device.
        binding!!.searchContainer.background = DrawableTools.createVerticalGradientDrawable(
            ColorTools.parseColor("#FFFFFF"),
            ColorTools.parseColor("#FFFFFF"),
            Dimen2Utils.dipToPx(context, 8).toFloat()
        )
    }

    override fun initView2() {
        StatusBarUtils.setStatusBarColorRes(this, R.color.credit_color_F5F5F5)
    }

    override fun initListener() {
        viewModel.setOnViewChangeListener(this)
        // The presenter only exists from here on; requestSearch uses presenter?. so a search fired
        // earlier is skipped without a request.
        presenter = CreditPresenterImpl(this)
    }

    override fun initRequest() {
        // Reads the launch extras into the view model; its eduId is later sent with every search.
        viewModel.loadFromBundle(intent.extras)

        val editText: EditText = binding!!.etSearch

        // 添加文本变化监听
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                try {
                    // getHandler() is null while the view is not attached, and the catch keeps
                    // that from stopping the edit.
                    editText.handler.removeCallbacks(searchRunnable)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 不允许输入空格和换行
                if (s.toString().contains(" ")) {
                    // setText re-enters this watcher. If both a space and a newline are present,
                    // this pass removes spaces and the nested pass removes the newlines. The text
                    // before start already had none, so start still fits the shorter text, e.g.
                    // typing a space after "abc" gives "abc" with the cursor at 3.
                    editText.setText(removeSubstring(s, " "))
                    editText.setSelection(start)
                } else if (s.toString().contains("\n")) {
                    editText.setText(removeSubstring(s, "\n"))
                    editText.setSelection(start)
                }
            }

            // Runs after every change, including the nested ones from setText above. The clear
            // button is hidden only while the box is empty.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding!!.clearButton.visibility = View.INVISIBLE
                } else {
                    binding!!.clearButton.visibility = View.VISIBLE
                }
                try {
                    scheduleSearch()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        binding!!.clearButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                NBSActionInstrumentation.onClickEventEnter(v)
                AutoTrackClick.autoTrackOnClick(v)
                // Emptying the box goes through the watcher too; requestSearch then sees an empty
                // keyword and sends nothing, so the last list stays on screen.
                getBinding().etSearch.setText("")
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    // 重新计时，延迟后发起搜索
    fun scheduleSearch() {
        // Dropping the pending runnable first means at most one search is queued, and only the
        // text present when it fires is sent. With searchDelay at 0, it runs on the next pass of
        // the main loop.
        handler.removeCallbacks(searchRunnable)
        handler.postDelayed(searchRunnable, searchDelay)
    }

    private var searchDelay: Long = 0
    private val searchRunnable = Runnable { requestSearch() }

    /**
     * Only records the click for instrumentation; no other action is taken here.
     */
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v)
        AutoTrackClick.autoTrackOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    private fun requestSearch() {
        // Trimmed, so a keyword of only whitespace counts as empty and sends no request.
        val searchWord = getBinding().etSearch.text.toString().trim()
        if (TextUtils.isEmpty(searchWord)) {
            return
        }
        val paramsMap = ParamsMap()
        paramsMap.putParamsWithNotNull("token", getUserToken())
        paramsMap.putParamsWithNotNull("keyword", searchWord)
        paramsMap.putParamsWithNotNull("edu_id", viewModel.eduId)
        presenter?.requestCollegeNames(paramsMap, GlobalReqTag.CreditReqTag.getQueryCollegesReqTag())
    }

    override fun onRequestStart(reqTag: Int) {
        NetRequestViewNotifier.notifyCancel(this, reqTag)
    }

    override fun onRequestEnd(reqTag: Int) {
        NetRequestViewNotifier.notifyFinish(this, reqTag)
        showToast("网络好像出问题啦")
    }

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {
        NetRequestViewNotifier.notifyResult(this, info, reqTag)
        if (reqTag == GlobalReqTag.CreditReqTag.getQueryCollegesReqTag()) {
            // Only the college query tag is handled; other tags just go to the notifier. A null
            // parse result reaches the view model as null.
            val respObj: Any? = parseResponseData(info)
            val respData = respObj as CollegeNameBean?
            viewModel.updateColleges(respData)
        }
    }

    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        // Sends the phone number, user id and the whole response as JSON to the crash report, then
        // shows the server's error text or the fallback message.
        PutInCrashReportUtils.pushForBugly(
            phoneNumber2,
            userId2, Gson().toJson(info)
        )
        showResponseErrorToast(info, "接口调用失败")
    }

    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        PutInCrashReportUtils.pushForBugly(
            phoneNumber2,
            userId2, Gson().toJson(info)
        )
        showHttpErrorToast(info, "接口调用失败")
    }

    /**
     * A null model leaves the list as it is. The first model builds the adapter and the vertical
     * layout. Later models only replace the adapter's items, so the adapter keeps the first model
     * object.
     */
    override fun onCollegesUpdated(model: CreditQueryCollegesAdapterModel?) {
        if (model == null) {
            return
        }
        if (collegesAdapter == null) {
            collegesAdapter = CreditQueryCollegesAdapter(model)
            collegesAdapter!!.setOnAdapterEventClickListener(createAdapterEventListener())
            getBinding().rvColleges.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            getBinding().rvColleges.adapter = collegesAdapter
        } else {
            collegesAdapter!!.setNewData(model.items)
        }
    }

    /**
     * Joins the pieces left after splitting, e.g. "a b c" with " " gives "abc". The result is
     * empty when original is null or lacks the substring.
     */
    fun removeSubstring(original: CharSequence?, substring: String): String {
        var result = ""
        if (original == null) {
            return ""
        }
        if (original.toString().contains(substring)) {
            // 使用 split 方法按特定子字符串拆分
            val s = original.toString().split(substring)
            for (i in s.indices) {
                result += s[i]
            }
        }
        return result
    }

    private fun createAdapterEventListener(): OnAdapterEventClickListener<CreditQueryCollegesAdapterModel.ItemBean> {
        return object : OnAdapterEventClickListener<CreditQueryCollegesAdapterModel.ItemBean> {
            override fun onEvent(
                position: Int,
                model: CreditQueryCollegesAdapterModel.ItemBean?,
                eventType: String
            ) {
                // Other event types are ignored.
                if (eventType == getFourthLabel()) {
                    if (model == null || model.data == null) {
                        showToast("数据有误")
                        return
                    }
                    val activity: Activity = this@CreditQueryCollegesActivity
                    val bundle = Bundle()
                    bundle.putString(getKeyName(), model.data)
                    // The result reuses the launch intent, so any extras it arrived with go back
                    // together with the chosen name under getKeyName().
                    activity.intent.putExtras(bundle)
                    activity.setResult(RESULT_OK, activity.intent)
                    activity.finish()
                    return
                }
            }
        }
    }

    /**
     * The overrides from here to onStop only add NBS instrumentation hooks around the superclass
     * calls; they change no behaviour of their own.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onCancelled(reqTag: Int) {
        NetRequestViewNotifier.notifyStart(this, reqTag)
    }

    override fun onTitleItemClick(clickType: TitleBar.ClickType?) {
        if (null == clickType) return
        // Only BACK closes the screen; a null type or any other type does nothing.
        when (clickType) {
            TitleBar.ClickType.BACK -> this.finish()
            else -> {}
        }
    }

    companion object {
        private val keyName: String = "name"
        /**
         * eduId returns this key text "edu_id" itself, not an id read from extras.
         */
        private val keyEduId = "edu_id"

        val eduId: String
            get() = keyEduId

        fun getKeyName(): String {
            return keyName
        }
    }
}
