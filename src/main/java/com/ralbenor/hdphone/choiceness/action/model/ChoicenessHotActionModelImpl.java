/*
 * Fetches the hot-selling list by getting the ChoicenessHotActionServices proxy from
 * HttpServicesFactory. It passes the caller's query map through unchanged and applies the
 * RxObservableLoader.ioToMain() transformer to the result.
 */
package com.ralbenor.hdphone.choiceness.action.model;

import com.ralbenor.hdphone.choiceness.action.contract.ChoicenessHotActionContract;
import com.ralbenor.hdphone.choiceness.action.entity.ChoicenessHotActionBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class ChoicenessHotActionModelImpl implements ChoicenessHotActionContract.IChoicenessHotActionModel {
    @Override
    public Observable<ChoicenessHotActionBean> fetchHotActions(Map<String, String> params) {
        // The Retrofit Observable is cold, so no request is sent until the presenter subscribes.
        return HttpServicesFactory.getInstance().getServiceByClass(ChoicenessHotActionServices.class)
                .getHotSellActions(params)
                .compose(RxObservableLoader.ioToMain());

    }
}
