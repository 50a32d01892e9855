package com.ralsavex.base.poster.repository

import com.ralsavex.base.poster.model.request.SharePosterRequest
import com.ralsavex.base.poster.model.response.SharePosterResponse

/**
 * 分享海报的数据来源：向服务端要海报，再下载海报图片
 */
interface SharePosterRepository {
    suspend fun getPoster(request: SharePosterRequest): Result<SharePosterResponse>

    suspend fun downloadImage(url: String): Result<ByteArray>
}
