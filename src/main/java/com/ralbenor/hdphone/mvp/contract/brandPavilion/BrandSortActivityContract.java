/*
 * Declares, as interfaces nested in an interface (so implicitly public and static), the MVP types
 * of the brand area's middle page. The model fetches a sort list as AbSortBean and search keywords
 * as HomeSearchKeywordBean.
 */
package com.ralbenor.hdphone.mvp.contract.brandPavilion;

import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 品牌专区中间页的契约类
 */
public interface BrandSortActivityContract {
    interface IBrandSortActivityPresenter extends IBasePresenter<IBrandSortActivityView> {
        /**
         * Here the int id comes before the parameter map, the reverse of the order that other
         * map-taking requests in these contracts use.
         */
        int requestSortListA(int id, Map<String, String> params);
        int requestSortListB(int id, Map<String, String> params);
    }

    interface IBrandSortActivityModel extends IBaseModel {
        Observable<AbSortBean> fetchSortList(Map<String, String> params);
        Observable<HomeSearchKeywordBean> fetchSearchKeywords(Map<String, String> params);

    }

    interface IBrandSortActivityView extends IBaseView {
    }
}
