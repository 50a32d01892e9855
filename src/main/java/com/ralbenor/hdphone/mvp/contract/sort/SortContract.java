/*
 * Declares the interfaces for the sort screen. The view and presenter add nothing to their base
 * types, so only the model declares calls: the sort list takes no arguments, while recycle models
 * and search keywords each take a string map, all returned as RxJava Observables.
 */
package com.ralbenor.hdphone.mvp.contract.sort;

import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 分类
 */
public class SortContract {
    public interface SortView extends IBaseView {

    }

    public interface SortPresenter extends IBasePresenter<SortView> {

    }

    public interface SortModel extends IBaseModel {
        Observable<AbSortBean> getSortList();

        Observable<RecycleLocalModelBean> getRecycleModels(Map<String,String> params);

        Observable<HomeSearchKeywordBean> getSearchKeywords(Map<String,String> params);
    }
}
