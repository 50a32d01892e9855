package com.ralbenor.hdphone.mvp.contract.bargain;

import com.ralbenor.hdphone.mvp.entity.bargain.BargainRecordListBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Bargain contract: the bargain record list's request (who helped to knock the price down).
 */
public class BargainContrast {

    public interface BargainModel extends IBaseModel {

        Observable<BargainRecordListBean> fetchBargainRecordList(Map<String, String> params);

    }

    public interface BargainPresenter extends IBasePresenter<BargainView> {

        int requestBargainRecordList(Map<String, String> params, int requestId);

    }
    public interface BargainView extends IBaseView {

    }

}
