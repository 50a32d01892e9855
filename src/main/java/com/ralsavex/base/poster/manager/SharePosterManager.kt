/*
 * Requests a share poster image through a view model and hands the result to a caller's callback.
 * It also offers a one-call path that reads user and mini-app data from a share proxy, reuses a
 * cached image when allowed, and opens a full-screen poster dialog. A single process-wide instance
 * holds one job and one callback at a time. Each new request cancels the previous one, then
 * collects the view model's state on the main dispatcher before calling fetchPoster. Loading is
 * forwarded on every Loading state, while Success or Error is delivered and then clears the job
 * and callback.
 */
package com.ralsavex.base.poster.manager

import com.google.gson.Gson
import com.ralsavex.base.R
import com.ralsavex.base.page.BaseActivity
import com.ralsavex.base.poster.api.SharePosterApiService
import com.ralsavex.base.poster.model.request.ExtParamMultiInfo
import com.ralsavex.base.poster.model.request.SharePosterRequest
import com.ralsavex.base.poster.repository.SharePosterRepositoryImpl
import com.ralsavex.base.poster.state.PosterState
import com.ralsavex.base.poster.viewmodel.SharePosterViewModel
import com.ralsavex.base.share.proxy.ShareInfoProxy
import com.ralsavex.base.share.vo.BaseShareDialogParam
import com.ralsavex.uilib.crouton.Crouton
import com.ralsavex.uilib.crouton.Style
import com.ralsavex.uilib.dialog.config.DialogParam
import com.ralsavex.uilib.dialog.config.DialogWindowStyle
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity
import com.ralsavex.uilib.dialog.framework.DialogCallBack
import com.ralsavex.uilib.dialog.framework.DialogCommand
import com.ralsavex.util.impl.UtilGetter
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 分享海报管理器。
 * 封装分享海报的请求逻辑，支持单例和外部直接调用。
 */
class SharePosterManager private constructor() {

    /**
     * Receives the outcome of one request; after onSuccess or onError the manager drops this
     * callback.
     */
    interface PosterCallback {
        fun onLoading()
        fun onSuccess(imageBytes: ByteArray, title: String?)
        fun onError(message: String)
    }

    companion object {
        /**
         * Volatile makes an instance written inside the synchronized block visible to the
         * unsynchronized first check.
         */
        @Volatile
        private var instance: SharePosterManager? = null

        fun getInstance(): SharePosterManager {
            return instance ?: synchronized(this) {
                instance ?: SharePosterManager().also { this.instance = it }
            }
        }
    }

    /**
     * Together these describe the single request in flight, and cancelPosterRequest always clears
     * both.
     */
    private var job: Job? = null
    private var callback: PosterCallback? = null
    private val gson = Gson()

    // 使用懒加载初始化 ViewModel
    private val viewModelLazy = lazy {
        SharePosterViewModel(
            SharePosterRepositoryImpl(
                SharePosterApiService.sharePosterApi
            )
        )
    }

    /**
     * The view model and its repository are built on first access, not when the singleton is
     * constructed.
     */
    private val viewModel: SharePosterViewModel
        get() = viewModelLazy.value

    // 海报请求使用的协程作用域
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * 公开的 API：请求海报
     */
    fun requestPoster(
        scene: String?,
        uid: String?,
        infoId: List<String>?,
        pageType: String?,
        url: String?,
        callback: PosterCallback
    ) {
        // uid and the id list travel as one JSON string in the request's extParam field.
        val extParam = gson.toJson(ExtParamMultiInfo(uid, infoId))
        startPosterRequest(scene, extParam, pageType, url, callback)
    }

    /**
     * 公开的 API：一站式分享海报（从 ShareInfoProxy 读取 uid 和 path）
     */
    fun sharePoster(
        shareProxy: ShareInfoProxy?,
        activity: BaseActivity?,
        shareDialogParam: BaseShareDialogParam?,
        channelSource: String?,
        shareType: String?,
        needCheckCache: Boolean
    ) {
        // Returns only when all three are null; a null activity alone still lets the request run,
        // but no dialog is then shown.
        if (shareProxy == null && activity == null && shareDialogParam == null) {
            return
        }
        val userInfo = shareProxy?.userShare ?: return
        // wxMiniAppVo is preferred over miniAppVo, and its path becomes the url that is later
        // decoded.
        val miniAppVo = shareProxy.wxMiniAppVo ?: shareProxy.miniAppVo
        if (miniAppVo == null) {
            return
        }
        val infoIds = filterInfoIds(userInfo.goodInfos, userInfo.indexs)
        val dialogParam = DialogParam<BaseShareDialogParam>()
            .setData(shareDialogParam)
        channelSource?.let { dialogParam.putExtra("from", it) }
        // Unlike "from", "type" is put even when shareType is null.
        dialogParam.putExtra("type", shareType)

        val existingImageData = shareProxy.shareInfoModel?.imageData
        // With caching enabled and image data already present, the dialog opens and no request is
        // made.
        if (needCheckCache && existingImageData != null) {
            showPosterDialog(dialogParam, activity)
            return
        }

        getInstance().requestPoster(
            "personCenter",
            userInfo.uid,
            infoIds,
            "poster",
            miniAppVo.path,
            object : PosterCallback {
                override fun onLoading() {
                    notifyActivityLoading(shareProxy, true)
                }

                override fun onSuccess(imageBytes: ByteArray, title: String?) {
                    notifyActivityLoading(shareProxy, false)
                    shareProxy.shareInfoModel?.apply {
                        webUrl = null
                        shareProxy.setContent(null)
                        setImageData(imageBytes)
                    }
                    showPosterDialog(dialogParam, activity)
                }

                override fun onError(message: String) {
                    notifyActivityLoading(shareProxy, false)
                    // The message from the state is not shown; the user sees a fixed localized
                    // failure text.
                    val errorMessage = UtilGetter.getAppUtil()
                        .getStringById(R.string.zz_generate_share_poster_fail)
                    Crouton.makeText(errorMessage, Style.ALERT).show()
                }
            }
        )
    }

