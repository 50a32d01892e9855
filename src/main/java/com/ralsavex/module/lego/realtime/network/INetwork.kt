package com.ralsavex.module.lego.realtime.network

import com.ralsavex.module.network.retrofitwrapper.ZZRetrofitManager
import okhttp3.OkHttpClient

/**
 * The client and the Retrofit services the realtime Lego client sends with.
 */
interface INetwork {
    fun okHttpClient(): OkHttpClient?

    fun retrofit(): ZZRetrofitManager?
}
