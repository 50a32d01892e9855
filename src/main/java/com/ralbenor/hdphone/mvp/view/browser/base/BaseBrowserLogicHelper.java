/*
 * Static helpers that turn the results of native flows (payment and authorization events, login,
 * camera capture, media picking, address, model and SKU pickers) into reply strings for page
 * JavaScript through dsbridge CompletionHandler objects, and that adjust browser UI from
 * page-supplied data. Media follows one path: pick or capture, optional compression (LuBan for
 * images, VideoCompressUtils for videos), UploadingHelper.uploadFilesUnordered, then a callback
 * that maps the server list into a status object. statusCode 2 goes out through setProgressData as
 * an interim message, while 1 or 0 goes through complete as the final answer. The video batch
 * shares a concurrent queue, an atomic counter and a set of temporary paths across asynchronous
 * callbacks: upload starts only when the counter reaches the item count, and temporary files are
 * deleted after upload whether it succeeds or fails. The class keeps no fields, so every shared
 * object lives only for one call.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.ChangeShareInfo;
import com.ralbenor.hdphone.mvp.entity.product.FilterPriceBean;
import com.ralbenor.hdphone.mvp.entity.product.FilterPropertyBean;
import com.ralbenor.hdphone.mvp.utils.PayUtils;
import com.ralbenor.hdphone.mvp.utils.UnionPayManager;
import com.ralbenor.hdphone.mvp.view.browser.base.helper.WebViewCookieHelper;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.hdphone.utils.Constants;
import com.ralbenor.hdphone.utils.FileUtil;
import com.ralbenor.hdphone.utils.VideoCompressUtils;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_recycle.RecycleCommonData;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressTagBean;
import com.ralbenor.platformsdk.logic.core.alipay.AliPay;
import com.ralbenor.platformsdk.logic.core.alipay.AliPayResult;
import com.ralbenor.platformsdk.logic.core.alipay.AuthResult;
import com.ralbenor.platformsdk.logic.core.browser.UnionPayResultMapper;
import com.ralbenor.platformsdk.logic.core.browser.bean.AddressJson;
import com.ralbenor.platformsdk.logic.core.browser.bean.JSRightButtonInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAddressCloseResultInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAddressInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsAuthInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsChooseModelAndSkuBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsChooseModelAndSkuDataBean;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsHttpInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsNativePayInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRecycleModelInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsResultInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsVideoOrImageInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsWebThemeInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRalsaVexCameraPhoneInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRalsaVexCameraVideoInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRalsaVexUploadImageInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsRalsaVexUploadVideoInfo;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.entity.UploadParamsBean;
import com.ralbenor.platformsdk.logic.core.http.uploading.FileUpLoadCallback;
import com.ralbenor.platformsdk.logic.core.http.uploading.UploadingHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.IZljBridgeApi;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.LuBanUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.platformsdk.util.ZLJUriUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhihu.matisse.Matisse;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

/**
 * Description : browser 中拆分出来的逻辑代码
 */