    /**
     * 取消当前请求
     */
    private fun cancelPosterRequest() {
        job?.cancel()
        job = null
        callback = null
    }

    /**
     * 发起请求并收集状态
     */
    private fun startPosterRequest(
        scene: String?,
        extParam: String?,
        pageType: String?,
        url: String?,
        callback: PosterCallback
    ) {
        // A new request replaces an unfinished one, whose callback receives nothing further.
        cancelPosterRequest()
        this.callback = callback
        val decodedUrl = decodeUrlParam(url)
        // SupervisorJob keeps a cancelled or failed request from cancelling the scope for later
        // requests.
        job = scope.launch {
            viewModel.state.collect { state ->
                when (state) {
                    is PosterState.Loading -> {
                        this@SharePosterManager.callback?.onLoading()
                    }

                    is PosterState.Success -> {
                        this@SharePosterManager.callback?.onSuccess(state.imageBytes, state.title)
                        // This cancels the coroutine's own job, so collection stops after the
                        // first terminal state.
                        cancelPosterRequest()
                    }

                    is PosterState.Error -> {
                        this@SharePosterManager.callback?.onError(state.message)
                        cancelPosterRequest()
                    }

                    else -> {}
                }
            }
        }
        // The fetch is issued only after the collecting job has been launched.
        viewModel.fetchPoster(SharePosterRequest(scene, extParam, pageType, decodedUrl))
    }

    // 取出 "url=" 之后的部分并解码
    private fun decodeUrlParam(url: String?): String {
        return try {
            // Example: "a?url=b%2Fc" splits into "a?" and "b%2Fc", which decodes to "b/c"; a null
            // url or one without "url=" decodes an empty string, and a second "url=" cuts the
            // value off there.
            URLDecoder.decode(url?.split("url=")?.getOrNull(1) ?: "", "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    // 未指定下标时取前 9 个商品，否则按从 1 开始的下标筛选
    private fun filterInfoIds(
        goodInfos: List<Map<String, String>>?,
        indexs: List<Int>?
    ): List<String> {
        if (goodInfos == null) return emptyList()
        if (indexs.isNullOrEmpty()) {
            // Without indexes at most the first nine goods are used, skipping entries with no
            // "infoId".
            return goodInfos.take(9).mapNotNullTo(mutableListOf()) { it["infoId"] }
        }
        // Example: indexs [1, 3, 12] with 10 goods reads goodInfos[0] and [2]; 0, negatives and 12
        // are dropped, and a repeated index repeats its id.
        return indexs.filter { it - 1 >= 0 && it - 1 < goodInfos.size }
            .mapNotNullTo(mutableListOf()) {
                goodInfos[it - 1]["infoId"]
            }
    }

    private fun notifyActivityLoading(shareProxy: ShareInfoProxy?, loading: Boolean) {
        // If the proxy, its reference or the referenced activity is null, no loading state is
        // shown.
        shareProxy?.activityRef?.get()?.showLoading(loading)
    }

    private fun showPosterDialog(
        dialogParam: DialogParam<BaseShareDialogParam>,
        activity: BaseActivity?
    ) {
        // With a null activity the fetched poster is only stored on the share model and no dialog
        // appears.
        activity?.let {
            DialogCommand.create()
                .setTag("posterShareDialog")
                .setStyle(
                    DialogWindowStyle()
                        .setGravity(7)
                        .setShowTitle(true)
                        .setFullScreen(true)
                )
                .setParams(dialogParam)
                .setCallBack(object : DialogCallBack<Any>() {
                    // Events are only passed on to the base implementation.
                    override fun onEvent(dialogCallBackEntity: DialogCallBackEntity) {
                        super.onEvent(dialogCallBackEntity)
                    }
                })
                .show(it.supportFragmentManager)
        }
    }
}
