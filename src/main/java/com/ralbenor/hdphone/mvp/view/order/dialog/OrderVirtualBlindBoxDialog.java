/*
 * Hosts a web page as a full-screen transparent dialog for an order, with the page URL and order
 * number passed as arguments. parseArguments stores both, initRequest makes the window full-screen
 * and see-through, and initView5 builds or reuses the web fragment kept under the "h5Fragment"
 * tag, registers callbacks on it and places it in the container. A JS callback with one particular
 * response code closes the dialog. notifyDismiss posts an RxBus event, records a close click and
 * detaches the web client callback, and initData9 records the exposure; both tracking calls carry
 * the order number.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.browser.IDsCallBackRegister;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.browser.IWebCallBackRegister;
import com.ralbenor.platformsdk.ui.base.browser.IWebClientCallBack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

import wendu.dsbridge.CompletionHandler;

public class OrderVirtualBlindBoxDialog extends BaseMvpDialogFragment {
    private String url;
    private String orderNo;

    @Override
    public void initRequest() {
        // Sizes the window to the full screen with no dimming and a transparent background, so
        // only what the web page draws covers the screen below.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        if( params != null ) {
            params.dimAmount = 0F;
            params.width = ZljUtils.screen().getScreenWidth();
            params.height = ZljUtils.screen().getScreenHeight();
            params.gravity = Gravity.CENTER;
            getDialog().getWindow().setAttributes( params );
        }
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void parseArguments(@NonNull Bundle arguments) {
        super.parseArguments( arguments );
        // url picks the page and the browser route; orderNo is used only in the tracking events.
        url = arguments.getString( "extra_url" );
        orderNo = arguments.getString("extra_order_no");
    }

    @Override
    public void initView6() { }

    @Override
    public void notifyDismiss() {
        // The event carries the hosting context's class name and code 151559, and is posted only
        // when a context exists.
        if(context != null) {
            RxBusEvent message = new RxBusEvent();
            message.extra = context.getClass().getName();
            message.code = 151559;
            RxBus.post( message );
        }
        super.dismiss();
        trackCloseClick();
        // Detaching the callback stops the web fragment from calling back into this dialog after
        // it closes.
        Base2Fragment h5Fragment = findChildFragment("h5Fragment");
        if( h5Fragment instanceof IWebCallBackRegister ) {
            ((IWebCallBackRegister)h5Fragment).removeWebClientCallBack(webCallBack);
        }
    }

    @Override
    public int getAnimationRes() {
        return R.style.AnimInToOutForIos;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_dialog_virtual_blind_box;
    }

    @Override
    public void initView5(View view) {
        Base2Fragment h5Fragment = findChildFragment("h5Fragment");
        // A fragment kept under the tag is reused, so a recreated dialog does not build the page
        // again; callbacks are attached to whichever instance is used.
        if(!BeanUtils.isEmpty(url)) {
            String path;
            Map<String, String>mParams = StringUtils.parseLowerCaseParams(url);
            // The lookup uses the lowercase key "neednewwebview"; only the value "1" selects the
            // newweb browser route, and any other or missing value selects the default one.
            if( TextUtils.equals("1", mParams.get( "neednewwebview" ) )) {
                path = "/common/newweb/browserFragment";
            } else {
                path = "/common/web/browserFragment";
            }
            if(h5Fragment == null) {
                // The page is opened without a progress bar and with 0 passed as the webview
                // background argument.
                h5Fragment = (Base2Fragment) ZLJRouter.getInstance().build( path )
                        .withString("extra_url", url)
                        .withBoolean("extra_enable_progress", false)
                        .withInt("extra_webview_background", 0)
                        .navigateFrom(context);
            }
            if( h5Fragment instanceof IDsCallBackRegister ) {
                ((IDsCallBackRegister)h5Fragment).addJsCallback(new IJsCallback() {
                    @Override
                    public void onJsCallback(String route, Object params, CompletionHandler handler, int responseCode) {
                        // Only a callback with response code -65602 closes the dialog; all other
                        // JS callbacks are ignored here.
                        if (responseCode == -65602) {
                            dismiss();
                        }
                    }
                });
            }
            if(h5Fragment instanceof IWebCallBackRegister) {
                ((IWebCallBackRegister)h5Fragment).addWebClientCallBack(webCallBack);
            }
        }
        // With an empty url nothing is built, so this can only attach a fragment found under the
        // tag; a fragment that is already added is not switched in again.
        if(h5Fragment != null && !h5Fragment.isAdded()) {
            switchFragments(R.id.fl_container, h5Fragment, "h5Fragment");
        }
    }

    /**
     * 处理H5透明背景
     */
    private IWebClientCallBack webCallBack = new IWebClientCallBack() {
        // The field is set when the dialog object is created, so it already exists when initView5
        // registers it and when notifyDismiss removes it.
        @Override
        public void onPageStarted(@NotNull WebView view, @NotNull String url, @Nullable Bitmap favicon) {
            view.setBackgroundColor(Color.TRANSPARENT);//背景色 0为透明 FFFFFFFF为白色
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // Keeps the interface's default page-finished handling.
            IWebClientCallBack.super.onPageFinished(webView, url);
        }
    };

    @Override
    public void initData9() {
        // Records the popup exposure for this order.
        trackPopupShow();
    }


    /**
     * 弹窗曝光埋点
     */
    private void trackPopupShow(){
        // Both tracking methods skip when context is null and send the same page class and
        // operation area, so exposure and close events share their page_id, order_id and
        // operation_area fields.
        if(context != null) {
            SensorDataTracker.getInstance().newSensorData( "popup_show")
                    .withClassId( "page_id", context.getClass())
                    .withString( "order_id", orderNo)
                    .withString( "operation_area", "10000.7")
                    .trackExposure();
        }
    }

    /**
     * 关闭按钮埋点
     */
    private void trackCloseClick(){
        if(context != null) {
            // Besides the event name and click tracking, the operation_module value is the only
            // field that differs from the exposure event.
            SensorDataTracker.getInstance().newSensorData( "popup_click")
                    .withClassId( "page_id", context.getClass())
                    .withString( "order_id", orderNo)
                    .withString( "operation_area", "10000.7")
                    .withString( "operation_module", "关闭")
                    .trackClick();
        }
    }
}
