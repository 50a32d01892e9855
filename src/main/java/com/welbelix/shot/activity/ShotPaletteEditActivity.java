/*
 * Lets the user draw over a captured image, then saves and uploads the result. onCreate binds the
 * views, reads the image path from the launching intent and then sets up the drawing view, in that
 * order, because setup needs both the views and the path. Tapping the next-step button checks
 * storage permissions, writes the drawing's bitmap to a cache file on a worker thread and posts
 * the outcome to saveHandler. On success, saveHandler uploads the file and opens the feedback
 * screen with the local path and the returned URL. Nearly every method first asks PatchProxy.proxy
 * whether to skip its own body, and the NBS calls bracket lifecycle and click work for
 * instrumentation.
 */
package com.welbelix.shot.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.welbelix.shot.R;
import com.welbelix.shot.broad.ShotNotifyListener;
import com.welbelix.shot.broad.ShotNotifyListenerManager;
import com.welbelix.shot.global.ShotUploadResultCallBack;
import com.welbelix.shot.util.ShotColorTools;
import com.welbelix.shot.util.ShotDimen2Utils;
import com.welbelix.shot.util.ShotDrawableTools;
import com.welbelix.shot.util.ShotFileUtils;
import com.welbelix.shot.util.ShotLogUtil;
import com.welbelix.shot.util.ShotPermissionUtils;
import com.welbelix.shot.util.ShotScreenUtils;
import com.welbelix.shot.util.ShotUploadFileUtils;
import com.welbelix.shot.view.ShotPaletteView;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.io.File;

/**
 * Registers itself with ShotNotifyListenerManager so that a "needFinish" event can close the
 * screen; the listener is added in initPalette and removed in onDestroy.
 */
@NBSInstrumented
public class ShotPaletteEditActivity extends AppCompatActivity implements ShotNotifyListener {