public class BaseBrowserLogicHelper {
    /**
     * Maps an authorization bus event to the page's auth callback. Only an AuthResult payload
     * produces a reply; any other payload type, a null event or a null handler sends nothing.
     * Success needs both resultStatus "9000" and resultCode "200", and only then is the auth code
     * copied. For example, status "9000" with code "202" replies with statusCode 0 and a null
     * code.
     */
    public static void onAuthResult(CompletionHandler mAuthHandler, RxBusEvent event) {
        if (event == null) return;
        if (mAuthHandler != null) {
            // Starts at 0 so the failure branch needs no assignment; only the success branch
            // raises it to 1.
            int statusCode = 0;
            String statusText;
            String code = null;
            if (event.data instanceof AuthResult) {
                AuthResult result = (AuthResult) event.data;
                String resultStatus = result.getResultStatus();
                String resultCode = result.getResultCode();
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(resultCode, "200")) {
                    statusCode = 1;
                    statusText = "授权成功";
                    code = result.getAuthCode();
                } else {
                    statusText = "授权失败";
                }
                // The reply is built inside the instanceof block, so non-AuthResult events never
                // reach the handler.
                JsResultInfo resultInfo = new JsResultInfo();
                resultInfo.setStatusCode(statusCode);
                resultInfo.setStatusText(statusText);
                resultInfo.setCode(code);
                // The page receives JsResultInfo's string form, which carries statusCode,
                // statusText and code.
                mAuthHandler.complete(resultInfo.toString());
            }
        }
    }

    /**
     * Sends a fixed failure reply with statusCode 0 and no code; a null handler makes it a no-op.
     */
    public static void callbackAuthFailed(CompletionHandler mAuthHandler) {
        JsResultInfo resultInfo = new JsResultInfo();
        if (mAuthHandler != null) {
            resultInfo.setStatusCode(0);
            resultInfo.setStatusText("授权失败");
            mAuthHandler.complete(resultInfo.toString());
        }
    }

    /**
     * 支付结果处理
     */
    public static void onPayResultCode(CompletionHandler mPayHandler, RxBusEvent event) {
        // event.data is unboxed straight to int, so it must be a non-null Integer. Code 0 is the
        // only success value: 0 gives statusCode 1, while any other value, for example -2, gives
        // statusCode 0. The reply is built even when the handler is null but is only sent to a
        // non-null handler.
        if (event == null) return;
        int code = (int) event.data;
        JsResultInfo resultInfo = new JsResultInfo();
        if (code == 0) {
            resultInfo.setStatusCode(1);
            resultInfo.setStatusText("支付成功");
        } else {
            resultInfo.setStatusCode(0);
            resultInfo.setStatusText("支付失败");
        }
        if (mPayHandler != null) {
            mPayHandler.complete(resultInfo.toString());
        }
    }


    /**
     * event.data must be a String and is passed through unchanged as the auth code. The reply is
     * always statusCode 1, because no status is read from the event.
     */
    public static void onAuthSuccess(CompletionHandler mAuthHandler, RxBusEvent event) {
        if (event == null) return;
        String data = (String) event.data;
        JsResultInfo resultInfo = new JsResultInfo();
        if (mAuthHandler != null) {
            resultInfo.setStatusCode(1);
            resultInfo.setStatusText("授权成功");
            resultInfo.setCode(data);
            mAuthHandler.complete(resultInfo.toString());
        }
    }

    /**
     * Unlike the other event handlers, this one has no null guard: event and event.data must be
     * non-null, and the data must be an AliPayResult.
     */
    public static void onAliPayResult(CompletionHandler mPayHandler, RxBusEvent event) {
        AliPayResult result = (AliPayResult) event.data;
        String resultStatus = result.getResultStatus();
        JsResultInfo resultInfo = new JsResultInfo();
        // resultStatus 为9000代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            resultInfo.setStatusCode(1);
            resultInfo.setStatusText("支付成功");
        } else {
            // "8000"代表支付结果还在等待确认
            if (TextUtils.equals(resultStatus, "8000")) {
                resultInfo.setStatusText("支付结果确认中");
            } else {
                // 其他值就可以判断为支付失败
                resultInfo.setStatusText("支付失败");
            }
            // Pending ("8000") and failed both report statusCode 0, so the page can tell them
            // apart only through statusText.
            resultInfo.setStatusCode(0);
        }
        if (mPayHandler != null) {
            mPayHandler.complete(resultInfo.toString());
        }
    }

    /**
     * 选址
     */
    public static void onChooseAddressForEvent(UserAddressDataBean event,
                                               CompletionHandler mChooseAddressHandler) {
        // Copies the chosen address into JsAddressInfo and replies once. The handler is called
        // without a null check, so it must be non-null whenever event is non-null.
        if (event == null) return;
        JsAddressInfo jsAddressInfo = new JsAddressInfo();
        jsAddressInfo.setName(event.getAddressName());
        jsAddressInfo.setPhone(event.getAddressMobilePhone());
        jsAddressInfo.setAddressId(event.getAddressBookId());
        jsAddressInfo.setStreetNumber(event.getStreet_number());
        jsAddressInfo.setProvinceId(event.getAddressStateId());
        jsAddressInfo.setCityId(event.getAddressCityId());
        jsAddressInfo.setAreaId(event.getAddressCountyId());
        Map<String, String> map = new HashMap<>();
        List<UserAddressTagBean> tagBeans = event.getTags();
        // Only the first tag whose isSelected is "1" is copied, as the keys tagId and tagName.
        // With no tags or no selected tag, an empty map is still set.
        if (null != tagBeans) {
            for (UserAddressTagBean tagBean : tagBeans) {
                if ("1".equals(tagBean.getIsSelected())) {
                    map.put("tagId", tagBean.getId());
                    map.put("tagName", tagBean.getName());
                    break;
                }
            }
        }
        jsAddressInfo.setTag(map);
        // Joins state, city, county and street with single spaces, for example state A, city B,
        // county C, street D gives "A B C D".
        jsAddressInfo.setAddress(event.getAddressState() + " " + event.getAddressCity()
                + " " + event.getAddressCounty() + " " + event.getAddressStreet());
        // The city field of AddressJson appends the county only when it is non-empty. City "B"
        // with county "" gives "B", and county "C" gives "B C", so no trailing space is left.
        AddressJson addressJson = new AddressJson(event.getAddressState(),
                event.getAddressStateId(), event.getAddressCityId(),
                event.getAddressCity() + (TextUtils.isEmpty(event.getAddressCounty()) ? ""
                        : " " + event.getAddressCounty()),
                event.getAddressCountyId(), event.getAddressCounty());
        jsAddressInfo.setAddressJSon(addressJson);

        mChooseAddressHandler.complete(jsAddressInfo.toString());
    }

    /**
     * Both branches copy the result text unchanged, and only the statusCode differs. Only status
     * "0000" yields statusCode 1. event and its AliPayResult data must be non-null, because
     * neither is checked.
     */
    public static void onPayResultSimple(CompletionHandler mAuthHandler, RxBusEvent event) {
        AliPayResult result = (AliPayResult) event.data;
        String resultStatus = result.getResultStatus();
        JsResultInfo resultInfo = new JsResultInfo();
        if (TextUtils.equals(resultStatus, "0000")) {
            resultInfo.setStatusCode(1);
            resultInfo.setStatusText(result.getResult());
        } else {
            // 其他值就可以判断为支付失败
            resultInfo.setStatusText(result.getResult());
            resultInfo.setStatusCode(0);
        }
        if (mAuthHandler != null) {
            mAuthHandler.complete(resultInfo.toString());
        }
    }

    /**
     * 京东支付返回结果
     */
    public static void onJdPayResult(Intent data, CompletionHandler mPayHandler) {
        // data must be non-null. When the "jdpay_Result" extra is absent, no reply is sent.
        // Success is found by substring, so any result text that contains JDP_PAY_SUCCESS anywhere
        // counts as paid.
        String result = data.getStringExtra("jdpay_Result");
        Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "onJdPayActivityResult result = " + result);
        if (result != null) {
            JsResultInfo resultInfo = new JsResultInfo();
            if (result.contains("JDP_PAY_SUCCESS")) {
                resultInfo.setStatusCode(1);
                resultInfo.setStatusText("支付成功");
            } else {
                resultInfo.setStatusCode(0);
                resultInfo.setStatusText("支付失败");
            }
            if (null != mPayHandler) {
                mPayHandler.complete(resultInfo.toString());
            }
        }
    }

    /**
     * 登录回调
     */
    public static void handleLoginResult(int resultCode, CompletionHandler
            mLoginHandler, BaseAndroidJsBridgeV2 logicHelper) {
        // Runs before either reply, whatever the result code, so cookies are synced even when
        // login did not succeed.
        WebViewCookieHelper.syncCookies();
        // Result code 2 is the only success case, and it replies with the bridge's
        // getUserInfo(null) string. With code 2 but a null bridge, no reply is sent. Every other
        // code replies with an empty string.
        if (resultCode == 2) {
            if (mLoginHandler != null && logicHelper != null) {
                mLoginHandler.complete(logicHelper.getUserInfo(null));
            }
        } else {
            if (mLoginHandler != null) {
                mLoginHandler.complete("");
            }
        }
    }

    /**
     * 拍照和视频
     */
    public static void handleCameraResult(final Context context, Intent data,
                                          CompositeDisposable mCompositeDisposable,
                                          final CompletionHandler mChooseCameraHandler, int requestCode) {
        // Needs the context, the result intent, the handler and a non-empty "path" extra; if any
        // is missing it returns without replying. requestCode 101 runs the photo flow and 102 the
        // video flow. Any other code does nothing.
        if (context == null || data == null || mChooseCameraHandler == null) return;
        String path = data.getStringExtra("path");
        if (BeanUtils.isEmpty(path)) return;
        if (requestCode == 101) {
            Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "拍照picturePath : " + path);
            // Sets the shared static Constants.featureSwitch; the video branch sets it to true, so
            // its value after this call depends on the last capture type.
            Constants.featureSwitch = false;
            List<String> stringList = new ArrayList<>();
            stringList.add(path);
            // Photo flow: the single captured path is compressed by LuBan, and the compressed
            // files are uploaded as file type "1". A compression error replies with statusCode 0.
            LuBanUtils.compressImages(context, mCompositeDisposable, stringList, new LuBanUtils.LuBanRxResultListener() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    JsRalsaVexCameraPhoneInfo uploadImageInfo = new JsRalsaVexCameraPhoneInfo();
                    uploadImageInfo.setStatusText("上传失败");
                    uploadImageInfo.setStatusCode(0);
                    mChooseCameraHandler.complete(JsonUtils.toJson(uploadImageInfo));
                }

                @Override
                public void onSuccess(@NonNull List<File> mCompressList) {
                    // If compression returns an empty list, nothing is uploaded and no reply is
                    // sent.
                    if (!BeanUtils.isEmpty(mCompressList)) {
                        List<UploadParamsBean> uploadList = new ArrayList<>();
                        for (File file : mCompressList) {
                            uploadList.add(new UploadParamsBean()
                                    .setFileType("1")
                                    .setFilePath(file.getAbsolutePath()));
                        }
                        // The page gets a statusCode 2 progress message from onFinish through
                        // setProgressData, which leaves the dsbridge call open. The final answer
                        // comes from complete in onFailure or onSuccess.
                        UploadingHelper.getInstance().uploadFilesUnordered(context, uploadList, new FileUpLoadCallback<JsFileUploadInfo>() {
                            @Override
                            public void onFailure(RespInfo respInfo, Throwable t) {
                                Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "onUpLoadFail -> " + (t != null ? t.getMessage() : ""));
                                JsRalsaVexCameraPhoneInfo uploadImageInfo = new JsRalsaVexCameraPhoneInfo();
                                uploadImageInfo.setStatusText("上传失败");
                                uploadImageInfo.setStatusCode(0);
                                mChooseCameraHandler.complete(JsonUtils.toJson(uploadImageInfo));
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                JsRalsaVexCameraPhoneInfo info = new JsRalsaVexCameraPhoneInfo();
                                info.setStatusText("准备上传");
                                info.setStatusCode(2);
                                mChooseCameraHandler.setProgressData(JsonUtils.toJson(info));
                            }

                            @Override
                            public void onSuccess(JsFileUploadInfo data) {
                                handleUploadSuccess(data);
                            }

                            private void handleUploadSuccess(JsFileUploadInfo jsFileUploadInfo) {
                                Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "onUpLoadSuccess -> " + jsFileUploadInfo);
                                JsRalsaVexCameraPhoneInfo uploadImageInfo = new JsRalsaVexCameraPhoneInfo();
                                // A result counts as success only when the response and its list
                                // are non-empty. Only the first entry's URL is returned, since one
                                // photo is uploaded.
                                if (!BeanUtils.isEmpty(jsFileUploadInfo)
                                        && !BeanUtils.isEmpty(jsFileUploadInfo.getList())) {
                                    uploadImageInfo.setStatusText("上传成功");
                                    uploadImageInfo.setStatusCode(1);
                                    uploadImageInfo.setPhotoString(
                                            jsFileUploadInfo.getList().get(0).getUrl());
                                    Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "JsRalsaVexCameraPhoneInfo ->: " + uploadImageInfo);
                                } else {
                                    uploadImageInfo.setStatusText("上传失败");
                                    uploadImageInfo.setStatusCode(0);
                                }
                                mChooseCameraHandler.complete(JsonUtils.toJson(uploadImageInfo));
                            }
                        });
                    }
                }
            });
        } else if (requestCode == 102) {
            Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "视频Path : " + path);
            // The video flow uploads the captured file as-is, with file type "2" and no
            // compression step, unlike the photo flow above.
            Constants.featureSwitch = true;

            // 创建上传参数（视频文件）
            List<UploadParamsBean> uploadList = new ArrayList<>();
            uploadList.add(new UploadParamsBean()
                    .setFileType("2")
                    .setFilePath(path));

            // 使用多文件上传接口
            UploadingHelper.getInstance().uploadFilesUnordered(context, uploadList, new FileUpLoadCallback<JsFileUploadInfo>() {
                @Override
                public void onFailure(RespInfo respInfo, Throwable t) {
                    Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "onUpLoadFail -> " + (t != null ? t.getMessage() : ""));
                    JsRalsaVexCameraVideoInfo uploadVideoInfo = new JsRalsaVexCameraVideoInfo();
                    uploadVideoInfo.setStatusText("上传失败");
                    uploadVideoInfo.setStatusCode(0);
                    mChooseCameraHandler.complete(JsonUtils.toJson(uploadVideoInfo));
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    JsRalsaVexCameraVideoInfo info = new JsRalsaVexCameraVideoInfo();
                    info.setStatusText("准备上传");
                    info.setStatusCode(2);
                    mChooseCameraHandler.setProgressData(JsonUtils.toJson(info));
                }

                @Override
                public void onSuccess(JsFileUploadInfo data) {
                    handleUploadSuccess(data);
                }

                private void handleUploadSuccess(JsFileUploadInfo jsFileUploadInfo) {
                    Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "onUpLoadSuccess -> " + jsFileUploadInfo);
                    JsRalsaVexCameraVideoInfo uploadVideoInfo = new JsRalsaVexCameraVideoInfo();
                    if (!BeanUtils.isEmpty(jsFileUploadInfo)
                            && !BeanUtils.isEmpty(jsFileUploadInfo.getList())) {
                        uploadVideoInfo.setStatusText("上传成功");
                        uploadVideoInfo.setStatusCode(1);
                        uploadVideoInfo.setVideoCoverString(jsFileUploadInfo.getList().get(0).getVideo_cover_url());
                        uploadVideoInfo.setVideoString(jsFileUploadInfo.getList().get(0).getUrl());
                        Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "JsRalsaVexCameraVideoInfo ->: " + uploadVideoInfo.toString());
                    } else {
                        uploadVideoInfo.setStatusText("上传失败");
                        uploadVideoInfo.setStatusCode(0);
                    }
                    mChooseCameraHandler.complete(JsonUtils.toJson(uploadVideoInfo));
                }
            });
        }
    }

    /**
     * Matisse 返回的结果处理
     */
    public static void handleMatisseResult(final Context context, Intent data,
                                           final CompositeDisposable compositeDisposable,
                                           final CompletionHandler mChooseImageAndVideoHandler,
                                           String mediaType, JsVideoOrImageInfo imageInfo) {
        // Reads the picked paths from the Matisse result intent and hands them to
        // uploadSelectedMedia; a null context, intent or handler sends no reply.
        if (context != null && data != null && mChooseImageAndVideoHandler != null) {
            List<String> list = Matisse.obtainPathResult(data);
            uploadSelectedMedia(context, list, compositeDisposable,
                    mChooseImageAndVideoHandler, mediaType, imageInfo);
        }
    }

    /**
     * Routes picked media by mediaType. "-1" uploads every path uncompressed with a per-file type.
     * "1" compresses images with LuBan first. Any other value, including null, goes to the video
     * flow with the page's compression settings. An empty list shows a toast and sends no reply.
     */
    public static void uploadSelectedMedia(final Context context, List<String> stringList,
                                           final CompositeDisposable compositeDisposable,
                                           final CompletionHandler mChooseImageAndVideoHandler,
                                           String mediaType, JsVideoOrImageInfo imageInfo) {
        if (context != null && mChooseImageAndVideoHandler != null) {
            if (BeanUtils.isEmpty(stringList)) {
                new Toast2Utils(context, R.layout.toast2_layout, "出现了一点问题...").show();
                return;
            }

            if (TextUtils.equals("-1", mediaType)) {
                Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "图片List : " + stringList);
                if (BeanUtils.isEmpty(stringList)) {
                    Logger2.e(BaseBrowserLogicHelper.class.getSimpleName(), "BeanUtils.isEmpty(stringList)");
                }
                // This single instance is sent first as the statusCode 2 progress message, then
                // reused and overwritten by the upload callback for the final reply, so both
                // messages share one object.
                JsRalsaVexUploadImageInfo uploadImageInfo = new JsRalsaVexUploadImageInfo();
                uploadImageInfo.setStatusText("准备上传");
                uploadImageInfo.setStatusCode(2);
                mChooseImageAndVideoHandler.setProgressData(JsonUtils.toJson(uploadImageInfo));

                // 创建上传列表
                List<UploadParamsBean> uploadList = new ArrayList<>();
                for (String path : stringList) {
                    // Each path is typed on its own: files FileUtil treats as images get type "1",
                    // and everything else gets "2". A mixed selection is sent in one upload
                    // request.
                    boolean isImage = FileUtil.isImageFile(path);
                    Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "isImageFile : " + isImage);

                    String fileType = isImage ? "1" : "2";
                    uploadList.add(new UploadParamsBean()
                            .setFileType(fileType)
                            .setFilePath(path));
                }

                // 使用多文件上传接口
                UploadingHelper.getInstance().uploadFilesUnordered(context, uploadList, new FileUpLoadCallback<JsFileUploadInfo>() {
                    @Override
                    public void onFailure(RespInfo respInfo, Throwable t) {
                        uploadImageInfo.setStatusText("上传全部失败");
                        uploadImageInfo.setStatusCode(0);
                        mChooseImageAndVideoHandler.complete(JsonUtils.toJson(uploadImageInfo));
                    }

                    @Override
                    public void onSuccess(JsFileUploadInfo data) {
                        handleUploadSuccess(data);
                    }

                    private void handleUploadSuccess(JsFileUploadInfo jsFileUploadInfo) {
                        List<JsFileUploadInfo.DataBean> dataBeanList = jsFileUploadInfo.getList();
                        // An empty or null list is reported as a total failure and returns early,
                        // so complete is called only once.
                        if (BeanUtils.isEmpty(dataBeanList)) {
                            Logger2.e(BaseBrowserLogicHelper.class.getSimpleName(), " there is a bug from Upload-Image~");
                            uploadImageInfo.setStatusText("上传全部失败");
                            uploadImageInfo.setStatusCode(0);
                            mChooseImageAndVideoHandler.complete(JsonUtils.toJson(uploadImageInfo));
                            return;
                        } else {
                            List<JsRalsaVexUploadImageInfo.ImageInfo> imageInfoList = new ArrayList<>();
                            for (JsFileUploadInfo.DataBean dataBean : dataBeanList) {
                                Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "onUpLoadSuccess -> " + dataBean);
                                // Entries that are null or have an empty URL are skipped, yet the
                                // status is still success. For example, three uploads where one
                                // URL is empty return statusCode 1 with two image entries.
                                if (dataBean != null && !BeanUtils.isEmpty(dataBean.getUrl())) {
                                    JsRalsaVexUploadImageInfo.ImageInfo imageInfo = new JsRalsaVexUploadImageInfo.ImageInfo();
                                    imageInfo.setImageUrl(dataBean.getUrl());
                                    imageInfoList.add(imageInfo);
                                }
                            }
                            uploadImageInfo.setStatusText("上传全部成功");
                            uploadImageInfo.setStatusCode(1);
                            uploadImageInfo.setImageList(imageInfoList);
                            Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "JsRalsaVexUploadImageInfo ->: " + uploadImageInfo.toString());
                        }
                        mChooseImageAndVideoHandler.complete(JsonUtils.toJson(uploadImageInfo));
                    }
                });
            } else {
                Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "视频 图片List : " + stringList);
                if (TextUtils.equals("1", mediaType)) {
                    // Images picked in mode "1" are compressed first. The reply uses
                    // JsRalsaVexUploadVideoInfo with an image list rather than the image info type
                    // used by mode "-1".
                    LuBanUtils.compressImages(context, compositeDisposable, stringList, new LuBanUtils.LuBanRxResultListener() {
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            JsRalsaVexUploadVideoInfo uploadVideoInfo = new JsRalsaVexUploadVideoInfo();
                            uploadVideoInfo.setStatusText("上传全部失败");
                            uploadVideoInfo.setStatusCode(0);
                            mChooseImageAndVideoHandler.complete(JsonUtils.toJson(uploadVideoInfo));
                        }

                        @Override
                        public void onSuccess(@NonNull List<File> mCompressList) {
                            // Every compressed file becomes one upload item of type "1", in the
                            // order LuBan returns them.
                            List<UploadParamsBean> uploadList = new ArrayList<>();
                            for (File file : mCompressList) {
                                uploadList.add(new UploadParamsBean()
                                        .setFileType("1")  // 使用压缩后的图片
                                        .setFilePath(file.getAbsolutePath()));
                            }
                            UploadingHelper.getInstance().uploadFilesUnordered(context, uploadList, new FileUpLoadCallback<JsFileUploadInfo>() {
                                @Override
                                public void onFailure(RespInfo respInfo, Throwable t) {
                                    Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "onUpLoadFail -> " + (t != null ? t.getMessage() : ""));
                                    JsRalsaVexUploadVideoInfo uploadVideoInfo = new JsRalsaVexUploadVideoInfo();
                                    uploadVideoInfo.setStatusText("上传全部失败");
                                    uploadVideoInfo.setStatusCode(0);
                                    mChooseImageAndVideoHandler.complete(JsonUtils.toJson(uploadVideoInfo));
                                }

                                @Override
                                public void onFinish() {
                                    // The statusCode 2 message is sent from onFinish here, whereas
                                    // mode "-1" sends it before the upload starts.
                                    super.onFinish();
                                    JsRalsaVexUploadVideoInfo info = new JsRalsaVexUploadVideoInfo();
                                    info.setStatusText("准备上传");
                                    info.setStatusCode(2);
                                    mChooseImageAndVideoHandler.setProgressData(JsonUtils.toJson(info));
                                }

                                @Override
                                public void onSuccess(JsFileUploadInfo data) {
                                    handleUploadSuccess(data);
                                }

                                private void handleUploadSuccess(JsFileUploadInfo jsFileUploadInfo) {
                                    Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "onUpLoadSuccess -> " + jsFileUploadInfo);
                                    JsRalsaVexUploadVideoInfo uploadVideoInfo = new JsRalsaVexUploadVideoInfo();
                                    if (!BeanUtils.isEmpty(jsFileUploadInfo)
                                            && !BeanUtils.isEmpty(jsFileUploadInfo.getList())) {
                                        uploadVideoInfo.setStatusText("上传全部成功");
                                        uploadVideoInfo.setStatusCode(1);
                                        List<JsRalsaVexUploadVideoInfo.ImageInfo> imageInfoList = new ArrayList<>();
                                        for (JsFileUploadInfo.DataBean data : jsFileUploadInfo.getList()) {
                                            // Only null entries are dropped; entries with an empty
                                            // URL are kept as empty image URLs, unlike mode "-1",
                                            // which skips them.
                                            if (data != null) {
                                                JsRalsaVexUploadVideoInfo.ImageInfo imageInfo = new JsRalsaVexUploadVideoInfo.ImageInfo();
                                                imageInfo.setImageUrl(data.getUrl());
                                                imageInfoList.add(imageInfo);
                                            }
                                        }
                                        uploadVideoInfo.setImageList(imageInfoList);
                                        Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "JsRalsaVexUploadVideoInfo ->: " + uploadVideoInfo.toString());
                                    } else {
                                        uploadVideoInfo.setStatusText("上传全部失败");
                                        uploadVideoInfo.setStatusCode(0);
                                    }
                                    mChooseImageAndVideoHandler.complete(JsonUtils.toJson(uploadVideoInfo));
                                }
                            });
                        }
                    });
                } else {
                    // 根据配置决定是否压缩视频
                    compressAndUploadVideos(context, stringList, mChooseImageAndVideoHandler, imageInfo);
                }
            }
        }
    }

    /**
     * 根据配置压缩并上传视频列表
     * 配置来源：JsVideoOrImageInfo（前端传递）
     *
     * @param context   上下文
     * @param filePaths 视频文件路径列表
     * @param handler   回调处理器
     * @param imageInfo JS配置信息（包含压缩参数）
     */
    private static void compressAndUploadVideos(final Context context, List<String> filePaths,
                                                final CompletionHandler handler,
                                                JsVideoOrImageInfo imageInfo) {
        // A null context or handler, or an empty path list, returns without any reply.
        if (BeanUtils.isEmpty(filePaths) || context == null || handler == null) {
            return;
        }

        List<UploadParamsBean> uploadList = new ArrayList<>();
        for (String path : filePaths) {
            uploadList.add(new UploadParamsBean()
                    .setFileType("2")  // 视频文件类型
                    .setFilePath(path));
        }

        // 根据前端配置构建压缩选项
        VideoCompressUtils.VideoCompressOptions options = buildCompressOptions(imageInfo);

        // 检查是否有视频需要压缩
        boolean hasVideoNeedCompress = false;
        // Probes files only until the first one that needs compression. compressVideoBatch probes
        // every file again to decide each one.
        for (UploadParamsBean param : uploadList) {
            String videoPath = param.getFilePath();
            VideoCompressUtils.VideoInfo videoInfo = VideoCompressUtils.INSTANCE.getVideoInfo(videoPath);
            if (VideoCompressUtils.INSTANCE.needsCompression(videoInfo, options)) {
                hasVideoNeedCompress = true;
                break;
            }
        }

        // 如果有视频需要压缩，发送 statusCode=2 通知
        if (hasVideoNeedCompress) {
            JsRalsaVexUploadVideoInfo info = new JsRalsaVexUploadVideoInfo();
            info.setStatusText("准备上传");
            info.setStatusCode(2);
            handler.setProgressData(JsonUtils.toJson(info));
        }

        compressVideoBatch(context, uploadList, options, handler, hasVideoNeedCompress);
    }

    /**
     * 使用 UploadingHelper 以批量方式压缩并上传视频
     * 需要压缩的视频先压缩，所有文件处理完后一次性批量上传
     */
    private static void compressVideoBatch(final Context context, List<UploadParamsBean> videoList,
                                           final VideoCompressUtils.VideoCompressOptions options,
                                           final CompletionHandler handler,
                                           final boolean hasVideoNeedCompress) {
        // Per-call shared state for the batch. The queue collects finished upload items in
        // completion order, not input order. The counter counts finished items, and whichever item
        // makes it equal totalCount triggers the single upload. For example, with three videos
        // where two need compression, the uncompressed one brings the count to 1 and the two
        // compressions to 2 and 3, and the third completion uploads all three.
        final ConcurrentLinkedQueue<UploadParamsBean> compressedQueue = new ConcurrentLinkedQueue<>();
        final java.util.concurrent.atomic.AtomicInteger completedCount = new java.util.concurrent.atomic.AtomicInteger(0);
        final int totalCount = videoList.size();
        // 用于收集所有生成的压缩文件，上传后统一删除
        final java.util.Set<String> tempCompressedPaths = new java.util.HashSet<>();

        for (final UploadParamsBean video : videoList) {
            final String videoPath = video.getFilePath();
            final VideoCompressUtils.VideoInfo videoInfo = VideoCompressUtils.INSTANCE.getVideoInfo(videoPath);
            boolean needCompress = VideoCompressUtils.INSTANCE.needsCompression(videoInfo, options);

            // Files that need no compression are enqueued at once in this loop; the others finish
            // later in compressor callbacks.
            if (!needCompress) {
                enqueueUploadItem(compressedQueue, video, completedCount, totalCount, context, handler, hasVideoNeedCompress, tempCompressedPaths);
            } else {
                compressSingleVideo(context, compressedQueue, video, videoInfo, options, completedCount, totalCount, handler, hasVideoNeedCompress, tempCompressedPaths);
            }
        }
    }

    private static void enqueueUploadItem(ConcurrentLinkedQueue<UploadParamsBean> compressedQueue,
                                          UploadParamsBean uploadItem,
                                          java.util.concurrent.atomic.AtomicInteger completedCount,
                                          int totalCount,
                                          Context context,
                                          CompletionHandler handler,
                                          boolean hasVideoNeedCompress,
                                          java.util.Set<String> tempCompressedPaths) {
        // The item is offered before the counter is incremented on every path. So when the count
        // reaches totalCount, every item is already in the queue and the snapshot below is
        // complete.
        compressedQueue.offer(uploadItem);
        if (completedCount.incrementAndGet() == totalCount) {
            // Sends the statusCode 2 message only when compressAndUploadVideos did not already
            // send it, so it is not sent twice.
            if (!hasVideoNeedCompress) {
                JsRalsaVexUploadVideoInfo info = new JsRalsaVexUploadVideoInfo();
                info.setStatusText("准备上传");
                info.setStatusCode(2);
                handler.setProgressData(JsonUtils.toJson(info));
            }
            // Copies the queue into a list for the upload, in the order items finished.
            uploadVideoList(context, new ArrayList<>(compressedQueue), handler, tempCompressedPaths);
        }
    }

    private static void compressSingleVideo(Context context, final ConcurrentLinkedQueue<UploadParamsBean> compressedQueue,
                                            final UploadParamsBean uploadItem,
                                            VideoCompressUtils.VideoInfo videoInfo,
                                            VideoCompressUtils.VideoCompressOptions options,
                                            final java.util.concurrent.atomic.AtomicInteger completedCount,
                                            final int totalCount,
                                            final CompletionHandler handler,
                                            final boolean hasVideoNeedCompress,
                                            final java.util.Set<String> tempCompressedPaths) {
        // Without a context, compression is skipped and the original file counts as finished, so
        // the counter still reaches totalCount.
        if (context == null) {
            Logger2.w(BaseBrowserLogicHelper.class.getSimpleName(), "context is null, skip compression, use original video");
            enqueueUploadItem(compressedQueue, uploadItem, completedCount, totalCount, context, handler, hasVideoNeedCompress, tempCompressedPaths);
            return;
        }

        // Compression runs asynchronously and reports back through the callback. The concurrent
        // queue, atomic counter and synchronized set allow completions to arrive from different
        // threads.
        VideoCompressUtils.INSTANCE.compressVideo(context, videoInfo, options,
                new VideoCompressUtils.CompressCallback() {
                    @Override
                    public void onCompressed(@androidx.annotation.NonNull String compressedPath, @androidx.annotation.NonNull VideoCompressUtils.VideoInfo compressedInfo) {
                        // The temporary path is recorded before the item is enqueued, so the
                        // cleanup after upload always includes it.
                        synchronized (tempCompressedPaths) {
                            tempCompressedPaths.add(compressedPath);
                        }
                        // The compressed copy replaces the original in the upload, keeping file
                        // type "2".
                        UploadParamsBean compressed = new UploadParamsBean()
                                .setFileType("2")
                                .setFilePath(compressedPath);
                        compressedQueue.offer(compressed);
                        // Mirrors enqueueUploadItem but sends no progress, because compression
                        // implies the message was already sent.
                        if (completedCount.incrementAndGet() == totalCount) {
                            uploadVideoList(context, new ArrayList<>(compressedQueue), handler, tempCompressedPaths);
                        }
                    }

                    @Override
                    public void onError(@androidx.annotation.NonNull Throwable error) {
                        // A failed compression falls back to uploading the original file, so one
                        // bad video does not stop the batch.
                        Logger2.e(BaseBrowserLogicHelper.class.getSimpleName(), "compress video error: " + error.getMessage());
                        enqueueUploadItem(compressedQueue, uploadItem, completedCount, totalCount, context, handler, hasVideoNeedCompress, tempCompressedPaths);
                    }
                });
    }

    /**
     * 统一上传视频列表并处理结果
     *
     * @param context             上下文
     * @param filePaths           视频文件上传参数列表
     * @param handler             回调处理器
     * @param tempCompressedPaths 临时压缩文件路径集合（用于上传结束后删除，成功或失败）
     */
    private static void uploadVideoList(final Context context, List<UploadParamsBean> filePaths,
                                        final CompletionHandler handler,
                                        final java.util.Set<String> tempCompressedPaths) {
        // Uploads the whole batch in one request. Temporary compressed files are deleted before
        // the reply on both failure and success. Original picked files are never in the set, so
        // they are never deleted.
        UploadingHelper.getInstance().uploadFilesUnordered(context, filePaths, new FileUpLoadCallback<JsFileUploadInfo>() {
            @Override
            public void onFailure(RespInfo respInfo, Throwable t) {
                Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "onUpLoadFail -> " + (t != null ? t.getMessage() : ""));
                deleteCompressedFiles(tempCompressedPaths);
                JsRalsaVexUploadVideoInfo uploadVideoInfo = new JsRalsaVexUploadVideoInfo();
                uploadVideoInfo.setStatusText("上传全部失败");
                uploadVideoInfo.setStatusCode(0);
                handler.complete(JsonUtils.toJson(uploadVideoInfo));
            }

            @Override
            public void onFinish() {
                // Only defers to the base class; no progress is sent here because the statusCode 2
                // message went out before upload.
                super.onFinish();
            }

            @Override
            public void onSuccess(JsFileUploadInfo data) {
                handleUploadSuccess(data);
            }

            private void handleUploadSuccess(JsFileUploadInfo jsFileUploadInfo) {
                Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "onUpLoadSuccess -> " + jsFileUploadInfo);
                // 上传成功后删除压缩视频文件
                deleteCompressedFiles(tempCompressedPaths);
                JsRalsaVexUploadVideoInfo uploadVideoInfo = new JsRalsaVexUploadVideoInfo();
                if (!BeanUtils.isEmpty(jsFileUploadInfo)
                        && !BeanUtils.isEmpty(jsFileUploadInfo.getList())) {
                    uploadVideoInfo.setStatusText("上传全部成功");
                    uploadVideoInfo.setStatusCode(1);
                    // Each non-null server entry maps to cover MD5 and URL plus video MD5 and URL,
                    // in the order the server lists them.
                    List<JsRalsaVexUploadVideoInfo.VideoInfo> imageInfoList = new ArrayList<>();
                    for (JsFileUploadInfo.DataBean data : jsFileUploadInfo.getList()) {
                        if (data != null) {
                            JsRalsaVexUploadVideoInfo.VideoInfo videoInfo = new JsRalsaVexUploadVideoInfo.VideoInfo();
                            videoInfo.setCoverMD5(data.getVideo_cover_md5());
                            videoInfo.setCoverUrl(data.getVideo_cover_url());
                            videoInfo.setVideoMD5(data.getMd5());
                            videoInfo.setVideoUrl(data.getUrl());
                            imageInfoList.add(videoInfo);
                        }
                    }
                    uploadVideoInfo.setVideoList(imageInfoList);
                    Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "JsRalsaVexUploadVideoInfo ->: " + uploadVideoInfo.toString());
                } else {
                    uploadVideoInfo.setStatusText("上传全部失败");
                    uploadVideoInfo.setStatusCode(0);
                }
                handler.complete(JsonUtils.toJson(uploadVideoInfo));
            }
        });
    }

    /**
     * 构建视频压缩选项
     * 一般配置在JsVideoOrImageInfo 中，如果没有传则使用默认值
     *
     * @param imageInfo JS配置信息（可为null，使用默认值）
     * @return 压缩选项配置
     */
    private static VideoCompressUtils.VideoCompressOptions buildCompressOptions(JsVideoOrImageInfo imageInfo) {
        // Defaults mean no compression, a minimum size of 4 and a bitrate of 1200, in whatever
        // units VideoCompressUtils uses. Each field falls back on its own; for example,
        // needCompress true, minCompressSize null and bitrate 800 give (true, 4, 800).
        boolean needCompressDefault = false;
        int minCompressSizeDefault = 4;
        int bitrateDefault = 1200;

        // 如果没有传递配置，使用默认值
        if (imageInfo == null) {
            return new VideoCompressUtils.VideoCompressOptions(needCompressDefault, minCompressSizeDefault, bitrateDefault);
        }

        // A null Boolean is read as false, so compression stays off unless the page sends true
        // explicitly.
        boolean needCompress = imageInfo.getNeedCompress() != null && imageInfo.getNeedCompress() ? true : false;
        int minCompressSize = imageInfo.getMinCompressSize() != null ? imageInfo.getMinCompressSize() : minCompressSizeDefault;
        int bitrate = imageInfo.getBitrate() != null ? imageInfo.getBitrate() : bitrateDefault;

        return new VideoCompressUtils.VideoCompressOptions(needCompress, minCompressSize, bitrate);
    }

    /**
     * 删除压缩后的临时文件
     *
     * @param tempCompressedPaths 临时压缩文件路径集合
     */
    private static void deleteCompressedFiles(java.util.Set<String> tempCompressedPaths) {
        // Locks the same set that onCompressed writes to. Files that are already gone are skipped,
        // delete failures and exceptions are only logged, and the set is cleared afterwards, so a
        // second call does nothing.
        synchronized (tempCompressedPaths) {
            if (tempCompressedPaths.isEmpty()) {
                return;
            }
            for (String path : tempCompressedPaths) {
                try {
                    File file = new File(path);
                    if (file.exists()) {
                        boolean deleted = file.delete();
                        if (!deleted) {
                            Logger2.w(BaseBrowserLogicHelper.class.getSimpleName(), "Failed to delete compressed video: " + path);
                        }
                    }
                } catch (Exception e) {
                    Logger2.e(BaseBrowserLogicHelper.class.getSimpleName(), "Error deleting compressed video: " + path + ", error: " + e.getMessage());
                }
            }
            tempCompressedPaths.clear();
        }
    }

    /**
     * 回传上一个页面选择的回收机型
     */
    public static void callbackRecycleModel(Intent data, CompletionHandler cmdHandler) {
        // The "data" extra must be a Map whose model id and name values are Strings; other value
        // types throw a ClassCastException. A reply is sent only when the map is non-empty and the
        // handler is non-null.
        if (data == null) {
            return;
        }
        if (data.getSerializableExtra("data") instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("data");
            if (!BeanUtils.isEmpty(map) && cmdHandler != null) {
                String modelId = (String) map.get("extra_model_id");
                String modelName = (String) map.get("extra_model_name");
                JsRecycleModelInfo modelInfo = new JsRecycleModelInfo();
                modelInfo.setModelId(modelId);
                modelInfo.setModelName(modelName);
                cmdHandler.complete(modelInfo.toString());
            }
        }

    }

    /**
     * The handler is not null-checked and must be non-null for a non-null event. The page receives
     * the event's own string form.
     */
    public static void callbackChooseSku(RecycleCommonData.RecycleChooseSkuResult event, CompletionHandler cmdHandler) {
        if (event == null) {
            return;
        }
        cmdHandler.complete(event.toString());
    }

    /**
     * 创建动态的 WebFragment
     *
     * @return browserFragment
     */
    public static Fragment createBrowserFragment(Context context, @NonNull String url) {
        // 不是 neednewwebview=1 的任何值都走老链路
        boolean needNewWeb = TextUtils.equals("1",
                ZLJUriUtils.INSTANCE.parseUrlParamsLowerCase(url).get("neednewwebview"));

        // The url query is parsed with lower-cased keys and compared to "1" exactly. For example,
        // a url ending in neednewwebview=1 routes to the newweb fragment, while =true or a missing
        // parameter routes to the old one.
        String routePath = needNewWeb ? "/common/newweb/browserFragment"
                : "/common/web/browserFragment";

        // The router result is cast to Base2Fragment, so both route paths must resolve to one. The
        // url is passed as "extra_url".
        return ((Base2Fragment) ZLJRouter.getInstance()
                .build(routePath)
                .withString("extra_url", url)
                .navigateFrom(context));
    }

    /**
     * 无参数时重新加载，有 url 时加载该 url
     */
    public static void reloadWebView(Object extData, IZljBridgeApi bridgeApi) {
        // A non-null extData is parsed as JSON from its toString form. A non-empty url in it is
        // loaded; a parse result of null or an empty url falls back to reload.
        if (bridgeApi == null) {
            return;
        }
        if (extData == null) {
            bridgeApi.reload();
        } else {
            JsHttpInfo httpInfo = JsonUtils.fromJson(extData.toString(), JsHttpInfo.class);
            if (httpInfo != null && !TextUtils.isEmpty(httpInfo.getUrl())) {
                bridgeApi.loadUrl(httpInfo.getUrl());
            } else {
                bridgeApi.reload();
            }
        }
    }

    /**
     * 移除系统默认注入的 JS 接口
     */
    public static final void removeUnsafeJsInterfaces(WebView mWebView) {
        // Acts only on API levels 11 through 16 and removes the three named JavaScript interfaces
        // from the WebView. Any exception is caught and printed.
        if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 17) {
            try {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                mWebView.removeJavascriptInterface("accessibility");
                mWebView.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取所有权限对应的分组
     */
    public static Map<String, List<String>> getPermissionMap() {
        // Builds a new map on every call. Group keys such as "SMS" hold several permissions (three
        // here), while single keys such as "SEND_SMS" hold exactly one, so callers can ask for a
        // whole group or a single permission by name.
        Map<String, List<String>> map = new HashMap<>();
        List<String> calendar = new ArrayList<>();
        calendar.add(Manifest.permission.READ_CALENDAR);
        calendar.add(Manifest.permission.WRITE_CALENDAR);
        map.put("CALENDAR", calendar);

        List<String> readCalendar = new ArrayList<>();
        readCalendar.add(Manifest.permission.READ_CALENDAR);
        map.put("READ_CALENDAR", readCalendar);

        List<String> writeCalendar = new ArrayList<>();
        writeCalendar.add(Manifest.permission.WRITE_CALENDAR);
        map.put("WRITE_CALENDAR", writeCalendar);

        List<String> camera = new ArrayList<>();
        camera.add(Manifest.permission.CAMERA);
        map.put("CAMERA", camera);

        List<String> contact = new ArrayList<>();
        contact.add(Manifest.permission.READ_CONTACTS);
        map.put("CONTACTS", contact);

        List<String> readContact = new ArrayList<>();
        readContact.add(Manifest.permission.READ_CONTACTS);
        map.put("READ_CONTACTS", readContact);

        List<String> location = new ArrayList<>();
        location.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        location.add(Manifest.permission.ACCESS_FINE_LOCATION);
        map.put("LOCATION", location);

        List<String> audio = new ArrayList<>();
        audio.add(Manifest.permission.RECORD_AUDIO);
        map.put("MICROPHONE", audio);

        List<String> phone = new ArrayList<>();
        phone.add(Manifest.permission.READ_PHONE_STATE);
        map.put("PHONE", phone);

        List<String> sensors = new ArrayList<>();
        sensors.add(Manifest.permission.BODY_SENSORS);
        map.put("SENSORS", sensors);

        List<String> sms = new ArrayList<>();
        sms.add(Manifest.permission.SEND_SMS);
        sms.add(Manifest.permission.RECEIVE_SMS);
        sms.add(Manifest.permission.READ_SMS);
        map.put("SMS", sms);

        List<String> sendSms = new ArrayList<>();
        sendSms.add(Manifest.permission.SEND_SMS);
        map.put("SEND_SMS", sendSms);

        List<String> receiveSms = new ArrayList<>();
        receiveSms.add(Manifest.permission.RECEIVE_SMS);
        map.put("RECEIVE_SMS", receiveSms);

        List<String> readSms = new ArrayList<>();
        readSms.add(Manifest.permission.READ_SMS);
        map.put("READ_SMS", readSms);

        List<String> storage = new ArrayList<>();
        storage.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        storage.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        map.put("STORAGE", storage);

        List<String> readStorage = new ArrayList<>();
        readStorage.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        map.put("READ_STORAGE", readStorage);

        List<String> writeStorage = new ArrayList<>();
        writeStorage.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        map.put("WRITE_STORAGE", writeStorage);

        return map;
    }

    /**
     * optString returns an empty string for absent keys, so missing fields never throw; only
     * malformed JSON reaches the catch, where it is printed.
     */
    public static void parseProductJson(Context context, String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String productId = jsonObject.optString("pid");
                String imageUrl = jsonObject.optString("pic");
                String type = jsonObject.optString("type");
                String skuId = jsonObject.optString("sk");

                if (TextUtils.equals(type, "3")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_product_id", productId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * extData must be a Boolean. A null value, another type or a null titleBar throws inside the
     * try, which is caught and returns false without changing visibility.
     */
    public static boolean applyCloseButtonVisibility(Object extData, TitleBar titleBar) {
        try {
            boolean show = (Boolean) extData;
            titleBar.setCloseImageVisibility(show ? View.VISIBLE : View.GONE);
            return show;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * data and cmdHandler must be non-null. Each extra (price, model, tags, properties) is copied
     * only when present, and the reply always carries statusCode "1".
     */
    public static void parseFilterSkuIntent(Intent data, CompletionHandler cmdHandler) {
        JsChooseModelAndSkuBean skuBean = new JsChooseModelAndSkuBean();
        JsChooseModelAndSkuDataBean dataBean = new JsChooseModelAndSkuDataBean();
        FilterPriceBean.PriceFilterBean priceBean = data.getParcelableExtra("extra_price");
        if (priceBean != null) {
            dataBean.setPrice_range(priceBean.getValue());
        }
        FiltrateModelData modelData = data.getParcelableExtra("extra_model");
        if (modelData != null) {
            dataBean.setType_id(modelData.getType_id());
            dataBean.setType_name(modelData.getType_name());
            dataBean.setBrand_id(modelData.getBrand_id());
            dataBean.setBrand_name(modelData.getBrand_name());
            dataBean.setModel_id(modelData.getModel_id());
            dataBean.setModel_name(modelData.getModel_name());
        }

        List<FilterPropertyBean.MainBean.FilterTag> tagBeanList = (List<FilterPropertyBean.MainBean.FilterTag>) data.getSerializableExtra("extra_tag");
        if (!BeanUtils.isEmpty(tagBeanList)) {
            Map<String, String> tags = new HashMap<>();
            // Every selected tag key maps to "1"; duplicate keys collapse into one entry.
            for (FilterPropertyBean.MainBean.FilterTag tag : tagBeanList) {
                if (tag != null) {
                    tags.put(tag.getKey(), "1");
                }
            }
            dataBean.set_dynamic_obj(tags);
        }

        List<FilterPropertyBean.MainBean.FilterDataBean> filterDataBeans = (List<FilterPropertyBean.MainBean.FilterDataBean>) data.getSerializableExtra("extra_data");
        StringBuilder sb = new StringBuilder();
        if (!BeanUtils.isEmpty(filterDataBeans)) {
            // Property pairs are written as pnid:pvid; with a trailing semicolon. For example,
            // (1,10) and (2,20) give "1:10;2:20;".
            for (FilterPropertyBean.MainBean.FilterDataBean filterDataBean : filterDataBeans) {
                sb.append(filterDataBean.getPnid()).append(":")
                        .append(filterDataBean.getPvid()).append(";");
            }
            dataBean.setProp_str(sb.toString());
        }
        skuBean.setData(dataBean);
        skuBean.setStatusCode("1");
        Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "chooseFilterSku -> " + skuBean.toString());
        cmdHandler.complete(JsonUtils.toJson(skuBean));
    }

    @Deprecated
    public static void openNewCustomerService(String params, Context context) {
        // params is only logged and not passed on. The customer session starts with a fixed
        // entrance key and JSON that carries the current user id.
        Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "customerService json = " + params);
        if (context == null) {
            return;
        }

        String uid4CustomerService = new CustomerParams()
                .setUserId(UserInfoHelper.getUserId())
                .toJson();

        CustomerHelper.getInstance()
                .startCustomer(context,
                        "zlj_entrance_h5_new_kf",
                        uid4CustomerService, null);
    }

    public static void openOldCustomerService(Context context) {
        // Same as openNewCustomerService but with a different entrance key and no null check on
        // context.
        String uid4CustomerService = new CustomerParams()
                .setUserId(UserInfoHelper.getUserId())
                .toJson();
        CustomerHelper.getInstance()
                .startCustomer(context,
                        "zlj_entrance_h5_old_kf",
                        uid4CustomerService, null);
    }

    public static void routeRecycleCouponPage(Base2Activity context, String url) {
        try {
            // Despite its name, the url argument must be a JSON object. A missing or null "page"
            // returns early, and only the value "recycleCoupon" acts; malformed JSON is caught and
            // printed.
            JSONObject jsonObject = new JSONObject(url);
            if (jsonObject.isNull("page")) {
                return;
            }
            String pageValue = jsonObject.optString("page");
            if (TextUtils.equals("recycleCoupon", pageValue)) {
                // A user who is not logged in gets the login dialog instead of the coupon page and
                // must trigger the route again.
                if (!UserInfoHelper.checkIsLogin()) {
                    LoginManager.getInstance().loginDialog(context);
                    return;
                }
                // 页面路由跳转
                ZLJRouter.getInstance()
                        .build("/recycle/couponList")
                        .navigateFrom(context);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void applyShareVisibility(String params, View shareIcon) {
        // Parsed share settings set the icon visible or hidden from isHide; unparseable or null
        // params hide the icon.
        ChangeShareInfo shareInfo = JsonUtils.fromJson(params, ChangeShareInfo.class);
        if (shareInfo != null) {
            Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "isHide = " + shareInfo.isHide());
            shareIcon.setVisibility(shareInfo.isHide() ? View.GONE : View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
    }

    public static boolean applyViewVisibility(Object extData, View view) {
        try {
            // Same contract as applyCloseButtonVisibility: a non-Boolean or null extData, or a
            // null view, is caught and returns false without a change.
            boolean show = (Boolean) extData;
            view.setVisibility(show ? View.VISIBLE : View.GONE);
            return show;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void configRightButton(Context context, Object extData, TextView rightTextButton, ImageView rightImageButton) {
        // extData must be a JSRightButtonInfo or null; any other type throws a ClassCastException
        // here, outside any try.
        JSRightButtonInfo info = (JSRightButtonInfo) extData;
        // An icon takes priority over a title. The page action is stored under tag_js_event on
        // whichever button becomes visible. With neither an icon nor a title, both buttons keep
        // their current state.
        if (info != null && !TextUtils.isEmpty(info.getIcon())) {
            rightImageButton.setVisibility(View.VISIBLE);
            rightTextButton.setVisibility(View.GONE);
            rightImageButton.setTag(R.id.tag_js_event, info.getAction());
            ImageLoaderV4.getInstance()
                    .displayImage(context, info.getIcon(), rightImageButton);
        } else if (info != null && !TextUtils.isEmpty(info.getTitle())) {
            rightImageButton.setVisibility(View.GONE);
            rightTextButton.setVisibility(View.VISIBLE);
            rightTextButton.setText(info.getTitle());
            rightTextButton.setTag(R.id.tag_js_event, info.getAction());
        }
    }

    public static void configWebUi(Object extData, Activity activity,
                                   TitleBar titleBar, TextView rightTextButton,
                                   ImageView rightImageButton, View statusBarView) {
        Logger2.i(BaseBrowserLogicHelper.class.getSimpleName(), "configWebUI:extData:" + extData);
        // Only a JsWebThemeInfo with a non-null activity is applied; any other extData is just
        // logged.
        if (extData instanceof JsWebThemeInfo && activity != null) {
            JsWebThemeInfo themeInfo = (JsWebThemeInfo) extData;

            if (!TextUtils.isEmpty(themeInfo.getStatusBarHighlight())) {
                TextUtils.equals("1", themeInfo.getStatusBarHighlight());
            }

            // Hidden navigation: the title bar is removed, and the status bar is then either made
            // transparent or given the nav color.
            if (TextUtils.equals("1", themeInfo.getIsHideNav())) {
                titleBar.setVisibility(View.GONE);

                // When transparent, the inline status bar view is hidden. Highlight "1" calls
                // setTransparentStatusBarMode with false, any other non-empty value calls it with
                // true, and an empty value uses enableTransparentStatusBar.
                if (TextUtils.equals("1", themeInfo.getTransparencyStatusBar())) {
                    statusBarView.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(themeInfo.getStatusBarHighlight())) {
                        if (TextUtils.equals("1", themeInfo.getStatusBarHighlight())) {
                            StatusBarUtils.setTransparentStatusBarMode(activity, false);
                        } else {
                            StatusBarUtils.setTransparentStatusBarMode(activity, true);
                        }
                    } else {
                        StatusBarUtils.enableTransparentStatusBar(activity);
                    }
                } else {
                    // Falls back to white when navColor is empty or unparseable. The color goes to
                    // the inline status bar view when that view is visible, otherwise to the
                    // window status bar.
                    int navColor = StringUtils.parseColorOrDefault(
                            themeInfo.getNavColor(), Color.WHITE);
                    if (statusBarView.getVisibility() == View.VISIBLE) {
                        statusBarView.setBackgroundColor(navColor);
                    } else {
                        StatusBarUtils.setStatusBarColor2(activity, navColor);
                    }
                }
            } else {
                titleBar.setVisibility(View.VISIBLE);

                // Read before tinting, so the left drawable of the back text can be tinted in
                // place below.
                Drawable[] drawables = titleBar.getBackTextView().getCompoundDrawables();

                if (!TextUtils.isEmpty(themeInfo.getTitleColor())) {
                    // An unparseable title color falls back to the text_color resource.
                    int titleColor = StringUtils.parseColorOrDefault(themeInfo.getTitleColor(),
                            ContextCompat.getColor(activity, R.color.text_color));
                    titleBar.setTitleColor(titleColor);
                }

                // An empty navColor leaves the title bar and status bar colors unchanged in this
                // branch, unlike the hidden-nav branch, which defaults to white.
                if (!TextUtils.isEmpty(themeInfo.getNavColor())) {
                    int navColor = StringUtils.parseColorOrDefault(themeInfo.getNavColor(), Color.WHITE);
                    titleBar.setBackgroundColor(navColor);

                    if (statusBarView.getVisibility() == View.VISIBLE) {
                        statusBarView.setBackgroundColor(navColor);
                    } else {
                        StatusBarUtils.setStatusBarColor2(activity, navColor);
                    }
                }

                if (TextUtils.equals("1", themeInfo.getHideTitleBottomLine())) {
                    titleBar.hideExtraView();
                } else {
                    titleBar.showExtraView();
                }

                // The tint goes to the right image, the close button drawable, the right text and
                // the back arrow. mutate() keeps the color filter off other drawables loaded from
                // the same resource.
                if (!TextUtils.isEmpty(themeInfo.getTintColor())) {
                    int defaultColor = ContextCompat.getColor(activity, R.color.setting_FF2600_bg_color);
                    int tintColor = StringUtils.parseColorOrDefault(themeInfo.getTintColor(), defaultColor);
                    ImageUtils.tintImage(rightImageButton, tintColor);
                    if (titleBar.getCloseButton() != null && titleBar.getCloseButton().getDrawable() != null) {
                        titleBar.getCloseButton().getDrawable().mutate()
                                .setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
                    }
                    rightTextButton.setTextColor(tintColor);

                    // Index 0 is the left compound drawable of the back text.
                    if (drawables != null && drawables.length > 0) {
                        drawables[0].mutate().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            }
        }
    }

    /**
     * 原生授权：1 支付宝，2 微信
     */
    public static void nativeAuth(Activity activity, IWXAPI wxApi, Object extData, CompletionHandler mAuthHandler) {
        // Only a JsAuthInfo is handled. Type 1 starts the first payment app's auth with the page's
        // sign, type 2 starts the messaging app's login request, and other types do nothing. When
        // the app is missing, the page gets statusCode 0 with code "-100"; otherwise this method
        // sends no reply itself.
        Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "nativeAuth mAuthHandler = " + mAuthHandler);
        if (extData instanceof JsAuthInfo) {
            JsAuthInfo authInfo = (JsAuthInfo) extData;
            int type = authInfo.getType();
            if (type == 1) {
                if (!AppAvilibleUtil.isAlipayInstalled(activity.getApplicationContext())) {
                    JsResultInfo resultInfo = new JsResultInfo();
                    resultInfo.setStatusCode(0);
                    resultInfo.setCode("-100");
                    resultInfo.setStatusText("未安装支付宝");
                    if (mAuthHandler != null) {
                        mAuthHandler.complete(resultInfo.toString());
                    }
                } else {
                    new AliPay(activity).auth(authInfo.getSign());
                }
            } else if (type == 2) {
                if (!AppAvilibleUtil.isWeChatInstalled(activity.getApplicationContext())) {
                    JsResultInfo resultInfo = new JsResultInfo();
                    resultInfo.setStatusCode(0);
                    resultInfo.setCode("-100");
                    resultInfo.setStatusText("未安装微信");
                    if (mAuthHandler != null) {
                        mAuthHandler.complete(resultInfo.toString());
                    }
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    // The state is a fixed prefix plus the hex form of a random long. For example,
                    // -1 gives "ffffffffffffffff" and 255 gives "ff".
                    req.state = "sampleapp" + Long.toHexString(new SecureRandom().nextLong());
                    // With a null wxApi, the request is built but nothing is sent and no reply is
                    // made.
                    if (wxApi != null) {
                        wxApi.sendReq(req);
                    }
                }
            }
        }
    }

    /**
     * 原生支付，按支付类型分发
     */
    public static void nativePay(Activity activity, IWXAPI wxApi, Object extData, CompletionHandler mPayHandler) {
        // extData.toString() runs before the type check, so extData must be non-null. Types 1 and
        // 2 first check that the app is installed, types 3 and 6 hand the handler to their pay
        // helpers, and an unknown type replies with the mapped "invalid_param" status.
        Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "nativePay mPayHandler = " + mPayHandler + " ,extData = " + extData.toString());
        if (extData instanceof JsNativePayInfo) {
            JsNativePayInfo payInfo = (JsNativePayInfo) extData;
            switch (payInfo.getType()) {
                case 1:
                    if (!AppAvilibleUtil.isAlipayInstalled(activity.getApplicationContext())) {
                        JsResultInfo resultInfo = new JsResultInfo();
                        resultInfo.setStatusCode(0);
                        resultInfo.setCode("-100");
                        resultInfo.setStatusText("未安装支付宝");
                        if (mPayHandler != null) {
                            mPayHandler.complete(resultInfo.toString());
                        }
                        // The break after the missing-app reply keeps the payment from starting.
                        break;
                    }
                    PayUtils.pay(activity, payInfo);
                    break;
                case 2:
                    if (!AppAvilibleUtil.isWeChatInstalled(activity.getApplicationContext())) {
                        JsResultInfo resultInfo = new JsResultInfo();
                        resultInfo.setStatusCode(0);
                        resultInfo.setCode("-100");
                        resultInfo.setStatusText("未安装微信");
                        if (mPayHandler != null) {
                            mPayHandler.complete(resultInfo.toString());
                        }
                        break;
                    }
                    PayUtils.payWeixinNative(wxApi, payInfo);
                    break;
                // Passes the handler in so the helper can reply for this payment type.
                case 3:
                    PayUtils.payJd(activity, payInfo, mPayHandler);
                    break;
                case 4: {
                    JSONObject params = new JSONObject();
                    try {
                        if (TextUtils.isEmpty(payInfo.getAgent())) {
                            params.put("agent", "YOUR_AGENT_ID");
                        } else {
                            params.put("agent", payInfo.getAgent());
                        }
                        params.put("channel", "leka");
                        params.put("btn_color", "FF2600");
                        params.put("phone", UserInfoHelper.getMobilePhone());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 5:
                    if (TextUtils.isEmpty(payInfo.getAttach())) {
                        return;
                    }
                    break;
                case 6:
                    // Starts the payment with the page's tn and mode, passing the handler along
                    // for the reply.
                    UnionPayManager.startPay(activity, payInfo.getTn(), payInfo.getMode(), mPayHandler);
                    break;
                default:
                    if (mPayHandler != null) {
                        mPayHandler.complete(UnionPayResultMapper.mapStatus("invalid_param").toString());
                    }
                    break;
            }
        }
    }

    /**
     * Replies statusCode 0 with closeTag "1" so the page can tell a dismissed dialog from a chosen
     * address. cmdHandler must be non-null.
     */
    public static void callbackAddressClose(CompletionHandler cmdHandler) {
        JsAddressCloseResultInfo info = new JsAddressCloseResultInfo();
        info.setStatusCode(0);
        info.setStatusText("关闭弹框");
        info.setCloseTag("1");
        cmdHandler.complete(info.toString());
    }

    /**
     * Sends only type, brand and model with statusCode "1", without the price, tag or property
     * fields that parseFilterSkuIntent adds. Null model data or a null handler sends nothing.
     */
    public static void callbackChooseModelAndSku(FiltrateModelData modelData, CompletionHandler cmdHandler) {
        if (modelData == null || cmdHandler == null) {
            return;
        }
        JsChooseModelAndSkuBean skuBean = new JsChooseModelAndSkuBean();
        JsChooseModelAndSkuDataBean dataBean = new JsChooseModelAndSkuDataBean();
        dataBean.setBrand_id(modelData.getBrand_id());
        dataBean.setBrand_name(modelData.getBrand_name());
        dataBean.setModel_name(modelData.getModel_name());
        dataBean.setModel_id(modelData.getModel_id());
        dataBean.setType_id(modelData.getType_id());
        dataBean.setType_name(modelData.getType_name());
        skuBean.setData(dataBean);
        skuBean.setStatusCode("1");
        String json = JsonUtils.toJson(skuBean);
        Logger2.d(BaseBrowserLogicHelper.class.getSimpleName(), "chooseFilterSku toJson-> " + json);
        cmdHandler.complete(json);
    }
}
