/*
 * Loads the content portal's recommended list through ContentPortalServices.getRecommendList and
 * returns it wrapped in NewBaseResponse. The service comes from the HttpServicesFactory singleton,
 * and the Observable passes through ioToMain.
 */
package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.bean.ContentPortal;
import com.ralbenor.hdphone.mvp.contract.order.ContentPortalContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Model for the content portal: the articles recommended for the page's products or order.
 */
public class ContentPortalModel implements ContentPortalContract.IContentPortalModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<NewBaseResponse<ContentPortal>> fetchPortal(Map<String, String> params) {
        // The params map is handed on unchanged, so the caller alone decides which keys the
        // request carries.
        return HttpServicesFactory.getInstance().getService(ContentPortalServices.class)
                .getRecommendList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
