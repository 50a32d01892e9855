package com.ralsavex.base.poster.api

import com.ralsavex.module.network.retrofitzz.ZZRetrofitCenter

object SharePosterApiService {
    /**
     * The getter calls ZZRetrofitCenter.ZZ().create on every access instead of keeping one
     * instance.
     */
    val sharePosterApi: SharePosterApi
        get() = ZZRetrofitCenter.ZZ().create(SharePosterApi::class.java)
}
