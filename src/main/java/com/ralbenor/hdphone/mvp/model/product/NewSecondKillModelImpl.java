/*
 * Loads the tab navigation of the second-kill page from NewSecondKillServices.getNavigation, which
 * takes no parameters, and returns it through RxObservableLoader.ioToMain(). PatchProxy gets the
 * first chance to answer, as in the other models. The request runs only when the returned
 * Observable is subscribed.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.ralbenor.hdphone.mvp.contract.product.NewSecondKillContract;
import com.ralbenor.hdphone.mvp.entity.product.NewSecondKillTabBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

public class NewSecondKillModelImpl implements NewSecondKillContract.INewSecondKillModel {
    /**
     * Static, so one redirect applies to every instance of this model.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<NewSecondKillTabBean> fetchSecondKillTabs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7209, new Class[0],
                Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return HttpServicesFactory.getInstance().getService(NewSecondKillServices.class)
                .getNavigation().compose(RxObservableLoader.ioToMain());
    }
}
