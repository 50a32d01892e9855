/*
 * Starts third-party shares of a web page, text, a WeChat mini program or an image through
 * ZLJShareAction or the WeChat SDK. It also builds ZLJShareListener implementations that turn each
 * share outcome into a toast, an IShareCallback call, or a JsResultInfo completed back to
 * JavaScript through a dsbridge CompletionHandler. Callers pick a listener factory and pass the
 * result to a share method; shareWebPage and shareMiniProgram fall back to a default toast-showing
 * listener when given null. The two dialog methods show a ShareDialog and route each platform
 * button to shareWebPage, or, for a WeChat friend share of a recognised activity link, to
 * shareMiniProgram. Every static method first consults changeQuickRedirect and returns early when
 * it supports the call.
 */
package com.ralbenor.platformsdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsResultInfo;
import com.ralbenor.platformsdk.ui.base.dialog.ShareDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.jetbrains.annotations.NotNull;

import wendu.dsbridge.CompletionHandler;

/**
 * 分享工具
 */
public class ShareUtils {
    /** What sharing a picture needs: the pictures are written to and read from storage. */
    public static final String[] SHARE_PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Shared by every static method below: each passes its arguments to PatchProxy.proxy with this
     * field, and when the returned result reports isSupported, that result is used and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建分享第三方回调监听器，分享结果回传给 JS
     *
     * @param jsResultInfo
     * @param handler
     * @return
     */
    public static ZLJShareListener createJsListener(JsResultInfo jsResultInfo, CompletionHandler handler) {
        // When the redirect supports this call, its result is cast and returned as the listener,
        // and the anonymous listener below is never built.
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{jsResultInfo, handler}, null, changeQuickRedirect, true, 34690, new Class[]{JsResultInfo.class, CompletionHandler.class}, ZLJShareListener.class);
        if (redirectResult.isSupported) {
            return (ZLJShareListener) redirectResult.result;
        }
        // All three callbacks write into the same jsResultInfo passed by the caller and hand that
        // same object to handler.complete, so whichever outcome fires last decides what the object
        // holds.
        return new ZLJShareListener() {
            // Each anonymous class has its own redirect field, consulted by its own methods in the
            // same way as the outer field.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(ThirdShareEnum share_media) {
                if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 34710, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                    return;
                }
                // With a null handler the callback does nothing at all: jsResultInfo is not
                // touched and nothing is logged.
                if (null != handler) {
                    // The platform is turned into the JS share type code, for example QQ gives "3"
                    // and WEIXIN_CIRCLE gives "2".
                    jsResultInfo.setShareType(getShareTypeCode(share_media));
                    jsResultInfo.setStatusText("分享成功");
                    // Status code 1 marks success; cancel and error both set code 0 with the same
                    // text, so JavaScript receives identical payloads for those two outcomes.
                    jsResultInfo.setStatusCode(1);
                    handler.complete(jsResultInfo);
                    Log.d("ShareUtils", "onResult: " + jsResultInfo.toString());
                }
            }

            @Override
            public void onCancel(ThirdShareEnum share_media) {
                if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 34712, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same payload as onError: the type code is set, the status text is the failure
                // text and the code is 0.
                if (null != handler) {
                    jsResultInfo.setShareType(getShareTypeCode(share_media));
                    jsResultInfo.setStatusText("分享失败");
                    jsResultInfo.setStatusCode(0);
                    handler.complete(jsResultInfo);
                    Log.d("ShareUtils", "onCancel: " + jsResultInfo.toString());
                }
            }

            @Override
            public void onError(ThirdShareEnum share_media, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{share_media, throwable}, this, changeQuickRedirect, false, 34711, new Class[]{ThirdShareEnum.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != handler) {
                    jsResultInfo.setShareType(getShareTypeCode(share_media));
                    jsResultInfo.setStatusText("分享失败");
                    jsResultInfo.setStatusCode(0);
                    handler.complete(jsResultInfo);
                    Log.d("ShareUtils", "onError: " + jsResultInfo.toString());
                }
            }
        };
    }

    /**
     * 创建分享第三方回调监听器，分享结果回传给 JS，同时回调给调用方
     *
     * @param jsResultInfo
     * @param handler
     * @param callback
     * @return
     */
    public static ZLJShareListener createJsCallbackListener(JsResultInfo jsResultInfo, CompletionHandler handler, IShareCallback callback) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{jsResultInfo, handler, callback}, null, changeQuickRedirect, true, 34693, new Class[]{JsResultInfo.class, CompletionHandler.class, IShareCallback.class}, ZLJShareListener.class);
        if (redirectResult.isSupported) {
            return (ZLJShareListener) redirectResult.result;
        }
        // Same JS payload rules as createJsListener, plus an IShareCallback that is told about
        // success and error, though not about cancel.
        return new ZLJShareListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(ThirdShareEnum share_media) {
                if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 34719, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The JS completion runs before the callback, and the two null checks are
                // independent: a null handler still lets the callback run, and a null callback
                // still lets JS be completed.
                if (null != handler) {
                    jsResultInfo.setShareType(getShareTypeCode(share_media));
                    jsResultInfo.setStatusText("分享成功");
                    jsResultInfo.setStatusCode(1);
                    handler.complete(jsResultInfo);
                }
                if (callback != null) {
                    callback.onShareSucceeded(share_media);
                }
            }

            @Override
            public void onCancel(ThirdShareEnum share_media) {
                if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 34721, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancel only completes the JS side; callback is not called here.
                if (null != handler) {
                    jsResultInfo.setShareType(getShareTypeCode(share_media));
                    jsResultInfo.setStatusText("分享失败");
                    jsResultInfo.setStatusCode(0);
                    handler.complete(jsResultInfo);
                }
            }

            @Override
            public void onError(ThirdShareEnum share_media, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{share_media, throwable}, this, changeQuickRedirect, false, 34720, new Class[]{ThirdShareEnum.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != handler) {
                    jsResultInfo.setShareType(getShareTypeCode(share_media));
                    jsResultInfo.setStatusText("分享失败");
                    jsResultInfo.setStatusCode(0);
                    handler.complete(jsResultInfo);
                }
                // Runs after the JS completion, whether or not handler was null.
                if (callback != null) {
                    callback.onShareFailed(share_media);
                }
            }
        };
    }

    /**
     * 创建分享给android主动调用的监听回调
     * @param activity
     * @param callback
     * @return
     */
    public static ZLJShareListener createCallbackListener(final Activity activity, final IShareCallback callback) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{activity, callback}, null, changeQuickRedirect, true, 34692, new Class[]{Activity.class, IShareCallback.class}, ZLJShareListener.class);
        if (redirectResult.isSupported) {
            return (ZLJShareListener) redirectResult.result;
        }
        // Builds a listener for shares started from native code: toasts on success and error, and
        // forwards success and error to the optional callback.
        return new ZLJShareListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(ThirdShareEnum share_media) {
                if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 34716, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ShareUtils", "onResult");
                // The toast is shown before the callback runs, so it appears even when callback is
                // null.
                new Toast2Utils(activity, R.layout.toast2_layout, "分享成功啦~").show();
                // 需要回调分享结果
                if (callback != null) {
                    callback.onShareSucceeded(share_media);
                }
            }

            @Override
            public void onCancel(ThirdShareEnum share_media) {
                if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 34718, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancel shows no toast and does not reach the callback; it only logs and hides
                // the keyboard of the given activity.
                Logger2.log("ShareUtils", "onCancel");
                AppConfigUtils.hideKeyboard(activity);
            }

            @Override
            public void onError(ThirdShareEnum share_media, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{share_media, throwable}, this, changeQuickRedirect, false, 34717, new Class[]{ThirdShareEnum.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ShareUtils", "onError");
                // On error the keyboard is hidden before the failure toast is shown, and the
                // throwable is printed only when one was supplied.
                AppConfigUtils.hideKeyboard(activity);
                new Toast2Utils(activity, R.layout.toast2_layout, "分享失败啦~").show();
                if (throwable != null) {
                    throwable.printStackTrace();
                }
                // 需要回调分享结果
                if (callback != null) {
                    // The callback is reached only after the toast and the stack trace, and only
                    // when it is non-null.
                    callback.onShareFailed(share_media);
                }
            }
        };
    }


    /**
     * 分享回调接口
     */
    public interface IShareCallback {

        /**
         * 分享成功后回调
         * @param type
         */
        void onShareSucceeded(ThirdShareEnum type);

        /**
         * 分享失败后回调
         * @param type
         */
        void onShareFailed(ThirdShareEnum type);
    }

    /**
     * 分享平台转分享类型(1:微信好友 2:微信朋友圈 3:QQ 4:QQ空间)
     *
     * @return
     */
    @NotNull
    private static String getShareTypeCode(ThirdShareEnum platform) {
        // When the redirect supports this call, its result is cast to String and returned.
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{platform}, null, changeQuickRedirect, true, 34694, new Class[]{ThirdShareEnum.class}, String.class);
        if (redirectResult.isSupported) {
            return (String) redirectResult.result;
        }
        // Maps a platform to the JS share type code: QQ gives "3", QZONE "4", WEIXIN_CIRCLE "2",
        // and WEIXIN or any other constant gives "1".
        String shareType = "1";
        // A switch over an enum throws NullPointerException for a null value, so platform must be
        // non-null; every listener here passes on the platform reported to it.
        switch (platform) {
            case QQ:
                shareType = "3";
                break;
            case QZONE:
                shareType = "4";
                break;
            case WEIXIN:
            // Because each case ends with break, the position of default before WEIXIN_CIRCLE does
            // not matter: WEIXIN_CIRCLE still yields "2".
            default:
                shareType = "1";
                break;
            case WEIXIN_CIRCLE:
                shareType = "2";
                break;
        }
        return shareType;
    }

    /**
     * 创建分享到第三方监听器，弹出分享成功或失败的toast
     * @param activity
     * @return
     */
    public static ZLJShareListener createToastListener(final Activity activity) {
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 34691, new Class[]{Activity.class}, ZLJShareListener.class);
        if (redirectResult.isSupported) {
            return (ZLJShareListener) redirectResult.result;
        }
        // Toast-only listener: it has no callback and no JS side, and shareMiniProgram uses it
        // when no listener is given.
        return new ZLJShareListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(ThirdShareEnum share_media) {
                if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 34713, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ShareUtils", "onResult");
                new Toast2Utils(activity, R.layout.toast2_layout, "分享成功啦~").show();
            }

            @Override
            public void onCancel(ThirdShareEnum share_media) {
                if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 34715, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ShareUtils", "onCancel");
                // Cancel only logs and hides the keyboard, with no toast.
                AppConfigUtils.hideKeyboard(activity);
            }

            @Override
            public void onError(ThirdShareEnum share_media, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{share_media, throwable}, this, changeQuickRedirect, false, 34714, new Class[]{ThirdShareEnum.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log("ShareUtils", "onError");
                // The keyboard is hidden first, then the failure toast is shown, then the stack
                // trace is printed when a throwable is present.
                AppConfigUtils.hideKeyboard(activity);
                new Toast2Utils(activity, R.layout.toast2_layout, "分享失败啦~").show();
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }
        };
    }

    /**
     * 调用第三方分享平台分享网页
     *
     * @param platform   分享平台
     * @param activity   context
     * @param isActivate 传给分享动作的 fromFragment 标记
     * @param picUrl     图片地址，为空时使用应用图标
     * @param url        跳转地址
     * @param title      标题
     * @param describe   描述
     * @param listener   回调，为空时使用默认的toast回调
     */
    public static void shareWebPage(ThirdShareEnum platform, final Activity activity, boolean isActivate, String picUrl, String url, String title, String describe, ZLJShareListener listener) {
        // The boolean is boxed as a Byte of 1 or 0 so it fits the argument array; when the
        // redirect supports the call, nothing below runs.
        if (PatchProxy.proxy(new Object[]{platform, activity, new Byte(isActivate ? (byte) 1 : (byte) 0), picUrl, url, title, describe, listener}, null, changeQuickRedirect, true, 34687, new Class[]{ThirdShareEnum.class, Activity.class, Boolean.TYPE, String.class, String.class, String.class, String.class, ZLJShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Default listener when the caller gives none: a toast on success, a log line only on
        // cancel, and a logged error plus a toast on failure.
        if (listener == null) {
            listener = new ZLJShareListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(ThirdShareEnum share_media) {
                    if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 34707, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Logger2.log("ShareUtils", "onResult SharePlatform = " + share_media);
                    new Toast2Utils(activity, R.layout.toast2_layout, "分享成功啦~").show();
                }

                @Override
                public void onCancel(ThirdShareEnum share_media) {
                    if (PatchProxy.proxy(new Object[]{share_media}, this, changeQuickRedirect, false, 34709, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Logger2.log("ShareUtils", "onCancel SharePlatform = " + share_media);
                }

                @Override
                public void onError(ThirdShareEnum share_media, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{share_media, throwable}, this, changeQuickRedirect, false, 34708, new Class[]{ThirdShareEnum.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Logger2.logError("ShareUtils", "onError SharePlatform = " + share_media, throwable);
                    new Toast2Utils(activity, R.layout.toast2_layout, "分享失败啦~").show();
                }
            };
        }
        // From here on the chosen listener, default or caller's, is the only one the share action
        // reports to.
        final ZLJShareListener finalListener = listener;
        // Builds the WEBPAGE media from title, description and target url, none of which are
        // checked for null or empty here.
        ShareMediaObject object = new ShareMediaObject(ShareMediaType.WEBPAGE);
        object.setTitle(title);
        object.setDescription(describe);
        object.setUrl(url);
        // An empty or null picUrl makes the app icon resource the thumbnail; otherwise the
        // thumbnail is loaded from the given url.
        if (TextUtils.isEmpty(picUrl)) {
            object.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
        } else {
            object.setThumbImage(ShareImage.buildUrl(picUrl));
        }
        // isActivate is passed unchanged as the fromFragment flag, and share() is called only
        // after the media, platform and callback are all set.
        new ZLJShareAction(activity)
                .setFromFragment(isActivate)
                .setMedia(object)
                .setPlatform(platform)
                .setCallback(finalListener)
                .share();
    }

    /**
     * 调用第三方分享平台分享文本
     *
     * @param activity   context
     * @param isActivate 传给分享动作的 fromFragment 标记
     * @param text       description
     */
    public static void shareText(Activity activity, @NonNull String text,
                                 boolean isActivate, @NonNull ZLJShareListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, text, new Byte(isActivate ? (byte) 1 : (byte) 0), listener}, null, changeQuickRedirect, true, 34689, new Class[]{Activity.class, String.class, Boolean.TYPE, ZLJShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null activity makes this method return without calling the listener, so the caller
        // gets no outcome at all.
        if (activity == null) {
            return;
        }
        //分享
        ShareMediaObject object = new ShareMediaObject(ShareMediaType.TEXT);
        // Text shares carry their content only in the description field, and no title or url is
        // set.
        object.setDescription(text);
        // The platform is fixed to WEIXIN; this method cannot target any other platform.
        ZLJShareAction.with(activity)
                .setMedia(object)
                .setFromFragment(isActivate)
                .setPlatform(ThirdShareEnum.WEIXIN)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享微信小程序
     *
     * @param webView    无图片地址时截取该 WebView 作为缩略图
     * @param picUrl     图片地址
     * @param activity   context
     * @param isActivate 传给分享动作的 fromFragment 标记
     * @param url        跳转地址
     * @param title      标题，为空时使用默认标题
     * @param describe   描述
     * @param origin     小程序页面路径
     * @param userName   小程序原始 id
     */
    public static void shareMiniProgram(WebView webView, String picUrl, final Activity activity, boolean isActivate
            , String url, String title, String describe, String origin, String userName, ZLJShareListener shareListener) {
        if (PatchProxy.proxy(new Object[]{webView, picUrl, activity, new Byte(isActivate ? (byte) 1 : (byte) 0), url, title, describe, origin, userName, shareListener}, null, changeQuickRedirect, true, 34688, new Class[]{WebView.class, String.class, Activity.class, Boolean.TYPE, String.class, String.class, String.class, String.class, String.class, ZLJShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener is replaced by the toast-only listener built from the same activity.
        ZLJShareListener listener = shareListener != null ?
                shareListener : createToastListener(activity);

        ShareMediaObject object;
        object = new ShareMediaObject(ShareMediaType.WX_MINI);
        // A null or empty title falls back to a fixed default title; the other fields are passed
        // through unchecked.
        object.setTitle(TextUtils.isEmpty(title) ? "示例商城优惠活动" : title);
        object.setDescription(describe);
        object.setUrl(url);
        // origin becomes the mini program page path and userName the mini program user name, as
        // the share action's WX_MINI media expects.
        object.setMiniProgram_path(origin);
        object.setMiniProgram_username(userName);
        if (TextUtils.isEmpty(picUrl)) {
            // Without a picUrl, the thumbnail is captured from webView, using sizes that
            // Dimen2Utils.dpToPx computes from 360 and 288 for this activity.
            Bitmap bitmap = BitmapTools.captureView(webView, Dimen2Utils.dpToPx(activity, 360.0F), Dimen2Utils.dpToPx(activity, 288.0F));
            // A failed capture that returns null falls back to the app icon, so the media always
            // has a thumbnail.
            if (bitmap == null) {
                object.setThumbImage(ShareImage.buildRes(R.mipmap.app_icon));
            } else {
                object.setThumbImage(ShareImage.buildBitmap(bitmap));
            }
        } else {
            object.setThumbImage(ShareImage.buildUrl(picUrl));
        }

        // The platform is always WEIXIN, since mini program cards are sent only to WeChat.
        new ZLJShareAction(activity)
                .setFromFragment(isActivate)
                .setMedia(object)
                .setPlatform(ThirdShareEnum.WEIXIN)
                .setCallback(listener)
                .share();
    }


    /**
     * 图片分享到微信朋友圈
     *
     * @param activity activity上下文
     * @param uIWXAPI
     * @param imgUrl   以 http 开头时为图片链接，否则为 Base64 编码的图片
     */
    public static void shareImageBase64(Context activity, IWXAPI uIWXAPI, String imgUrl,
                                        @NonNull ZLJShareListener listener) {
        // When the redirect supports this call, it returns before any share is started or any
        // listener is called.
        if (PatchProxy.proxy(new Object[]{activity, uIWXAPI, imgUrl, listener}, null, changeQuickRedirect, true, 34695, new Class[]{Context.class, IWXAPI.class, String.class, ZLJShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns early only when both activity and imgUrl are null; any other combination goes on
        // to the try block.
        if (activity == null && imgUrl == null) {
            return;
        }
        try {
            // A value starting with "http" is shared as a url image through ZLJShareAction to
            // WEIXIN_CIRCLE, with listener as its callback.
            if (imgUrl.startsWith("http")) {
                ShareMediaObject object = new ShareMediaObject(ShareMediaType.IMAGE);
                object.setImage(ShareImage.buildUrl(imgUrl));
                ZLJShareAction.with(activity)
                        .setMedia(object)
                        .setPlatform(ThirdShareEnum.WEIXIN_CIRCLE)
                        .setCallback(listener)
                        .share();
            } else {
                // Any other value is decoded as Base64 image bytes; Base64.decode throws
                // IllegalArgumentException on bad input, and the catch below passes that exception
                // to listener.onError.
                byte[] bmp = Base64.decode(imgUrl, Base64.DEFAULT);
                WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is made unique with the current time, for example "wx_img"
                // becomes "wx_img1234" when the clock reads 1234 ms.
                req.transaction = appendTimestamp("wx_img");
                req.message = msg;
                // WXSceneTimeline sends the request straight to the WeChat timeline, bypassing
                // ZLJShareAction; this branch calls listener only when an exception is thrown.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                uIWXAPI.sendReq(req);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            listener.onError(ThirdShareEnum.WEIXIN_CIRCLE, exception);
        }
    }

    /**
     * 图片分享
     *
     * @param activity      activity上下文
     * @param imgUrl        链接
     * @param shareListener 回调
     */
    public static void shareImageUrl(Context activity, String imgUrl,
                                     @NonNull ZLJShareListener shareListener) {
        // When the redirect supports this call, it returns before any share is started or any
        // listener is called.
        if (PatchProxy.proxy(new Object[]{activity, imgUrl, shareListener}, null, changeQuickRedirect, true, 34696, new Class[]{Context.class, String.class, ZLJShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // As in shareImageBase64, it returns early only when both arguments are null.
        if (activity == null && imgUrl == null) {
            return;
        }
        try {
            ShareMediaObject object = new ShareMediaObject(ShareMediaType.IMAGE);
            object.setImage(ShareImage.buildUrl(imgUrl));
            // Shares the url image to WEIXIN, with shareListener receiving the action's outcome.
            ZLJShareAction.with(activity)
                    .setMedia(object)
                    .setPlatform(ThirdShareEnum.WEIXIN)
                    .setCallback(shareListener)
                    .share();
        } catch (Exception exception) {
            // An exception here is only printed; shareListener is not called from this catch.
            exception.printStackTrace();
        }
    }

    private static String appendTimestamp(String channelStr) {
        // When the redirect supports this call, its result is cast to String and returned in place
        // of the timestamped value.
        PatchProxyResult redirectResult = PatchProxy.proxy(new Object[]{channelStr}, null, changeQuickRedirect, true, 34697, new Class[]{String.class}, String.class);
        if (redirectResult.isSupported) {
            return (String) redirectResult.result;
        }
        // Appends System.currentTimeMillis() to channelStr, for example "wx_img" at 1234 ms gives
        // "wx_img1234"; a null prefix gives just the digits, such as "1234".
        return null == channelStr ? String.valueOf(System.currentTimeMillis()) : channelStr + System.currentTimeMillis();
    }

    /**
     * Shows a share dialog whose buttons each call shareWebPage with the same link, image, title
     * and content, differing only in platform; isHome is passed as the fromFragment flag.
     */
    public static void showShareDialog(Activity activity, boolean isHome, String downloadLink, String shareImgUrl
            , String tag_DefaultTitle, String tagDefaultContent, ZLJShareListener shareListener) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isHome ? (byte) 1 : (byte) 0), downloadLink, shareImgUrl, tag_DefaultTitle, tagDefaultContent, shareListener}, null, changeQuickRedirect, true, 34685, new Class[]{Activity.class, Boolean.TYPE, String.class, String.class, String.class, String.class, ZLJShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is shown before its click listener is set, so buttons start shares only after
        // setOnShareClickListener has run.
        ShareDialog shareDialog = new ShareDialog(activity, " ");
        shareDialog.show();
        shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFriendClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34700, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The friend button maps to WEIXIN_CIRCLE, not to WEIXIN; the WeChat button below
                // uses WEIXIN.
                ShareUtils.shareWebPage(ThirdShareEnum.WEIXIN_CIRCLE, activity, isHome, shareImgUrl, downloadLink, tag_DefaultTitle, tagDefaultContent, shareListener);
            }

            @Override
            public void onWechatClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34701, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShareUtils.shareWebPage(ThirdShareEnum.WEIXIN, activity, isHome, shareImgUrl, downloadLink, tag_DefaultTitle, tagDefaultContent, shareListener);
            }

            @Override
            public void onQqClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34699, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShareUtils.shareWebPage(ThirdShareEnum.QQ, activity, isHome, shareImgUrl, downloadLink, tag_DefaultTitle, tagDefaultContent, shareListener);
            }

            @Override
            public void onQzoneClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34702, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShareUtils.shareWebPage(ThirdShareEnum.QZONE, activity, isHome, shareImgUrl, downloadLink, tag_DefaultTitle, tagDefaultContent, shareListener);
            }

            @Override
            public void onShibbolethClick() {
            }
        });
    }

    /**
     * Same dialog as showShareDialog, except that the WeChat button may send a mini program card
     * whose thumbnail is captured from webView.
     */
    public static void showShareDialogWithWebView(Activity activity, boolean isHome, WebView webView,
                                                  String downloadLink, String shareImgUrl, String tag_DefaultTitle,
                                                  String tagDefaultContent, ZLJShareListener shareListener) {
        if (PatchProxy.proxy(new Object[]{activity, new Byte(isHome ? (byte) 1 : (byte) 0), webView, downloadLink, shareImgUrl, tag_DefaultTitle, tagDefaultContent, shareListener}, null, changeQuickRedirect, true, 34686, new Class[]{Activity.class, Boolean.TYPE, WebView.class, String.class, String.class, String.class, String.class, ZLJShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(activity, " ");
        shareDialog.show();
        shareDialog.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFriendClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34704, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Like showShareDialog, the friend button shares to WEIXIN_CIRCLE.
                ShareUtils.shareWebPage(ThirdShareEnum.WEIXIN_CIRCLE, activity, isHome, shareImgUrl, downloadLink, tag_DefaultTitle, tagDefaultContent, shareListener);
            }

            @Override
            public void onWechatClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34705, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // 活动页链接带 activity_id 时分享为小程序
                if (downloadLink != null && (downloadLink.contains("api/home/activity/detail_info") || downloadLink.contains("frontstatic.shop.example/shop/act/activity/activity.html"))) {
                    // Reached only when downloadLink contains one of the two activity page
                    // fragments; the activity_id value is read from the map that
                    // StringUtils.parseLowerCaseParams builds from the link.
                    String activityId = StringUtils.parseLowerCaseParams(downloadLink).get("activity_id");
                    if (!TextUtils.isEmpty(activityId)) {
                        // For example, a link with activity_id=42 gives the page path
                        // "pages/activity/activity?id=42".
                        String path = "pages/activity/activity?id=" + activityId;
                        // picUrl is passed as null on purpose, so shareMiniProgram takes its
                        // thumbnail from webView, or the app icon when the capture fails.
                        ShareUtils.shareMiniProgram(webView, null, activity, isHome
                                , downloadLink, tag_DefaultTitle, tagDefaultContent, path, "YOUR_MINI_PROGRAM_ID", shareListener);
                    } else {
                        // A recognised activity link without an activity_id falls back to a normal
                        // WEIXIN web page share.
                        ShareUtils.shareWebPage(ThirdShareEnum.WEIXIN, activity, isHome, shareImgUrl, downloadLink, tag_DefaultTitle, tagDefaultContent, shareListener);
                    }
                } else {
                    // Any other link, including a null downloadLink, is shared as a WEIXIN web
                    // page.
                    ShareUtils.shareWebPage(ThirdShareEnum.WEIXIN, activity, isHome, shareImgUrl, downloadLink, tag_DefaultTitle, tagDefaultContent, shareListener);
                }
            }

            @Override
            public void onQqClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34703, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the WeChat button, QQ always shares as a web page, even for activity
                // links.
                ShareUtils.shareWebPage(ThirdShareEnum.QQ, activity, isHome, shareImgUrl, downloadLink, tag_DefaultTitle, tagDefaultContent, shareListener);
            }

            @Override
            public void onQzoneClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34706, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShareUtils.shareWebPage(ThirdShareEnum.QZONE, activity, isHome, shareImgUrl, downloadLink, tag_DefaultTitle, tagDefaultContent, shareListener);
            }

            @Override
            public void onShibbolethClick() {
            }
        });
    }
}
