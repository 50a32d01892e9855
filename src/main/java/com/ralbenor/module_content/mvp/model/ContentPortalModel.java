/*
 * Fetches the content portal's recommendation list: fetchPortal passes the caller's map to
 * IContentHomeService.getRecommendList and returns the wrapped NewBaseResponse after composing it
 * with RxObservableLoader.ioToMain. No fields are kept, and the service is looked up on each call.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.entity.ContentPortalBean;
import com.ralbenor.module_content.mvp.contract.ContentPortalContract;
import com.ralbenor.module_content.mvp.service.IContentHomeService;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ContentPortalModel implements ContentPortalContract.IContentPortalModel {
    @Override
    public Observable<NewBaseResponse<ContentPortalBean>> fetchPortal(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IContentHomeService.class)
                .getRecommendList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
