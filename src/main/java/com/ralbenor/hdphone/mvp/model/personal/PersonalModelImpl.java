/*
 * Exposes the personal-centre network calls to the presenter layer. Each method gets a Retrofit
 * service from HttpServicesFactory.getInstance() and calls one endpoint, passing the caller's
 * token, page or parameter map on unchanged. It then composes the result with
 * RxObservableLoader.ioToMain() and returns it. Most calls go to PersonalServices, but
 * getWechatPublicMark uses MainServices and getPushMsgSubscribe uses CustomerServices. The class
 * has no fields, so calls share no state and may run in any order. With Retrofit's Rx adapter
 * nothing is sent until the caller subscribes, and each new subscription sends the request again.
 */
package com.ralbenor.hdphone.mvp.model.personal;

import com.ralbenor.hdphone.bean.jsonbean.CouponBean;
import com.ralbenor.hdphone.bean.jsonbean.MyCouponBean;
import com.ralbenor.hdphone.bean.jsonbean.SaveUserInfoBean;
import com.ralbenor.hdphone.bean.jsonbean.ZZAuthorLoginBean;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.entity.customer.PushMsgSubscribeBean;
import com.ralbenor.hdphone.mvp.entity.customer.WechatPublicMarkBean;
import com.ralbenor.hdphone.mvp.entity.home.MineQuantityBean;
import com.ralbenor.hdphone.mvp.entity.order.XYAuthBean;
import com.ralbenor.hdphone.mvp.entity.personal.CityListBean;
import com.ralbenor.hdphone.mvp.entity.personal.CommentListBean;
import com.ralbenor.hdphone.mvp.entity.personal.LabelBean;
import com.ralbenor.hdphone.mvp.entity.personal.MineFinancialInfo;
import com.ralbenor.hdphone.mvp.entity.personal.MineModuleBean;
import com.ralbenor.hdphone.mvp.entity.personal.PersonalRecycleInfo;
import com.ralbenor.hdphone.mvp.entity.personal.RevisionCouponBannerBean;
import com.ralbenor.hdphone.mvp.entity.personal.UserInfo;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.model.customer.CustomerServices;
import com.ralbenor.hdphone.mvp.model.home.MainServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Response shapes differ by endpoint and are passed through as decoded. Some wrap their data in
 * NewBaseResponse, writes such as exchangeCoupon return a bare BaseResponse, and the rest decode
 * straight into a bean. A caller must check each method's return type before unwrapping it.
 */
public class PersonalModelImpl implements PersonalContract.PersonalModel {
    /**
     * Sends the map as form fields in a POST to searchProfile, not as a query string, so each
     * entry becomes a field of the request body. A null key or value in the map makes Retrofit
     * throw when the call is built.
     */
    public Observable<NewBaseResponse<ProductListResBean>> getProfileProducts(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .searchProfile(params)
                .compose(RxObservableLoader.ioToMain());
    }

    public Observable<NewBaseResponse<MineFinancialInfo>> getFinanceInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getFinanceInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The token travels as a query parameter. If it is null, Retrofit drops the parameter instead
     * of failing, so the request still goes out without it.
     */
    public Observable<LabelBean> getLabels(String token) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getLabels(token)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * page is sent as-is as the page query parameter next to token. Nothing here parses or checks
     * it, so the caller decides the numbering.
     */
    public Observable<CommentListBean> getCommentList(String token, String page) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getCommentList(token, page)
                .compose(RxObservableLoader.ioToMain());
    }

    public Observable<CouponBean> getCoupons(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getCoupons(params)
                .compose(RxObservableLoader.ioToMain());
    }

    public Observable<NewBaseResponse<MyCouponBean>> getMyCouponInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getMyCouponInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Delegates to getUserCenterBonusAdv, which carries the "home" urlname header rather than the
     * coupon calls' "user". The banner and the coupon data are therefore separate requests that
     * can fail independently.
     */
    public Observable<NewBaseResponse<RevisionCouponBannerBean>> getCouponBanner(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getUserCenterBonusAdv(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The return type carries no coupon bean, so a caller that wants the updated coupons requests
     * getCoupons or getMyCouponInfo again after a successful exchange.
     */
    public Observable<BaseResponse> exchangeCoupon(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .exchangeCoupon(params)
                .compose(RxObservableLoader.ioToMain());
    }

    public Observable<MineQuantityBean> getQuantityStatistics(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getQuantityStatistics(params)
                .compose(RxObservableLoader.ioToMain());
    }

    public Observable<NewBaseResponse<PersonalRecycleInfo>> getRecycleInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getRecycleInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    public Observable<UserInfo> getUserInfo(String token) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getUserInfo(token)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * financeChannel is sent as the financeChannel form field together with token and type.
     * Retrofit omits any of the three that is null from the body rather than sending it empty.
     */
    public Observable<ZZAuthorLoginBean> loginZz(String token, String type, String financeChannel) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .loginZz(token, type, financeChannel)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * createOpenId and getSceneBill both post their map as form fields under the "user_order"
     * urlname and both decode into XYAuthBean; only their paths differ.
     */
    public Observable<XYAuthBean> createOpenId(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .createOpenId(params)
                .compose(RxObservableLoader.ioToMain());
    }

    public Observable<XYAuthBean> getSceneBill(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getSceneBill(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts to the "user" host, not "ralsavex" like most calls here, so a failure on that host
     * affects only this and the other "user" calls.
     */
    public Observable<BaseResponse> setNickNameAndLabel(String token, String newNickName, String labels) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .setNickNameAndLabel(token, newNickName, labels)
                .compose(RxObservableLoader.ioToMain());
    }

    public Observable<WechatPublicMarkBean> getWechatPublicMark(String token) {
        return HttpServicesFactory.getInstance().getService(MainServices.class)
                .getWechatPublicMark(token)
                .compose(RxObservableLoader.ioToMain());
    }

    public Observable<MineModuleBean> getBusinessInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getBusinessInfo(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Posts the whole map as form fields under the "ralsavex" urlname and decodes into
     * SaveUserInfoBean. setNickNameAndLabel differs: it sends three named fields and returns a
     * bare BaseResponse.
     */
    public Observable<SaveUserInfoBean> setUserInfo(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class).setUserInfo(params).compose(RxObservableLoader.ioToMain());
    }

    public Observable<NewBaseResponse<ProductListResBean>> getPersonalRecommend(Map<String, String> parms) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class).getPersonalRecommend(parms).compose(RxObservableLoader.ioToMain());
    }

    /**
     * Goes through CustomerServices rather than PersonalServices, so this request's path and
     * headers are declared there.
     */
    public Observable<PushMsgSubscribeBean> getPushMsgSubscribe(Map<String, String> paramMap) {
        return HttpServicesFactory.getInstance()
                .getService(CustomerServices.class)
                .getPushMsgSubscribe(paramMap).compose(RxObservableLoader.ioToMain());
    }

    public Observable<CityListBean> getCityList(Map<String, String> paramMap) {
        return HttpServicesFactory.getInstance().getService(PersonalServices.class)
                .getCityList(paramMap).compose(RxObservableLoader.ioToMain());
    }
}
