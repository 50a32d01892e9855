/*
 * Uploads one image or video chosen by path and hands a URL map to the caller's callback. upload
 * stores the callback and picks a path by type. Videos and GIF images go straight to
 * UploadingHelper, while other images are first compressed with LuBanUtils and then uploaded.
 * Every upload callback shows the shared progress dialog on start and hides it on finish. On
 * success it turns the first returned item into a map holding media_url and media_type, plus
 * video_cover_url for videos. When the context is a Base2Activity, the instance follows that
 * activity's lifecycle, and on destroy it cancels pending compression, dismisses the dialog and
 * drops the context.
 */
package com.ralbenor.module_content.mvp.view.detail.upload;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.entity.UploadParamsBean;
import com.ralbenor.platformsdk.logic.core.http.uploading.FileUpLoadCallback;
import com.ralbenor.platformsdk.logic.core.http.uploading.UploadingHelper;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.LuBanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadFileImpl implements IUploadFile, LifecycleObserver {
    /**
     * Hot-patch hook; each PatchProxy guard returns early when a patch replaces that method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Shared by all pending uploads. Each upload call overwrites it, so every result delivered
     * afterwards goes to the latest callback, including results from an earlier call still in
     * flight.
     */
    private IUploadFile.CallBack callBack;
    /**
     * Holds the compression subscriptions so onDestroy can cancel them; onDestroy also sets it to
     * null.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One dialog shared by every upload path. Callbacks check it for null because onDestroy clears
     * it.
     */
    private BaseProgressDialog progressDialog;

    public UploadFileImpl(Context context) {
        this.context = context;
        // Registering as an observer is what makes onDestroy run on ON_DESTROY; other context
        // types get no automatic cleanup.
        if (context instanceof Base2Activity) {
            ((Base2Activity) context).getLifecycle().addObserver(this);
        }
        progressDialog = new BaseProgressDialog(this.context);
        // The user may cancel the dialog. The listener takes no action, so cancelling only closes
        // the dialog and nothing here stops the upload.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        progressDialog.setProgressText("上传中...");
    }

    @Override
    public void upload(String filePath, String fileType, IUploadFile.CallBack callBack) {
        if (PatchProxy.proxy(new Object[]{filePath, fileType, callBack}, this, changeQuickRedirect, false, 25466, new Class[]{String.class, String.class, IUploadFile.CallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null path, context or callback ends the call silently. For a Base2Activity, context is
        // null after onDestroy, so later uploads do nothing.
        if (filePath == null || context == null || callBack == null) {
            return;
        }
        this.callBack = callBack;
        // 类型 "3" 为视频
        if ("3".equals(fileType)) {
            uploadVideo(filePath);
        } else {
            // Any other type, including null, takes the image path.
            uploadImage(filePath);
        }
    }

    private void uploadImage(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 25467, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // GIF files skip compression and are uploaded as they are; every other image goes through
        // LuBanUtils first.
        if (filePath != null && filePath.endsWith(".gif")) {
            List<UploadParamsBean> paramsBeanList = new ArrayList<>();
            // Images are sent with upload file type "1", while the video path uses "2".
            paramsBeanList.add(new UploadParamsBean()
                    .setFileType("1")
                    .setFilePath(filePath));

            UploadingHelper.getInstance().uploadFilesUnordered(context, paramsBeanList, new FileUpLoadCallback() {
                @Override
                public void onStart() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25470, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onStart();
                    // The dialog is shown only if not already showing, so overlapping uploads
                    // share one visible dialog.
                    if (progressDialog != null && !(progressDialog.isShowing())) {
                        progressDialog.show();
                    }
                }

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25472, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onFinish();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(Object data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25473, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleUploadInfo((JsFileUploadInfo) data);
                }

                // Failures are not handled here, so a failed upload never reaches the caller's
                // callback.
                @Override
                public void onFailure(RespInfo errorInfo, Throwable throwable) {
                }

                public void handleUploadInfo(JsFileUploadInfo data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25471, new Class[]{JsFileUploadInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // An empty result is dropped without a callback. Otherwise only the first
                    // item's URL is used, even if more items come back.
                    if (BeanUtils.isEmpty(data)) return;
                    if (BeanUtils.isEmpty(data.getList())) return;
                    String imgUrl = data.getList().get(0).getUrl();
                    Map<String, String> pickValues = new HashMap<>(2);
                    pickValues.put("media_url", imgUrl);
                    // The image path reports media_type "1" in the result map.
                    pickValues.put("media_type", "1");
                    callBack.onUploadSuccess(pickValues);
                }
            });
        } else {
            List<String> imgsList = new ArrayList<>();
            imgsList.add(filePath);
            // Compression runs under disposables, so onDestroy can cancel it before it delivers.
            LuBanUtils.compressImages(context, disposables, imgsList, new LuBanUtils.LuBanRxResultListener() {
                @Override
                public void onSuccess(@NonNull List<File> files) {
                    if (PatchProxy.proxy(new Object[]{files}, this, changeQuickRedirect, false, 25474, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // With no compressed files nothing is uploaded, and the dialog, never shown on
                    // this path, stays hidden.
                    if (BeanUtils.isEmpty(files)) return;

                    List<UploadParamsBean> paramsBeanList = new ArrayList<>();
                    // Each compressed file becomes one upload entry, though only the first
                    // returned URL reaches the callback.
                    for (File pickFile : files) {
                        paramsBeanList.add(new UploadParamsBean()
                                .setFileType("1")
                                .setFilePath(pickFile.getAbsolutePath()));
                    }

                    UploadingHelper.getInstance().uploadFilesUnordered(context, paramsBeanList, new FileUpLoadCallback() {
                        @Override
                        public void onStart() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25476, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            super.onStart();
                            if (progressDialog != null && !(progressDialog.isShowing())) {
                                progressDialog.show();
                            }
                        }

                        @Override
                        public void onFinish() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25478, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            super.onFinish();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(Object data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25479, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            handleUploadInfo((JsFileUploadInfo) data);
                        }

                        @Override
                        public void onFailure(RespInfo errorInfo, Throwable throwable) {
                        }

                        // Same handling as the GIF path: the first item's URL is reported with
                        // media_type "1", and empty results are dropped.
                        public void handleUploadInfo(JsFileUploadInfo data) {
                            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25477, new Class[]{JsFileUploadInfo.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (BeanUtils.isEmpty(data)) return;
                            if (BeanUtils.isEmpty(data.getList())) return;
                            String imgUrl = data.getList().get(0).getUrl();
                            Map<String, String> pickValues = new HashMap<>(2);
                            pickValues.put("media_url", imgUrl);
                            pickValues.put("media_type", "1");
                            callBack.onUploadSuccess(pickValues);
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 25475, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A compression failure only closes the dialog if it is showing; the caller's
                    // callback is not called.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    private void uploadVideo(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 25468, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 视频不压缩，直接上传
        List<UploadParamsBean> paramsBeanList = new ArrayList<>();
        // Videos are sent with upload file type "2", but the result map reports media_type "3",
        // the same value upload checks to choose this path.
        paramsBeanList.add(new UploadParamsBean()
                .setFileType("2")
                .setFilePath(filePath));

        UploadingHelper.getInstance().uploadFilesUnordered(context, paramsBeanList, new FileUpLoadCallback() {
            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25480, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onStart();
                if (progressDialog != null && !(progressDialog.isShowing())) {
                    progressDialog.show();
                }
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25482, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                super.onFinish();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25483, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleUploadInfo((JsFileUploadInfo) data);
            }

            @Override
            public void onFailure(RespInfo errorInfo, Throwable throwable) {
            }

            public void handleUploadInfo(JsFileUploadInfo data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 25481, new Class[]{JsFileUploadInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (BeanUtils.isEmpty(data)) return;
                if (BeanUtils.isEmpty(data.getList())) return;
                String videoUrl = data.getList().get(0).getUrl();
                // The cover URL comes from the same first item. It goes into the map even when
                // null, since HashMap accepts null values.
                String coverUrl = data.getList().get(0).getVideo_cover_url();
                Map<String, String> pickValues = new HashMap<>();
                pickValues.put("media_url", videoUrl);
                pickValues.put("media_type", "3");
                pickValues.put("video_cover_url", coverUrl);
                callBack.onUploadSuccess(pickValues);
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disposing cancels any compression still running.
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        // Dismissing here keeps the dialog from outliving the activity; callbacks arriving later
        // see null and skip it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Only a Base2Activity context was registered, so only then is the observer removed and
        // the context cleared, which also makes later upload calls return early.
        if (context instanceof Base2Activity) {
            ((Base2Activity) context).getLifecycle().removeObserver(this);
            context = null;
        }
    }
}
