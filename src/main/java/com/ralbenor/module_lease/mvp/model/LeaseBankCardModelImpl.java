/*
 * Sends the lease bank card requests: listing, binding and unbinding cards, plus getting and
 * confirming a sign order. Every method passes the caller's map untouched to one LeaseServices
 * endpoint, fetched with getServiceByClass, and composes the ioToMain transformer. The class holds
 * no state, so any sequence between getSignOrder and confirmSignCode is kept by the caller, not
 * here.
 */
package com.ralbenor.module_lease.mvp.model;

import com.ralbenor.module_lease.entity.AddBankCardInfoBean;
import com.ralbenor.module_lease.entity.LeaseBankCardBean;
import com.ralbenor.module_lease.entity.LeaseBankCardSignOrderBean;
import com.ralbenor.module_lease.mvp.contract.LeaseBankCardContract;
import com.ralbenor.module_lease.mvp.service.LeaseServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class LeaseBankCardModelImpl implements LeaseBankCardContract.ILeaseBankCardModel {

    /**
     * 网络请求
     */
    @Override
    public Observable<LeaseBankCardBean> getBankCard(Map<String, String> map) {
        // The card list comes from the getBankList endpoint, and no keys are added to the map
        // here.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getBankList(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 解绑网络请求
     */
    @Override
    public Observable<BaseResponse> unbindBankCard(Map<String, String> map) {
        // Unbinding calls LeaseServices.unbindBankCard and gives back only the common
        // BaseResponse, with no card data.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).unbindBankCard(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 获取签约订单号
     */
    @Override
    public Observable<LeaseBankCardSignOrderBean> getSignOrder(Map<String, String> map) {
        // Calls the getSignOrderMap endpoint, and nothing from its result is kept in this class
        // for the later confirmation call.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getSignOrderMap(map).compose(RxObservableLoader.ioToMain());

    }

    /**
     * 确认签约 网络请求
     */
    @Override
    public Observable<BaseResponse> confirmSignCode(Map<String, String> map) {
        // Confirmation goes to getSignConfirmMap and, like unbinding, yields just a BaseResponse.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getSignConfirmMap(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 添加银行卡的网络请求
     * @param map 请求参数
     * @return 新增银行卡信息
     */
    @Override
    public Observable<AddBankCardInfoBean> getAddBankCardInfo(Map<String, String> map) {
        // Binding a card calls the getBindBankInfo endpoint with the map exactly as the caller
        // built it.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getBindBankInfo(map).compose(RxObservableLoader.ioToMain());

    }
}
