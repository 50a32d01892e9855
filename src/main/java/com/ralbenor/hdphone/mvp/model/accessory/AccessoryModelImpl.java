/*
 * Backs the accessory detail screens with network calls: presale detail, sale alert, reservation,
 * reservation update, reminder cancel, cart count, add to cart and the accessory's shop detail.
 * Each method forwards the caller's map unchanged to one Retrofit method on AccessoryServices,
 * SecondKillServices or ShopCartServices and returns that Observable after the ioToMain
 * transformer. The first five methods first let Robust's PatchProxy substitute a patched
 * Observable; the last three have no such check. Apart from the static hook field, nothing is kept
 * between calls.
 */
package com.ralbenor.hdphone.mvp.model.accessory;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.mvp.contract.accessory.AccessoryContract;
import com.ralbenor.hdphone.mvp.entity.accessory.AccessoryDetailAddShopCartBean;
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean;
import com.ralbenor.hdphone.mvp.entity.accessory.PatDetailBean;
import com.ralbenor.hdphone.mvp.model.product.SecondKillServices;
import com.ralbenor.hdphone.mvp.model.shopcart.ShopCartServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public class AccessoryModelImpl implements AccessoryContract.IAccessoryModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @SuppressWarnings("unchecked")
    public Observable<PatDetailBean> fetchPatDetail(Map<String, String> params) {
        // PatchProxy gets the arguments, the instance, the hook field, and this method's parameter
        // and return types; if a loaded patch handles the method, isSupported is true and the
        // patch's Observable is returned without making the request.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6493,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            // result is an Object, so it is cast to raw Observable; a patch returning anything
            // else throws ClassCastException here.
            return (Observable) result.result;
        }
        // The map goes out as Retrofit query parameters; a null map, key or value is rejected by
        // Retrofit when the request is built.
        return HttpServicesFactory.getInstance()
                .getServiceByClass(AccessoryServices.class)
                .getPatDetail(params)
                .compose(RxObservableLoader.ioToMain());

    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<BaseResponse> postAccessoryRequest(Map<String, String> params) {
        // Same patch check as fetchPatDetail, with this method's own number.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6494,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // addAlert is a form-encoded POST, so the map is sent as body fields.
        return HttpServicesFactory.getInstance()
                .getServiceByClass(AccessoryServices.class)
                .addAlert(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<BaseResponse> postAccessoryAction(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6495,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // patGoQg is a GET, so despite the post prefix the map travels in the query string.
        return HttpServicesFactory.getInstance()
                .getServiceByClass(AccessoryServices.class)
                .patGoQg(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<BaseResponse> postAccessoryUpdate(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6496,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Looked up through getService, as is postAccessoryDelete, while the other methods here
        // use getServiceByClass.
        return HttpServicesFactory.getInstance()
                .getService(AccessoryServices.class)
                .panicBuyToPat(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<BaseResponse> postAccessoryDelete(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 6497,
                new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // The cancel goes to SecondKillServices.cancelRemind, outside AccessoryServices.
        return HttpServicesFactory.getInstance().getService(SecondKillServices.class)
                .cancelRemind(params)
                .compose(RxObservableLoader.ioToMain());
    }


    /**
     * This method and the two below have no PatchProxy check.
     */
    @Override
    public Observable<PatShopCartNumBean> getShopCartNum(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(AccessoryServices.class)
                .getShopCartNum(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<AccessoryDetailAddShopCartBean> addShopCart(Map<String, String> params) {
        // addToShopCart is a form-encoded POST; the map becomes body fields.
        return HttpServicesFactory.getInstance().getServiceByClass(AccessoryServices.class)
                .addToShopCart(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * The accessory's detail: the same request as the cart's accessory shop (product, type, user).
     */
    @Override
    public Observable<AccessoryShopBean> getAccessoryDetail(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(ShopCartServices.class)
                .getAccessoryShop(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
