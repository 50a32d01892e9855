/*
 * Supplies the search screen's two network requests: recommendation data and the jump URL for a
 * typed keyword. Each method first lets Robust's PatchProxy answer, then gets the
 * SearchContentServices proxy from HttpServicesFactory and applies the shared ioToMain
 * transformer. Nothing is subscribed here; the caller subscribes.
 */
package com.ralbenor.module_content.mvp.model

import com.ralbenor.module_content.mvp.contract.SearchContentContract
import com.ralbenor.module_content.mvp.entity.SearchContentRecommendBean
import com.ralbenor.module_content.mvp.entity.SearchJumpUrlBean
import com.ralbenor.module_content.mvp.service.SearchContentServices
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable

class SearchContentModelImpl : SearchContentContract.ISearchContentModel {
    override fun getSearchRecommendations(): Observable<SearchContentRecommendBean> {
        // When a Robust patch is active for this method, PatchProxy reports isSupported and its
        // value replaces everything below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(),this,changeQuickRedirect,false,24319,arrayOf<Class<*>>(),Observable::class.java)
        if (result.isSupported){
            return result.result as Observable<SearchContentRecommendBean>
        }
        // The service is looked up from the factory on each call rather than kept in a field.
        return HttpServicesFactory.getInstance()
                .getService(SearchContentServices::class.java)
                .getRecData()
                .compose(RxObservableLoader.ioToMain<SearchContentRecommendBean>())
    }

    override fun getSearchJumpUrl(key: String): Observable<SearchJumpUrlBean> {
        // The keyword goes into the argument array so a patched version receives it as well.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key),this,changeQuickRedirect,false,24320,arrayOf<Class<*>>(String::class.java),Observable::class.java)
        if (result.isSupported){
            return result.result as Observable<SearchJumpUrlBean>
        }
        return HttpServicesFactory.getInstance()
                .getService(SearchContentServices::class.java)
                .getJumpUrl(key)
                .compose(RxObservableLoader.ioToMain<SearchJumpUrlBean>())
    }
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect?= null
    }
}
