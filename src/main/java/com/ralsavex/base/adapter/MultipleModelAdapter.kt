/*
 * Shows a list of Model items in a RecyclerView, giving each item a view type from its class and a
 * Delegate that builds its holder. Items come from stateSource.state: they are collected on the
 * main dispatcher and handed to StateModelDiffer, which reports list changes back to this adapter
 * through AdapterListUpdateCallback. Item count and binding both read differ.currentList.
 * Collection and exposure tracking start once the RecyclerView is in a window and stop when it
 * leaves the window or the adapter is detached. When an owning activity is found, collection runs
 * only while it is at least STARTED.
 */
package com.ralsavex.base.adapter

import android.util.SparseArray
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.ralsavex.base.adapter.exposure.ItemShowTracker
import com.ralsavex.base.adapter.extension.MainScopeImmediate
import com.ralsavex.base.adapter.extension.findComponentActivityFromView
import com.ralsavex.base.adapter.view.Delegate
import com.ralsavex.base.adapter.view.FallbackView
import com.ralsavex.base.adapter.view.Holder
import com.ralsavex.base.adapter.view.Placeholder
import com.ralsavex.base.adapter.view.PlaceholderModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/** 多数据类型适配器
 */

class MultipleModelAdapter(
    private val scope: CoroutineScope = MainScopeImmediate,
    private val stateSource: MultipleModelStateSource? = null,
    private val actionHandler: ActionHandler = DoNothing,
    stateChangePolicy: StateChangePolicy = StateChangePolicy.IMMEDIATELY
) : RecyclerView.Adapter<Holder<out Model>>(), OnAttachStateChangeListener {
    /**
     * Reserved view types at the top of the Int range, checked in onCreateViewHolder before the
     * delegates lookup.
     */
    companion object {
        // 占位用的 ID
        private const val PLACEHOLDER_VIEW_TYPE = Int.MAX_VALUE
        private const val FALLBACK_VIEW_TYPE = Int.MAX_VALUE - 1
    }

    /**
     * Set in onAttachedToRecyclerView and cleared on detach, so the tracker lambdas return null
     * while no list is attached.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * The running state collector; startCollecting cancels it before launching a new one.
     */
    private var loadJob: Job? = null

    /**
     * Holds the displayed list; each change it reports becomes a notify call on this adapter.
     */
    private val differ = StateModelDiffer(scope, AdapterListUpdateCallback(this), stateChangePolicy)
    /**
     * Holder lookups go by adapter position and give null for positions that are not laid out.
     */
    private val itemShowTracker: ItemShowTracker by lazy {
        ItemShowTracker(
            onShow = { it -> (recyclerView?.findViewHolderForAdapterPosition(it) as? Holder<*>)?.trackExposure() },
            percentageDelegate = { (recyclerView?.findViewHolderForAdapterPosition(it) as? Holder<*>)?.viewType }
        )
    }
    private val modelTypeIds = mutableMapOf<KClass<out Model>, Int>()
    private val delegates = SparseArray<Delegate<out Model, *>>()

    override fun getItemCount() = differ.currentList.size

    /**
     * Lookup uses the exact runtime class, so a subclass of a registered class is not matched and
     * gets the placeholder or fallback type.
     */
    override fun getItemViewType(position: Int): Int {
        val model = differ.currentList[position]
        return modelTypeIds[model::class] ?: when (model) {
            is PlaceholderModel -> PLACEHOLDER_VIEW_TYPE
            else -> FALLBACK_VIEW_TYPE
        }
    }

    /**创建ViewHolder
     * */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Holder<out Model> {
        val delegate = when (viewType) {
            PLACEHOLDER_VIEW_TYPE -> Placeholder()
            FALLBACK_VIEW_TYPE -> FallbackView()
            else -> delegates[viewType]
        }
        val suggestedPoolSize = delegate.layoutResId
        if (suggestedPoolSize != null) {
            recyclerView?.recycledViewPool?.setMaxRecycledViews(viewType, suggestedPoolSize)
        }
        // Each delegate gets the adapter's handler before it creates a holder.
        delegate.actionHandler = actionHandler
        return delegate.createHolder(parent)
    }

    /**
     * 绑定数据*/
    @Suppress("UNCHECKED_CAST")
    fun bindModel(holder: Holder<out Model>, position: Int) {
        (holder as Holder<Model>).bind(differ.currentList[position])
    }

    override fun onViewAttachedToWindow(holder: Holder<out Model>) {
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: Holder<out Model>) {
        holder.onDetached()
    }

    /**
     * If the list is already in a window, the attach callback will not fire for that attachment,
     * so collection starts here. The listener handles later detach and attach cycles.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.isAttachedToWindow) {
            startCollecting(recyclerView, findComponentActivityFromView(recyclerView))
        }
        recyclerView.addOnAttachStateChangeListener(this)
        this.recyclerView = recyclerView
    }


    override fun onBindViewHolder(holder: Holder<out Model>, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        bindModel(holder, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(this)
        this.recyclerView = null
        stopCollecting()
    }

    /**
     * This listener is only registered on RecyclerViews, so the cast holds.
     */
    override fun onViewAttachedToWindow(v: View) {
        startCollecting(v as RecyclerView, findComponentActivityFromView(v))
    }


    override fun onViewDetachedFromWindow(v: View) {
        stopCollecting()
    }

    /**开始收集数据
     * */
    private fun startCollecting(view: RecyclerView, owner: LifecycleOwner?) {
        // Cancelling first keeps at most one collector, for example across a detach and reattach.
        if (loadJob != null && loadJob!!.isActive) {
            loadJob!!.cancel()
        }
        stateSource?.state?.let { state ->
            loadJob = scope.launch(Dispatchers.Main.immediate) {
                // With no owner, collection lasts until the job is cancelled. repeatOnLifecycle
                // restarts collection each time the owner reaches STARTED and cancels it when the
                // owner drops below STARTED.
                if (owner == null) {
                    state.collect { differ.submit(it) }
                } else {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        state.collect { differ.submit(it) }
                    }
                }
            }
        }
        // The tracker is attached even when there is no state source.
        itemShowTracker.attachTo(view)
    }

    private fun stopCollecting() {
        loadJob?.cancel()
        itemShowTracker.detach()
    }
}
