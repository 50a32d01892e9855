/*
 * Handles a tap on a model-name tab in the last-evaluation card. Unless the tap is filtered as a
 * fast click, it asks the home adapter to select the tab at this index in the given holder. It
 * then rebinds that holder's progress view with the history model at the same index.
 */
package com.ralbenor.module_recycle.adapter

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.view.home.HomeLastModelProgressView
import com.ralbenor.platformsdk.components.module_recycle.EvaModelInfo
import com.ralbenor.platformsdk.components.module_recycle.RecHomeInfoV3
import com.ralbenor.platformsdk.util.WidgetUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlin.jvm.internal.Ref

/**
 * 功能描述: model切换按钮 点击监听
 */
@NBSInstrumented
internal class ModelNameClickListener(private val index: Int, private val adapter: RecycleHomeAdapterV3,
                             private val selected: Ref.BooleanRef,
                             private val count: Int,
                             private val models: List<EvaModelInfo>?,
                             private val layout: LinearLayout,
                             private val it: BaseViewHolder,
                             private val recHomeInfo: RecHomeInfoV3?) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        if (!WidgetUtils.isViewFastClick(v)) {
            adapter.selectModelTabAt(it, index)
            it.run {
                // getOrNull passes null when the home info, card or list is missing, or when the
                // index is past the list's end (for example, index 2 of a two-model list).
                this.getView<HomeLastModelProgressView>(R.id.last_model_v).bindModelInfo(
                        recHomeInfo?.new_eva_card?.history_eva_models?.getOrNull(index = index))
            }
        }
        // Tracking and the instrumentation exit run on every path, whether or not the tap was a
        // fast click.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }
}
