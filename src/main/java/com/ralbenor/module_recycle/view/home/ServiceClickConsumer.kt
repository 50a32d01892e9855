/*
 * An RxJava Consumer that ignores the emitted value. For each item, it opens the customer info's
 * service_url from the fragment's activity, then records a customer-service area click.
 */
package com.ralbenor.module_recycle.view.home

import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.HomeCustomerInfoV3
import io.reactivex.functions.Consumer

internal class ServiceClickConsumer<T>(private val info: HomeCustomerInfoV3, private val fragment: RecycleHomeFragmentV3) : Consumer<T> {
    override fun accept(t: T) {
        RecycleHelper.jumpToUrl(fragment.activity, info.service_url)
        RecHomeV3Tracker.trackCustomerServiceAreaClick()
    }

}
