/*
 * Presenter that turns each view request into a model call. It builds a progress observer keyed by
 * the caller's request code, subscribes it to the model's Observable bound to the activity's
 * DESTROY event, and returns the observer's request id. Every method follows this same order and
 * skips all of it when model is null. The methods differ only in the observer's response type,
 * whether a progress indicator shows, and which model call runs.
 */
package com.ralbenor.module_content.mvp.contract

import android.content.Context
import com.ralbenor.module_content.mvp.entity.ContentDetailWHeadLinesAndArticleBean
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse

import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.ralbenor.platformsdk.util.ParamsMap
import com.trello.rxlifecycle2.android.ActivityEvent

class WHeadlinesPresenterImpl(context: Context) : PresenterHelper<WHeadlinesContract.IWHeadlinesView, WHeadlinesContract.IWHeadlinesModel>(context), WHeadlinesContract.IWHeadlinesPresenter {
    /**
     * 初始化构造Model
     */
    override fun initialize() {
        // The request methods below do nothing and return 0 while model is null, so this
        // assignment must happen before any of them can send anything.
        model = WHeadlinesModelImpl()
    }

    //上传头条举报
    override fun sendWHeadlinesReport(params: Map<String, String>, requestCode: Int): Int {
        // Stays 0 if model is null, since nothing is subscribed in that case.
        var requestId: Int = 0
        if (null != model) {
            val observer = getProgressObserver2<BaseResponse>(requestCode)
            observer.setShowProgress(true)
            // The DESTROY binding disposes the subscription when the activity is destroyed, so a
            // late response is not delivered to the observer after that.
            model.submitWHeadlinesReport(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer)
            requestId = observer.getRequestId()
        }
        return requestId
    }

    //头条状态结果
    override fun fetchWHeadlinesStatus(params: Map<String, String>, requestCode: Int): Int {
        var requestId: Int = 0
        if (null != model) {
            val observer = getProgressObserver2<BaseResponse>(requestCode)
            observer.setShowProgress(true)
            model.loadWHeadlinesStatus(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer)
            requestId = observer.getRequestId()
        }
        return requestId
    }

    //头条动态
    override fun fetchWHeadlinesData(params: Map<String, String>, requestCode: Int): Int {
        var requestId: Int = 0
        if (null != model) {
            val observer = getProgressObserver2<BaseResponse>(requestCode)
            // Unlike the report and status calls, this request runs without a progress indicator.
            observer.setShowProgress(false)
            // Passes params to the same model call that sendWHeadlinesReport uses.
            model.submitWHeadlinesReport(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer)
            requestId = observer.getRequestId()
        }
        return requestId
    }

    //上传头条反馈
    override fun sendWHeadlinesFeedback(params: Map<String, String>, requestCode: Int): Int {
        var requestId: Int = 0
        if (null != model) {
            // The only observer here typed to ContentDetailWHeadLinesAndArticleBean instead of
            // BaseResponse.
            val observer = getProgressObserver2<ContentDetailWHeadLinesAndArticleBean>(requestCode)
            observer.setShowProgress(false)
            // Only article_id is forwarded; getValue throws NoSuchElementException when the key is
            // absent, so params {"type": "1"} fails before any request is made.
            val paramsMap = ParamsMap(1)
            paramsMap.putOpt("article_id", params.getValue("article_id"))
            model.getWHeadlinesArticle(paramsMap).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer)
            requestId = observer.getRequestId()
        }
        return requestId
    }

    //头条详情
    override fun fetchWHeadlinesArticle(params: Map<String, String>, requestCode: Int): Int {
        var requestId: Int = 0
        if (null != model) {
            val observer = getProgressObserver2<BaseResponse>(requestCode)
            observer.setShowProgress(true)
            // Sends params to the model's submitWHeadlinesFeedback call with a progress indicator
            // shown.
            model.submitWHeadlinesFeedback(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer)
            requestId = observer.getRequestId()
        }
        return requestId
    }
}
