/*
 * Declares the interfaces for return-address handling. The model fetches confirm info using a body
 * and the province and city list with no parameters, and the presenter has a request method for
 * each.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.ProvinceCityBean;
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 *Describe : 地址管理contract
 */
public class SaleReturnAddressContract {

    public interface ISaleReturnAddressView extends IBaseView {

    }

    public interface ISaleReturnAddressModel extends IBaseModel {
        Observable<RecycleConfirmBean> getConfirmInfo(Map<String, String> body);

        /**
         * Takes no body, so its presenter counterpart requestProvinceCities needs only a
         * requestCode.
         */
        Observable<ProvinceCityBean> getProvinceCities();
    }

    /**
     * Both methods return an int, and requestConfirmInfo also passes its body through to
     * getConfirmInfo.
     */
    public interface ISaleReturnAddressPresenter extends IBasePresenter<ISaleReturnAddressView> {
        int requestProvinceCities(int requestCode);

        int requestConfirmInfo(Map<String, String> body, int requestCode);
    }
}
