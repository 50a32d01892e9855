/*
 * Shows a photo passed in by URI, lets the user crop it through a cover view, and either hands the
 * cropped file back to the caller or uploads it as the user's avatar. A tap on the right title
 * text runs cropAndUpload, which saves the crop to a file on an I/O thread and delivers it on the
 * main thread. With auto upload on, uploadFile sends the file, then asks the presenter to save the
 * returned URL with request code 12304, and onResponseSuccess finishes the screen on success. The
 * uploading flag, shared by these callbacks, blocks a second attempt while one is running.
 */
package com.ralbenor.hdphone.mvp.view.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.SaveUserInfoBean;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.presenter.personal.PersonalPresenterImpl;
import com.ralbenor.hdphone.record.tools.FileUtil;
import com.ralbenor.hdphone.view.CoverView;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFileUploadInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.entity.UploadParamsBean;
import com.ralbenor.platformsdk.logic.core.http.uploading.FileUpLoadCallback;
import com.ralbenor.platformsdk.logic.core.http.uploading.UploadingHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description : 裁剪界面
 */
@NBSInstrumented
public class CropActivity extends BaseMvpActivity<PersonalPresenterImpl> implements PersonalContract.PersonalView, TitleBar.OnTitleClickListener {
    /**
     * Target view that the image loader fills from photoUri in initData2.
     */
    private ImageView photoView;
    /**
     * Source image read from the "extra_photo_uri" extra; null makes readIntentExtras request
     * finish.
     */
    private Uri photoUri;
    private TitleBar titleBar;
    /**
     * Supplies the cropped bitmap through getCropBitmap when the user confirms.
     */
    private CoverView coverView;
    /**
     * Only set on the upload path, so onDestroy deletes only files that were uploaded; a file
     * whose path was returned to the caller is left in place.
     */
    private File avatarFile;
    /**
     * Read from "extra_auto_upload" and true when that extra is absent; false returns the saved
     * path instead of uploading.
     */
    private boolean autoUpload;
    /**
     * Re-entry guard that cropAndUpload checks; every failure branch in the crop and upload
     * callbacks resets it to false.
     */
    private boolean uploading = false;
    /**
     * Holds the URL last sent to the presenter; with several list entries, only the last one is
     * kept.
     */
    private String avatarUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop;
    }

    @Override
    public void initData2() {
        // Extras are read before the views are bound, so photoUri is set by the time displayImage
        // uses it.
        readIntentExtras();
        photoView = findViewById(R.id.pv_photo);
        titleBar = findViewById(R.id.tb_title);
        coverView = findViewById(R.id.coverView);
        titleBar.setOnTitleClickListener(this);
        ImageLoaderV4.getInstance().displayImage(this, photoUri, photoView);
    }

    @SuppressLint("CheckResult")
    private void cropAndUpload() {
        // A tap during an attempt only shows a toast and starts no second crop.
        if (uploading) {
            showToast("\u6b63\u5728\u4e0a\u4f20\u4e2d\uff0c\u8bf7\u7a0d\u540e~");
            return;
        }
        // The flag is set before the crop work starts so a second tap on the right title text is
        // turned away until this attempt ends. It is cleared by the error path below, by the
        // upload failure callback, or by onRequestStart (the end of a request) from the presenter.
        uploading = true;
        // The crop and the bitmap save run inside the Observable so the ioToMain transformer keeps
        // them off the main thread, while onNext and onError run where views and finish can be
        // used.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<File> emitter) throws Exception {
                // Each of the three failure cases below (no bitmap, empty saved path, missing
                // file) ends in onError, so the guard is always released when the crop fails.
                Bitmap bitmap = coverView.getCropBitmap();
                if (bitmap != null) {
                    String path = FileUtil.saveBitmap(bitmap, CropActivity.this);
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (file.exists()) {
                            // Only an existing file is emitted, so onNext never receives a path
                            // that cannot be uploaded or returned.
                            emitter.onNext(file);
                        } else {
                            emitter.onError(null);
                        }
                    } else {
                        emitter.onError(null);
                    }
                } else {
                    emitter.onError(null);
                }
            }
        }).compose(RxObservableLoader.ioToMain())
                .subscribe(new Observer<File>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull File file) {
                        // Chooses between uploading now and handing the file to the caller, based
                        // on the extra read at start.
                        if (autoUpload) {
                            uploadFile(file);
                        } else {
                            // The caller reads the absolute path under the "file_path" key; the
                            // guard stays set because the activity finishes here.
                            Intent intent = new Intent();
                            intent.putExtra("file_path", file.getAbsolutePath());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Clearing the guard lets the user tap again after a failed crop or save.
                        uploading = false;
                        showToast("\u4e0a\u4f20\u5931\u8d25");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void initListener() {
        // The presenter is created here, so it exists before any upload result calls
        // presenter.fetchAuthInfo.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Hides the dialog that uploadFile showed and releases the guard, which lets the user
        // retry after the request.
        hideLoading2();
        uploading = false;
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        Logger2.d(className, "onFailed");
        showToast("\u4e0a\u4f20\u5931\u8d25\uff1a" + respInfo.getErrorMsg());
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        Logger2.d(className, "onSuccess");
        // Only the avatar save request is handled; any other request code is ignored.
        if (requestCode == 12304) {
            SaveUserInfoBean saveUserInfoBean = (SaveUserInfoBean) respInfo.getData();
            // A response code of "0" means saved; any other code leaves the activity open with no
            // toast from this method.
            if (saveUserInfoBean != null && TextUtils.equals("0", saveUserInfoBean.getRespCode())) {
                setResult(RESULT_OK);
                // Uses the server's examine message when one is present, otherwise a fixed success
                // text.
                showToast(TextUtils.isEmpty(saveUserInfoBean.getData().getExamineMsg()) ? "\u4e2a\u4eba\u4fe1\u606f\u4fdd\u5b58\u6210\u529f" : saveUserInfoBean.getData().getExamineMsg());
                finish();
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        // Reports a merged success to the user with the same failure toast the upload paths use.
        Logger2.d(className, "onError");
        showToast("\u4e0a\u4f20\u5931\u8d25");
    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onRequestEnd(int requestCode) {
        isRequestInProgress(requestCode);
    }

    private void readIntentExtras() {
        // Without the photo extra there is nothing to crop, so the caller receives
        // RESULT_CANCELED.
        if (getIntent() == null || !getIntent().hasExtra("extra_photo_uri")) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        photoUri = getIntent().getParcelableExtra("extra_photo_uri");
        // Defaults to true, so callers that pass only a URI get the upload flow.
        autoUpload = getIntent().getBooleanExtra("extra_auto_upload", true);
        Logger2.d(className, "mPhotoUri " + photoUri);
        // The extra may be present yet hold null; that case is also treated as cancelled.
        if (photoUri == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * 上传裁剪后的头像，成功后提交头像地址
     */
    private void uploadFile(File file) {
        Logger2.d(className, "file path = " + file.getAbsolutePath());
        // Kept so onDestroy can delete the temporary crop file once the activity ends.
        avatarFile = file;
        String uploadPath = file.getPath();
        Logger2.d(className, "isImageFile : " + com.ralbenor.hdphone.utils.FileUtil.isImageFile(uploadPath));
        // Type "1" marks an image and "2" anything else; a saved bitmap is expected to give "1".
        String uploadType = com.ralbenor.hdphone.utils.FileUtil.isImageFile(uploadPath) ? "1" : "2";
        List<UploadParamsBean> files = new ArrayList<>();
        files.add(new UploadParamsBean()
                .setFileType(uploadType)// 1-图片，2-非图片
                .setFilePath(uploadPath));
        // The loading dialog shown here is hidden when the upload fails or yields nothing, or
        // when the avatar request ends.
        showLoading2();
        // Runs one upload for the one file in the list; either callback below must clear the guard
        // or hand control to the presenter request.
        UploadingHelper.getInstance().uploadFilesUnordered(context, files, new FileUpLoadCallback() {
            @Override
            public void onFailure(RespInfo respInfo, Throwable t) {
                hideLoading2();
                uploading = false;
                showToast("\u4e0a\u4f20\u5931\u8d25");
            }

            @Override
            public void onSuccess(Object data) {
                handleUploadInfo((JsFileUploadInfo) data);
            }

            // A null result hides the dialog, clears the guard and shows a failure toast;
            // otherwise each URL in the list goes to the presenter.
            public void handleUploadInfo(JsFileUploadInfo info) {
                if (info == null) {
                    Logger2.e(className, "there is a data NULL");
                    hideLoading2();
                    uploading = false;
                    showToast("\u4e0a\u4f20\u5931\u8d25");
                    return;
                }
                // An empty list returns without a toast, but hides the dialog and clears the guard.
                List<JsFileUploadInfo.DataBean> list = info.getList();
                if (BeanUtils.isEmpty(list)) {
                    Logger2.e(className, " there is a bug from Upload-Image~");
                    hideLoading2();
                    uploading = false;
                    return;
                }
                // Each non-null entry sends its own save request with code 12304, so two entries
                // would send two requests.
                for (JsFileUploadInfo.DataBean bean : list) {
                    if (bean == null) continue;
                    String url = bean.getUrl();
                    // The body carries the user token and the uploaded URL under "token" and
                    // "avatar".
                    Map<String, String> bodyParams = new HashMap<>(4);
                    bodyParams.put("token", getUserToken());
                    bodyParams.put("avatar", url);
                    avatarUrl = url;
                    presenter.fetchAuthInfo(bodyParams, 12304);
                }
            }
        });
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        // Deletes the uploaded crop file so it does not stay on disk; the delete result is only
        // logged.
        if (avatarFile != null && avatarFile.exists()) {
            boolean delete = avatarFile.delete();
            Logger2.d(className, "\u5934\u50cf\u662f\u5426\u5220\u9664\u4e86 " + delete);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        // Right text confirms the crop; left text cancels with RESULT_CANCELED and no file.
        switch (clickType) {
            case RIGHT_TEXT:
                cropAndUpload();
                break;
            case LEFT_TEXT:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }
}
