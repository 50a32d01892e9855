/*
 * Fetches the rund money data through the model as an Observable of NewRundMoneyDataBean, with the
 * presenter offering one request call.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import com.ralbenor.hdphone.mvp.entity.order.NewRundMoneyDataBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class NewRundMoneyContract {

    public interface INewRundMoneyModel extends IBaseModel {
        Observable<NewRundMoneyDataBean> getRundMoneyData(Map<String, String> params);
    }

    public interface INewRundMoneyView extends IBaseView { }

    public interface INewRundMoneyPresenter extends IBasePresenter<INewRundMoneyView> {
        /**
         * The second argument is named requestCode here, where the other presenters say requestId.
         */
        int requestRundMoney(Map<String, String> params, int requestCode);
    }
}
