/*
 * Holds two LiveData streams for the search page: the recommendation bean and the keyword history
 * list. Observers get the latest value. SearchContentActivity pushes a fresh history list after
 * each add or clear, and pushes the recommend bean when that request succeeds.
 */
package com.ralbenor.module_content.mvp.view.search.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ralbenor.module_content.mvp.entity.SearchContentRecommendBean;

import java.util.List;

public class SearchContentViewModel extends ViewModel {

    private MutableLiveData<SearchContentRecommendBean> recommendLiveData =
            new MutableLiveData<>();
    private MutableLiveData<List<String>> keywordsLiveData = new MutableLiveData<>();

    public MutableLiveData<SearchContentRecommendBean> getRecommendLiveData() {

        if (recommendLiveData == null) {
            recommendLiveData = new MutableLiveData<>();
        }
        return recommendLiveData;
    }

    public void setRecommendLiveData(SearchContentRecommendBean bean) {

        if (recommendLiveData == null) {
            recommendLiveData = new MutableLiveData<>();
        }
        // setValue must run on the main thread, and it delivers the bean to active observers
        // straight away.
        recommendLiveData.setValue(bean);
    }

    public MutableLiveData<List<String>> getKeywordsLiveData() {

        if (keywordsLiveData == null) {
            keywordsLiveData = new MutableLiveData<>();
        }
        return keywordsLiveData;
    }

    public void setKeywordsLiveData(List<String> list) {

        if (keywordsLiveData == null) {
            keywordsLiveData = new MutableLiveData<>();
        }
        // The whole list is replaced each time rather than merged, so callers pass the full
        // current history.
        keywordsLiveData.setValue(list);
    }
}
