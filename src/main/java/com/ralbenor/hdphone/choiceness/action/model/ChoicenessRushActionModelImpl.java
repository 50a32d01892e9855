/*
 * Fetches the rush list by getting the IChoicenessRushActionServices proxy from
 * HttpServicesFactory. It passes the caller's query map through unchanged and applies the
 * RxObservableLoader.ioToMain() transformer to the result.
 */
package com.ralbenor.hdphone.choiceness.action.model;

import com.ralbenor.hdphone.choiceness.action.contract.ChoicenessRushActionContract;
import com.ralbenor.hdphone.choiceness.action.entity.ChoicenessRushActionBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;

import io.reactivex.Observable;

import java.util.Map;

public class ChoicenessRushActionModelImpl implements ChoicenessRushActionContract.IChoicenessRushActionModel {
    @Override
    public Observable<ChoicenessRushActionBean> fetchRushActions(Map<String, String> params) {
        // The Retrofit Observable is cold, so no request is sent until the presenter subscribes.
        return HttpServicesFactory.getInstance().getServiceByClass(IChoicenessRushActionServices.class)
                .getRushActions(params)
                .compose(RxObservableLoader.ioToMain());
    }
}
