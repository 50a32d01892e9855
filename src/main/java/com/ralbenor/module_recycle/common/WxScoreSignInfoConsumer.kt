/*
 * An RxJava consumer of RecWXScoreSignResp values that shows RecCreditSubmitDialogFragment for
 * each one. The response data, model id and attribute map are passed to the dialog as arguments.
 * Callers set modelId, attrMap and fragmentManager before any value arrives.
 */
package com.ralbenor.module_recycle.common

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.ralbenor.module_recycle.bean.data.RecWXScoreSignResp
import com.ralbenor.module_recycle.dialog.RecCreditSubmitDialogFragment
import io.reactivex.functions.Consumer

internal class WxScoreSignInfoConsumer<T> : Consumer<RecWXScoreSignResp> {
    var modelId: String? = null
    var attrMap: String? = null
    /**
     * Must be assigned before accept runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentManager: FragmentManager

    override fun accept(t: RecWXScoreSignResp) {
        val bundle = Bundle()
        // Stored with putSerializable, so t.data's type has to be Serializable for this to
        // compile.
        bundle.putSerializable("scoreSign", t.data)
        bundle.putString("extra_model_id", modelId)
        bundle.putString("extra_attr_map_val", attrMap)
        val fragment = RecCreditSubmitDialogFragment()
        fragment.arguments = bundle
        // Every accepted value shows a new dialog instance; nothing here checks for one already
        // showing.
        fragment.show(fragmentManager, "")
    }
}
