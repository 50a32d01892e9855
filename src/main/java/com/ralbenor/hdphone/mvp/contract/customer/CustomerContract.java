/*
 * Declares the MVP interfaces of the customer service feature. The presenter offers eight
 * requests: five take a parameter map, one a key, one only an int id, and one a token with a page
 * number. The model offers eleven calls; ten return typed beans, and one posts an action that
 * answers BaseResponse.
 */
package com.ralbenor.hdphone.mvp.contract.customer;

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
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class CustomerContract {

    public interface CustomerPresenter extends IBasePresenter<CustomerView> {

        int requestCustomerPageA(Map<String, String> params, int id);

        int requestCustomerPageB(Map<String, String> params, int id);

        int requestCustomerPageC(Map<String, String> params, int id);

        /**
         * The fourth of the map-taking page requests is named requestCommodityList rather than by
         * a letter, and it shares its topic with the model's fetchCommodityList.
         */
        int requestCommodityList(Map<String, String> params, int id);

        int requestCustomerPageE(Map<String, String> params, int id);

        int requestCustomerByKey(String key, int id);

        /**
         * The only presenter request that takes nothing but the int id.
         */
        int requestCustomerById(int id);

        /**
         * Takes the token and page number as strings, the same arguments as the model's
         * fetchAfterSaleOrderList, plus the int id.
         */
        int requestAfterSaleOrderList(String token, String pageNum, int id);
    }

    public interface CustomerModel extends IBaseModel {

        Observable<UsfulListBean> fetchUsefulList(Map<String, String> params);

        Observable<CommodityListBean> fetchCommodityList(Map<String, String> params);

        Observable<PushMsgSubscribeBean> fetchPushMsgSubscribe(Map<String, String> params);

        /**
         * The only model call with no arguments.
         */
        Observable<MsgServiceConfigBean> fetchMsgServiceConfig();

        /**
         * Both logistics fetches take an order number and a product id as separate strings; the
         * parameter is spelled productID here and productId below.
         */
        Observable<AfterSaleLogisticsBean> fetchAfterSaleLogistics(String orderNo, String productID);

        Observable<LogisticsListBean> fetchLogisticsList(String orderNo, String productId);

        /**
         * Takes a single key string, as requestCustomerByKey does on the presenter side.
         */
        Observable<WechatPublicMarkBean> fetchWechatPublicMark(String key);

        Observable<BaseResponse> postCustomerAction(Map<String, String> params);
        /**
         * Takes only an order id string, with no map.
         */
        Observable<SelfServicesIconBean> fetchSelfServicesIcon(String orderId);
        Observable<EvaluateCommentListBean> fetchEvaluateCommentList(Map<String, String> params);

        Observable<SelfServicesAfterSaleBean> fetchAfterSaleOrderList(String token, String pageNum);
    }
    /**
     * Empty; the view relies on IBaseView alone.
     */
    public interface CustomerView extends IBaseView {

    }

}
