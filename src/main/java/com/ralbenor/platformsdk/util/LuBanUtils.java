/*
 * Compresses images with the Luban library away from the main thread and manages the folder that
 * holds the output. compressImages wraps the input list in a Flowable, compresses on the io
 * scheduler into the folder from createOutputDir, and delivers either the file list or the error
 * to the listener on the main thread. The subscription is added to the caller's
 * CompositeDisposable so the caller can cancel it. clearLubanCache empties that same folder, whose
 * location depends on the API level.
 */
package com.ralbenor.platformsdk.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

public class LuBanUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Worked out once at class load: the app's external files folder followed by Luban/image/ with
     * a trailing separator; used as the output folder below API 30.
     */
    public static final String compressedImageDir = (String.valueOf(BaseApplication.getInstance().getExternalFilesDir((String) null)) + File.separator + "Luban" + File.separator + "image" + File.separator);

    /**
     * Per-file result callbacks, driven by LuBanUtilsCompressListener.
     */
    public interface LuBanLsResultListener {
        void onError(Throwable th);

        void onSuccess(@NonNull File file);

        void onStart();
    }

    /**
     * Batch result callbacks used by compressImages: one onSuccess with every output file, or one
     * onError.
     */
    public interface LuBanRxResultListener {
        void onError(Throwable th);

        void onSuccess(@NonNull List<File> list);
    }

    private static boolean isExternalStorageMounted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34242, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        return TextUtils.equals(Environment.getExternalStorageState(), "mounted");
    }

    private static String createOutputDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34244, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (Build.VERSION.SDK_INT < 30) {
            File f = new File(compressedImageDir);
            return f.exists() || f.mkdirs() ? compressedImageDir : "";
        } else {
            File targetDirectory = FileUtils.getDirectory("hdPhoneImage");
            return targetDirectory != null ? targetDirectory.getPath() : "";
        }
    }

    /**
     * Deletes only the folder's direct entries; a non-empty subfolder stays, because File.delete
     * fails on it, and any exception is only printed.
     */
    public static void clearLubanCache() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34243, new Class[0], Void.TYPE).isSupported) {
            try {
                // This is the same directory that compressImages writes its output to.
                String str = createOutputDir();
                File dir = new File(str);
                if (dir.exists()) {
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static <T> void compressImages(@NonNull Context context, @NonNull CompositeDisposable compositeDisposable, @NonNull List<T> list, @NonNull LuBanRxResultListener listener) {
        // When external storage is not mounted nothing is subscribed and the listener is never
        // called.
        if (!(PatchProxy.proxy(new Object[]{context, compositeDisposable, list, listener}, null, changeQuickRedirect, true, 34240, new Class[]{Context.class, CompositeDisposable.class, List.class, LuBanRxResultListener.class}, Void.TYPE).isSupported || !isExternalStorageMounted())) {
            // just emits the whole list once; the observeOn(io) before map runs the compression on
            // an io thread.
            compositeDisposable.add(Flowable.just(list).observeOn(Schedulers.io()).map(new Function() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public List<File> compress(@NonNull List<T> list) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 34250, new Class[]{List.class}, List.class);
                    if (result.isSupported) {
                        return (List) result.result;
                    }
                    // get() compresses synchronously and returns the output files; the target
                    // folder is looked up again on every run.
                    return Luban.with(context).setTargetDir(LuBanUtils.createOutputDir()).load(list).setFocusAlpha(true).get();
                }

                @Override
                public Object apply(@NonNull Object obj) throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 34251, new Class[]{Object.class}, Object.class);
                    if (result.isSupported) {
                        return result.result;
                    }
                    return compress((List) obj);
                }
            }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleError(Throwable th) {
                    if (!PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 34248, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        listener.onError(th);
                        Logger2.error("LuBanUtils", th.getMessage());
                    }
                }

                @Override
                public void accept(Object throwable) throws Exception {
                    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 34249, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleError((Throwable) throwable);
                }
            }).onErrorResumeNext(Flowable.empty()).subscribe(new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Gives the listener the full list, then logs each output path.
                public void handleResult(@NonNull List<File> list) {
                    if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 34246, new Class[]{List.class}, Void.TYPE).isSupported) {
                        listener.onSuccess(list);
                        for (File absolutePath : list) {
                            Logger2.info("LuBanUtils", absolutePath.getAbsolutePath());
                        }
                    }
                }

                @Override
                public void accept(@NonNull Object list2) throws Exception {
                    if (PatchProxy.proxy(new Object[]{list2}, this, changeQuickRedirect, false, 34247, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResult((List) list2);
                }
            }));
        }
    }
}
