package com.ralsavex.base.poster.state

/**
 * 分享海报请求的状态：未请求、请求中、成功（海报图片的字节和标题）、失败（原因）
 */
sealed class PosterState {
    object Initial : PosterState()

    object Loading : PosterState()

    class Success(val imageBytes: ByteArray, val title: String?) : PosterState()

    class Error(val message: String) : PosterState()
}
