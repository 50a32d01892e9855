/*
 * Uploads local files to picture, video or general file endpoints and reports the results through
 * a FileUpLoadCallback, using one shared instance from getInstance(). uploadFiles builds a
 * multipart body and an upload Observable for each entry that has a path, then cancels any
 * concurrent upload already registered for the same context. It also hooks a destroy observer onto
 * Base2Activity contexts, and then either subscribes each upload separately (ordered mode) or zips
 * them into one combined result. Ordered mode keeps its progress in the shared resultInfo list,
 * which survives between calls until resetResultInfo() replaces it. Concurrent mode stores its
 * Disposable in a map keyed by the context's hash, so cancelUploads and the lifecycle observer can
 * stop it.
 */
package com.ralbenor.platformsdk.logic.core.http.uploading;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsImageUploadInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsVideoUploadInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.UserTokenManager;
import com.ralbenor.platformsdk.logic.core.http.entity.UploadParamsBean;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadingHelper {
    /**
     * Static handle passed to the PatchProxy.proxy guards of this class's methods; whenever a
     * guard reports isSupported, the method returns at once (with the guard's result if it has
     * one) instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the Disposable of the concurrent (zipped) upload for each context, keyed by
     * Context.hashCode(); only zipUploadObservables adds entries, and its dispose hook removes
     * them by value.
     */
    private ConcurrentHashMap<Integer, Disposable> disposables = new ConcurrentHashMap<>();
    /**
     * Accumulated ordered-upload state: its data list holds one entry per file, and each URL is
     * filled in as that upload finishes; after every success or failure it is replaced by a new
     * object that carries the same list forward.
     */
    private JsFileUploadInfo resultInfo = new JsFileUploadInfo();
    /**
     * Working object for ordered uploads, rebuilt at the start of each uploadInOrder call; each
     * observer is constructed from the current value and stores its own data back here.
     */
    private JsFileUploadInfo sortedInfo = new JsFileUploadInfo();
    /**
     * Marker written as the URL of a failed ordered upload; dispose() skips entries holding it
     * when counting successes, while onSuccess sees it as non-empty, so failed files still let the
     * batch count as finished.
     */
    private String errorUrl = "error_url";
    /**
     * 1-based position counter for ordered uploads; reset to 0 per call and incremented once per
     * observer before that observer is subscribed.
     */
    private int sortIndex;
    /**
     * Hash of the context from the latest uploadFiles call (0 for a null context); read when the
     * zipped upload subscribes, so it must be set before that subscription.
     */
    private int contextHash;

    /**
     * Private so the only instance is the one held by UploadingHelperHolder.
     */
    private UploadingHelper() {
    }

    public static class UploadingHelperHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when the holder class is first initialised, which the JVM does on first access
         * from getInstance(); this gives lazy creation without explicit locking.
         */
        private static final UploadingHelper instance = new UploadingHelper();

        private UploadingHelperHolder() {

        }
    }


    /**
     * @param context 上下文
     * @param list    上传文件地址列表
     * @param callback 回调接口
     * @Description: 无序上传
     */
    public void uploadFilesUnordered(Context context, List<UploadParamsBean> list,
                                     FileUpLoadCallback<JsFileUploadInfo> callback) {
        if (PatchProxy.proxy(new Object[]{context, list, callback}, this, changeQuickRedirect, false, 31167, new Class[]{Context.class, List.class, FileUpLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always takes the concurrent path, so the callback receives one combined result after
        // every upload has responded.
        uploadFiles(context, false, list, callback);
    }


    /**
     * @param context 上下文
     * @param sort  true:有序，false: 无序
     * @param list 上传配置
     * @param callback  回调接口
     *
     * @Description: 文件上传
     */
    public void uploadFiles(Context context, boolean sort, List<UploadParamsBean> list,
                            FileUpLoadCallback<JsFileUploadInfo> callback) {
        if(PatchProxy.proxy(new Object[]{context, new Byte(sort ? (byte) 1 : (byte) 0), list, callback}, this, changeQuickRedirect, false, 31168, new Class[]{Context.class, Boolean.TYPE, List.class, FileUpLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list returns without invoking the callback and without cancelling any
        // upload in progress.
        if (BeanUtils.isEmpty(list)) {
            return;
        }

        Logger2.debug("UploadingHelper", "upLoadFileByPathV2 -> " + list);

        List<Observable<JsFileUploadInfo>> observeList = new ArrayList<>();
        RequestBody requestBody;
        List<String> typeList = new ArrayList<>();
        for (UploadParamsBean paramsBean : list) {
            String filePath = paramsBean.getFilePath();
            String fileType = paramsBean.getFileType();
            // Entries with an empty path are skipped, which keeps observeList and typeList the
            // same length and index-aligned; if every path is empty, both lists stay empty.
            if (!BeanUtils.isEmpty(filePath)) {
                // The multipart body, including its time-based sign, is built here for each file;
                // nothing is subscribed until uploadInOrder or zipUploadObservables runs.
                requestBody = buildRequestBody(filePath, fileType);
                observeList.add(createUploadObservable(requestBody, fileType));
                typeList.add(fileType);
            }
        }

        // Must run before zipUploadObservables, whose onSubscribed files the Disposable under
        // contextHash.
        updateContextHash(context);
        // Disposes the previous zipped upload registered for this context before the new one
        // starts; ordered uploads are never stored in disposables, so this step does not stop
        // them.
        cancelUploads(context);
        // Registers a new destroy observer on every call when the context is a Base2Activity.
        observeLifecycle(context);


        // In ordered mode each file gets its own subscription and callbacks arrive per file;
        // otherwise the callback gets one combined object once all uploads have responded.
        if (sort) {
            uploadInOrder(typeList, observeList, callback, context);
        } else {
            zipUploadObservables(context, observeList, callback);
        }
    }

    /**
     * @param requestBody 请求体
     * @param fileType  文件类型
     * @Description: 获取请求 Observable
     */
    private Observable<JsFileUploadInfo> createUploadObservable(RequestBody requestBody, String fileType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestBody, fileType}, this, changeQuickRedirect, false, 31171, new Class[]{RequestBody.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // Type "1" goes to uploadPicture and "2" goes to uploadVideo; any other value, including
        // null, goes to uploadFile. These codes match the ones buildRequestBody uses for the same
        // file.
        if (TextUtils.equals(fileType, "1")) {
            return HttpServicesFactory.getInstance().getService(UpLoadService.class)
                    .uploadPicture(requestBody).compose(RxObservableLoader.ioToMain());
        } else if (TextUtils.equals(fileType, "2")) {
            return HttpServicesFactory.getInstance().getService(UpLoadService.class)
                    .uploadVideo(requestBody).compose(RxObservableLoader.ioToMain());
        } else {
            return HttpServicesFactory.getInstance().getService(UpLoadService.class)
                    .uploadFile(requestBody).compose(RxObservableLoader.ioToMain());
        }
    }

    /**
     * @param context context
     * @param typeList  文件类型列表
     * @param observableList 上传文件地址列表
     * @param callback  回调接口
     * @Description: 文件有序上传
     */
    private void uploadInOrder(List<String> typeList, List<Observable<JsFileUploadInfo>> observableList,
                               FileUpLoadCallback<JsFileUploadInfo> callback, Context context) {
        if (PatchProxy.proxy(new Object[]{typeList, observableList, callback, context}, this, changeQuickRedirect, false, 31169, new Class[]{List.class, List.class, FileUpLoadCallback.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(observableList)) {
            return;
        }
        // resultInfo is not reset here, so this batch's placeholders are appended after any
        // entries left from an earlier batch unless resetResultInfo() was called first.
        sortedInfo = new JsFileUploadInfo();
        this.sortIndex = 0;
        // Captured by the anonymous observers and reported as totalNum; the last observer is
        // recognised by its position equalling this count.
        int observableNum = observableList.size();
        for (Observable<JsFileUploadInfo> observable : observableList) {
            long key = System.currentTimeMillis();
            SortUploadObserver<JsFileUploadInfo> observer = new SortUploadObserver<JsFileUploadInfo>(sortedInfo) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSubscribedWithInfo(Disposable d, RespInfo<JsFileUploadInfo> respInfo) {
                    // A null response or null data skips placeholder creation for this file
                    // entirely.
                    if (PatchProxy.proxy(new Object[]{d, respInfo}, this, changeQuickRedirect, false, 31180, new Class[]{Disposable.class, RespInfo.class}, Void.TYPE).isSupported || respInfo == null || respInfo.getData() == null) {
                        return;
                    }
                    JsFileUploadInfo uploadInfo = respInfo.getData();
                    String strArg1 = respInfo.getStrArg1();
                    int intArg1 = respInfo.getIntArg1();
                    List<JsFileUploadInfo.DataBean> uploadListSorted = uploadInfo.getDataList();
                    if (uploadListSorted == null) {
                        uploadListSorted = new ArrayList<>();
                    }
                    // Adds a placeholder built from this file's key and an empty string; onSuccess
                    // and onFailure later find it by comparing getId() with the same key, and its
                    // URL stays empty until the upload answers.
                    uploadListSorted.add(new JsFileUploadInfo.DataBean(strArg1, ""));
                    uploadInfo.setDataList(uploadListSorted);
                    uploadInfo.setTotalNum(String.valueOf(observableNum));
                    // Stored back so the next observer, constructed in the following loop
                    // iteration, starts from the list that already includes this placeholder.
                    sortedInfo = uploadInfo;
                    // Only the last file's observer continues. With three files, positions 1 and 2
                    // return here, and position 3, equal to observableNum, merges the collected
                    // placeholders into resultInfo and reports progress.
                    if (intArg1 < observableNum) {
                        Logger2.debug("UploadingHelper", "不需要给h5消息 -- 上传的位置是第：" + intArg1 + " 张图片");
                        return;
                    }
                    List<JsFileUploadInfo.DataBean> uploadListResult = resultInfo.getDataList();
                    if (uploadListResult == null) {
                        uploadListResult = new ArrayList<>();
                    }
                    // Copies every entry of sortedInfo's list, so resultInfo gains one placeholder
                    // per file in subscription order.
                    uploadListResult.addAll(sortedInfo.getDataList());
                    resultInfo.setDataList(uploadListResult);
                    if (callback != null) {
                        callback.onProgress(sortedInfo);
                    }
                }

                @Override
                public void onSuccess(RespInfo<JsFileUploadInfo> respInfo) {
                    if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 31181, new Class[]{RespInfo.class}, Void.TYPE).isSupported || respInfo == null || respInfo.getData() == null) {
                        return;
                    }
                    JsFileUploadInfo info = respInfo.getData();
                    String strArg1 = respInfo.getStrArg1();
                    String url = "";
                    String videoThumbnailUrl = "";
                    // URL, cover and ratio default to empty strings and 1, so a response type
                    // without those fields still updates the matching entry.
                    float aspectRatio = 1;
                    if (info instanceof JsImageUploadInfo) {
                        JsImageUploadInfo.DataBean imageData = ((JsImageUploadInfo) info).getRespData();
                        String path = "";
                        if (imageData != null) {
                            path = imageData.getPath();
                            String height = imageData.getHeight();
                            String width = imageData.getWidth();
                            float fHeight = StringUtils.toFloatOrDefault(height, 1.0f);
                            float fWidth = StringUtils.toFloatOrDefault(width, 1.0f);
                            // 比例，宽/高
                            if (fHeight > 0 && fWidth > 0) {
                                // Example: width "800" and height "600" give 800/600 ≈ 1.3333; a
                                // zero or negative dimension leaves the ratio at 1.
                                aspectRatio = fWidth / fHeight;
                            }
                        }
                        // The image URL is the fixed host prefix plus the returned path; when
                        // imageData is null the path stays empty and the URL is the bare prefix,
                        // which is non-empty and so counts as finished.
                        url = "https://pic1.cdn.example/zljb2c/" + path;
                    } else if (info instanceof JsVideoUploadInfo) {
                        JsVideoUploadInfo.DataBean videoData = ((JsVideoUploadInfo) info).getRespData();
                        if (videoData != null) {
                            url = videoData.getVideo();
                            videoThumbnailUrl = videoData.getVideoCover();
                            Logger2.debug("UploadingHelper", "upLoadFileSortV2 video-> " + url);
                            Logger2.debug("UploadingHelper", "upLoadFileSortV2 videoCoverUrl-> " + videoThumbnailUrl);
                        }
                    } else if (info.getData() != null) {
                        url = info.getData().getUrl();
                    }
                    List<JsFileUploadInfo.DataBean> uploadList = resultInfo.getDataList();
                    boolean uploadingOver = true;
                    if (!BeanUtils.isEmpty(uploadList)) {
                        int n = 0;
                        JsFileUploadInfo.DataBean bean;
                        // Walks every entry: the one whose id matches this file's key receives the
                        // URL, ratio and cover, and any entry still without a URL marks the batch
                        // as unfinished.
                        while (n < uploadList.size()) {
                            bean = uploadList.get(n);
                            if (TextUtils.equals(bean.getId(), strArg1)) {
                                bean.setUrl(url);
                                bean.setProportion(String.valueOf(aspectRatio));
                                bean.setVideo_cover_url(videoThumbnailUrl);
                            }
                            if (TextUtils.isEmpty(bean.getUrl())) {
                                uploadingOver = false;
                            }
                            uploadList.set(n, bean);
                            n++;
                        }
                    }
                    // State "1" means every entry has a URL (an errorUrl marker counts) and "0"
                    // that some are still pending; an empty list also yields "1".
                    info.setState(uploadingOver ? "1" : "0");
                    info.setDataList(uploadList);
                    info.setTotalNum(String.valueOf(observableNum));
                    // The response object becomes the new resultInfo and carries the shared list
                    // forward, so onSuccess fires once per finished file with the whole list so
                    // far.
                    resultInfo = info;
                    if (callback != null) {
                        callback.onSuccess(resultInfo);
                    }
                }

                @Override
                public void onFailure(RespInfo<JsFileUploadInfo> respInfo, Throwable e) {
                    if (PatchProxy.proxy(new Object[]{respInfo, e}, this, changeQuickRedirect, false, 31182, new Class[]{RespInfo.class, Throwable.class}, Void.TYPE).isSupported || respInfo == null) {
                        return;
                    }
                    String strArg1 = respInfo.getStrArg1();
                    JsFileUploadInfo info = new JsFileUploadInfo();
                    List<JsFileUploadInfo.DataBean> uploadList = resultInfo.getDataList();
                    // Marks the failed file's entry with errorUrl, so later success scans treat it
                    // as done and dispose() does not count it.
                    for (JsFileUploadInfo.DataBean bean : uploadList) {
                        if (TextUtils.equals(bean.getId(), strArg1)) {
                            bean.setUrl(errorUrl);
                        }
                    }
                    // State "-1" flags the failure; this path reports the full list through
                    // callback.onCancel, not onFailure.
                    info.setState("-1");
                    info.setDataList(uploadList);
                    info.setTotalNum(String.valueOf(observableNum));
                    resultInfo = info;
                    if (callback != null) {
                        callback.onCancel(resultInfo);
                    }
                    // strArg2 holds the file type set when the observer was created: "2" maps to
                    // the video label, "3" to the audio label, and "1" or any other value keeps
                    // the image label.
                    String errorType = respInfo.getStrArg2();
                    String desc = "上传图片";
                    if (!TextUtils.equals(errorType, "1")) {
                        if (TextUtils.equals(errorType, "2")) {
                            desc = "上传视频";
                        } else if (TextUtils.equals(errorType, "3")) {
                            desc = "上传音频";
                        }
                    }
                    ParamsMap paramsMap = new ParamsMap();
                    paramsMap.putParamsWithNotNull("function_name", desc);
                    // The report carries the business code, the error message and the throwable's
                    // message.
                    ExceptionMonitorTrack.reportException("ZLJ_UploadPic", context, "文件上传失败 有序上传",
                            "respCode : " + respInfo.getBusinessCode() +
                                    "  respMsg： " + respInfo.getErrorMsg() +
                                    "  ThrowableMsg： " + e.getMessage(), paramsMap);
                }

                @Override
                public void dispose(Disposable d) {
                    if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 31183, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Counts entries whose URL is neither empty nor errorUrl, that is, uploads
                    // that succeeded.
                    int succeedCount = 0;
                    for (JsFileUploadInfo.DataBean uploadFile : resultInfo.getDataList()) {
                        String path = uploadFile.getUrl();
                        if (TextUtils.isEmpty(path) || TextUtils.equals(errorUrl, path)) {
                            continue;
                        }
                        succeedCount++;
                    }
                    // onPrepare fires only when that count equals the number of files in this
                    // call; with three files and one failure the count is 2, and nothing is sent.
                    if (succeedCount == observableNum && callback != null) {
                        callback.onPrepare(resultInfo);
                    }
                }
            };
            // Pre-increment gives 1-based positions: the first file gets intArg1 1 and its type
            // from typeList index 0.
            observer.setIntArg1(++sortIndex);
            observer.setStrArg2(typeList.get(sortIndex - 1));
            // the key uses the index from before the increment
            observer.setStrArg1("key_" + (key + sortIndex - 1));
            // Each file is subscribed on its own in list order, and results are matched by key
            // rather than position. Example: if the second file read 1000 from the clock,
            // sortIndex is 2 there and its key is key_1001.
            observable.subscribe(observer);
        }
    }

    /**
     * @param context context
     * @param observeList 上传文件地址列表
     * @param callback 回调接口
     * @Description: 文件同时上传
     */
    private void zipUploadObservables(Context context, List<Observable<JsFileUploadInfo>> observeList,
                                      FileUpLoadCallback<JsFileUploadInfo> callback) {
        if (PatchProxy.proxy(new Object[]{context, observeList, callback}, this, changeQuickRedirect, false, 31170, new Class[]{Context.class, List.class, FileUpLoadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Observable.zip subscribes to every upload and calls the function below once, after each
        // has emitted, with the responses in observeList order; if any upload errors, the zipped
        // stream errors and onFailure runs instead.
        Observable.zip(observeList,
                responses -> {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, responses}, null, changeQuickRedirect, true, 31179, new Class[]{Context.class, Object[].class}, JsFileUploadInfo.class);
                    if(proxyResult.isSupported) {
                        return (JsFileUploadInfo) proxyResult.result;
                    }
                    JsFileUploadInfo result  = new JsFileUploadInfo();
                    List<JsFileUploadInfo.DataBean> dataList = new ArrayList<>();
                    if (!BeanUtils.isEmpty(responses)) {
                        Logger2.debug("UploadingHelper", "setZipObservable -> " + responses);
                        int len = responses.length;
                        for (int index = 0; index < len; index++) {
                            Object response = responses[index];
                            if (response instanceof BaseResponse) {
                                BaseResponse baseResponse = (BaseResponse) response;
                                // Each response that is a BaseResponse has its code passed to
                                // UserTokenManager for token-expiry handling before its data is
                                // read.
                                UserTokenManager.getInstance().handleTokenExpired(context, baseResponse.getCode());
                            }

                            // The image and video types are tested before the general
                            // JsFileUploadInfo branch, so a response matching one of them takes
                            // that branch.
                            if (response instanceof JsImageUploadInfo) {
                                JsImageUploadInfo.DataBean imageData = ((JsImageUploadInfo) response).getRespData();
                                if (imageData != null) {
                                    String path = imageData.getPath();
                                    String height = imageData.getHeight();
                                    String width = imageData.getWidth();
                                    float fHeight = StringUtils.toFloatOrDefault(height, 1.0f);
                                    float fWidth = StringUtils.toFloatOrDefault(width, 1.0f);
                                    float aspectRatio = 1;
                                    // 比例，宽/高
                                    if (fHeight > 0 && fWidth > 0) {
                                        aspectRatio = fWidth / fHeight;
                                    }
                                    // Images with an empty path are dropped, so dataList may be
                                    // shorter than responses, and its positions need not line up
                                    // with the input order.
                                    if (!TextUtils.isEmpty(path)) {
                                        String url = "https://pic1.cdn.example/zljb2c/" + path;
                                        Logger2.debug("UploadingHelper", "setZipObservableV2 imageUrl-> " + url);
                                        JsFileUploadInfo.DataBean bean = new JsFileUploadInfo.DataBean();
                                        bean.setUrl(url);
                                        bean.setProportion(String.valueOf(aspectRatio));
                                        dataList.add(bean);
                                    }
                                }
                            } else if (response instanceof JsVideoUploadInfo) {
                                JsVideoUploadInfo.DataBean videoData = ((JsVideoUploadInfo) response).getRespData();
                                // Video entries carry the video URL and cover but no proportion.
                                if (videoData != null) {
                                    String video = videoData.getVideo();
                                    String videoCover = videoData.getVideoCover();

                                    Logger2.debug("UploadingHelper", "setZipObservableV2 video-> " + video);

                                    JsFileUploadInfo.DataBean bean = new JsFileUploadInfo.DataBean();
                                    bean.setUrl(video);
                                    bean.setVideo_cover_url(videoCover);
                                    dataList.add(bean);
                                }
                            } else if (response instanceof JsFileUploadInfo) {
                                JsFileUploadInfo uploadInfo = (JsFileUploadInfo) response;
                                Logger2.debug("UploadingHelper", "setZipObservableV2 recordUploadInfo-> " + uploadInfo);
                                // Other file responses contribute their data bean unchanged when
                                // it is present.
                                JsFileUploadInfo.DataBean dataBean = uploadInfo.getData();
                                if (dataBean != null) {
                                    dataList.add(dataBean);
                                }
                            }
                        }
                    }

                    // Code "1" and the list are set only when at least one entry was produced;
                    // otherwise the callback receives a fresh object with neither set.
                    if (!BeanUtils.isEmpty(dataList)) {
                        result.setCode("1");
                        result.setDataList(dataList);
                    }
                    return result;
                })
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new BaseUploadObserver<JsFileUploadInfo>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribed(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 31184, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (d != null) {
                            // Stored under contextHash as read at subscription time, which is the
                            // hash uploadFiles just set for this call.
                            disposables.put(contextHash, d);
                            Logger2.debug("UploadingHelper", "mDisposable -> " + disposables);
                        }
                        if (callback != null) {
                            // onFinish is invoked at subscription, before any response arrives.
                            callback.onFinish();
                        }
                    }

                    @Override
                    public void onSuccess(RespInfo<JsFileUploadInfo> respInfo) {
                        if(PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 31185, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Delivers the combined object produced by the zip function.
                        JsFileUploadInfo uploadInfo = respInfo.getData();
                        if (callback != null) {
                            callback.onSuccess(uploadInfo);
                        }
                    }

                    @Override
                    public void onFailure(RespInfo<JsFileUploadInfo> respInfo, Throwable e) {
                        if(PatchProxy.proxy(new Object[]{respInfo, e}, this, changeQuickRedirect, false, 31186, new Class[]{RespInfo.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            // Any failed upload fails the whole batch: the callback gets a single
                            // onFailure, and the exception is reported with the general upload
                            // label.
                            callback.onFailure(respInfo, e);
                        }
                        ParamsMap paramsMap = new ParamsMap();
                        paramsMap.putParamsWithNotNull("function_name", "上传文件");
                        ExceptionMonitorTrack.reportException("ZLJ_UploadPic", context, "文件上传失败 普通上传",
                                "respCode : " + respInfo.getBusinessCode() +
                                        "  respMsg： " + respInfo.getErrorMsg() +
                                        "  ThrowableMsg： " + e.getMessage(), paramsMap);
                    }

                    @Override
                    public void dispose(Disposable d) {
                        if(PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 31187, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Removes the entry only when it is still mapped to this same disposable,
                        // whatever key it was filed under.
                        if(d != null) {
                            disposables.values().remove(d);
                            Logger2.debug("UploadingHelper", "mDisposable -> " + disposables);
                        }
                        if(callback != null) {
                            // The dispose hook ends by calling onStart on the callback.
                            callback.onStart();
                        }
                    }
                });
    }

    /**
     * @param context 上下文
     * @Description: 上传文件取消
     */
    public void cancelUploads(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31177, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug("UploadingHelper", "cancel mDisposable -> " + disposables);
        // Returns when nothing is registered or the context is null.
        if (BeanUtils.isEmpty(disposables) || context == null) {
            return;
        }

        // Looks up by the same key onSubscribed used, the context's hashCode; this method does not
        // remove the entry, only the zip observer's dispose hook does.
        Disposable disposable = disposables.get(context.hashCode());
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * @Description: 清除缓存资源信息
     */
    public void resetResultInfo() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31176, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Replaces resultInfo with an empty object, dropping every accumulated ordered entry, so a
        // following ordered batch starts with only its own placeholders.
        resultInfo = new JsFileUploadInfo();
    }

    /**
     * @param path 文件路径
     * @param uPType 文件类型
     * @return request
     * @Description: 组合请求参数
     */
    private RequestBody buildRequestBody(String path, String uPType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path, uPType}, this, changeQuickRedirect, false, 31172, new Class[]{String.class, String.class}, RequestBody.class);
        if(proxyResult.isSupported) {
            return (RequestBody) proxyResult.result;
        }
        RequestBody requestBody;
        if (TextUtils.equals(uPType, "1")) {
            // The sign is the current time in milliseconds as a decimal string, Base64-encoded
            // without line breaks and then reversed character by character; the same recipe is
            // used for video bodies.
            String time = String.valueOf(System.currentTimeMillis());
            byte[] data_origin = time.getBytes();// 用byte[]表示
            String signStr = Base64.encodeToString(data_origin, Base64.NO_WRAP);
            signStr = new StringBuilder(signStr).reverse().toString();
            Logger2.debug("UploadingHelper", "getRequestBodyV2 sign:" + signStr);

            MultipartBody.Builder multiBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("needProportion", "true")
                    .addFormDataPart("sign", signStr)
                    .addFormDataPart("path", "/zljb2c/")
                    .addFormDataPart("businessType", "zljb2c");

            // Auth fields, appKey included, are added only when a user token is present; without
            // one the image request carries no auth fields.
            if (!TextUtils.isEmpty(UserInfoHelper.getUserToken())) {
                // ppu 或其它
                addAuthParams(multiBuilder, "image");
            } else {
                Logger2.debug("UploadingHelper", "skip upload auth params for image: PPU empty");
            }

            File file = new File(path);
            // The file is wrapped as-is with the multipart form media type, and its existence is
            // not checked here.
            RequestBody fileBody = RequestBody.create(MultipartBody.FORM, file);
            multiBuilder.addFormDataPart("multipartFile", file.getName(), fileBody);
            requestBody = multiBuilder.build();
        } else if (TextUtils.equals(uPType, "2")) {
            File imageFile = new File(path);

            MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            // Video bodies add the auth fields first, then the name and sign, and send the file
            // under the part name file.
            if (!TextUtils.isEmpty(UserInfoHelper.getUserToken())) {
                // ppu 或其它
                addAuthParams(multiBuilder, "video");
            } else {
                Logger2.debug("UploadingHelper", "skip upload auth params for video: PPU empty");
            }

            String time = String.valueOf(System.currentTimeMillis());
            byte[] data_origin = time.getBytes();// 用byte[]表示
            String signStr = Base64.encodeToString(data_origin, Base64.NO_WRAP);
            signStr = new StringBuilder(signStr).reverse().toString();

            multiBuilder = multiBuilder.addFormDataPart("name", imageFile.getName())
                    .addFormDataPart("sign", signStr);

            RequestBody fileBody = RequestBody.create(MultipartBody.FORM, imageFile);
            multiBuilder.addFormDataPart("file", imageFile.getName(), fileBody);
            requestBody = multiBuilder.build();
        } else {
            RequestBody fileBody;
            File imageFile = new File(path);
            // Every other type sends the user token and a file_type field: an empty type becomes
            // "4", while a value such as "3" is sent unchanged.
            MultipartBody.Builder multiBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("token", UserInfoHelper.getUserToken())
                    .addFormDataPart("file_type", BeanUtils.isEmpty(uPType) ? "4" : uPType);

            fileBody = RequestBody.create(MultipartBody.FORM, imageFile);
            multiBuilder.addFormDataPart("file", imageFile.getName(), fileBody);
            requestBody = multiBuilder.build();
        }
        return requestBody;
    }

    /**
     * 添加鉴权参数：custom_token 模式追加 otherUid/otherToken，否则为 PPU 模式，只传 appKey。
     */
    private void addAuthParams(MultipartBody.Builder builder, String scene) {
        if (PatchProxy.proxy(new Object[]{builder, scene}, this, changeQuickRedirect, false, 31173, new Class[]{MultipartBody.Builder.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no config, nothing is added and the request is built without auth fields.
        UploadAuthConfig config = UploadManager.getAuthConfig();
        if (config == null) {
            Logger2.error("UploadingHelper", "UploadManager未初始化，这不应该发生，因为在上传入口已检查");
            return;
        }
        String appKey = config.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            Logger2.error("UploadingHelper", "appKey为空，上传可能失败");
        }
        // appKey is added even when empty, after the error is logged.
        builder.addFormDataPart("appKey", appKey);
        // Custom-token configs add otherUid and otherToken, each only when non-empty; any other
        // config runs in PPU mode and sends just appKey.
        if (config instanceof UploadAuthConfig.CustomTokenAuth) {
            UploadAuthConfig.CustomTokenAuth customTokenAuth = (UploadAuthConfig.CustomTokenAuth) config;
            String otherUid = customTokenAuth.getOtherUid();
            String otherToken = customTokenAuth.getOtherToken();
            if (!TextUtils.isEmpty(otherUid)) {
                builder.addFormDataPart("otherUid", otherUid);
            }
            if (!TextUtils.isEmpty(otherToken)) {
                builder.addFormDataPart("otherToken", otherToken);
            }
            Logger2.debug("UploadingHelper", "addAuthParams [" + scene + "] auth_mode: custom_token, appKey: " + config.getAppKey());
        } else {
            Logger2.debug("UploadingHelper", "addAuthParams [" + scene + "] auth_mode: ppu, appKey: " + config.getAppKey());
        }
    }

    private void updateContextHash(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31174, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null context yields 0, which then becomes the key for that call's zipped upload.
        this.contextHash = context != null ? context.hashCode() : 0;
    }

    private void observeLifecycle(Context context) {
        if(PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31175, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only Base2Activity contexts are watched; uploads started from any other context are
        // cancelled only by an explicit cancelUploads call or the next uploadFiles call with the
        // same context.
        if (context instanceof Base2Activity) {
            Base2Activity activity = (Base2Activity) context;
            // Each call adds a fresh observer, and each one removes itself after its destroy
            // event.
            activity.getLifecycle().addObserver(new LifeCycleObserver() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOwnerDestroy(LifecycleObserver observer) {
                    if (PatchProxy.proxy(new Object[]{observer}, this, changeQuickRedirect, false, 31188, new Class[]{LifecycleObserver.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Cancels the zipped upload stored under this activity's hash, then
                    // unregisters the observer passed in, which is the one being notified.
                    if (activity != null) {
                        cancelUploads(activity);
                        activity.getLifecycle().removeObserver(observer);
                    }
                }
            });
        }
    }

    public static abstract class LifeCycleObserver implements LifecycleObserver {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Bound to ON_DESTROY through the lifecycle annotation; it passes itself along so the
         * subclass can remove exactly this observer.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy() {
            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31189, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            onOwnerDestroy(this);
        }

        public abstract void onOwnerDestroy(LifecycleObserver observer);
    }

    public static UploadingHelper getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 31166, new Class[0], UploadingHelper.class);
        if (proxyResult.isSupported) {
            return (UploadingHelper) proxyResult.result;
        }
        // Returns the single holder-created instance, so all callers share its fields, including
        // resultInfo and contextHash.
        return UploadingHelperHolder.instance;
    }
}
