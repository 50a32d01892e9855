/*
 * Contract for running a keyword search and for adding to or clearing the search history.
 */
package com.ralbenor.module_content.mvp.view.search;

import androidx.annotation.NonNull;

/**
 * 搜索关键字接口
 */
public interface ISearchKeyWord {

    void search(@NonNull String keyword);

    void addSearchHistory(String keyword);

    void clearSearchHistory();

}
