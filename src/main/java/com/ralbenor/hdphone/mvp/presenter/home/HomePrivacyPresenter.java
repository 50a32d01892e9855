/*
 * Sends a privacy-protocol event to the server as a fire-and-forget log. uploadProtocolLog fills a
 * map with fixed log names, the caller's type as the sub-name, and a JSON extra built from today's
 * date. It sends the map through PrivacyServices on the io scheduler and only logs the response or
 * error on the main thread. Nothing is stored between calls.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import com.ralbenor.hdphone.mvp.entity.privacy.PrivacyRequestBean;
import com.ralbenor.hdphone.mvp.model.home.privacy.PrivacyServices;
import com.ralbenor.hdphone.utils.DateUtil;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class HomePrivacyPresenter {
    public static void uploadProtocolLog(String type) {
        HashMap<String, String> params = new ParamsMap();
        params.put("logName", "zljAppYsProtocol");
        params.put("logSubName", type);
        // A JSON string of a PrivacyRequestBean whose protocol version is set by buildExtParams.
        params.put("extParams", buildExtParams());
        HttpServicesFactory.getInstance().getService(PrivacyServices.class).printLog(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewBaseResponse>() {
                    @Override
                    public void accept(NewBaseResponse productListResBeanNewBaseResponse) throws Exception {

                        Logger2.debug("HomePrivacyPresenter", " zt productListResBeanNewBaseResponse ： " + productListResBeanNewBaseResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger2.debug("HomePrivacyPresenter", " zt uploadProtocolLog error ： " + throwable);
                    }
                });
    }

    private static String buildExtParams() {
        // The version is the call date in yyyy.MM.dd form, so every upload on the same day carries
        // the same value.
        String time = DateUtil.formatDateWithPattern(DateUtil.now(), "yyyy.MM.dd");
        PrivacyRequestBean bean = new PrivacyRequestBean();
        bean.setProtocolVersion(time);
        return JsonUtils.toJson(bean);
    }
}
