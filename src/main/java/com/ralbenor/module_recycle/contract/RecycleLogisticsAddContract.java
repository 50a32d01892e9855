/*
 * Declares a logistics-add contract. The model fetches a send address, an express list, a default
 * address and door times, and submits an address, all as Observables. The presenter has five
 * methods that take a request id and return an int.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.ExpressBean;
import com.ralbenor.module_recycle.bean.entity.RecycleDefaultAddressBean;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDoorTimeBean;
import com.ralbenor.module_recycle.bean.entity.RecycleSendAddressBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleLogisticsAddContract {
    public interface IRecycleLogisticsAddView extends IBaseView {


    }

    public interface IRecycleLogisticsAddModel extends IBaseModel {

        Observable<RecycleSendAddressBean> fetchSendAddress(Map<String, String> params);

        /**
         * Takes no parameters, although loadExpressList accepts a parameter map.
         */
        Observable<ExpressBean> fetchExpressList();

        Observable<RecycleDefaultAddressBean> fetchDefaultAddress(Map<String, String> params);

        Observable<BaseResponse> submitAddress(Map<String, String> params);

        /**
         * Has no presenter method of the same name.
         */
        Observable<RecycleOrderDoorTimeBean> fetchDoorTime(Map<String, String> params);
    }

    public interface IRecycleLogisticsAddPresenter extends IBasePresenter<IRecycleLogisticsAddView> {

        int loadSendAddress(Map<String, String> params, int requestId);

        int loadExpressList(Map<String, String> params, int requestId);

        /**
         * This is the only presenter method with no parameter map; it takes just a request id.
         */
        int loadAddressById(int requestId);

        int loadDefaultAddress(Map<String, String> params, int requestId);

        int saveAddress(Map<String, String> params, int requestId);
    }
}
