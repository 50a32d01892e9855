/*
 * Fetches the order list used when amending a delivery address. The caller's query map goes
 * unchanged to the service_order_list GET in IContactServicesAmendAddressServices, which is
 * obtained from the shared HttpServicesFactory. The resulting Observable is returned after
 * composing it with RxObservableLoader.ioToMain(). The class keeps no state except the static
 * Robust redirect field.
 */
package com.ralbenor.hdphone.mvp.model.customer;

import com.ralbenor.hdphone.mvp.contract.customer.ContactServicesAmendAddressContact;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesAmendOrderBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * @Description: 修改订单收货地址
 */
public class ContactServicesAmendAddressModelImpl implements ContactServicesAmendAddressContact.IContactServicesAmendAddressModel {
    /**
     * When this is non-null, PatchProxy can route calls to a loaded patch; while it is null, every
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<ServicesAmendOrderBean> fetchAmendOrder(Map<String, String> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 6560, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) { return (Observable) result.result; }
        IContactServicesAmendAddressServices Service = HttpServicesFactory.getInstance().getService(IContactServicesAmendAddressServices.class);
        return Service.getServiceOrderList(map).compose(RxObservableLoader.ioToMain());
    }
}
