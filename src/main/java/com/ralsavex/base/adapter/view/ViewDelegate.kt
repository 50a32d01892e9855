package com.ralsavex.base.adapter.view

import android.view.View
import android.view.ViewGroup
import com.ralsavex.base.adapter.Model

/**
 * 通过[View]创建[ViewHolder]
 * @param T 代理的Model类型
 * @param V [View]类型
 * 使用例子
 * ```
 * class DemoDelegate : ViewDelegate<DemoModel, DemoView>(::DemoView) {
 *    override fun onCreated(view: DemoView) {
 *        view.onClick = { time ->
 *           actionHandler.handle(CustomCLick(time, "action"))
 *       }
 *    }
 *
 *    override fun bind(view: DemoView, model: DemoModel) {
 *       view.setTitle("data is ${model.data}")
 *    }
 * }
 * ```
 */
open class ViewDelegate<T : Model, V : View>(createView: (parent: ViewGroup) -> V) :
    Delegate<T, V>() {
    private val viewFactory: (ViewGroup) -> V = createView

    /**
     * The factory receives the parent but the view is not added to it; RecyclerView attaches it
     * later.
     */
    override fun createHolder(parent: ViewGroup): Holder<T> {
        val view = viewFactory(parent)
        // One-time setup per created view; bind may follow many times as the holder is recycled.
        onCreated(view)
        return ViewHolder(view, this@ViewDelegate)
    }

    /**
     * ViewHolder
     */
    class ViewHolder<T : Model, V : View>(
        private val view: V,
        private val viewDelegate: ViewDelegate<T, V>
    ) : Holder<T>(view, viewDelegate) {

        /**
         * Forwards to the owning delegate with the same view instance for every model bound to
         * this holder.
         */
        override fun bind(model: T) {
            viewDelegate.bind(view, model)
        }

        override fun onAttached() {
            viewDelegate.onAttached(view)
        }

        override fun onDetached() {
            viewDelegate.onDetached(view)
        }
    }
}
