/*
 * Exposes web-callable set, get and remove operations on native storage. Each request runs in a
 * coroutine on the IO dispatcher, calls WebLocalStorage, then switches to the main thread to
 * complete the request. A result code of 0 means success and -1 means failure. The coroutine scope
 * belongs to this ability and is cancelled in onDetach.
 */
package com.ralsavex.module.web_local_storage

import androidx.annotation.Keep
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled
import com.ralsavex.module.webview.container.buz.bridge.CallbackParam
import com.ralsavex.module.webview.container.buz.bridge.WebViewReq
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AbilityGroupForWeb
class WebLocalStorageAbility : AbilityForWeb(),
    CoroutineScope by CoroutineScope(Dispatchers.IO) {

    override fun onDetach() {
        super.onDetach()
        // Cancelling the delegated scope stops any launched request still in flight, so such
        // requests are not completed.
        cancel()
    }

    /**
     * 设置localStorage值
     */
    @AbilityMethodForWeb(param = Item::class)
    fun setNativeStorageItem(req: WebViewReq<Item>) {
        launch {
            val isSuccess: Boolean = WebLocalStorage.setItem(req.data.key, req.data.value)
            withContext(Dispatchers.Main) {
                if (isSuccess) {
                    req.complete(0)
                } else {
                    req.complete(-1)
                }
            }
        }
    }

    /**
     * 获取localStorage值
     */
    @AbilityMethodForWeb(param = Item::class)
    fun getNativeStorageItem(req: WebViewReq<Item>) {
        launch {
            val key = req.data.key
            val entity = WebLocalStorage.getItem(key)
            // A missing key still returns the key, with a null value.
            val rspData = mapOf("key" to key, "value" to (entity?.value))
            withContext(Dispatchers.Main) {
                if (entity == null) {
                    // A missing key gives -1 with a message, plus the same response data.
                    req.complete(-1, "key不存在", rspData)
                } else {
                    req.complete(0, null, rspData)
                }
            }
        }
    }


    /**
     * 删除localStorage值
     */
    @AbilityMethodForWeb(param = Item::class)
    fun removeNativeStorageItem(req: WebViewReq<Item>) {
        launch {
            WebLocalStorage.removeItem(req.data.key)
            withContext(Dispatchers.Main) {
                // This completes with 0 whether or not the key existed.
                req.complete(0)
            }
        }
    }

    @Keep
    class Item(
        @AbilityRequiredFiled val key: String,
        val value: String?
    ) : CallbackParam()


}
