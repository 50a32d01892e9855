/*
 * Gathers most of the lease module's order, payment, bill, refund, coupon, address and profile
 * requests behind LeaseContract.ILeaseModel. Each method takes a service interface from the
 * HttpServicesFactory singleton, calls exactly one endpoint with its arguments, and composes
 * RxObservableLoader.ioToMain() before returning the Observable. Every call goes to LeaseServices
 * except getCommitMessage, which uses CompleteMessageServices. Some methods reach LeaseServices
 * through getService and others through getServiceByClass. The class has no fields, so the calls
 * share no state, and callers must keep any order needed between them.
 */
package com.ralbenor.module_lease.mvp.model;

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
import com.ralbenor.module_lease.mvp.contract.LeaseContract;
import com.ralbenor.module_lease.mvp.service.CompleteMessageServices;
import com.ralbenor.module_lease.mvp.service.LeaseServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class LeaseModelImpl implements LeaseContract.ILeaseModel {

    /**
     * 确认订单的网络请求
     *
     * @param map 请求参数
     * @return 订单信息
     */
    @Override
    public Observable<HuaCeCommitOrderBean> commitHuaCeOrder(Map<String, String> map) {
        // Uses getService and the confirmHuaCeOrder endpoint, forwarding the map unchanged.
        return HttpServicesFactory.getInstance().getService(LeaseServices.class).confirmHuaCeOrder(map).compose(RxObservableLoader.ioToMain());

    }

    /**
     * 优惠券网络请求
     *
     * @param map 提交优惠券信息
     */
    @Override
    public Observable<BaseResponse> submitRenewal(Map<String, String> map) {
        // Posts the map to the submitCouponPack endpoint and returns only the common BaseResponse.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).submitCouponPack(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 到期支付的网络请求
     *
     * @param map 到期支付的参数
     * @return 支付信息
     */
    @Override
    public Observable<PayInfoBean> getPayInfo(Map<String, String> map) {
        // Expiry payment calls payAfterLease, while getPayInfoDeposit below calls payRenewLease.
        // Both yield PayInfoBean, so a caller tells the results apart only by which method it
        // invoked.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).payAfterLease(map).compose(RxObservableLoader.ioToMain());

    }

    /**
     * 租后支付的网络请求
     *
     * @param map 到期支付的参数
     * @return 支付信息
     */
    @Override
    public Observable<PayInfoBean> getPayInfoDeposit(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).payRenewLease(map).compose(RxObservableLoader.ioToMain());

    }

    /**
     * 物流详情的网络请求
     *
     * @param expressCode  快递公司值
     * @param expressId    物流单号
     * @param trackExpress 待定
     * @return 物流详情
     */
    @Override
    public Observable<ExpressDetailBean> getExpressDetail(String expressCode, String expressId, String trackExpress) {
        // The three strings go to getExpressTrack by position in the order code, id, trackExpress.
        // Swapping them at a call site still compiles but sends the wrong values.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getExpressTrack(expressCode, expressId, trackExpress).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 详情内的商品列表网络请求
     *
     * @param map 请求参数
     * @return 商品列表
     */
    @Override
    public Observable<LeaseCommodityResponse> getCommodityList(Map<String, String> map) {

        // The commodity list is fetched from the getProductDetail endpoint.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getProductDetail(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 确认收货的网络请求
     *
     * @param map 请求参数
     * @return 确认收货数据
     */
    @Override
    public Observable<BaseResponse> confirmDelivery(Map<String, String> map) {
        // Confirming delivery posts the map to the checkSmsCode endpoint and yields only a
        // BaseResponse.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).checkSmsCode(map).compose(RxObservableLoader.ioToMain());

    }

    /**
     * 开关的网络请求
     * @param map 请求参数
     * @return 开关数据
     */
    @Override
    public Observable<SwitchControlBean> getSwitchControl(Map<String, String> map) {
        // Switch flags come from getSwitchControl, and this class keeps no copy of them between
        // calls.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getSwitchControl(map).compose(RxObservableLoader.ioToMain());

    }

    /**
     * 我的 @全部账单网络请求
     *
     * @param map 请求参数
     */
    @Override
    public Observable<AllBillListResponse> getAllBillList(Map<String, String> map) {
        // Uses getService, not getServiceByClass, and calls getBillList.
        return HttpServicesFactory.getInstance().getService(LeaseServices.class).getBillList(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 我的——礼包的网络请求
     *
     * @param map 请求参数
     * @return 数据
     */
    @Override
    public Observable<LeaseGiftBoxResponse> getGiftBoxList(Map<String, String> map) {
        // Gift box data comes from the getGiftBox endpoint.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getGiftBox(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 提交评价
     *
     * @param map 请求参数
     * @return 请求结果
     */
    @Override
    public Observable<BaseResponse> submitEvaluation(Map<String, String> map) {
        // The evaluation is sent to postUserForm, and only a BaseResponse comes back.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).postUserForm(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 退货原因的网络请求
     */
    @Override
    public Observable<RefundReasonResponse> getRefundReasons(Map<String, String> map) {
        // Fetched with getService through the getRefundReasons endpoint.
        return HttpServicesFactory.getInstance().getService(LeaseServices.class).getRefundReasons(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 网络请求 提交订单
     *
     * @param map 请求参数
     * @return 返回数据
     */
    @Override
    public Observable<LeaseOrderConfirmBean> getOrderConfirm(Map<String, String> map) {
        // Order submission calls confirmLeaseOrder and returns a LeaseOrderConfirmBean.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).confirmLeaseOrder(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 支付的网络请求
     *
     * @param map 支付参数
     */
    @Override
    public Observable<PayInfoBean> getPayInfoByCoupon(Map<String, String> map) {
        // Coupon payment goes to the payMultiLease endpoint.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).payMultiLease(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 买断订单的网络请求
     *
     * @param userId  用户ID
     * @param orderNo 订单号
     * @return 买断信息
     */
    @Override
    public Observable<BuyoutConfirmBean> getBuyoutConfirm(String userId, String orderNo) {
        // userId and orderNo are passed to confirmBuyout by position, so since both are strings,
        // swapping them still compiles.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).confirmBuyout(userId, orderNo).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 会员买断的网络请求 支付
     *
     * @param map 支付参数
     * @return 返回的数据
     */
    @Override
    public Observable<PayInfoBean> getPayInfoBuyout(Map<String, String> map) {
        // Member buyout payment uses getService and the payMember endpoint.
        return HttpServicesFactory.getInstance().getService(LeaseServices.class).payMember(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 确认归还和归还详情的网络请求
     */
    @Override
    public Observable<LeaseOrderDetailInfoBean> getOrderDetail(String userId, String orderNo) {
        // Takes the same (userId, orderNo) order as getBuyoutConfirm, here against getOrderDetail.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getOrderDetail(userId, orderNo).compose(RxObservableLoader.ioToMain());
    }

    /*租赁历史的网络请求*/
    @Override
    public Observable<LeasePaymentHistoryBean> getPaymentHistory(Map<String, String> map) {

        // Payment history comes from getPaymentHistory with the map as given.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getPaymentHistory(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 账单详情
     */
    @Override
    public Observable<BillDetailBean> getBillDetail(String userId, String orderNo) {
        // Bill detail uses getBillDetail with the same userId-then-orderNo order.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getBillDetail(userId, orderNo).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 上传凭证
     */
    @Override
    public Observable<RefundUploadImageBean> uploadRefundImage(RequestBody mContentView) {
        // The RequestBody reaches uploadImage exactly as the caller built it, and no content type
        // or part name is set here.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).uploadImage(mContentView).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 网络请求
     */
    @Override
    public Observable<CancelReasonBean> getCancelReasons(String orderNo) {
        // Cancel reasons are looked up by order number alone via getCancelReasons.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getCancelReasons(orderNo).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Lists payment types for one order via getPaymentTypes. getPayTypes further down returns the
     * same PayTypeBean type but calls getPaymentMethods with a map.
     */
    @Override
    public Observable<PayTypeBean> getPayTypeList(String orderNo) {
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getPaymentTypes(orderNo).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 支付时候接口
     */
    @Override
    public Observable<PayInfoBean> getPayInfoByOrder(String userId, String orderNo, String pay_type) {
        // userId, orderNo and pay_type go to payBuyout by position, in that order.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).payBuyout(userId, orderNo, pay_type).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 个人中心
     */
    @Override
    public Observable<LeasePersonalCenterBean> getPersonalCenter(String userId) {
        // Personal center data is keyed only by userId through getPersonalCenter.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getPersonalCenter(userId).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 订单列表
     */
    @Override
    public Observable<OrderListBean> getOrderList(String userId, String orderStatus, String pageId) {
        // pageId is a string passed straight through with the status, and no page arithmetic
        // happens here.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getOrderList(userId, orderStatus, pageId).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts to CompleteMessageServices.addOrder, the only endpoint in this class not on
     * LeaseServices.
     */
    @Override
    public Observable<CommitMessageBean> getCommitMessage(Map<String, String> map) {
        return HttpServicesFactory.getInstance().getServiceByClass(CompleteMessageServices.class).addOrder(map).compose(RxObservableLoader.ioToMain());

    }

    /**
     * 订单续租
     */
    @Override
    public Observable<PayInfoBean> getPayInfoRenew(String evaluation, String token, String totalFee) {
        // evaluation, token and totalFee go to payOrder by position. totalFee stays a string, so
        // no number parsing or range check happens here.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).payOrder(evaluation, token, totalFee).compose(RxObservableLoader.ioToMain());

    }

    /**
     * 地址详情
     */
    @Override
    public Observable<LeaseAddressInfoBean> getAddressInfo(String addressId) {
        // Calls the same getAddress endpoint as LeaseAddressModelImpl.getAddressInfo.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getAddress(addressId).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 芝麻分
     */
    @Override
    public Observable<CreditInfoBean> getCreditInfo(Map<String, String> map) {
        // Credit info comes through getService and getCreditInfo, typed as module_credit's
        // CreditInfoBean.
        return HttpServicesFactory.getInstance().getService(LeaseServices.class).getCreditInfo(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitRefundApply(Map<String, String> map) {
        // A refund application posts the map to applyRefund and returns only a BaseResponse.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).applyRefund(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 客服
     */
    @Override
    public Observable<CoustomerPhoneBean> getCustomerPhone() {
        // The only method with no parameters, it calls getServicePhone.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getServicePhone().compose(RxObservableLoader.ioToMain());
    }

    /**
     * 申请售后
     */
    @Override
    public Observable<LeaseRefundBean> getRefundInfo(Map<String, String> map) {
        // After-sale creation uses getService and the createAfterSale endpoint.
        return HttpServicesFactory.getInstance().getService(LeaseServices.class).createAfterSale(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 优惠券列表
     */
    @Override
    public Observable<LeaseCouponPackResponse> getCouponPackList(Map<String, String> map) {
        // The coupon pack list comes from getCouponPack.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getCouponPack(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<PayInfoBean> getPayInfoInstallment(Map<String, String> map) {
        // Installment payment is sent to the payIndemnify endpoint.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).payIndemnify(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> confirmSign(String evaluation, String orderNo, String oldOrderNo) {
        // Sends evaluation, orderNo and oldOrderNo to the cancelOrder endpoint in that order, and
        // the result is only a BaseResponse.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).cancelOrder(evaluation, orderNo, oldOrderNo).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 华测检测下单前检测
     * @param map 请求参数
     * @return 请求结果
     */
    @Override
    public Observable<LeaseHuaCeCheckOrderBean> getHuaCeCheckOrder(Map<String, String> map) {
        // Uses getService and checkHuaCeOrder, and nothing here links this result to a later
        // commitHuaCeOrder call.
        return HttpServicesFactory.getInstance().getService(LeaseServices.class).checkHuaCeOrder(map).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<LeaseCouponResponse> getCouponList(Map<String, String> hashMap) {
        // The hashMap argument is forwarded to getCouponList as given.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getCouponList(hashMap).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 获取支付方式
     */
    @Override
    public Observable<PayTypeBean> getPayTypes(Map<String, String> map) {
        // Calls getPaymentMethods with a map, unlike getPayTypeList, which takes an order number.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).getPaymentMethods(map).compose(RxObservableLoader.ioToMain());

    }

    /**
     * 排行榜接口
     *
     * @param map 请求参数
     * @return 返回排行榜列表
     */
    @Override
    public Observable<RankingListResponse> getRankingList(Map<String, String> map) {
        // Ranking data is fetched with getService through getRankingList.
        return HttpServicesFactory.getInstance().getService(LeaseServices.class).getRankingList(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * 意向反馈
     *
     * @param map 请求参数
     * @return 请求结果
     */
    @Override
    public Observable<BaseResponse> submitFeedback(Map<String, String> map) {
        // Feedback posts to applyTemplateRefund and yields only a BaseResponse.
        return HttpServicesFactory.getInstance().getServiceByClass(LeaseServices.class).applyTemplateRefund(map).compose(RxObservableLoader.ioToMain());
    }
}
