/*
 * Requests the home page's contrast-number data on an IO thread, then on the main thread passes
 * its jump URL to ConfigInfoHelper.isPageEnabled when one is present.
 */
package com.ralbenor.hdphone.mvp.model.home;

import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.product.ProductContrastNumBean;
import com.ralbenor.hdphone.mvp.model.product.IProductSearchResultServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.ParamsMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ContrastNumberManager {

    /**
     * Eager singleton; each loadContrastNumber call starts a fresh request.
     */
    private static final ContrastNumberManager instance = new ContrastNumberManager();

    public static ContrastNumberManager getInstance() {
        return instance;
    }

    public void loadContrastNumber() {
        ParamsMap paramsMap = new ParamsMap();
        // The page string home is the only request parameter.
        paramsMap.putOpt("pageStr", "home");

        HttpServicesFactory.getInstance()
                .getService(IProductSearchResultServices.class)
                .getContrastNumber(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ProductContrastNumBean>() {
                    @Override
                    public void accept(ProductContrastNumBean bean) throws Exception {
                        // A null bean or null data returns early, so isPageEnabled is not reached.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        String jumpUrl = bean.getData().getJumpUrl();
                        // A null or zero-length URL also returns before isPageEnabled.
                        if (TextUtils.isEmpty(jumpUrl)) {
                            return;
                        }
                        ConfigInfoHelper.instance.isPageEnabled(jumpUrl);
                    }
                }, new Consumer<Throwable>() {
                    // Supplying this consumer keeps a failed request from reaching RxJava's global
                    // error handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request leaves the entry unloaded.
                    }
                });
    }
}
