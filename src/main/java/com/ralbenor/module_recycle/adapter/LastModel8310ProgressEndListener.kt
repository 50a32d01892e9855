/*
 * When the last-model progress view reports that its progress has ended, this sets isFixedProgress
 * to "1" on the footer of each history model in the held home info. It does nothing if any link in
 * that chain is null.
 */
package com.ralbenor.module_recycle.adapter

import com.ralbenor.module_recycle.view.home.HomeLastModelProgressView
import com.ralbenor.platformsdk.components.module_recycle.RecHomeInfoV3

/**
 * 功能描述: 最近一次进度条完成监听
 */
class LastModel8310ProgressEndListener(private val recHomeInfo: RecHomeInfoV3?) : HomeLastModelProgressView.OnProgressEndListener {
    override fun onProgressEnd() {
        recHomeInfo?.new_eva_card?.history_eva_models?.forEach {
            it.footer_info?.isFixedProgress = "1"
        }
    }
}
