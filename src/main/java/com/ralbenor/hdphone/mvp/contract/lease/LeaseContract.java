/*
 * Declares the lease contract: the presenter computes deposit and rent amounts as ints from a
 * parameter map and a position. The model issues RxJava requests for an app update check and four
 * order operations.
 */
package com.ralbenor.hdphone.mvp.contract.lease;

import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class LeaseContract {
    public interface ILeasePresenter extends IBasePresenter<ILeaseView> {
        /**
         * 计算押金金额
         */
        int computeDepositAmount(Map<String, String> params, int position);

        /**
         * 计算租金金额
         */
        int computeRentAmount(Map<String, String> params, int position);


    }

    /**
     * checkApkUpdate takes a device id and a version string and yields an UpDataApkBean. The
     * return, submit, cancel and delivery calls each take a map and yield a bare BaseResponse.
     */
    public interface ILeaseModel extends IBaseModel {
        /**
         * 检查是否更新
         */
        Observable<UpDataApkBean> checkApkUpdate(String deviceId, String version);

        /**
         * 提交归还请求
         */
        Observable<BaseResponse> submitReturnRequest(Map<String, String> params);

        /**
         * 提交订单
         */
        Observable<BaseResponse> submitOrder(Map<String, String> params);

        /**
         * 取消订单
         */
        Observable<BaseResponse> cancelOrder(Map<String, String> params);

        /**
         * 确认收货
         */
        Observable<BaseResponse> confirmDelivery(Map<String, String> params);

    }

    public interface ILeaseView extends IBaseView {

    }
}
