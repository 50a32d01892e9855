/*
 * Shows the debug kit list with a search box above it that filters the kits by name or pinyin.
 * createView sets up the pinyin converter and inflates the binding. initView then builds both
 * lists, and initData fills the main list. Each edit restarts a 300 ms debounced search job on
 * GlobalScope, and filterKits hands its result to updateSearchList, which applies it on the main
 * thread. Both lists share one item decoration, which reads dividerHeight, so initRecyclerView
 * must run before either list is laid out.
 */
package com.ralsavex.zzkit.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.tinypinyin.lexicons.java.cncity.CnCityDict
import com.github.promeg.pinyinhelper.PinyinMapDict
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.zzkit.core.base.BaseDebugFragment
import com.ralsavex.zzkit.core.databinding.QaFragmentLayoutKitBinding
import com.ralsavex.zzkit.core.kit.AbsDebugKit
import com.ralsavex.zzkit.core.kit.BaseGroup
import com.ralsavex.zzkit.core.kit.GroupRoot
import com.ralsavex.zzkit.core.kitbox.KitBox
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@NBSInstrumented
class DebugKitFragment : BaseDebugFragment() {

    private lateinit var kitPanelBinding: QaFragmentLayoutKitBinding
    private var adapter: DebugKitAdapter? = null

    // 分割线高度（0.5dp 换算成的像素值）
    private var dividerHeight: Int = 0
    /**
     * Holds the pending debounced search so that the next edit, or destruction of the view, can
     * cancel it.
     */
    private var searchJob: Job? = null
    private var dividerPaint = Paint().apply {
        color = 0xFFEEEEEE.toInt() // 浅灰色分割线
    }

