package com.ralbenor.hdphone.mvp.contract.bargain;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Contract grouping the model, presenter and view for the bargain accessory detail page: the
 * accessory with its bargain.
 */
public class BargainAccessoryDetailContrast {

    public interface IBargainAccessoryDetailModel extends IBaseModel {

        Observable<AccessoryShopBean> fetchAccessoryDetail(Map<String, String> params);

    }

    public interface IBargainAccessoryDetailPresenter extends IBasePresenter<IBargainAccessoryDetailView> {

        int getAccessoryDetail(Map<String, String> params, int requestId);
    }

    public interface IBargainAccessoryDetailView extends IBaseView {

    }

}
