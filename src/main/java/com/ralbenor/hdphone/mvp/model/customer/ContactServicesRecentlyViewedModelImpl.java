/*
 * Requests the recent_scan product list through IContactServicesRecentlyViewedServices and returns
 * it composed with ioToMain. The request carries no parameters from the caller, and nothing is
 * kept between calls.
 */
package com.ralbenor.hdphone.mvp.model.customer;

import com.ralbenor.hdphone.mvp.contract.customer.ContactServicesRecentlyViewedContract;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesRecentlyViewedBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

/**
 * @Description: 最近浏览
 */
public class ContactServicesRecentlyViewedModelImpl implements ContactServicesRecentlyViewedContract.IContactServicesRecentlyViewedModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<ServicesRecentlyViewedBean> fetchRecentlyViewed() {
        // The method takes no arguments, so PatchProxy receives empty argument and type arrays.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6564, new Class[0], Observable.class);
        if (result.isSupported) { return (Observable) result.result; }
        // A service instance is looked up on every call rather than held in a field.
        IContactServicesRecentlyViewedServices services = HttpServicesFactory.getInstance().
                getService(IContactServicesRecentlyViewedServices.class);
        return services.getRecentlyViewedList().
                compose(RxObservableLoader.ioToMain());
    }
}
