package com.ralbenor.hdphone.mvp.model.bargain;

import com.ralbenor.hdphone.mvp.contract.bargain.BargainContrast;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainRecordListBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * 优惠购首页
 */

public class BargainModelImpl implements BargainContrast.BargainModel {
    /**
     * Robust hook field for this model.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<BargainRecordListBean> fetchBargainRecordList(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(BargainServices.class)
                .getBargainRecordList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
