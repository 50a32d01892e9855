/*
 * Model for the pay-success screen. Each method forwards the caller's params map to one Retrofit
 * call and returns the Observable composed with RxObservableLoader.ioToMain(). Three of the calls
 * go to PaySuccessServices2, and the recommendation call goes to IOrderDetailServices. Every
 * method first asks PatchProxy.proxy, and if the result reports isSupported, that result object is
 * returned in place of the network call. No state is kept between calls.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.mvp.contract.order.PaySuccessContract2;
import com.ralbenor.hdphone.mvp.entity.order.CouponLotteryBean;
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class PaySuccessModelImpl2 implements PaySuccessContract2
        .IPaySuccessModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<CouponLotteryBean> getCouponLottery(Map<String,
            String> params) {
        // The replacement result is cast to the raw Observable type, so its element type is not
        // checked here. A mismatch would only show up when a subscriber reads the items.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7106,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(PaySuccessServices2.class)
                .getCouponLottery(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<PaySuccessInfoBean> getPaySuccessInfo(Map<String,
            String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7104,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Served by a GET that takes a QueryMap, so these params are placed in the URL query
        // string, not in a form body.
        return HttpServicesFactory.getInstance().getService(PaySuccessServices2.class)
                .getPaySuccessInfo(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> postRequest(Map<String,
            String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7107,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The interface calls this postRequest, but the call made is sendSuccessPayGift, a
        // form-encoded POST on the user_order host.
        return HttpServicesFactory.getInstance().getService(PaySuccessServices2.class)
                .sendSuccessPayGift(params).compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<NewBaseResponse<ProductListResBean>> getRecommendProducts(Map<String,
            String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 7108,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Comes from IOrderDetailServices, not PaySuccessServices2. Its result is wrapped in
        // NewBaseResponse instead of a plain bean, so its envelope differs from the other three
        // methods.
        return HttpServicesFactory.getInstance().getService(IOrderDetailServices.class)
                .getPaySuccessRec(params).compose(RxObservableLoader.ioToMain());
    }
}
