/*
 * Keeps prerender jobs keyed by TemplateModel in an idle FIFO list and a running map, and starts
 * them on the main-looper handler. add rejects any key that is already idle or running, stamps the
 * job and queues it, then the dispatch step promotes waiting jobs until renderParallelism jobs are
 * running. Each InnerRunnable runs its job on a background coroutine. When the job finishes or
 * throws, it posts back to the handler to drop its key from the running map and dispatch again,
 * which frees the slot for the next idle job. Every dispatch notifies WebPrerenderCallbacks.
 */
package com.ralsavex.module.webview.prerender

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.annotation.RestrictTo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class IdleJobQueue {
    companion object {
        fun create(): IdleJobQueue {
            return IdleJobQueue()
        }
    }

    /**
     * 保存"空闲"时的job（未执行）
     */
    private val idleJobs by lazy {
        mutableListOf<Pair<TemplateModel, InnerRunnable>>()
    }

    /**
     * 保存"执行中"时的job
     */
    private val runningMap by lazy {
        hashMapOf<TemplateModel, InnerRunnable>()
    }

    /**
     * 所有job入队列的handler
     */
    private var jobQueue = Handler(Looper.getMainLooper())

    /**
     * 渲染任务的并发数量
     */
    var renderParallelism: Int = 2
        set(value) {
            // Setting the same value again returns before any dispatch, so callbacks are not
            // notified.
            if (field == value) {
                return
            }
            field = value
            // Raising the limit promotes waiting jobs at once. Lowering it leaves running jobs
            // alone and only blocks promotions until runningMap drops below the new value.
            dispatchRenderingPoolChangeOrParallelismChange()
        }

    /**
     * 渲染池改变/渲染并发数量改变
     */
    private fun dispatchRenderingPoolChangeOrParallelismChange() {
        // Each call moves idle jobs to running until the parallelism limit is reached. Slots free
        // up one at a time as jobs finish, so the queue refills step by step.
        while (runningMap.size < renderParallelism && idleJobs.isNotEmpty()) {
            // Taking from index 0 keeps arrival order. For example, with parallelism 2 and jobs A,
            // B, C added, A and B run while C waits.
            val job = idleJobs.removeAt(0)
            runningMap[job.first] = job.second
            // The runnable is posted rather than called, so its run happens on a later main-loop
            // turn.
            jobQueue.post(job.second)
        }
        WebPrerenderCallbacks.dispatchRenderingPoolChange()
    }

    /**
     * Duplicates are found by a linear scan with TemplateModel.isEqual rather than by map lookup.
     */
    private fun isIdle(key: TemplateModel): Boolean {
        return idleJobs.firstOrNull {
            TemplateModel.isEqual(key, it.first)
        } != null
    }

    private fun isRunning(key: TemplateModel): Boolean {
        return runningMap.keys.firstOrNull {
            TemplateModel.isEqual(key, it)
        } != null
    }

    @MainThread
    internal fun add(key: TemplateModel, job: PrerenderJob) {
        // A duplicate key is dropped silently, and the first job queued for it stays.
        if (isIdle(key) || isRunning(key)) {
            return
        }
        job.addTemplateTime = System.currentTimeMillis()
        idleJobs.add(key to InnerRunnable(this, key, job))

        dispatchRenderingPoolChangeOrParallelismChange()
    }


    @NBSInstrumented
    class InnerRunnable(
            private val queue: IdleJobQueue,
            private val key: TemplateModel,
            private val job: PrerenderJob
    ) : Runnable {
        override fun run() {
            // The same callback serves both success and failure, so the running slot is released
            // either way.
            val callback = {
                queue.jobQueue.post {
                    // This removes by HashMap key lookup on the key stored at promotion.
                    queue.runningMap.remove(key)
                    queue.dispatchRenderingPoolChangeOrParallelismChange()
                }
            }

            // The job body runs on Dispatchers.Default, and the callback posts its work on the
            // queue's list and map back to the main thread.
            GlobalScope.launch(Dispatchers.Default) {
                try {
                    // The slot is only freed when the job invokes this completion lambda or
                    // throws.
                    job.run {
                        callback()
                    }
                } catch (e: Throwable) {
                    callback()
                }
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun clear() {
        // Only idle jobs are cleared. Running jobs continue and still remove themselves when they
        // complete.
        idleJobs.forEach {
            jobQueue.removeCallbacks(it.second)
        }
        idleJobs.clear()
        dispatchRenderingPoolChangeOrParallelismChange()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getIdleJobsForDebugger(): Array<TemplateModel> {
        return idleJobs.map { it.first }.toTypedArray()
    }

    /**
     * 模糊匹配页面url？预渲染队列中的规则
     * @param targetUrl 指定的待匹配页面url
     * @return 匹配成功返回规则（先查空闲队列，再查执行中的），否则null
     */
    internal fun getMatchTemplate(targetUrl: String): TemplateModel? {
        // Idle templates are checked before running ones, and within the idle list the earliest
        // added match wins.
        return idleJobs.firstOrNull { it.first.match(targetUrl) }?.first
                ?: runningMap.keys.firstOrNull { it.match(targetUrl) }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getRunningJobsForDebugger(): Array<TemplateModel> {
        // The order follows HashMap iteration and is not defined.
        return runningMap.keys.toTypedArray()
    }
}
