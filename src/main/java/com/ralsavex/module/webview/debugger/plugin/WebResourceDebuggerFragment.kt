/*
 * Shows a debug panel for the offline web resources of one web container. It has a switch that
 * turns the resource feature on or off, and a button that clears the memory and file caches and
 * reports the result in a toast. It also lists the offline-resource hit records for this
 * container's uniqueId, with refresh and clear buttons. onCreateView wires every view, loads the
 * records once, and starts a coroutine on the activity's lifecycle scope that rebuilds the config
 * rows every 500 ms; onDestroyView cancels that coroutine. Records pass as an array into
 * HitRecordAdapter, which binds each one through HitRecordViewHolder.
 */
package com.ralsavex.module.webview.debugger.plugin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.utils.DateUtils
import com.ralsavex.module.webview.debugger.widget.LabelValueView
import com.ralsavex.module.zzwebresource.ZZWebResource
import com.ralsavex.module.zzwebresource.common.monitor.OfflineResHitRecord
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 离线资源调试面板
 */
@NBSInstrumented
class WebResourceDebuggerFragment(plugin: WebResourceDebugger) : IWebDebuggerFragment(plugin) {

    /**
     * Assigned in onCreateView; bindConfigContainer and refreshOfflineResHitRecords both read
     * views through it, so neither may run before that.
     */
    private lateinit var rootView: View
    private lateinit var configContainer: LinearLayout
    private lateinit var offlineResHitRecordRV: RecyclerView

    /**
     * Created once with the fragment, so it outlives view recreation; its rows change only through
     * setData.
     */
    private val offlineResHitRecordAdapter = HitRecordAdapter()

    /**
     * Kept so onDestroyView can cancel the polling loop, which runs on the activity's scope rather
     * than one tied to this fragment's view.
     */
    private var refreshOtherContainerJob: Job? = null

    /**
     * Rebuilds the rows from scratch on every call; removeAllViews first keeps rows from piling up
     * on each 500 ms tick.
     */
    private fun bindConfigContainer() {
        configContainer.removeAllViews()
        configContainer.addView(
            LabelValueView.create(
                requireContext(),
                "配置更新时间：",
                if (ZZWebResource.resources().getLastUpdateConfigTime() > 0) {
                    // Only a positive time is formatted; 0 or below shows an empty value instead
                    // of a formatted epoch.
                    DateUtils.formatDate(ZZWebResource.resources().getLastUpdateConfigTime())
                } else {
                    ""
                }
            )
        )

        // The status row exists only while loading; since the container is rebuilt each tick, it
        // vanishes on the first tick after loading ends.
        if (ZZWebResource.resources().isLoading()) {
            configContainer.addView(
                LabelValueView.create(
                    requireContext(),
                    "离线包状态：",
                    "正在更新离线包..."
                )
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshOfflineResHitRecords() {
        // Records are looked up by this container's uniqueId and may be null, which the label and
        // adapter treat as zero entries.
        val hitRecords = WebResourceDebugger.getOfflineResHitRecords(plugin.webContainerLayout.uniqueId)
        rootView.findViewById<TextView>(R.id.hit_records_label)!!.apply {
            // For example, 3 records give "（3）" in the label, and a null list gives "（0）".
            text = "离线资源命中记录（${hitRecords?.size ?: 0}）"
        }
        // Null passes straight through, and the adapter then reports zero items.
        offlineResHitRecordAdapter.setData(hitRecords?.toTypedArray())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        rootView = inflater.inflate(R.layout.web_debugger_fragment_offline_resource, container, false)

        rootView.findViewById<Switch>(R.id.offline_resource_enable_switch)!!.apply {
            // Set before the listener is attached, so this initial state does not call enable().
            isChecked = ZZWebResource.resources().isEnable()

            setOnCheckedChangeListener { button, isChecked ->
                AutoTrackClick.autoTrackOnCheckedChanged(button, isChecked)
                // Writes straight through to the resource module; the fragment keeps no copy of
                // the flag.
                ZZWebResource.resources().enable(isChecked)
            }
        }

        rootView.findViewById<View>(R.id.offline_resource_clear)!!.apply {
            setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view)
                AutoTrackClick.autoTrackOnClick(view)
                // The clear runs inline inside the click handler, and its Boolean result picks the
                // success or failure text.
                Toast.makeText(
                    this@WebResourceDebuggerFragment.context,
                    if (ZZWebResource.clearMemoryAndFileCache()) {
                        "删除成功"
                    } else {
                        "删除失败"
                    },
                    Toast.LENGTH_SHORT,
                ).show()
                // Closes the enter hook opened at the top of this listener.
                NBSActionInstrumentation.onClickEventExit()
            }
        }

        rootView.findViewById<View>(R.id.hit_records_refresh)!!.apply {
            setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view)
                AutoTrackClick.autoTrackOnClick(view)
                refreshOfflineResHitRecords()
                NBSActionInstrumentation.onClickEventExit()
            }
        }

