package com.ralbenor.hdphone.mvp.contract.bargain;

import com.ralbenor.hdphone.mvp.entity.bargain.BargainFilterDataBean;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeBannerDataBean;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeListBean;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainRecordListBean;
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateBean;
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateCountBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Bargain contract: the bargain home (banners and tabs), a tab's list, my bargains and the
 * bargain record list (who helped to knock the price down), and the filter list of the products a
 * bargain can buy (its filters, the list and the count under the chosen filters).
 */
public class BargainContrast {

    public interface BargainModel extends IBaseModel {

        Observable<BargainRecordListBean> fetchBargainRecordList(Map<String, String> params);

        Observable<BargainHomeBannerDataBean> fetchBargainHome(Map<String, String> params);

        Observable<BargainHomeListBean> fetchBargainList(Map<String, String> params);

        Observable<BargainHomeListBean> fetchMyBargainList(Map<String, String> params);

        Observable<BargainFilterDataBean> fetchFilterData(Map<String, String> params);

        Observable<RevisionFiltrateBean> fetchBargainFilterList(Map<String, String> params);

        Observable<RevisionFiltrateCountBean> fetchFilterCount(Map<String, String> params);

    }

    public interface BargainPresenter extends IBasePresenter<BargainView> {

        int requestBargainRecordList(Map<String, String> params, int requestId);

        int requestBargainHome(int requestId);

        int requestBargainList(Map<String, String> params, int requestId);

        int getMyBargainList(Map<String, String> params, int requestId);

        int getFilterData(Map<String, String> params, int requestId);

        int getBargainFilterList(Map<String, String> params, int requestId);

        int getFilterCount(Map<String, String> params, int requestId);

    }
    public interface BargainView extends IBaseView {

    }

}
