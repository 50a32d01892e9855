/*
 * Presenter for the brand and model filter. initialize installs a FiltrateBrandModelImpl. Each
 * request method builds a PresenterHelper progress observer for the caller's request id,
 * subscribes it to one of the model's list observables, and returns that observer's id.
 * Subscriptions are tied to the host fragment's lifecycle. Every method first offers the call to
 * the Robust redirect and returns its result when the redirect supports it.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import android.content.Context
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandDataResp
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.trello.rxlifecycle2.android.FragmentEvent

class FiltrateBrandPresenterImpl(context: Context) : PresenterHelper<FiltrateBrandContract.IFiltrateBrandView, FiltrateBrandContract.IFiltrateBrandModel>(context), FiltrateBrandContract.IFiltrateBrandPresenter {
    companion object {
        /**
         * Robust sets this when replacement method bodies are loaded; while it is null,
         * PatchProxy.proxy reports unsupported and the normal code runs.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun initialize() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 17758, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) return
        // Must run before the request methods; while model is null they subscribe nothing but
        // still return an id.
        model = FiltrateBrandModelImpl()
    }

    override fun indexOfModel(params: MutableMap<String, String>, requestId: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(params, requestId), this, changeQuickRedirect, false, 17759, arrayOf<Class<*>?>(Map::class.java, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        val observer = getProgressObserver<FiltrateBrandDataResp>(requestId)
        observer.setShowProgress(false)
        val observable = model?.loadBrandList(params)
        // bindUntilEvent(DESTROY) ends the stream when the fragment is destroyed, so no result is
        // delivered after that.
        observable?.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))?.subscribe(observer)
        return observer.requestId
    }

    override fun indexOfBrand(params: MutableMap<String, String>, requestId: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(params, requestId), this, changeQuickRedirect, false, 17760, arrayOf<Class<*>?>(Map::class.java, Int::class.javaPrimitiveType), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        val observer = getProgressObserver<FiltrateBrandDataResp>(requestId)
        observer.setShowProgress(false)
        // Same flow as indexOfModel, but this one subscribes to loadModelList.
        val observable = model?.loadModelList(params)
        observable?.compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))?.subscribe(observer)
        return observer.requestId
    }
}
