/*
 * A base adapter that hands each view type to an item provider kept in providerDelegate.
 * Subclasses give the type of each position through getItemType and register their providers.
 * onCreateDefViewHolder asks the provider for the row view. convert passes the item and its data
 * position to the provider and wires clicks. Attach and detach events are forwarded to the
 * provider of the holder's type.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.mvp.view.product.adapter.provider.AdapterProviderDelegate
import com.ralbenor.hdphone.mvp.view.product.adapter.provider.BaseAdapterItemProvider
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.OnLongMultiClickListener

/**
 * 自定义多类型适配器封装
 */
abstract class CustomMultiItemQuickAdapter<T : Any, V : BaseViewHolder> : BaseQuickAdapter<Any?, BaseViewHolder> {

    /**
     * 获取itemType
     */
    abstract fun getItemType(position: Int): Int

    /** The providers by view type; the subclass registers them in [registerItemProviders]. */
    protected val providerDelegate = AdapterProviderDelegate()

    /**
     * Providers are registered while the adapter is being built, so they exist before any view
     * holder is requested.
     */
    protected constructor() : super(0) {
        registerItemProviders()
    }

    protected constructor(data: List<T>?) : super(0, data) {
        registerItemProviders()
    }

    /** Registers the subclass's item providers (`providerDelegate.registerItemProvider`). */
    protected abstract fun registerItemProviders()

    /** The view type of a row that has none (out of range or empty): no provider shows it. */
    protected fun defaultItemType(): Int = INVALID_VIEW_TYPE

    /**
     * When the adapter has both its own click and long-click listeners, the row is left untouched.
     * The provider's handlers are attached only where an adapter-level listener is missing.
     */
    private fun bindClick(
        holder: V,
        item: T,
        position: Int,
        provider: BaseAdapterItemProvider<Any, BaseViewHolder>?,
    ) {
        val onItemClickListener = onItemClickListener
        val onItemLongClickListener = onItemLongClickListener
        if (onItemClickListener != null && onItemLongClickListener != null) {
            return
        }
        val itemView = holder.itemView
        if (onItemClickListener == null) {
            itemView.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(view: View?) {
                    provider?.onItemClick(holder, item, position)
                }
            })
        }
        if (onItemLongClickListener == null) {
            itemView.setOnClickListener(object : OnLongMultiClickListener() {
                override fun onThrottledClick(v: View?) {
                    provider?.onItemLongClick(holder, item, position)
                }
            })
        }
    }

    private fun createItemView(parent: ViewGroup?, viewType: Int): View? {
        // With no provider map, or no provider for this type, the result is null.
        val provider = providerDelegate.providers?.get(viewType)
        provider?.context = parent?.context
        return provider?.onCreateView(parent)
    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Null items, or an adapter with no context yet, are skipped, so neither the provider nor
        // the click wiring is touched.
        if (item != null && mContext != null) {
            val viewType = helper.itemViewType
            val provider = providerDelegate.providers?.get(viewType)
            provider?.item = item as T
            // Header rows are subtracted to get the data index; for example, layout position 5
            // with 2 headers gives 3.
            val position1 = helper.layoutPosition - headerLayoutCount
            provider?.convert(helper as V, item, position1)
            bindClick(helper as V, item as T, position1, provider)
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return getItemType(position)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): V? {
        val itemView = createItemView(parent, viewType)
        // When no provider supplies a view, an empty View is used so that a holder is still
        // created.
        return createBaseViewHolder(itemView ?: View(mContext)) as V
    }

    open fun onViewDetached(holder: V) {
        // The base adapter's handling runs first, then the provider's hook.
        super.onViewDetachedFromWindow(holder)
        val provider = providerDelegate.providers?.get(holder.itemViewType)
        provider?.onViewDetached(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        onViewDetached(holder as V)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder as V)
        val provider = providerDelegate.providers?.get(holder.itemViewType)
        provider?.onViewAttached(holder)
    }

    companion object {
        private const val INVALID_VIEW_TYPE = -255
    }
}
