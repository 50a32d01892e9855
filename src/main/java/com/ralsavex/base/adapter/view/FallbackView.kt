/*
 * Renders a full-width, wrap-height TextView for models that have no matching delegate, and logs a
 * warning naming the model class on every bind.
 */
package com.ralsavex.base.adapter.view

import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import com.ralsavex.base.adapter.Model

/**
 * 遗漏的类型的View
 * 如果使用[FallbackView]，一般是设计疏忽,没有为其ViewHolder设置对应的渲染器
 */
class FallbackView : ViewDelegate<Model, TextView>({
    TextView(it.context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}) {
    override fun bind(view: TextView, model: Model) {
        // Binding only logs; the TextView is given no text, so the row stays blank.
        Log.w(
            "view_adapter",
            model::class.simpleName + " 没有设置对应的Delegate，请查看ViewDelegate或ViewBindingDelegate。 \n $model"
        )
    }
}
