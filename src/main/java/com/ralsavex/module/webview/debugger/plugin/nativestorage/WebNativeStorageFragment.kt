/*
 * Displays storage records in a list with a search box, a refresh button and three clickable
 * column headers, and leaves all data work to StorageViewModel. Clicks and text edits call into
 * the view model, and the fragment observes its LiveData. A change to the raw data, the query or
 * the sort type triggers applyFiltersAndSort, whose filtered list feeds the adapter and whose
 * stats feed the count label. onCreateView runs initViews before setupViewModel because the
 * observers use the adapter and the label.
 */
package com.ralsavex.module.webview.debugger.plugin.nativestorage

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerFragment
import com.ralsavex.module.webview.debugger.plugin.IWebDebuggerPlugin

@NBSInstrumented
class WebNativeStorageFragment(plugin: IWebDebuggerPlugin) : IWebDebuggerFragment(plugin) {

    /**
     * Every lateinit field here is set during onCreateView, by initViews or setupViewModel;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: StorageViewModel
    private lateinit var searchInput: EditText
    private lateinit var refreshButton: Button
    private lateinit var recordCountText: TextView
    private lateinit var headerKey: TextView
    private lateinit var headerValue: TextView
    private lateinit var headerTimestamp: TextView
    private lateinit var storageList: RecyclerView
    private lateinit var storageAdapter: StorageAdapter

    private fun initViews(view: View) {
        searchInput = view.findViewById(R.id.search_input)
        refreshButton = view.findViewById(R.id.refresh_button)
        recordCountText = view.findViewById(R.id.record_count_text)
        headerKey = view.findViewById(R.id.header_key)
        headerValue = view.findViewById(R.id.header_value)
        headerTimestamp = view.findViewById(R.id.header_timestamp)
        storageList = view.findViewById(R.id.storage_list)

        // The adapter is created here, before setupViewModel registers the filteredData observer
        // that calls updateData on it.
        storageAdapter = StorageAdapter()
        storageList.layoutManager = LinearLayoutManager(context)
        storageList.adapter = storageAdapter
    }

    private fun setupListeners() {
        // 刷新按钮点击
        refreshButton.setOnClickListener {
            viewModel.loadData()
        }

        // 搜索框输入监听
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query, so the view model never receives null.
                viewModel.setSearchQuery(s?.toString() ?: "")
            }
        })

        // 表头点击监听
        headerKey.setOnClickListener {
            // The same three key strings are used in updateHeaderAppearance, so a new column needs
            // matching entries in both places.
            viewModel.toggleSort("key")
        }

        headerValue.setOnClickListener {
            viewModel.toggleSort("value")
        }

        headerTimestamp.setOnClickListener {
            viewModel.toggleSort("timestamp")
        }
    }

    private fun setupViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance is
        // returned if the view is recreated while the fragment lives.
        viewModel = ViewModelProvider(this).get(StorageViewModel::class.java)

        // 观察原始数据变化
        viewModel.originalData.observe(viewLifecycleOwner) {
            // LiveData delivers an already set value to each newly active observer, so
            // applyFiltersAndSort can run once for each source that holds a value.
            viewModel.applyFiltersAndSort()
        }

        // 观察搜索关键词变化
        viewModel.searchQuery.observe(viewLifecycleOwner) {
            viewModel.applyFiltersAndSort()
        }

        // 观察排序类型变化
        viewModel.sortType.observe(viewLifecycleOwner) {
            viewModel.applyFiltersAndSort()
        }

        // 观察过滤后的数据
        viewModel.filteredData.observe(viewLifecycleOwner) {
            storageAdapter.updateData(it)
        }

        // 观察记录统计
        viewModel.recordStats.observe(viewLifecycleOwner) {
            // For example, totalCount 10 and filteredCount 3 display as 总记录数: 10  |  筛选后: 3.
            recordCountText.text = "总记录数: ${it.totalCount}  |  筛选后: ${it.filteredCount}"
        }

        // 监听排序变化，更新表头显示
        viewModel.sortType.observe(viewLifecycleOwner) {
            // sortType has a second observer just for the header labels, separate from the one
            // that reapplies filtering.
            updateHeaderAppearance()
        }
    }

    private fun updateHeaderAppearance() {
        // 更新表头文字显示排序状态
        headerKey.text = viewModel.getSortDisplayText("key")
        headerValue.text = viewModel.getSortDisplayText("value")
        headerTimestamp.text = viewModel.getSortDisplayText("timestamp")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.web_debugger_fragment_native_storage, container, false)

        initViews(view)
        setupViewModel()
        setupListeners()

        return view
    }
}
