/*
 * Turns a loading, empty, error or success state into a list of Model rows and reports the row
 * changes to a ListUpdateCallback, keeping currentList as the rows last committed. A strategy
 * chosen once from StateChangePolicy maps each submitted State to a list and decides when to pass
 * it on, and every strategy ends in submitListInternal. That method handles an identical, an empty
 * or a fresh list at once; otherwise it runs DiffUtil in a coroutine and commits on the main
 * dispatcher. A shared generation counter lets only the most recent submission commit its diff
 * result.
 */
package com.ralsavex.base.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.ralsavex.base.adapter.view.Empty
import com.ralsavex.base.adapter.view.Error
import com.ralsavex.base.adapter.view.Loading
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StateModelDiffer(private val coroutineScope: CoroutineScope, private val updateCallback: ListUpdateCallback, stateChangePolicy: StateChangePolicy) {

    /**
     * The strategy is fixed at construction and cannot be switched later.
     */
    private val strategy: SubmitStrategy = when (stateChangePolicy) {
        StateChangePolicy.IMMEDIATELY -> DefaultSubmitStrategy()
        StateChangePolicy.DELAY_LOADING -> DelaySubmitLadingStrategy()
        StateChangePolicy.CHANGE_ALL_NOT_DIFF -> RefreshAllStrategy()
        StateChangePolicy.SYNC_DIFF -> SyncDiffStrategy()
    }

    var currentList: List<Model> = emptyList()
        private set

    /**
     * Incremented on every submitListInternal call, including the shortcut paths, so a diff still
     * running from an earlier call sees a newer number and drops its result.
     */
    private var generation = AtomicInteger(0)

    fun submit(state: State<List<Model>>, commitCallback: (() -> Unit)? = null) {
        strategy.submit(state, commitCallback)
    }

    private fun submitListInternal(newList: List<Model>, commitCallback: (() -> Unit)? = null, runInBackground: Boolean = true) {
        val runGeneration = generation.incrementAndGet()
        //same list
        if (newList === currentList) {
            commitCallback?.invoke()
            return
        }
        //delete all
        if (newList.isEmpty()) {
            // The size is read before currentList is replaced, so onRemoved covers every old row;
            // if the old list was already empty, a removal of zero rows is reported.
            val size = currentList.size
            currentList = newList
            updateCallback.onRemoved(0, size)
            commitCallback?.invoke()
            return
        }
        //add all
        if (currentList.isEmpty()) {
            currentList = newList
            updateCallback.onInserted(0, newList.size)
            commitCallback?.invoke()
            return
        }
        // Captured so the diff compares against the list as it was at submission, even if
        // currentList changes while the coroutine runs.
        val oldList = currentList
        // Background runs use Dispatchers.Default; otherwise Main.immediate runs the diff on the
        // main thread without re-dispatching when already there.
        coroutineScope.launch(if (runInBackground) Dispatchers.Default else Dispatchers.Main.immediate) {
            val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

                override fun getOldListSize(): Int {
                    return oldList.size
                }

                override fun getNewListSize(): Int {
                    return newList.size
                }

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = oldList[oldItemPosition]
                    val newItem = newList[newItemPosition]
                    // Rows of different classes never count as the same item, so a Loading row and
                    // a data row with equal ids become a removal plus an insertion.
                    if (oldItem.javaClass == newItem.javaClass) {
                        return oldItem.id == newItem.id
                    }
                    return false
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Relies on the row type's equals; a mismatch makes DiffUtil report a change
                    // for that position.
                    return oldList[oldItemPosition] == newList[newItemPosition]
                }

            })
            withContext(Dispatchers.Main.immediate) {
                // Example: submissions A then B take generations 1 and 2; when A's diff finishes
                // the counter reads 2, so A is skipped and its commitCallback never runs.
                if (generation.get() == runGeneration) {
                    currentList = newList
                    result.dispatchUpdatesTo(updateCallback)
                    commitCallback?.invoke()
                }
            }
        }
    }

    private interface SubmitStrategy {
        fun submit(state: State<List<Model>>, commitCallback: (() -> Unit)?)
    }

    /**
     * 无数据展示 Empty，异常展示 Error
     */
    private inner class DefaultSubmitStrategy : SubmitStrategy {
        override fun submit(state: State<List<Model>>, commitCallback: (() -> Unit)?) {
            val newList = when (state) {
                State.Empty -> listOf(Empty)
                State.Error -> listOf(Error)
                State.Loading -> listOf(Loading)
                is State.Success -> state.data.orEmpty()
            }
            submitListInternal(newList, commitCallback)
        }
    }

    /**
     * 延迟展示 Loading 状态
     * 如果 Loading 在延迟时间段内 State.Empty + State.Error + State.Success 会被展示，避免 Loading 闪现
     * 如果数据状态更新太快，对于 Loading 状态做时间替换，避免 Loading 闪现
     */
    private inner class DelaySubmitLadingStrategy : SubmitStrategy {
        private var loadingJob: Job? = null

        private var dataJob: Job? = null

        /**
         * 最小展示间隔
         */
        private val minInterval = 350L

        /**
         * 延迟展示
         */
        private val loadingDelay = 350L

        /**
         * 最后一次展示 Loading 状态的时间
         */
        private var lastLoadingTime = -1L

        override fun submit(state: State<List<Model>>, commitCallback: (() -> Unit)?) {
            when (state) {
                State.Empty -> showData(listOf(Empty), commitCallback)
                State.Error -> showData(listOf(Error), commitCallback)
                State.Loading -> showLoading(Loading, commitCallback)
                is State.Success -> showData(state.data.orEmpty(), commitCallback)
            }
        }

        private fun showLoading(loading: Loading, commitCallback: (() -> Unit)?) {
            // A Loading state that arrives while an earlier one is still waiting is ignored,
            // together with its commitCallback, so the delay is not restarted.
            if (loadingJob == null || loadingJob?.isActive == false) {
                // Pending delayed data is cancelled so that it cannot land after this Loading.
                dataJob?.cancel()
                loadingJob = coroutineScope.launch {
                    delay(loadingDelay)
                    // Set just before Loading is shown; this starts the minimum display window
                    // that showData checks.
                    lastLoadingTime = System.currentTimeMillis()
                    submitListInternal(listOf(loading), commitCallback)
                }
            }
        }

        private fun showData(list: List<Model>, commitCallback: (() -> Unit)?) {
            // If data arrives within loadingDelay, the Loading row is never shown.
            loadingJob?.cancel()
            val currentTime = System.currentTimeMillis()
            val timeInterval = currentTime - lastLoadingTime
            // lastLoadingTime starts at -1, so before any Loading has been shown the interval is
            // huge and data goes out at once. Example: Loading shown at T and data at T+100 gives
            // 100 < 350, so the data waits 250 ms.
            if (timeInterval >= minInterval) {
                submitListInternal(list, commitCallback)
            } else {
                // Only the latest delayed data survives, so a newer state replaces an older one
                // that is still waiting.
                dataJob?.cancel()
                dataJob = coroutineScope.launch {
                    delay(minInterval - timeInterval)
                    submitListInternal(list, commitCallback)
                }
            }
        }
    }

    /**
     * 直接刷新所有数据，大量数据消耗性能
     */
    private inner class RefreshAllStrategy : SubmitStrategy {

        override fun submit(state: State<List<Model>>, commitCallback: (() -> Unit)?) {
            // Clearing every row first means the new list is inserted as a whole rather than
            // diffed, and any diff still running is discarded.
            submitListInternal(emptyList())
            val newList = when (state) {
                State.Empty -> listOf(Empty)
                State.Error -> listOf(Error)
                State.Loading -> listOf(Loading)
                is State.Success -> state.data.orEmpty()
            }
            submitListInternal(newList, commitCallback)
        }
    }

    /**
     * 不安全局部更新，对性能消耗过高
     */
    private inner class SyncDiffStrategy : SubmitStrategy {

        override fun submit(state: State<List<Model>>, commitCallback: (() -> Unit)?) {
            val newList = when (state) {
                State.Empty -> listOf(Empty)
                State.Error -> listOf(Error)
                State.Loading -> listOf(Loading)
                is State.Success -> state.data.orEmpty()
            }
            // Passing false keeps the diff on the main dispatcher, so a call made on the main
            // thread computes and commits the change before submit returns.
            submitListInternal(newList, commitCallback, false)
        }
    }
}
