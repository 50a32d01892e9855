package com.ralbenor.module_recycle.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.controller.RecHomeV3Tracker
import com.ralbenor.platformsdk.components.module_recycle.LastLocalModel
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

/**
 * Asks the home page to evaluate (the adapter callback) and reports the last model's button text, id and name.
 */
class LastModelClickListener(
    private val model: LastLocalModel,
    private val adapter: RecycleHomeAdapterV3,
    private val holder: BaseViewHolder
) : OnFiveMultiClickListener() {
    override fun onThrottledClick(v: View?) {
        // With no callback set nothing refreshes, but the click is still tracked.
        adapter.callback?.onEvaluateClick()
        RecHomeV3Tracker.trackModelClick(
            model.btn_text,
            model.model_id,
            model.model_name
        )
    }
}
