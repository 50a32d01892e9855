/*
 * Drives the share-poster screen: fetchPoster sets Loading, asks the repository for poster data
 * and, when the response holds an image URL with respCode 0, downloads that image before
 * publishing Success with the bitmap and title. Each failure path publishes an Error with a short
 * message instead, so observers see Loading followed by Success or Error.
 */
package com.ralsavex.base.poster.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralsavex.base.poster.model.request.SharePosterRequest
import com.ralsavex.base.poster.repository.SharePosterRepository
import com.ralsavex.base.poster.state.PosterState
import com.ralsavex.uilib.util.UIImageUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 分享海报ViewModel
 * 负责业务逻辑处理和状态管理
 */
class SharePosterViewModel(
    private val repository: SharePosterRepository
) : ViewModel() {

    /**
     * Only this class writes the state; the UI collects the read-only view below.
     */
    private val _state = MutableStateFlow<PosterState>(PosterState.Initial)
    val state: StateFlow<PosterState> = _state.asStateFlow()

    /**
     * 获取分享海报
     * @param request 请求参数
     */
    fun fetchPoster(request: SharePosterRequest) {
        viewModelScope.launch {
            _state.value = PosterState.Loading

            try {
                repository.getPoster(request)
                    .onSuccess { response ->
                        if (response.respData?.imgUrl != null && response.respCode == 0) {
                            val imgUrl = UIImageUtils.getSizedImageUrl(response.respData.imgUrl, 0)
                            downloadPoster(imgUrl, response.respData.title)
                        } else {
                            // Reached when imgUrl is null or respCode is not 0; the server's
                            // errorMsg is preferred over the fallback text.
                            _state.value = PosterState.Error(response.errorMsg ?: "获取海报失败")
                        }
                    }
                    .onFailure {
                        _state.value = PosterState.Error("网络请求失败")
                    }
            } catch (e: Exception) {
                // Covers exceptions that are thrown rather than returned as a failure result.
                _state.value = PosterState.Error("请求异常")
            }
        }
    }

    /**
     * 下载海报图片
     */
    private suspend fun downloadPoster(url: String, title: String?) {
        repository.downloadImage(url)
            .onSuccess { bitmap ->
                _state.value = PosterState.Success(bitmap, title)
            }
            .onFailure {
                _state.value = PosterState.Error("图片下载失败")
            }
    }
}