    /**
     * 通用分割线装饰器（用于两个RecyclerView）
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            // 第一项顶部留出分割线高度
            if (position == 0) {
                outRect.top = dividerHeight
            }
            // 最后一项底部留出更大的间距，其余项底部留出分割线高度
            if (parent.adapter != null && parent.adapter!!.itemCount - 1 == position) {
                outRect.bottom = 50
            } else {
                outRect.bottom = dividerHeight
            }
        }

        // Draws a line under every visible child, the last one included, so the last line sits at
        // the top of its 50 px gap.
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)

                if (position == 0) {
                    // 绘制第一项的分割线
                    c.drawRect(
                        0f,
                        (child.top - dividerHeight).toFloat(),
                        child.right.toFloat(),
                        child.top.toFloat(),
                        dividerPaint
                    )
                }

                // 绘制每一项下方的分割线
                c.drawRect(
                    0f,
                    child.bottom.toFloat(),
                    child.right.toFloat(),
                    (child.bottom + dividerHeight).toFloat(),
                    dividerPaint
                )
            }
        }
    }

    /**
     * 更新搜索结果列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private suspend fun updateSearchList(dataList: List<AbsDebugKit>) {
        // filterKits is called from a GlobalScope coroutine off the main thread, so adapter and
        // visibility changes must switch to Main.
        withContext(Dispatchers.Main) {
            val adapter = kitPanelBinding.rvSearchResult.adapter
            if (adapter is DebugKitSearchAdapter) {
                adapter.setData(dataList)
                adapter.notifyDataSetChanged()
            }
            // An empty result never changes visibility. A list hidden by focus loss or cancel
            // stays hidden, while a visible list just shows no rows.
            if (dataList.size > 0) {
                kitPanelBinding.rvSearchResult.visibility = View.VISIBLE
            }
        }
    }


    private fun initRecyclerView() {
        val density = resources.displayMetrics.density
        // At density 3.0 this gives 1 px, and at lower densities it is kept at no less than 1 px.
        // The itemDecoration reads this value, so it must be set before any layout pass.
        dividerHeight = (0.5f * density).toInt().coerceAtLeast(1) // 转换为像素值

        kitPanelBinding.rvDebugKit.layoutManager = LinearLayoutManager(context)
        kitPanelBinding.rvDebugKit.addItemDecoration(itemDecoration)

        kitPanelBinding.rvDebugKit.itemAnimator = DefaultItemAnimator().apply {
            moveDuration = 120
        }

        // If there is no host context, adapter stays null and initData's calls on it do nothing.
        adapter = getHostContext()?.let {
            DebugKitAdapter(it)
        }
        kitPanelBinding.rvDebugKit.adapter = adapter
    }

    private fun initSearchView() {
        // Losing focus hides the results but keeps the typed text.
        kitPanelBinding.etSearch.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                // 隐藏搜索结果列表
                kitPanelBinding.rvSearchResult.visibility = View.GONE
            }
        }

        kitPanelBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 取消之前的搜索任务（防抖机制）
                searchJob?.cancel()
                // Only text left unchanged for 300 ms reaches filterKits, because each edit
                // cancels the job before it.
                searchJob = GlobalScope.launch {
                    // 延迟300ms执行搜索，避免输入时频繁触发
                    delay(300)
                    filterKits(s.toString())
                }
            }

        })

        // Returning false leaves the editor's default action handling in place.
        kitPanelBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // 隐藏搜索结果列表
                kitPanelBinding.rvSearchResult.visibility = View.GONE
                // Clearing the text also fires afterTextChanged, which schedules an empty-keyword
                // search that posts an empty list 300 ms later.
                kitPanelBinding.etSearch.setText("")
                // 收起键盘
                hideKeyboard(kitPanelBinding.etSearch)
                kitPanelBinding.etSearch.clearFocus()
            }
            false
        }

        // Runs the same steps as the DONE action.
        kitPanelBinding.tvCancel.setOnClickListener {
            // 隐藏搜索结果列表
            kitPanelBinding.rvSearchResult.visibility = View.GONE
            kitPanelBinding.etSearch.setText("")
            // 收起键盘
            hideKeyboard(kitPanelBinding.etSearch)
            kitPanelBinding.etSearch.clearFocus()
        }

        kitPanelBinding.rvSearchResult.addItemDecoration(itemDecoration)
        kitPanelBinding.rvSearchResult.layoutManager = LinearLayoutManager(
            getHostContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        kitPanelBinding.rvSearchResult.adapter = getHostContext()?.let {
            DebugKitSearchAdapter(it)
        }
    }

    /**
     * Matches case-insensitively against both the name and its pinyin joined without separators,
     * skips BaseGroup entries, and keeps only the first kit for each name. For example, with the
     * mapping set up in createView, the name 调试 gives the pinyin "tiaoshi", so the keyword "tiao"
     * matches it.
     */
    suspend fun filterKits(keyword: String) {
        val filteredList = mutableListOf<AbsDebugKit>()

        // 如果过滤关键词为空，用空列表更新搜索结果
        if (keyword.isEmpty()) {
            updateSearchList(filteredList)
            return
        }

        val lowerCaseKeyword = keyword.lowercase()
        // Duplicates are tracked by the original-case name, not the lowercased one.
        val nameSet = mutableSetOf<String>()
        val kits = KitBox.getAllKits()
        if (kits != null) {
            for (kit in kits) {
                if (kit !is BaseGroup) {
                    val name = kit.getName().lowercase()
                    val pyName = Pinyin.toPinyin(kit.getName(), "").lowercase()
                    val match = name.contains(lowerCaseKeyword) || pyName.contains(lowerCaseKeyword)
                    if (match && !nameSet.contains(kit.getName())) {
                        nameSet.add(kit.getName())
                        filteredList.add(kit)
                    }
                }
            }
        }

        // 返回过滤后的结果
        updateSearchList(filteredList)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Must run before any filterKits call uses Pinyin.toPinyin. The custom mapping adds the 调试
        // entry on top of the city dictionary, and it is redone each time the view is created.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance()).with(object : PinyinMapDict() {
            override fun mapping(): Map<String, Array<String>> {
                val dict = LinkedHashMap<String, Array<String>>()
                dict["调试"] = arrayOf("TIAO", "SHI")
                return dict
            }
        }))
        kitPanelBinding = QaFragmentLayoutKitBinding.inflate(inflater, container, false)
        return kitPanelBinding.getRoot()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(savedInstanceState: Bundle?) {
        // Depends on initView having created the adapter first.
        adapter?.setData(GroupRoot.getSortedRootKits(context))
        adapter?.notifyDataSetChanged()
    }

    override fun initView(rootView: View) {
        initRecyclerView()
        initSearchView()
    }

    fun hideKeyboard(view: View) {
        // The nullable cast yields null when the fragment has no context, and the call is then
        // skipped.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    override fun onDestroyView() {
        // Cancelled before super so that a pending search does not update the views of a destroyed
        // layout.
        searchJob?.cancel()
        searchJob = null
        super.onDestroyView()
    }
}
