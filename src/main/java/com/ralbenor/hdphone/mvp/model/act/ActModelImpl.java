/*
 * Loads the activity area's list: getActList passes the caller's map as query parameters to
 * ActServices.getActList and returns the ProductActBean Observable after the ioToMain transformer,
 * with no patch check in front.
 */
package com.ralbenor.hdphone.mvp.model.act;

import com.ralbenor.hdphone.mvp.contract.act.ActContrast;
import com.ralbenor.hdphone.mvp.entity.act.ProductActBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Robust hook kept so this model can still be hot patched.
 */
public class ActModelImpl implements ActContrast.ActModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<ProductActBean> getActList(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getServiceByClass(ActServices.class).getActList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
