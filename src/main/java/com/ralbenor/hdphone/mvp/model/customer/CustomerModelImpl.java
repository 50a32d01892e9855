/*
 * Customer-centre network model: each method maps one CustomerContract request onto one
 * CustomerServices endpoint and returns that endpoint's Observable composed with
 * RxObservableLoader.ioToMain(). Where a method checks PatchProxy, a patched result may be
 * returned first. Otherwise a CustomerServices instance is fetched from HttpServicesFactory and
 * the arguments are passed through unchanged. Nothing is cached between calls, so the methods can
 * be called in any order. Several method names differ from the endpoint they reach, so check which
 * service method is called before changing one.
 */
package com.ralbenor.hdphone.mvp.model.customer;

import com.ralbenor.hdphone.mvp.contract.customer.CustomerContract;
import com.ralbenor.hdphone.mvp.entity.customer.AfterSaleLogisticsBean;
import com.ralbenor.hdphone.mvp.entity.customer.CommodityListBean;
import com.ralbenor.hdphone.mvp.entity.customer.EvaluateCommentListBean;
import com.ralbenor.hdphone.mvp.entity.customer.LogisticsListBean;
import com.ralbenor.hdphone.mvp.entity.customer.MsgServiceConfigBean;
import com.ralbenor.hdphone.mvp.entity.customer.PushMsgSubscribeBean;
import com.ralbenor.hdphone.mvp.entity.customer.SelfServicesAfterSaleBean;
import com.ralbenor.hdphone.mvp.entity.customer.SelfServicesIconBean;
import com.ralbenor.hdphone.mvp.entity.customer.UsfulListBean;
import com.ralbenor.hdphone.mvp.entity.customer.WechatPublicMarkBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 客服中心相关的网络请求
 */
public class CustomerModelImpl implements CustomerContract.CustomerModel {
    /**
     * Robust redirect read by the PatchProxy checks below; while it is null, those calls take the
     * network path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<UsfulListBean> fetchUsefulList(Map<String, String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 6576, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }

        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .getUpvoteList(map).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts token and page as form fields to the after-sale express list. The page number stays a
     * String, and Retrofit leaves a null field out of the form body.
     */
    @Override
    public Observable<AfterSaleLogisticsBean> fetchAfterSaleLogistics(String token, String pageNum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token, pageNum}, this, changeQuickRedirect, false, 6567, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }

        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .getAfterSaleLogisticsList(token, pageNum).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Takes no input, so every call asks getMsgServiceConfig for the same configuration. A caller
     * that needs it more than once must keep the emitted bean, because nothing is cached here.
     */
    @Override
    public Observable<MsgServiceConfigBean> fetchMsgServiceConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6568, new Class[0], Observable.class);
        if (result.isSupported) { return (Observable) result.result; }

        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .getMsgServiceConfig().compose(RxObservableLoader.ioToMain());
    }

    /**
     * Although it takes the same token and page arguments as the after-sale call, this uses a GET
     * with query parameters instead of a form POST. For example, token t and page "2" give
     * have_express_order_list?token=t&page=2.
     */
    @Override
    public Observable<LogisticsListBean> fetchLogisticsList(String token, String pageNum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token, pageNum}, this, changeQuickRedirect, false, 6566, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }
        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .getExpressOrderList(token, pageNum).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Only the token is sent, as a query parameter, to fetch the WeChat official-account fields.
     */
    @Override
    public Observable<WechatPublicMarkBean> fetchWechatPublicMark(String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 6581, new Class[]{String.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }

        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .getWechatPublicMark(token).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Forwards the map to getSalesList, whose request carries a dynamic:rankSalesList header
     * instead of a urlname one.
     */
    @Override
    public Observable<CommodityListBean> fetchCommodityList(Map<String, String> stringMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stringMap}, this, changeQuickRedirect, false, 6579, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }

        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .getSalesList(stringMap).compose(RxObservableLoader.ioToMain());

    }

    /**
     * Reads the push subscription state; the map becomes query parameters without change.
     */
    @Override
    public Observable<PushMsgSubscribeBean> fetchPushMsgSubscribe(Map<String, String> stringMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stringMap}, this, changeQuickRedirect, false, 6582, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }

        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .getPushMsgSubscribe(stringMap).compose(RxObservableLoader.ioToMain());

    }

    /**
     * Sends the map as form fields to del_message_prompt and emits the plain BaseResponse type
     * rather than a feature bean.
     */
    @Override
    public Observable<BaseResponse> postCustomerAction(Map<String, String> stringMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stringMap}, this, changeQuickRedirect, false, 6577, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }

        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .deleteMessagePrompt(stringMap).compose(RxObservableLoader.ioToMain());

    }

    /**
     * Fetches the self-service icon list for the given token.
     */
    @Override
    public Observable<SelfServicesIconBean> fetchSelfServicesIcon(String token) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 6569, new Class[]{String.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }

        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .getServiceIconList(token).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Passes the map to the review-comment list, whose path begins with a slash.
     */
    @Override
    public Observable<EvaluateCommentListBean> fetchEvaluateCommentList(Map<String, String> stringMap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{stringMap}, this, changeQuickRedirect, false, 6574, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }
        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .getReviewCommentList(stringMap).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Fetches the after-sale order list with a GET that sends token and page as query parameters,
     * then returns the stream composed with ioToMain.
     */
    @Override
    public Observable<SelfServicesAfterSaleBean> fetchAfterSaleOrderList(String token, String pageNum) {
        return HttpServicesFactory.getInstance().getService(CustomerServices.class)
                .getAfterSaleOrderList(token, pageNum).compose(RxObservableLoader.ioToMain());
    }
}
