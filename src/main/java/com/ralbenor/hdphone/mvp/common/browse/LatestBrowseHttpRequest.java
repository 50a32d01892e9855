/*
 * Records a product view in the local browse list and then uploads the updated list to the server.
 * The request goes through HomeModuleServices.addRecentScan and is composed with
 * RxObservableLoader.ioToMain(). Only a response with respCode "0", non-null data and noModify
 * other than "1" reaches callback.onBrowseAdded. Failures are only logged.
 */
package com.ralbenor.hdphone.mvp.common.browse;

import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.model.home.HomeModuleServices;
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;

import io.reactivex.functions.Consumer;

/**
 *    最近浏览数据请求相关
 */
public class LatestBrowseHttpRequest {
    
    /**
     * onBrowseLoaded receives a fetched browse list, and onBrowseAdded receives the response to an
     * upload.
     */
    public interface LatestBrowseDataCallBack {
        void onBrowseLoaded(LatestBrowseBean bean);
        
        void onBrowseAdded(LatestBrowseAddBean bean);
    
    }

    /**
     * 上传最近浏览数据
     * @param productId  商品id
     * @param categoryId 类目id
     * @param pageType   页面类型
     * @param callback   回调
     */
    public static void uploadLatestBrowse(String productId, String categoryId, String imgUrl,
                                          String productName,
                                          String pageType,
                                          LatestBrowseDataCallBack callback) {
        // The local record is added first so that getFilteredJson below already includes this
        // product. Swapping the two steps would upload the list without the current view.
        LatestBrowseHelper.getInstance().addBrowseRecord(productId,imgUrl,categoryId,productName);

        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParamsWithNotNull("recentScanPageType", pageType);
        paramsMap.putParamsWithNotNull("listJson", LatestBrowseHelper.getInstance().getFilteredJson());

        HttpServicesFactory.getInstance().getService(HomeModuleServices.class)
                .addRecentScan(paramsMap)
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new Consumer<LatestBrowseAddBean>() {
                    public void handleBrowseAdded(LatestBrowseAddBean bean) {
                        Logger2.log("LatestBrowseModel","accept "+bean);
                        // Any one of these three checks ends the handler silently. For example,
                        // respCode "1" or a missing data object never reaches the callback.
                        if(bean==null
                                ||bean.getData()==null
                                ||!TextUtils.equals(bean.getRespCode(),"0")){
                            return;
                        }
                        //判断不是最新数据时候，直接不刷新最近浏览了
                        if(TextUtils.equals(bean.getData().getNoModify(),"1")){
                            return;
                        }

                        // callback is not null-checked, so a caller must pass one whenever a valid
                        // response can arrive.
                        callback.onBrowseAdded(bean);
                    }

                    @Override
                    public void accept(LatestBrowseAddBean latestBrowseAddBean) throws Exception {
                        // accept only delegates, so the validation lives in the named
                        // handleBrowseAdded method.
                        handleBrowseAdded(latestBrowseAddBean);
                    }
                }, throwable -> {
                    // A failed upload is only logged: the page keeps its local browse list.
                    Logger2.error("LatestBrowseModel", "add failed", throwable);
                });
    }
}
