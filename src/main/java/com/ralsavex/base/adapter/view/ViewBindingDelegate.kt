/*
 * Builds holders by inflating a ViewBinding through a supplied factory such as a generated inflate
 * method. createHolder inflates without attaching, runs onCreated once per new binding, and wraps
 * it in a holder that forwards bind, attach and detach back to this delegate with that same
 * binding, so per-view setup belongs in onCreated and per-model updates in bind.
 */
package com.ralsavex.base.adapter.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ralsavex.base.adapter.Model

/**
 * 通过[ViewBinding]创建[Holder]
 * @param T 代理的Model类型
 * @param VB [ViewBinding]类型
 * 使用例子
 * ```
 * class DemoDelegate :ViewBindingDelegate<DemoModel,LayoutDemoBinding>(LayoutDemoBinding::inflate) {
 *    override fun onCreated(view: LayoutDemoBinding) {
 *        view.root.setOnClickListener {
 *             actionHandler.handle(CustomCLick(1,"action"))
 *        }
 *    }
 *    override fun bind(view: LayoutDemoBinding, model: DemoModel) {
 *        view.textDemo.text = "data is ${model.data}"
 *    }
 * }
 * ```
 */
open class ViewBindingDelegate<T : Model,VB : ViewBinding> : Delegate<T, VB> {
    private var bindingFactory: (inflater: LayoutInflater, parent: ViewGroup, attachToRoot: Boolean) -> VB

    constructor(bindingFactory: (inflater: LayoutInflater,parent: ViewGroup, attachToRoot: Boolean) -> VB) : super() {
        this.bindingFactory = bindingFactory
    }

    override fun createHolder(parent: ViewGroup): Holder<T> {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is still
        // passed so the root's layout attributes are resolved into layout params.
        val binding = bindingFactory.invoke(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        onCreated(binding)
        return ViewBindingHolder(binding,this@ViewBindingDelegate)
    }

    class ViewBindingHolder<T : Model,VB : ViewBinding>(private val viewBinding: VB,
    private val viewBindingDelegate: ViewBindingDelegate<T,VB>):Holder<T>(viewBinding.root,viewBindingDelegate) {
        override fun bind(model:T){
            viewBindingDelegate.bind(viewBinding, model)
        }

        override fun onAttached() {
            viewBindingDelegate.onAttached(viewBinding)
        }

        override fun onDetached() {
            viewBindingDelegate.onDetached(viewBinding)
        }
    }
}
