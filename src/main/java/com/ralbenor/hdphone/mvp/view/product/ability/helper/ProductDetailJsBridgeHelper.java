package com.ralbenor.hdphone.mvp.view.product.ability.helper;

import android.app.ActivityManager;
import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.ralbenor.hdphone.mvp.view.product.ability.abs.IProductDetailJsBridge;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsBrowsePictureParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsPasteTextParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductDetailParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductOldChangeNewParams;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductVideoParams;
import com.ralbenor.hdphone.mvp.view.product.ability.callback.ICallBack;
import com.ralbenor.hdphone.mvp.view.product.manage.RecycleRenewDialogManager;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralsavex.base.preview.MediaUtils;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;
import com.ralsavex.module.webview.container.buz.bridge.NMReq;
import com.ralsavex.uilib.vo.VideoVo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wendu.dsbridge.CompletionHandler;

/**
 * What the product-detail page asks of the app, for the web container's ability and the browser
 * pages: the share panel ({@link ProductDetailShareHelper}), the screenshot share
 * ({@link ProductDetailScreenshotHelper}), the clipboard, the live mini window and the media
 * preview.
 */
public class ProductDetailJsBridgeHelper implements IProductDetailJsBridge {

    /** The live room's floating window, shown while it plays outside the room. */
    private static final String LIVE_FLOATING_SERVICE = "com.ralbenor.liveplayermodule.service.LiveFloatingService";

    private WeakReference<Context> contextRef;
    private ProductDetailShareHelper shareHelper;
    private ProductDetailScreenshotHelper screenshotHelper;

    /** A new helper for each page, attached to that page. */
    public static ProductDetailJsBridgeHelper getInstance() {
        return new ProductDetailJsBridgeHelper();
    }

    @Override
    public void onAttach(@Nullable Context context) {
        contextRef = new WeakReference<>(context);
        shareHelper = ProductDetailShareHelper.getInstance();
        shareHelper.onAttach(context);
        screenshotHelper = ProductDetailScreenshotHelper.newInstance();
        screenshotHelper.onAttach(context);
    }

    @Override
    public void onDetach() {
        if (shareHelper != null) {
            shareHelper.onDetach();
        }
        if (screenshotHelper != null) {
            screenshotHelper.onDetach();
        }
        if (contextRef != null) {
            contextRef.clear();
        }
    }

    @Override
    public void registerScreenshots(@Nullable NMReq request, @Nullable CompletionHandler handler) {
        if (screenshotHelper != null) {
            screenshotHelper.registerScreenshots(request, handler);
        }
    }

    @Override
    public void cancelScreenshots() {
        if (screenshotHelper != null) {
            screenshotHelper.cancelScreenshots();
        }
    }

    @Override
    public <T extends InvokeParam> void productDetailShare(T params) {
        if (shareHelper != null && params instanceof JsProductDetailParams) {
            shareHelper.setParams((JsProductDetailParams) params);
        }
    }

    @Override
    public <T extends InvokeParam> void productDetailScreenshotShare(T params) {
        if (screenshotHelper != null && params instanceof JsProductDetailParams) {
            screenshotHelper.setParams((JsProductDetailParams) params);
        }
    }

    @Override
    public <T extends InvokeParam> void pasteText(T params) {
        Context context = context();
        if (context != null && params instanceof JsPasteTextParams) {
            ClipboardUtils.copyText(context, ((JsPasteTextParams) params).getContent());
        }
    }

    /**
     * Opens the trade-in popup of the page's product ({@code RecycleRenewDialogManager}); the
     * old model the user prices is handed back to the page ("0", its unique key, model id and
     * name, and whether it came from the sku choice).
     */
    @Override
    public <T extends InvokeParam> void popOldChangeNew(T params, @Nullable ICallBack callBack) {
        Context context = context();
        if (context == null || !(params instanceof JsProductOldChangeNewParams)) {
            if (callBack != null) {
                callBack.onCallBack("-1", "以旧换新暂不可用", null);
            }
            return;
        }
        RecycleRenewDialogManager manager = new RecycleRenewDialogManager(context, new RecycleRenewDialogManager.ParamsBuilder()
                .setProductId(((JsProductOldChangeNewParams) params).getProductId()));
        // The popup's answers come over the RxBus of the page, which a Base2Activity holds.
        if (callBack != null && context instanceof Base2Activity) {
            manager.setOnSubmitListener((fromChooseSku, uniqueKey, modelId, modelName) -> {
                Map<String, Object> data = new HashMap<>();
                data.put("unique_key", uniqueKey);
                data.put("model_id", modelId);
                data.put("model_name", modelName);
                data.put("from_choose_sku", fromChooseSku);
                callBack.onCallBack("0", "调用成功", data);
            });
        }
        manager.start();
    }

    @Override
    public boolean hasLiveWindow() {
        Context context = context();
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager != null ? manager.getRunningServices(Integer.MAX_VALUE) : null;
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (LIVE_FLOATING_SERVICE.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public <T extends InvokeParam> void browsePicture(T params) {
        Context context = context();
        if (context instanceof FragmentActivity && params instanceof JsBrowsePictureParams) {
            JsBrowsePictureParams picture = (JsBrowsePictureParams) params;
            if (picture.getList() != null && !picture.getList().isEmpty()) {
                MediaUtils.showPreview(((FragmentActivity) context).getSupportFragmentManager(),
                        MediaUtils.createImageMediaList(picture.getList()), picture.getIndex(), null);
            }
        }
    }

    @Override
    public <T extends InvokeParam> void browseVideo(T params) {
        Context context = context();
        if (context instanceof FragmentActivity && params instanceof JsProductVideoParams) {
            VideoVo video = new VideoVo();
            video.setVideoUrl(((JsProductVideoParams) params).getVideoUrl());
            ArrayList<VideoVo> videos = new ArrayList<>();
            videos.add(video);
            MediaUtils.showPreview(((FragmentActivity) context).getSupportFragmentManager(),
                    MediaUtils.combineMediaList(videos, null), 0, null);
        }
    }

    private Context context() {
        return contextRef != null ? contextRef.get() : null;
    }
}
