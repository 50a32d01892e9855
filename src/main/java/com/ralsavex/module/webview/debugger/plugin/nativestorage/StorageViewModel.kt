/*
 * Holds the state for a storage viewer: a background load copies every item from WebLocalStorage
 * into originalData, and applyFiltersAndSort derives filteredData and recordStats from that list,
 * the search query and the sort type. The setters and toggleSort only change their own LiveData
 * and never recompute the list. A caller must run applyFiltersAndSort after each change, on the
 * main thread, because every write here uses setValue.
 */
package com.ralsavex.module.webview.debugger.plugin.nativestorage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralsavex.module.web_local_storage.WebLocalStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 存储数据ViewModel，负责UI状态管理
 */
internal class StorageViewModel : ViewModel() {

    /**
     * This scope is separate from the AndroidX viewModelScope, and onCleared cancels it, so
     * loadData coroutines stop when the view model is cleared. SupervisorJob keeps one failed load from
     * cancelling later loads.
     */
    private val viewModelScope = CoroutineScope(SupervisorJob())

    // 原始数据
    private val _originalData = MutableLiveData<List<StorageData>>()
    val originalData: LiveData<List<StorageData>> = _originalData

    // 搜索查询
    private val _searchQuery = MutableLiveData("")
    val searchQuery: LiveData<String> = _searchQuery

    // 排序状态
    private val _sortType = MutableLiveData(SortType.NONE)
    val sortType: LiveData<SortType> = _sortType

    // 过滤和排序后的数据
    private val _filteredData = MutableLiveData<List<StorageData>>()
    val filteredData: LiveData<List<StorageData>> = _filteredData

    // 记录统计信息
    private val _recordStats = MutableLiveData<RecordStats>()
    val recordStats: LiveData<RecordStats> = _recordStats

    /**
     * Runs after the property initializers above, so the scope and LiveData fields already exist.
     * TIMESTAMP_DESC replaces the NONE given to _sortType, and the load starts as soon as the view
     * model is built.
     */
    init {
        // 初始化时设置默认按时间倒序排序
        _sortType.value = SortType.TIMESTAMP_DESC
        loadData()
    }

    enum class SortType {
        NONE, KEY_ASC, KEY_DESC, VALUE_ASC, VALUE_DESC, TIMESTAMP_ASC, TIMESTAMP_DESC
    }

    /**
     * 记录统计信息
     */
    data class RecordStats(
        val totalCount: Int,
        val filteredCount: Int
    )

    /**
     * 加载数据
     */
    fun loadData() {
        viewModelScope.launch(Dispatchers.Default) {
            // A null result from getItemAll becomes an empty list, so originalData is still set.
            // lastUseTime becomes the timestamp that the timestamp sorts use.
            val data = WebLocalStorage.getItemAll()?.map {
                StorageData(it.key, it.value, it.lastUseTime)
            } ?: emptyList()

            // 在主线程更新UI
            withContext(Dispatchers.Main) {
                _originalData.value = data
            }
        }
    }

    override fun onCleared() {
        viewModelScope.cancel()
        super.onCleared()
    }

    /**
     * 设置搜索查询
     */
    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    /**
     * 设置排序类型
     */
    fun setSortType(sortType: SortType) {
        _sortType.value = sortType
    }

    /**
     * 切换排序状态
     */
    fun toggleSort(column: String) {
        // Each column cycles ascending, descending, then NONE, and choosing a different column
        // restarts at its ascending order. From the default TIMESTAMP_DESC, toggling "timestamp"
        // gives NONE and toggling "key" gives KEY_ASC; an unknown column name clears sorting.
        val currentSort = _sortType.value ?: SortType.NONE

        val newSortType = when (column) {
            "key" -> when (currentSort) {
                SortType.KEY_ASC -> SortType.KEY_DESC
                SortType.KEY_DESC -> SortType.NONE
                else -> SortType.KEY_ASC
            }
            "value" -> when (currentSort) {
                SortType.VALUE_ASC -> SortType.VALUE_DESC
                SortType.VALUE_DESC -> SortType.NONE
                else -> SortType.VALUE_ASC
            }
            "timestamp" -> when (currentSort) {
                SortType.TIMESTAMP_ASC -> SortType.TIMESTAMP_DESC
                SortType.TIMESTAMP_DESC -> SortType.NONE
                else -> SortType.TIMESTAMP_ASC
            }
            else -> SortType.NONE
        }

        setSortType(newSortType)
    }

    /**
     * 应用过滤和排序
     */
    fun applyFiltersAndSort() {
        // Before the background load posts, originalData is null and is treated as empty, giving
        // RecordStats(0, 0).
        val originalList = _originalData.value ?: emptyList()
        val query = _searchQuery.value ?: ""

        // 过滤
        val filtered = if (query.isEmpty()) {
            originalList
        } else {
            // Case-insensitive substring match on key or value; an item with a null value can
            // match only through its key.
            originalList.filter {
                it.key.contains(query, ignoreCase = true)
                        || it.value?.contains(query, ignoreCase = true) == true
            }
        }

        // sortedBy is stable and puts null values first in ascending order and last in descending
        // order; NONE keeps the storage order.
        val result = when (_sortType.value) {
            SortType.KEY_ASC -> filtered.sortedBy { it.key }
            SortType.KEY_DESC -> filtered.sortedByDescending { it.key }
            SortType.VALUE_ASC -> filtered.sortedBy { it.value }
            SortType.VALUE_DESC -> filtered.sortedByDescending { it.value }
            SortType.TIMESTAMP_ASC -> filtered.sortedBy { it.timestamp }
            SortType.TIMESTAMP_DESC -> filtered.sortedByDescending { it.timestamp }
            else -> filtered
        }

        // totalCount ignores the query, so 10 stored items with 3 matches yield RecordStats(10,
        // 3).
        _filteredData.value = result

        // 更新统计信息
        _recordStats.value = RecordStats(originalList.size, result.size)
    }

    /**
     * 获取排序文本
     */
    fun getSortDisplayText(column: String): String {
        val currentSort = _sortType.value ?: SortType.NONE

        // Only the column that matches the current sort gets an arrow; the others show their plain
        // label, and an unknown column name is returned unchanged.
        return when (column) {
            "key" -> when (currentSort) {
                SortType.KEY_ASC -> "Key ↑"
                SortType.KEY_DESC -> "Key ↓"
                else -> "Key"
            }
            "value" -> when (currentSort) {
                SortType.VALUE_ASC -> "Value ↑"
                SortType.VALUE_DESC -> "Value ↓"
                else -> "Value"
            }
            "timestamp" -> when (currentSort) {
                SortType.TIMESTAMP_ASC -> "Timestamp ↑"
                SortType.TIMESTAMP_DESC -> "Timestamp ↓"
                else -> "Timestamp"
            }
            else -> column
        }
    }
}
