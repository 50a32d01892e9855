package com.ralsavex.base.poster.repository

import com.ralsavex.base.poster.api.SharePosterApi
import com.ralsavex.base.poster.model.request.SharePosterRequest
import com.ralsavex.base.poster.model.response.SharePosterResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * 海报请求走分享海报接口；海报图片按地址下载成字节
 */
class SharePosterRepositoryImpl(
    private val api: SharePosterApi
) : SharePosterRepository {

    private val client by lazy { OkHttpClient() }

    override suspend fun getPoster(request: SharePosterRequest): Result<SharePosterResponse> = runCatching {
        api.fetchSharePoster(request.scene, request.extParamJson, request.pictureType, request.pageUrl)
            ?: throw IOException("empty poster response")
    }

    override suspend fun downloadImage(url: String): Result<ByteArray> = withContext(Dispatchers.IO) {
        runCatching {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) {
                    throw IOException("poster image download failed: ${response.code}")
                }
                body.bytes()
            }
        }
    }
}
