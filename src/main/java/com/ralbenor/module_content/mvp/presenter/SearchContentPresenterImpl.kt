/*
 * Presenter for the search screen that starts the two SearchContentModelImpl requests and reports
 * results through observers from PresenterHelper. model is only assigned in initialize, so both
 * request methods rely on it having run first. Each request method builds an observer for the
 * caller's requestCode, turns its progress display off, binds the stream to the activity
 * lifecycle, subscribes, and returns the observer's requestId.
 */
package com.ralbenor.module_content.mvp.presenter

import android.content.Context
import com.ralbenor.module_content.mvp.contract.SearchContentContract
import com.ralbenor.module_content.mvp.entity.SearchContentRecommendBean
import com.ralbenor.module_content.mvp.entity.SearchJumpUrlBean
import com.ralbenor.module_content.mvp.model.SearchContentModelImpl
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.trello.rxlifecycle2.android.ActivityEvent

class SearchContentPresenterImpl(context: Context) : PresenterHelper<SearchContentContract.ISearchContentView,SearchContentContract.ISearchContentModel>(context)
        , SearchContentContract.ISearchContentPresenter {
    override fun initialize() {
        if(PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,24459,arrayOf<Class<*>>(),Void.TYPE).isSupported){
            return
        }
        model = SearchContentModelImpl()
    }

    fun searchByKeyword(keyword: String,requestCode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(keyword,requestCode),this,changeQuickRedirect,false,24461,arrayOf<Class<*>>(String::class.java,Int::class.javaPrimitiveType!!),Int::class.javaPrimitiveType)
        if(result.isSupported){
            return result.result as Int
        }
        // The value returned at the end is this observer's requestId, which is not necessarily the
        // requestCode passed in.
        val observer = getProgressObserver2<SearchJumpUrlBean>(requestCode)
        observer.setShowProgress(false)
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // result is delivered after that.
        model.getSearchJumpUrl(keyword).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(observer)
        return observer.requestId
    }

    fun loadRecommend(requestCode: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(requestCode),this,changeQuickRedirect,false,24460,arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),Int::class.javaPrimitiveType)
        if(result.isSupported){
            return result.result as Int
        }
        val observer = getProgressObserver2<SearchContentRecommendBean>(requestCode)
        observer.setShowProgress(false)
        // Same sequence as searchByKeyword, without a keyword; progress is switched off before
        // subscribing.
        model.getSearchRecommendations()
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer)
        return observer.requestId
    }
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect ?= null
    }
}
