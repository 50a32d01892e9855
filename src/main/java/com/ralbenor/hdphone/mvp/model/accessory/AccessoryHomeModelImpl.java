/*
 * Supplies the accessory home page with its category list: getAccessoryList asks the shared
 * HttpServicesFactory for AccessoryServices, calls its parameterless getAccessoryList, and returns
 * that AccessoryListBean Observable with RxObservableLoader's ioToMain transformer applied.
 */
package com.ralbenor.hdphone.mvp.model.accessory;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryListBean;
import com.ralbenor.hdphone.mvp.contract.accessory.AccessoryHomeContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

/**
 * 配件首页
 */

public class AccessoryHomeModelImpl implements AccessoryHomeContract.IAccessoryHomeModel {
    /**
     * Hook field read by the Robust patch runtime.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<AccessoryListBean> getAccessoryList() {
        // No map is passed, so the request carries no caller parameters, and there is no
        // PatchProxy check in front of it.
        return HttpServicesFactory.getInstance().getServiceByClass(AccessoryServices.class)
                .getAccessoryList()
                .compose(RxObservableLoader.ioToMain());
    }
}
