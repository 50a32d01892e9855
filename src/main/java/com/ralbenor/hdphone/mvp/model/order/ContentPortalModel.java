package com.ralbenor.hdphone.mvp.model.order;

import com.ralbenor.hdphone.bean.ContentRecommend;
import com.ralbenor.hdphone.mvp.contract.order.ContentPortalContract;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Model for the content portal: the article recommendation request.
 */
public class ContentPortalModel implements ContentPortalContract.IContentPortalModel {
    /**
     * Robust hot-patch hook; it is null unless a patch is loaded.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Observable<NewBaseResponse<ContentRecommend>> fetchPortal(Map<String, String> params) {
        return HttpServicesFactory.getInstance().getService(IContentPortalServices.class)
                .getRecommendList(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
