/*
 * Lets the user draw over an image whose path comes in the launching intent's "imagePath" extra,
 * then save the result as a JPEG in the public Pictures folder. onCreate connects the toolbar
 * buttons to the drawing view and sets the image as the view's background. The view reports
 * undo/redo changes through a callback that enables or disables the undo and redo buttons. Saving
 * runs on a new thread: the drawing is exported to a bitmap, written by saveBitmapToFile and
 * announced to the media store through scanSavedFile and scanMediaFile. The outcome is posted as
 * message 1 or 2 to a main-thread handler, which closes the progress dialog and shows a toast.
 */
package com.welbelix.shot.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.welbelix.shot.util.ShotLogUtil;
import com.welbelix.shot.view.ShotPaletteView;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Most methods first ask the patch proxy whether the call is handled elsewhere and return at once
 * if it is. The lifecycle overrides at the end only wrap the superclass calls in instrumentation
 * hooks.
 */
@NBSInstrumented
public class ShotPaletteActivity extends AppCompatActivity {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class and its anonymous listeners;
     * each call site skips its normal body only when the proxy result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ShotPaletteView paletteView;
    private View undoButton;
    private View redoButton;
    private View penButton;
    private View eraserButton;
    private View clearButton;
    private View saveButton;
    /**
     * Bound to the looper of the thread running onCreate, which is the main thread, so results
     * posted by the save thread are handled where the dialog and toasts may be touched.
     */
    private Handler handler;
    /**
     * Created lazily by showSaveProgress on the first save click and reused for later saves; only
     * the handler dismisses it.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // When the proxy handles the call, the end hook still runs before returning, so the begin
        // and end instrumentation calls stay paired.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 38007, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.shot_activity_palette);

        paletteView = findViewById(R.id.palette);
        undoButton = findViewById(R.id.undo);
        redoButton = findViewById(R.id.redo);
        penButton = findViewById(R.id.pen);
        // The pen starts selected; the pen and eraser listeners each select their own button and
        // deselect the other.
        penButton.setSelected(true);
        eraserButton = findViewById(R.id.eraser);
        clearButton = findViewById(R.id.clear);
        saveButton = findViewById(R.id.save);

        // Nothing has been drawn yet, so both history buttons start disabled until the view's
        // callback reports a change.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);

        handler = new Handler(Looper.myLooper()) {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void handleMessage(@NonNull Message msg) {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 38018, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                super.handleMessage(msg);
                // Codes come from the save thread: 1 means the file was written and scanning was
                // attempted, 2 means saveBitmapToFile returned null. Any other code is ignored.
                switch (msg.what) {
                    case 1:
                        progressDialog.dismiss();
                        Toast.makeText(ShotPaletteActivity.this, "画板已保存", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        progressDialog.dismiss();
                        Toast.makeText(ShotPaletteActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        break;
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        };

        // Custom pen
        paletteView.setPenRawSize(5.0f);
        paletteView.setPenColor(Color.parseColor("#ff2600"));

        paletteView.setCallback(new ShotPaletteView.Callback() {
            @Override
            public void onUndoRedoStatusChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38019, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                ShotLogUtil.debug("PaletteActivity", "onUndoRedoStatusChanged");
                // Both buttons are refreshed from the view's own history on every change rather
                // than tracked in this activity.
                undoButton.setEnabled(paletteView.canUndo());
                redoButton.setEnabled(paletteView.canRedo());
            }
        });
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38020, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                paletteView.undo();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38021, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                paletteView.redo();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        penButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38022, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Marks the pen as the active tool, clears the eraser selection and puts the view
                // in DRAW mode.
                penButton.setSelected(true);
                eraserButton.setSelected(false);
                paletteView.setMode(ShotPaletteView.Mode.DRAW);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        eraserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38023, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Mirror of the pen listener: the eraser becomes the active tool and the view
                // switches to ERASER mode.
                eraserButton.setSelected(true);
                penButton.setSelected(false);
                paletteView.setMode(ShotPaletteView.Mode.ERASER);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38024, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                paletteView.clear();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 38025, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The dialog is built only once; later saves show the existing instance again.
                if (progressDialog == null) {
                    showSaveProgress();
                }
                progressDialog.show();
                // Export, file writing and scanning run off the main thread, and the result comes
                // back through handler messages because the dialog and toast must be handled on
                // the main thread.
                new Thread(() -> {
                    // Inside this lambda, this is the enclosing click listener, so that object is
                    // what the proxy receives.
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38026, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Bitmap bitmap = paletteView.exportBitmap();
                    // A null bitmap, a missing Pictures directory or a write error all come back
                    // as null and lead to message 2.
                    String savedFile = saveBitmapToFile(bitmap);
                    ShotLogUtil.debug("PaletteActivity", "savedFile:" + savedFile);

                    if (savedFile != null) {
                        // 扫描保存的文件到媒体库
                        scanSavedFile(savedFile);
                        // Sent after scanSavedFile returns even if scanning logged or caught an
                        // error, so the success toast reflects only the file write.
                        handler.obtainMessage(1).sendToTarget();
                    } else {
                        handler.obtainMessage(2).sendToTarget();
                    }
                }).start();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // A missing file makes loadBitmap log an error and return null instead of a decoded image.
        Bitmap bitmap = loadBitmap(getIntent().getStringExtra("imagePath"));
        paletteView.setBackground(new BitmapDrawable(bitmap));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Nullable
    private Bitmap loadBitmap(String path) {
        // Unlike the void methods, this proxy call declares a Bitmap return type, and a supported
        // result is cast and returned in place of decoding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 38008, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        File file = new File(path);
        // Existence is checked first, so a missing file is logged and reported as null rather than
        // passed to the decoder.
        if (file.exists()) {
            return NBSBitmapFactoryInstrumentation.decodeFile(path);
        } else {
            ShotLogUtil.error("PaletteActivity", "file2Bitmap The file is not exist!");
            return null;
        }
    }

    private void showSaveProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called only from the save click while progressDialog is null, so one dialog is built and
        // then reused.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在保存,请稍候...");
        progressDialog.setCancelable(false); // 禁止取消
    }

    /**
     * Used as the completion callback for the non-image branch of scanMediaFile; it sends a scan
     * broadcast carrying the URI the scanner reported.
     */
    private void broadcastMediaScan(String path, Uri uri) {
        if (PatchProxy.proxy(new Object[]{path, uri}, this, changeQuickRedirect, false, 38014, new Class[]{String.class, Uri.class}, Void.TYPE).isSupported) {
            return;
        }
        // 通过广播通知其他APP有新文件
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns the absolute path of the written JPEG. Returns null when the bitmap is null, when
     * the public Pictures directory is unavailable, or when opening or writing the stream throws
     * IOException.
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 38011, new Class[]{Bitmap.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (bitmap == null) {
            return null;
        }

        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (picturesDir == null) {
            return null;
        }

        // The current time in milliseconds keeps names distinct across saves, giving
        // palette-<millis>.jpg. Two saves in the same millisecond would use the same file.
        String fileName = "palette-" + System.currentTimeMillis() + ".jpg";
        File file = new File(picturesDir, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. Because the name ends in .jpg,
            // scanMediaFile later takes its image branch for this file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // Flushed before the path is returned; the finally block then closes the stream
            // whether the write succeeded or threw.
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an IOException was caught and printed.
        return null;
    }

    /**
     * 扫描保存的文件，确保媒体库能够识别
     */
    private void scanSavedFile(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 38009, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        File file = new File(filePath);
        // A file that no longer exists is logged and not announced, while the caller still sends
        // message 1.
        if (file.exists()) {
            scanMediaFile(file);
        } else {
            ShotLogUtil.error("PaletteActivity", "scanFile The file is not exist!");
        }
    }

    /**
     * 将图片插入媒体库并广播通知，其他文件交给 MediaScannerConnection 扫描
     */
    private void scanMediaFile(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 38010, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String path = file.getAbsolutePath();
            // The suffix test is case by case: only all-lowercase or all-uppercase extensions
            // match, so a name ending in .Jpg falls to the MediaScannerConnection branch.
            if (path != null && (path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".jpeg") || path.endsWith(".JPEG") || path.endsWith(".webp") || path.endsWith(".WEBP") || path.endsWith(".png") || path.endsWith(".PNG") || path.endsWith(".gif") || path.endsWith(".GIF"))) {
                // The image is inserted into the media store under its file name with a null
                // description. A scan broadcast then follows, using a FileProvider URI whose
                // authority is the package name plus ".fileprovider"; that authority must match
                // the provider declared for this app.
                String fileName = file.getName();
                
                // 使用 MediaStore 插入图片
                MediaStore.Images.Media.insertImage(
                        getContentResolver(),
                        file.getAbsolutePath(),
                        fileName,
                        null
                );
                
                // 同时通过广播通知其他APP（使用 FileProvider 的 URI）
                Uri fileUri = FileProvider.getUriForFile(
                        this,
                        getPackageName() + ".fileprovider",
                        file
                );
                
                Intent mediaScanIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                );
                mediaScanIntent.setData(fileUri);
                sendBroadcast(mediaScanIntent);
            } else {
                // 对于非图片文件，使用 MediaScannerConnection
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null,
                        (scannedPath, uri) -> {
                            // The scanner calls this when scanning finishes, handing over the
                            // scanned path and its URI.
                            broadcastMediaScan(scannedPath, uri);
                        });
            }
        } catch (Exception e) {
            // Any exception, including one from FileProvider when the file lies outside its
            // configured paths, is printed and swallowed, so a scanning problem never changes the
            // save result.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Clears save results that are still queued, so the handler does not dismiss the dialog or
        // show a toast for a destroyed activity; only messages already in the queue are removed.
        handler.removeMessages(2);
        handler.removeMessages(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch event is reported to the instrumentation before normal dispatch, and the
        // superclass result is returned unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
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

    /**
     * Unlike the other lifecycle overrides, stop has a single instrumentation call, placed before
     * super.
     */
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
