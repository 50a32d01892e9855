/*
 * Defines what the product-detail web bridge asks of its helper: lifecycle, screenshot listening,
 * sharing, pasting, the trade-in popup, the live mini-window query and picture and video browsing.
 * The generic parameters accept any InvokeParam subclass, so each bridge method passes its own
 * bean type.
 */
package com.ralbenor.hdphone.mvp.view.product.ability.abs;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.view.product.ability.callback.ICallBack;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;
import com.ralsavex.module.webview.container.buz.bridge.NMReq;

import wendu.dsbridge.CompletionHandler;

public interface IProductDetailJsBridge extends ILifecycle {

    void onAttach(@Nullable Context context);

    void onDetach();

    /********************************* 截屏分享 *****************************************/
    void registerScreenshots(@Nullable NMReq request, @Nullable CompletionHandler handler);

    /**
     * Takes no request or handler, so the bridge method answers the page itself after this
     * returns.
     */
    void cancelScreenshots();

    /********************************* 商详js调用 *****************************************/
    // 产品详情分享
    <T extends InvokeParam> void productDetailShare(T params);

    // 商品详情 截屏分享
    <T extends InvokeParam> void productDetailScreenshotShare(T params);

    // 粘贴
    <T extends InvokeParam> void pasteText(T params);

    // 以旧换新弹窗
    <T extends InvokeParam> void popOldChangeNew(T params, @Nullable ICallBack callBack);

    /******************************* 直播间 *******************************************/
    boolean hasLiveWindow();

    <T extends InvokeParam> void browsePicture(T params);

    <T extends InvokeParam> void browseVideo(T params);

}