        rootView.findViewById<View>(R.id.hit_records_clear)!!.apply {
            setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view)
                AutoTrackClick.autoTrackOnClick(view)
                // Clearing first, then refreshing, makes the label and the list show the emptied
                // state at once.
                WebResourceDebugger.clearOfflineResHitRecords(plugin.webContainerLayout.uniqueId)
                refreshOfflineResHitRecords()
                NBSActionInstrumentation.onClickEventExit()
            }
        }

        // Must be assigned before the polling job's first bindConfigContainer call and the first
        // refresh below.
        configContainer = rootView.findViewById(R.id.offline_resource_config_container)
        offlineResHitRecordRV = rootView.findViewById(R.id.hit_records_list)

        offlineResHitRecordRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        offlineResHitRecordRV.adapter = offlineResHitRecordAdapter

        // launchWhenResumed suspends the body while the activity is not resumed, so the loop only
        // ticks while it is in front. If activity is null, the job stays null and nothing polls.
        refreshOtherContainerJob = activity?.lifecycleScope?.launchWhenResumed {
            for (index in 0 until Int.MAX_VALUE) {
                bindConfigContainer()
                delay(500)
            }
        }

        // Initial load; after this, records change only through the refresh and clear buttons.
        refreshOfflineResHitRecords()

        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the polling so bindConfigContainer no longer runs against this fragment's views
        // after they are torn down.
        refreshOtherContainerJob?.cancel()
    }

    override fun onResume() {
        // The begin and end hooks bracket the superclass call; the same pattern appears in
        // onStart.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @NBSInstrumented
    class HitRecordAdapter : RecyclerView.Adapter<HitRecordViewHolder>() {

        /**
         * Null means no data has been set yet; getItemCount then returns 0.
         */
        private var hitRecords: Array<OfflineResHitRecord>? = null

        override fun getItemCount(): Int {
            return hitRecords?.size ?: 0
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setData(hitRecords: Array<OfflineResHitRecord>?) {
            this.hitRecords = hitRecords
            // Replaces the whole array and redraws every row, with no diffing between the old and
            // new lists.
            this.notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: HitRecordViewHolder, position: Int) {
            NBSActionInstrumentation.setRowTagForList(holder, position)
            // The position is always below the array size, because getItemCount bounds it.
            holder.bindData(position, hitRecords?.get(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HitRecordViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.web_debugger_adapter_offline_res_hit_record, parent, false
            )
            return HitRecordViewHolder(view)
        }
    }

    /**
     * Looks up the five TextViews once per inflated row, so binding does no further view lookups.
     */
    class HitRecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val indexView: TextView
        val bizIdAndVersionView: TextView
        val resUrlView: TextView
        val costTimeView: TextView
        val hitTimeView: TextView

        init {
            indexView = itemView.findViewById(R.id.index)
            bizIdAndVersionView = itemView.findViewById(R.id.bizid_version)
            resUrlView = itemView.findViewById(R.id.res_url)
            costTimeView = itemView.findViewById(R.id.costTime)
            hitTimeView = itemView.findViewById(R.id.hitTime)
        }

        @SuppressLint("SetTextI18n")
        fun bindData(position: Int, hitRecord: OfflineResHitRecord?) {
            hitRecord?.let {
                // The index is 1-based: position 0 shows "#1".
                indexView.text = "#${position + 1}"
                resUrlView.text = it.resUrl
                // Joins bizId and version with a slash, e.g. bizId "a" and version 3 give "a/3".
                bizIdAndVersionView.text = it.bizId + "/" + it.version
                costTimeView.text = "耗时：${it.costTime}毫秒"
                // Formatted with the same DateUtils helper as the config update time.
                hitTimeView.text = DateUtils.formatDate(it.hitTime)
            }
        }
    }
}
