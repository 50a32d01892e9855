/*
 * Shows a product share dialog built from JS-supplied parameters and sends the chosen share
 * through ZLJShareAction, or, for the copyable code, opens the share app after a one-second
 * countdown. Calling setParams stores the parameters and opens the dialog right away, so it is the
 * entry point. Each dialog click writes shareMethod before the share starts, and the shared
 * listener and the code-click handler read that field when they report to both trackers. The
 * dialog and the share action use the current top activity, while onAttach/onDetach only keep a
 * weak reference to the attached context.
 */
package com.ralbenor.hdphone.mvp.view.product.ability.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.utils.RxCountDown;
import com.ralbenor.hdphone.mvp.view.product.ability.abs.ILifecycle;
import com.ralbenor.hdphone.mvp.view.product.ability.bean.JsProductDetailParams;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.hdphone.utils.StrUtil;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.ui.base.dialog.ShareDialog;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.zpm.buz.ZPMTracker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailShareHelper implements ILifecycle {
    /**
     * Held weakly so this helper does not keep the attached context alive; onDetach clears and
     * drops it.
     */
    private WeakReference<Context> contextRef;
    private JsProductDetailParams params;
    // "1" moments, "2" WeChat, "3" QQ, "4" Qzone, "5" copied code
    private String shareMethod;
    /**
     * The running code-click countdown, kept so that a later click can cancel it before starting a
     * new one.
     */
    private Disposable disposable;

    /**
     * One listener serves every platform; it tracks with whatever shareMethod the most recent
     * dialog click set.
     */
    private ZLJShareListener shareListener = new ZLJShareListener() {
        @Override
        public void onResult(ThirdShareEnum share_media) {
            ToastHelperUtil.showMessage("分享成功啦~");
            if (hasParams()) {
                trackSensorData();
                trackShareClick();
            }
        }

        @Override
        public void onError(ThirdShareEnum share_media, Throwable throwable) {
            ToastHelperUtil.showMessage("分享失败啦~");
            if (hasParams()) {
                trackSensorData();
                trackShareClick();
            }
            // The keyboard is hidden only when the error carries a throwable; a failure without
            // one only shows the toast and tracks.
            if (throwable != null) {
                hideKeyboard();
            }
        }

        @Override
        public void onCancel(ThirdShareEnum share_media) {
            hideKeyboard();
        }

        private void hideKeyboard() {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                AppConfigUtils.hideKeyboard(activity);
            }
        }
    };

    /**
     * Returns a new instance on every call, not a shared one, so each caller owns its own params
     * and countdown.
     */
    public static ProductDetailShareHelper getInstance() {
        return new ProductDetailShareHelper();
    }

    @Override
    public void onAttach(Context context) {
        // Clears the old reference before replacing it; with a null context the field keeps that
        // cleared reference, whose get() then returns null.
        if (contextRef != null) {
            contextRef.clear();
        }
        if (context == null) {
            return;
        }
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onDetach() {
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
    }

    /**
     * Assigning params also shows the dialog, so params must be complete before this call.
     */
    public void setParams(JsProductDetailParams params) {
        this.params = params;
        showShareDialog();
    }

    /**
     * A missing params object throws in a debuggable app so it is caught during development; in
     * other builds callers just skip their work, and the trackers that follow rely on this check.
     */
    private boolean hasParams() {
        if (params == null) {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null && ActivityUtils.isDebuggable(activity)) {
                throw new IllegalStateException("params not null");
            }
            return false;
        } else {
            return true;
        }
    }

    private void showShareDialog() {
        // Without a non-empty share URL no dialog appears, which also guarantees shareTo later has
        // a URL to work with.
        if (hasParams() && !BeanUtils.isEmpty(params.getShareUrl())) {
            final Activity activity = ActivityUtils.getTopActivity();
            if (activity == null) {
                return;
            }
            ShareDialog shareDialog = new ShareDialog(activity, "商品分享");
            shareDialog.setShareLink(buildShareText());
            shareDialog.show();

            // Both this listener and onShibbolethClick below set shareMethod to "5"; only this one
            // tracks and starts the countdown.
            shareDialog.setOnShibbolethClickListener(() -> {
                handleShibbolethClick(shareDialog);
            });

            shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
                @Override
                public void onFriendClick() {
                    shareMethod = "1";
                    shareTo(ThirdShareEnum.WEIXIN_CIRCLE);
                }

                @Override
                public void onWechatClick() {
                    shareMethod = "2";
                    shareTo(ThirdShareEnum.WEIXIN);
                }

                @Override
                public void onQqClick() {
                    shareMethod = "3";
                    shareTo(ThirdShareEnum.QQ);
                }

                @Override
                public void onQzoneClick() {
                    shareMethod = "4";
                    shareTo(ThirdShareEnum.QZONE);
                }

                @Override
                public void onShibbolethClick() {
                    shareMethod = "5";
                }
            });
        }
    }

    /**
     * Tracking happens at the click itself, before the countdown, because the code share has no
     * platform callback to report a result.
     */
    private void handleShibbolethClick(ShareDialog shareDialog) {
        shareMethod = "5";
        if (hasParams()) {
            trackSensorData();
            trackShareClick();
        }
        // after a one second countdown, open the app and close the dialog if the code was still the last choice
        RxCountDown.countDownInt(1).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A second click within the second disposes the first countdown, so the share app
                // opens once, one second after the last click.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                disposable = d;
            }

            @Override
            public void onNext(Integer integer) {
                handleCountDown(integer);
            }

            // A failed countdown is ignored, so neither the app launch nor the dismiss happens.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                Activity activity = ActivityUtils.getTopActivity();
                if (activity == null) {
                    return;
                }
                // If the user picked another channel during the countdown, shareMethod is no
                // longer "5" and the app is not launched.
                if (TextUtils.equals(shareMethod, "5")) {
                    AppAvilibleUtil.launchShareApp(activity);
                    if (shareDialog != null && shareDialog.isShowing()) {
                        shareDialog.dismiss();
                    }
                }
            }

            public void handleCountDown(Integer integer) {
            }
        });
    }

    private void shareTo(ThirdShareEnum type) {
        if (!hasParams()) {
            return;
        }
        ShareMediaObject shareMediaObject;
        // WeChat friends get a mini program card whose title falls back to the product name alone
        // and whose description falls back to a fixed slogan.
        if (type == ThirdShareEnum.WEIXIN) {
            shareMediaObject = new ShareMediaObject(ShareMediaType.WX_MINI);
            shareMediaObject.setUrl(params.getShareUrl());
            shareMediaObject.setMiniProgram_path(params.getMiniProgramPath());
            shareMediaObject.setMiniProgram_username(params.getMiniProgramUsername());
            String title = TextUtils.isEmpty(params.getProductShareTitle()) ?
                    params.getProductName() : params.getProductShareTitle();
            shareMediaObject.setTitle(title);
            String desc = TextUtils.isEmpty(params.getProductShareContent()) ?
                    "追求性价比的都在这" : params.getProductShareContent();
            shareMediaObject.setDescription(desc);
            if (TextUtils.isEmpty(params.getNewMainPic())) {
                shareMediaObject.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
            } else {
                shareMediaObject.setThumbImage(ShareImage.buildUrl(params.getNewMainPic()));
            }
        } else {
            String url = params.getShareUrl();
            // Appends the sk=8 parameter with the correct separator: "a/p?id=1" becomes
            // "a/p?id=1&sk=8", and "a/p" becomes "a/p?sk=8".
            if (url.contains("?")) {
                url += "&sk=8";
            } else {
                url += "?sk=8";
            }
            shareMediaObject = new ShareMediaObject(ShareMediaType.WEBPAGE);
            shareMediaObject.setUrl(url);
            // The fallback title joins name and price, so "Phone" and "999" give "Phone ¥999",
            // while the fallback description joins them with no separator, giving "Phone999".
            String title = TextUtils.isEmpty(params.getProductShareTitle()) ?
                    params.getProductName() + " ¥" + params.getPrice() : params.getProductShareTitle();
            shareMediaObject.setTitle(title);
            String desc = TextUtils.isEmpty(params.getProductShareContent()) ?
                    params.getProductName() + params.getPrice() : params.getProductShareContent();
            shareMediaObject.setDescription(desc);
            // Without a main picture the app icon resource is used as the thumbnail.
            if (TextUtils.isEmpty(params.getNewMainPic())) {
                shareMediaObject.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
            } else {
                shareMediaObject.setThumbImage(ShareImage.buildUrl(params.getNewMainPic()));
            }
        }
        performShare(shareMediaObject, type);
    }

    private void performShare(ShareMediaObject shareMediaObject, ThirdShareEnum type) {
        Activity activity = ActivityUtils.getTopActivity();
        // With no top activity the share is dropped silently and the listener is never called, so
        // nothing is tracked.
        if (activity == null) {
            return;
        }
        new ZLJShareAction(activity)
                .setMedia(shareMediaObject)
                .setPlatform(type)
                .setCallback(shareListener)
                .share();
    }

    private String buildShareText() {
        StringBuilder builder = new StringBuilder();
        StringBuilder subject = new StringBuilder();
        // The price prefix, such as "¥" plus the formatted price and a space, appears only when a
        // price is present.
        if (!BeanUtils.isEmpty(params.getPrice())) {
            subject.append("¥")
                    .append(StrUtil.formatPrice(params.getPrice()))
                    .append(" ");
        }
        // With no product id the result is an empty string, so the dialog shows no code text.
        if (!BeanUtils.isEmpty(params.getProductId())) {
            try {
                builder.append("【")
                        .append(subject)
                        .append(params.getProductName())
                        .append("】")
                        .append("复制这段口令打开找靓机APP")
                        .append("₳")
                        .append(Base64.encodeToString(params.getProductId().getBytes(), Base64.NO_WRAP))
                        .append("₳");
            } catch (Exception e) {
                // If appending fails partway, the partial text built so far is still returned.
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    private void trackShareClick() {
        HashMap<String, String> context = new HashMap<>();
        ZljLegoParamsKey.Share shareKey = ZljLegoParamsKey.Share.INSTANCE;
        context.put(shareKey.getShareType(), "分享商品");
        // shareMethod is whatever the last dialog click set and may be null if no channel set it
        // before this runs.
        context.put(shareKey.getShareMode(), shareMethod);
        context.put(shareKey.getInfoId(), params.getProductId());
        ZPMTracker.INSTANCE.trackShare("C8273", "101", 0, context);
    }

    private void trackSensorData() {
        String eventData = params.getEventData();
        // Empty event data skips the sensor event entirely; malformed JSON is printed and also
        // skips it.
        if (!BeanUtils.isEmpty(eventData)) {
            try {
                JSONObject jsonObject = new JSONObject(eventData);
                // Adds the chosen channel to the caller's event properties, overwriting any
                // share_method key they already contain.
                jsonObject.put("share_method", shareMethod);
                SensorDataTracker
                        .getInstance()
                        .newSensorData(params.getEvent())
                        .withProperties(jsonObject)
                        .track();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