    /**
     * Passed to every PatchProxy.proxy call in this class; when a call's result reports
     * isSupported, the calling method returns without running its own body. Each anonymous class
     * below carries its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "PaletteEditActivity";
    private ImageView closeView, revocationView, editView;
    private TextView nextStepView;
    private FrameLayout paletteContainer;
    private ShotPaletteView paletteView;
    /**
     * Path of the image to draw on, set from the "imagePath" extra at creation and replaced in
     * onNewIntent; it is null when the extra is absent.
     */
    private String imagePath;
    /**
     * Bound to the looper of the thread that runs initPalette, so messages posted by the save
     * worker thread are handled on that thread rather than on the worker.
     */
    private Handler saveHandler;
    /**
     * Created lazily on the first save and reused afterwards; it is shown before the worker thread
     * starts and dismissed on save failure, upload success, upload failure or destruction.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Every return path, including the early one below, calls activityCreateEndIns so that the
        // begin/end pair stays balanced.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38027, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shot_activity_palette_edit);
        ShotLogUtil.debug(TAG, "PaletteEditActivity onActivityCreated");
        // initView must run before initPalette, which dereferences the bound views, and initData
        // must also precede it because initPalette loads the background from imagePath.
        initView();
        initData();
        initPalette();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A missing extra yields null; loadBitmap then logs and returns null, leaving the palette
        // without an image background.
        this.imagePath = getIntent().getStringExtra("imagePath");
        ShotLogUtil.debug(TAG, "initData imagePath:" + this.imagePath);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38029, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each lookup is cast to a concrete widget type, so a layout whose ids point at other view
        // types fails here with a ClassCastException.
        this.closeView = (ImageView) findViewById(R.id.iv_close);
        this.nextStepView = (TextView) findViewById(R.id.tv_next_step);
        this.paletteContainer = (FrameLayout) findViewById(R.id.fl_palette);
        this.paletteView = (ShotPaletteView) findViewById(R.id.palette);
        this.revocationView = (ImageView) findViewById(R.id.iv_revocation);
        this.editView = (ImageView) findViewById(R.id.iv_edit);
    }

    private void initProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Made non-cancelable so the user cannot close it while the file is still being written;
        // only the save and upload outcome paths and onDestroy dismiss it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("正在保存,请稍候...");
        this.progressDialog.setCancelable(false);
    }

    private void initPalette() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38031, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Registration happens here rather than in onCreate directly, so it is skipped whenever
        // this method's body is skipped.
        ShotNotifyListenerManager.getInstance().addListener(this);
        int sw = ShotScreenUtils.getScreenWidth();
        int sh = ShotScreenUtils.getScreenHeight();
        // The palette keeps the screen's aspect ratio: width is the screen width minus 40dp on
        // each side, and height is that width divided by width/height. For a 1080x2340 screen
        // where dpToPx(40) gives 120, needWidth is 840 and needHeight comes out near 1820 after
        // the int cast truncates.
        float ratio = sw / (sh * 1.0f);
        int needWidth = sw - (ShotDimen2Utils.dpToPx(this, 40.0f) * 2);
        int needHeight = (int) (((float) needWidth) / ratio);
        ShotLogUtil.debug(TAG, "screenWidth:" + sw + " screenHeight:" + sh + " ratio:" + ratio + " needWidth:" + needWidth + " needHeight:" + needHeight);
        ViewGroup.LayoutParams layoutParams = this.paletteView.getLayoutParams();
        layoutParams.width = needWidth;
        layoutParams.height = needHeight;
        this.paletteView.setLayoutParams(layoutParams);
        // Posted so that it runs after layout, when getWidth and getHeight report the measured
        // container size instead of zero; it only logs those values.
        this.paletteContainer.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38048, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                ShotLogUtil.debug(ShotPaletteEditActivity.TAG, "width:" + ShotPaletteEditActivity.this.paletteContainer.getWidth() + " height:" + ShotPaletteEditActivity.this.paletteContainer.getHeight());
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
        // Gives the container a white fill and a blue stroke through ShotDrawableTools, framing
        // the palette that sits inside it.
        this.paletteContainer.setBackground(ShotDrawableTools.createRoundRectWithStroke(this, ShotColorTools.parseColor("#ffffff"), 0.0f, ShotColorTools.parseColor("#1E90FF")));
        this.paletteView.setPenRawSize(5.0f);
        this.paletteView.setPenColor(Color.parseColor("#ff2600"));
        this.paletteView.setCallback(new ShotPaletteView.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.welbelix.shot.view.ShotPaletteView.Callback
            public void onUndoRedoStatusChanged() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38049, new Class[0], Void.TYPE).isSupported) {
                    ShotLogUtil.debug(ShotPaletteEditActivity.TAG, "onUndoRedoStatusChanged");
                }
            }
        });
        // If the file cannot be loaded, the view keeps whatever background the layout gave it.
        Bitmap bitmap = loadBitmap(this.imagePath);
        if (bitmap != null) {
            this.paletteView.setBackground(new BitmapDrawable(bitmap));
        }
        // Closing finishes the screen without saving; any drawing is discarded.
        this.closeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38050, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                ShotPaletteEditActivity.this.finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Starts the save-and-upload flow through saveImage, which may instead request
        // permissions.
        this.nextStepView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38051, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                ShotPaletteEditActivity.this.saveImage();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Undo is delegated entirely to the palette view, which reports state changes through the
        // callback set above.
        this.revocationView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38052, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                ShotPaletteEditActivity.this.paletteView.undo();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Switches the palette back to drawing mode.
        this.editView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38053, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                ShotPaletteEditActivity.this.paletteView.setMode(ShotPaletteView.Mode.DRAW);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // what 1: image saved (obj is the file path), what 2: saving failed
        this.saveHandler = new Handler(Looper.myLooper()) {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override // android.os.Handler
            public void handleMessage(@NonNull Message msg) {
                Class[] ps = {Message.class};
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 38054, ps, Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                super.handleMessage(msg);
                // Any other what value is ignored. The failure branch dismisses the dialog here,
                // while the success branch leaves it showing until an upload callback closes it.
                int what = msg.what;
                if (what == 1) {
                    ShotPaletteEditActivity.this.uploadImage(msg);
                } else if (what == 2) {
                    ShotPaletteEditActivity.this.progressDialog.dismiss();
                    Toast.makeText(ShotPaletteEditActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };
    }

    /**
     * Runs on saveHandler's thread. Only a String obj is handled; any other obj returns with the
     * progress dialog still showing. Both upload callbacks dismiss the dialog, and only onSuccess
     * continues to the feedback screen with the saved path and the returned image URL.
     */
    final void uploadImage(Message msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 38032, new Class[]{Message.class}, Void.TYPE).isSupported) {
            Object object = msg.obj;
            if (object instanceof String) {
                final String savedPath = (String) object;
                ShotUploadFileUtils.uploadFile(this, savedPath, new ShotUploadResultCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // com.welbelix.shot.global.ShotUploadResultCallBack
                    public void onSuccess(String imgUrl) {
                        if (!PatchProxy.proxy(new Object[]{imgUrl}, this, changeQuickRedirect, false, 38055, new Class[]{String.class}, Void.TYPE).isSupported) {
                            ShotPaletteEditActivity.this.progressDialog.dismiss();
                            Toast.makeText(ShotPaletteEditActivity.this, "画板已保存", Toast.LENGTH_SHORT).show();
                            ShotPaletteEditActivity.this.openFaceBackActivity(savedPath, imgUrl);
                        }
                    }

                    @Override // com.welbelix.shot.global.ShotUploadResultCallBack
                    public void onFail() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38056, new Class[0], Void.TYPE).isSupported) {
                            ShotPaletteEditActivity.this.progressDialog.dismiss();
                            Toast.makeText(ShotPaletteEditActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    private void openFaceBackActivity(String savedPath, String imgUrl) {
        // Launching is skipped when savedPath is null or empty; imgUrl is passed through without
        // any check.
        if (!PatchProxy.proxy(new Object[]{savedPath, imgUrl}, this, changeQuickRedirect, false, 38033, new Class[]{String.class, String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(savedPath)) {
            ShotLogUtil.debug(TAG, "imagePath:" + savedPath);
            ShotLogUtil.debug(TAG, "imgUrl:" + imgUrl);
            Intent intent = new Intent(this, ShotProblemFaceBackActivity.class);
            intent.putExtra("imagePath", savedPath);
            intent.putExtra("imgUrl", imgUrl);
            startActivity(intent);
        }
    }

    @Override // com.welbelix.shot.broad.ShotNotifyListener
    public void onNotify(String event) {
        // TextUtils.equals treats a null event as no match, so only the exact string "needFinish"
        // closes the screen.
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 38041, new Class[]{String.class}, Void.TYPE).isSupported && TextUtils.equals(event, "needFinish")) {
            finish();
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38040, new Class[0], Void.TYPE).isSupported) {
            // Unregistering pairs with addListener in initPalette. The dialog is closed so it does
            // not outlive the window, and queued what 1 and what 2 messages are dropped so that
            // handleMessage neither uploads nor shows a toast for the finished screen.
            super.onDestroy();
            ShotNotifyListenerManager.getInstance().removeListener(this);
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            Handler handler = this.saveHandler;
            if (handler != null) {
                handler.removeMessages(2);
                this.saveHandler.removeMessages(1);
            }
        }
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 38028, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            super.onNewIntent(intent);
            // imagePath takes the new extra before loading. When the new file cannot be loaded,
            // the old background stays while imagePath already holds the new value.
            this.imagePath = intent.getStringExtra("imagePath");
            ShotLogUtil.debug(TAG, "onNewIntent imagePath:" + this.imagePath);
            Bitmap bitmap = loadBitmap(this.imagePath);
            if (bitmap != null) {
                this.paletteView.setBackground(new BitmapDrawable(bitmap));
            }
        }
    }

    @Nullable
    private Bitmap loadBitmap(String filePath) {
        // Returns null for a null path or a missing file; otherwise it returns the decoded file,
        // and callers still null-check the result before use.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 38039, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        } else if (filePath == null) {
            ShotLogUtil.error(TAG, "filePath is null");
            return null;
        } else if (new File(filePath).exists()) {
            return NBSBitmapFactoryInstrumentation.decodeFile(filePath);
        } else {
            ShotLogUtil.error(TAG, "file2Bitmap The file is not exist!");
            return null;
        }
    }

    private void scanFile(String filePath) {
        if (!PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 38035, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Called from the worker thread in saveImageToFile with a non-null path; a path whose
            // file has disappeared is only logged.
            File file = new File(filePath);
            if (file.exists()) {
                insertIntoMediaStore(file);
            } else {
                ShotLogUtil.error(TAG, "scanFile The file is not exist!");
            }
        }
    }

    private void insertIntoMediaStore(File MediaFile) {
        if (!PatchProxy.proxy(new Object[]{MediaFile}, this, changeQuickRedirect, false, 38037, new Class[]{File.class}, Void.TYPE).isSupported) {
            try {
                String absolutePath = MediaFile.getAbsolutePath();
                // The condition is true when the path does not end in one of the listed image
                // extensions, matched only in all-lowercase or all-uppercase form. Such files go
                // through MediaScannerConnection, whose completion callback rebroadcasts the
                // scanned URI. For "palette-42.jpg" the check is false, so the file is inserted as
                // an image instead.
                if (absolutePath == null || (!absolutePath.endsWith(".jpg") && !absolutePath.endsWith(".JPG") && !absolutePath.endsWith(".jpeg") && !absolutePath.endsWith(".JPEG") && !absolutePath.endsWith(".webp") && !absolutePath.endsWith(".WEBP") && !absolutePath.endsWith(".png") && !absolutePath.endsWith(".PNG") && !absolutePath.endsWith(".gif") && !absolutePath.endsWith(".GIF"))) {
                    MediaScannerConnection.scanFile(this, new String[]{MediaFile.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                        @Override // android.media.MediaScannerConnection.OnScanCompletedListener
                        public final void onScanCompleted(String path, Uri uri) {
                            ShotPaletteEditActivity.this.broadcastMediaScan(path, uri);
                        }
                    });
                    return;
                }
                // Image files are inserted into the Images collection under their file name. A
                // scan broadcast is then sent with a content URI from the FileProvider whose
                // authority is the package name plus ".fileprovider". getUriForFile throws if the
                // file lies outside that provider's configured paths, and the catch below absorbs
                // it.
                MediaStore.Images.Media.insertImage(getContentResolver(), MediaFile.getAbsolutePath(), MediaFile.getName(), null);
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", MediaFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(mediaScanIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void broadcastMediaScan(String path, Uri uri) {
        if (!PatchProxy.proxy(new Object[]{path, uri}, this, changeQuickRedirect, false, 38043, new Class[]{String.class, Uri.class}, Void.TYPE).isSupported) {
            // Uses the URI reported by the scanner, which is null when the scan failed.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(uri);
            sendBroadcast(mediaScanIntent);
        }
    }

    private void saveImage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38034, new Class[0], Void.TYPE).isSupported) {
            // Both storage permissions are required. Without them, permission is requested and
            // this tap does nothing more, so the user has to tap again after granting.
            if (ShotPermissionUtils.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (this.progressDialog == null) {
                    initProgressDialog();
                }
                this.progressDialog.show();
                // Writing the bitmap runs off the calling thread. The dialog is shown first so
                // that it covers the whole save and upload sequence.
                new Thread(new Runnable() {

                    public final void run() {
                        ShotPaletteEditActivity.this.saveImageToFile();
                    }
                }).start();
                return;
            }
            ShotPermissionUtils.requestPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void saveImageToFile() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38044, new Class[0], Void.TYPE).isSupported) {
            // The file name carries the current time in milliseconds, so each save gets a distinct
            // name such as palette-1234.jpg. A null return from saveBitmapToCache counts as
            // failure and is reported with what 2.
            String savedFile = ShotFileUtils.saveBitmapToCache(this.paletteView.getBitmap(), "palette-" + System.currentTimeMillis() + ".jpg", true);
            ShotLogUtil.debug(TAG, "savedFile:" + savedFile);
            if (savedFile != null) {
                // The media-store step runs on this worker thread before the success message is
                // posted, so the upload starts only after it has been issued.
                scanFile(savedFile);
                this.saveHandler.obtainMessage(1, savedFile).sendToTarget();
                return;
            }
            this.saveHandler.obtainMessage(2).sendToTarget();
        }
    }

    @Override // android.app.Activity, androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect, false, 38042, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE).isSupported) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Only results for ShotPermissionUtils.REQUEST_CODE are examined. A fully granted
            // result shows nothing and does not restart the save.
            if (requestCode != ShotPermissionUtils.REQUEST_CODE) {
                return;
            }
            for (int grantResult : grantResults) {
                // The hint appears once, at the first result that is not PERMISSION_GRANTED.
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请同意存储权限", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is reported to the instrumentation before normal dispatch, and the
        // framework's own return value is passed back unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key presses are recorded for instrumentation; handling is left entirely to the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The remaining lifecycle overrides only bracket the superclass call with begin/end
        // instrumentation calls; onStop makes a single call before delegating.
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
