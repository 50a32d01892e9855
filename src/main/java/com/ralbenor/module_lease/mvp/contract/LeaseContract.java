/*
 * Declares the main lease feature's contract: ILeaseModel lists network calls that each return an
 * RxJava Observable of a typed response, and ILeaseView adds nothing to IBaseView.
 * ILeasePresenter's methods all return an int and all take an int requestCode. Most model calls
 * take a String-to-String Map of parameters; the rest take individual strings, a single okhttp3
 * RequestBody, or nothing. CreditInfoBean is imported from module_credit, so this contract only
 * compiles with that module on the classpath.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.module_credit.entity.CreditInfoBean;
import com.ralbenor.module_lease.entity.AllBillListResponse;
import com.ralbenor.module_lease.entity.BillDetailBean;
import com.ralbenor.module_lease.entity.BuyoutConfirmBean;
import com.ralbenor.module_lease.entity.CancelReasonBean;
import com.ralbenor.module_lease.entity.CommitMessageBean;
import com.ralbenor.module_lease.entity.CoustomerPhoneBean;
import com.ralbenor.module_lease.entity.ExpressDetailBean;
import com.ralbenor.module_lease.entity.HuaCeCommitOrderBean;
import com.ralbenor.module_lease.entity.LeaseAddressInfoBean;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.entity.LeaseCouponPackResponse;
import com.ralbenor.module_lease.entity.LeaseCouponResponse;
import com.ralbenor.module_lease.entity.LeaseGiftBoxResponse;
import com.ralbenor.module_lease.entity.LeaseHuaCeCheckOrderBean;
import com.ralbenor.module_lease.entity.LeaseOrderConfirmBean;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.entity.LeasePaymentHistoryBean;
import com.ralbenor.module_lease.entity.LeasePersonalCenterBean;
import com.ralbenor.module_lease.entity.LeaseRefundBean;
import com.ralbenor.module_lease.entity.OrderListBean;
import com.ralbenor.module_lease.entity.PayInfoBean;
import com.ralbenor.module_lease.entity.PayTypeBean;
import com.ralbenor.module_lease.entity.RankingListResponse;
import com.ralbenor.module_lease.entity.RefundReasonResponse;
import com.ralbenor.module_lease.entity.RefundUploadImageBean;
import com.ralbenor.module_lease.entity.SwitchControlBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class LeaseContract {

    //View
    public interface ILeaseView extends IBaseView {
    }

    //Model
    public interface ILeaseModel extends IBaseModel {

        Observable<HuaCeCommitOrderBean> commitHuaCeOrder(Map<String, String> params);

        Observable<BaseResponse> submitRenewal(Map<String, String> params);

        /**
         * getPayInfo and six other methods here return PayInfoBean: the deposit, coupon, buyout,
         * by-order, renew and installment variants. A consumer can therefore handle all their
         * results through one type; the variants differ only in which call is made and what inputs
         * it takes.
         */
        Observable<PayInfoBean> getPayInfo(Map<String, String> params);
        //定金支付接口
        Observable<PayInfoBean> getPayInfoDeposit(Map<String, String> params);

        /**
         * Unlike most calls here, this one takes three positional strings, so argument order
         * matters: the order id comes first, then the express company, then the express number.
         */
        Observable<ExpressDetailBean> getExpressDetail(String orderId, String expressCompany, String expressNo);

        Observable<LeaseCommodityResponse> getCommodityList(Map<String, String> params);

        Observable<BaseResponse> confirmDelivery(Map<String, String> params);

        Observable<SwitchControlBean> getSwitchControl(Map<String, String> params);

        Observable<AllBillListResponse> getAllBillList(Map<String, String> params);

        Observable<LeaseGiftBoxResponse> getGiftBoxList(Map<String, String> params);

        Observable<BaseResponse> submitEvaluation(Map<String, String> params);

        Observable<RefundReasonResponse> getRefundReasons(Map<String, String> params);

        Observable<LeaseOrderConfirmBean> getOrderConfirm(Map<String, String> params);

        Observable<PayInfoBean> getPayInfoByCoupon(Map<String, String> params);

        /**
         * Takes order_id and product_code as separate strings, while the presenter's
         * requestBuyoutConfirm receives a Map.
         */
        Observable<BuyoutConfirmBean> getBuyoutConfirm(String order_id, String product_code);

        Observable<PayInfoBean> getPayInfoBuyout(Map<String, String> params);

        /**
         * 租赁订单详情
         *
         * @param page_name 页面名称
         * @param order_id  订单id
         * @return
         */
        Observable<LeaseOrderDetailInfoBean> getOrderDetail(String page_name, String order_id);

        /**
         * 获取支付记录
         *
         * @return
         */
        Observable<LeasePaymentHistoryBean> getPaymentHistory(Map<String, String> params);

        /**
         * 获取租金详情
         *
         * @param page_name 页面名称
         * @param order_id  订单id
         * @return
         */
        Observable<BillDetailBean> getBillDetail(String page_name, String order_id);

        /**
         * 上传图片
         *
         * @return
         */
        Observable<RefundUploadImageBean> uploadRefundImage(RequestBody fileRequestBody);

        /**
         * 获取取消原因
         *
         * @param page_name
         * @return
         */
        Observable<CancelReasonBean> getCancelReasons(String page_name);

        /**
         * 获取支付方式
         *
         * @param orderId 绑定订单号
         * @return
         */
        Observable<PayTypeBean> getPayTypeList(String orderId);

        /**
         * getPayInfoByOrder and getPayInfoRenew share one shape: an order id, waysShow and a third
         * id. That third parameter is named download_id here and down_id in getPayInfoRenew. All
         * three are plain strings, so the compiler cannot catch swapped arguments.
         */
        Observable<PayInfoBean> getPayInfoByOrder(String orderId, String waysShow, String download_id);

        Observable<LeasePersonalCenterBean> getPersonalCenter(String page_name);

        Observable<OrderListBean> getOrderList(String page_name, String size, String status);


        Observable<CommitMessageBean> getCommitMessage(Map<String, String> params);//完成授信提交资料

        Observable<PayInfoBean> getPayInfoRenew(String orderId, String waysShow, String down_id);

        /**
         * Repeats the model call of the same name in LeaseAddressContract with the same
         * LeaseAddressInfoBean result, so screens on this contract can load an address without the
         * address contract.
         */
        Observable<LeaseAddressInfoBean> getAddressInfo(String address_id);

        /**
         * CreditInfoBean is the only response type here that comes from outside module_lease and
         * the platform SDK.
         */
        Observable<CreditInfoBean> getCreditInfo(Map<String, String> params);

        Observable<BaseResponse> submitRefundApply(Map<String, String> params);

        Observable<CoustomerPhoneBean> getCustomerPhone();

        /**
         * 退租续租（公共模块）退租信息
         *
         * @param params
         * @return
         */
        Observable<LeaseRefundBean> getRefundInfo(Map<String, String> params);

        Observable<LeaseCouponPackResponse> getCouponPackList(Map<String, String> params);

        Observable<PayInfoBean> getPayInfoInstallment(Map<String, String> params);

        /**
         * 确认签约提交签约码
         *
         * @param orderId
         * @param perApplyNo
         * @param smsCode
         * @return
         */
        Observable<BaseResponse> confirmSign(String orderId, String perApplyNo, String smsCode);

        Observable<LeaseHuaCeCheckOrderBean> getHuaCeCheckOrder(Map<String, String> params);
        /**
         * 可用优惠券列表
         * @param params
         * @return
         */
        Observable<LeaseCouponResponse> getCouponList(Map<String, String> params);

        /**
         * Takes a Map, whereas getPayTypeList takes a single order id; both return PayTypeBean.
         */
        Observable<PayTypeBean> getPayTypes(Map<String, String> params);

        /**
         * 审批排行版
         *
         * @param params
         * @return
         */
        Observable<RankingListResponse> getRankingList(Map<String, String> params);

        /**
         * Like every other submit and confirm call in this interface, this one yields only a
         * BaseResponse.
         */
        Observable<BaseResponse> submitFeedback(Map<String, String> params);
    }


    //Presenter
    public interface ILeasePresenter extends IBasePresenter<ILeaseView> {

        /**
         * 退租原因接口
         */
        int requestCancelReasons(String from_page, int requestCode);

        /**
         * 获取支付记录
         *
         * @param params
         * @param requestCode
         * @return
         */
        int requestPaymentHistory(Map<String, String> params, int requestCode);

        /**
         * 商品详情页请求订单列表数据
         *
         * @param params
         * @param requestCode
         * @return
         */
        int requestOrderList(Map<String, String> params, int requestCode);

        /**
         * 请求账单详情数据
         *
         * @param params
         * @param requestCode
         * @return
         */
        int requestBillDetail(Map<String, String> params, int requestCode);

        /**
         * 请求优惠券列表
         */
        int requestCouponList(Map<String, String> params, int requestCode);

        int requestPersonalCenter(Map<String, String> params, int requestCode);

        int requestPayTypes(Map<String, String> params, int requestCode);

        int requestPayInfo(Map<String, String> params, int requestCode);

        int requestRefundInfo(Map<String, String> params, int requestCode);

        /**
         * Shares its name with the model's getRefundReasons(Map) but has an extra int parameter
         * and an int result. Because the parameter lists differ, one class can implement both
         * interfaces without a clash.
         */
        int getRefundReasons(Map<String, String> params, int requestCode);

        int requestBuyoutConfirm(Map<String, String> params, int requestCode);

        int requestCreditInfo(Map<String, String> params, int requestCode);

        /**
         * Receives nothing but the requestCode, so the order it acts on must come from state the
         * implementation already holds or from fixed values.
         */
        int refreshOrderState(int requestCode);

        /**
         * Takes a list of okhttp3 RequestBody parts, whereas the only upload call in ILeaseModel,
         * uploadRefundImage, accepts a single body.
         */
        int uploadImages(List<RequestBody> files, int requestCode);

        int requestRankingList(Map<String, String> params, int requestCode);

        int requestDeliveryInfo(Map<String, String> params, int requestCode);

        /**
         * This method and the five declared after it share one signature, a Map and a requestCode,
         * so the compiler cannot catch a call to the wrong one.
         */
        int submitMapWithProgress(Map<String, String> params, int requestCode);

        int submitMapNoToast(Map<String, String> params, int requestCode);

        int requestMapWithProgress(Map<String, String> params, int requestCode);

        int saveMapWithProgress(Map<String, String> params, int requestCode);

        int postMapBase(Map<String, String> params, int requestCode);

        int queryMapWithProgress(Map<String, String> params, int requestCode);

        /**
         * Takes three positional strings named only param1 to param3, so their meaning and order
         * are set by the implementing class.
         */
        int loadThreeKeysWithProgress(String param1, String param2, String param3, int requestCode);

        /**
         * queryPayResult and queryPayResultAlt have identical signatures: two strings, a
         * showLoading flag and a requestCode. They are the only presenter methods here with a
         * boolean parameter.
         */
        int queryPayResult(String param1, String param2, boolean showLoading, int requestCode);

        int queryPayResultAlt(String param1, String param2, boolean showLoading, int requestCode);

        int fetchByTwoKeys(String param1, String param2, int requestCode);

        /**
         * fetchByKeyQuietly, loadKeyFragment and loadByKey share one signature, a single String
         * and a requestCode.
         */
        int fetchByKeyQuietly(String param, int requestCode);

        int loadKeyFragment(String param, int requestCode);

        int loadByKey(String param, int requestCode);

        int loadDefaultFragment(int requestCode);
    }

}
