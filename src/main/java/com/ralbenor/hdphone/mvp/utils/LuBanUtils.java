/*
 * Compresses lists of images with Luban on an IO thread and reports the resulting files on the
 * main thread. Both public methods build the same Flowable chain. The list is mapped through a
 * blocking Luban call that writes into a Luban/image folder on external storage. Errors go to the
 * listener and are then swallowed, and results go to the listener's onSuccess. Each subscription
 * is added to the caller's CompositeDisposable, so disposing it cancels delivery.
 * compressListWithSize differs only in passing a size threshold to Luban's ignoreBy.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ralbenor.platformsdk.util.Logger2;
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

/**
 * 鲁班图片压缩工具类
 */

public class LuBanUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Per-file callback set, consumed by LuBanResultListenerRelay when Luban reports through its
     * own listener.
     */
    public interface LuBanLsResultListener{

        /**
         * 开始
         */
        void onStart();
        /**
         * 成功
         */
        void onSuccess(@NonNull File file);
        /**
         * 出错
         */
        void onError(Throwable e);
    }
    /**
     * Whole-list callback used by both compress methods: onSuccess receives all output files at
     * once, and onError receives the failure that stopped the chain.
     */
    public interface LuBanRxResultListener{
        /**
         * 成功
         */
        void onSuccess(@NonNull List<File> fileList);
        /**
         * 出错
         */
        void onError(Throwable e);
    }
    /**
     * 检测是否挂载外部存储卡
     */
    private static boolean isExternalStorageMounted() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 8705, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean)proxy.result;
        }
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state, including
        // read-only or removed media, counts as unavailable.
        return TextUtils.equals(Environment.getExternalStorageState(), "mounted");
    }


    private static String getCompressDirectory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 8706, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String)proxy.result;
        }
        // Output goes to the external storage root plus Luban/image/, ending with a separator.
        String directoryPath = String.valueOf(Environment.getExternalStorageDirectory());
        directoryPath = directoryPath + File.separator + "Luban" + File.separator + "image" + File.separator;
        File file = new File(directoryPath);
        // mkdirs creates the folder when it is missing and also returns false when it already
        // exists, so its result decides nothing here.
        if (file.mkdirs()) {
        }
        return directoryPath;
    }


    /**
     * outSize is handed to Luban's ignoreBy, so images below that size are left uncompressed; the
     * path elements may be any type that Luban's load accepts.
     */
    public static <T> void compressListWithSize(@NonNull final Context context, @NonNull CompositeDisposable compositeDisposable, @NonNull List<T> paths, final int outSize,
                                                @NonNull final LuBanRxResultListener listener) {
        // When the patch guard handles the call or external storage is not mounted, the method
        // returns without touching the disposable or ever calling the listener.
        if (PatchProxy.proxy(new Object[]{context, compositeDisposable, paths, new Integer(outSize), listener}, (Object)null, changeQuickRedirect, true, 8703, new Class[]{Context.class, CompositeDisposable.class, List.class, Integer.TYPE, LuBanRxResultListener.class}, Void.TYPE).isSupported) {
        } else if (!isExternalStorageMounted()) {
        } else {
            // just emits the whole list as a single item, and observeOn moves the map onto an IO
            // thread, where Luban's blocking get() compresses every entry and either returns the
            // output files or throws.
            compositeDisposable.add(Flowable.just(paths).observeOn(Schedulers.io()).map(new Function() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public List<File> compress(@NonNull List<T> list) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8718, new Class[]{List.class}, List.class);
                    if (proxy.isSupported) {
                        return (List<File>)proxy.result;
                    }
                    // Each call builds a fresh Luban request targeting the compress folder; an
                    // exception thrown here becomes the stream's error signal.
                    return Luban.with(context).setTargetDir(getCompressDirectory()).ignoreBy(outSize).load(list).get();
                }

                @Override
                public Object apply(@NonNull Object obj) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8719, new Class[]{Object.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    return compress((List)obj);
                }
            }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // Runs on the main thread after the second observeOn. onErrorResumeNext then
                // replaces the error with an empty stream, so the one-argument subscribe never
                // sees an onError and the failure reaches callers only through this listener call.
                public void handleError(Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 8716, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onError(throwable);
                    Logger2.error("LuBanUtils", throwable.getMessage());
                }

                @Override
                public void accept(Object obj) throws Exception {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8717, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleError((Throwable)obj);
                }
            }).onErrorResumeNext(Flowable.empty()).subscribe(new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleResult(@NonNull List<File> fileList) {
                    if (PatchProxy.proxy(new Object[]{fileList}, this, changeQuickRedirect, false, 8714, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Called once with the whole output list on the main thread; each path is
                    // logged after the listener returns.
                    listener.onSuccess(fileList);
                    for (File file : fileList) {
                        Logger2.info("LuBanUtils", file.getAbsolutePath());
                    }
                }

                @Override
                public void accept(@NonNull Object obj) throws Exception {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8715, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResult((List)obj);
                }
            }));
        }
    }


    /**
     * Same pipeline as compressListWithSize but with no ignoreBy call, which leaves Luban's
     * default size threshold in place.
     */
    public static <T> void compressList(@NonNull final Context context, @NonNull CompositeDisposable compositeDisposable, @NonNull List<T> paths,
                                                @NonNull final LuBanRxResultListener listener) {
        if (PatchProxy.proxy(new Object[]{context, compositeDisposable, paths,  listener}, (Object)null, changeQuickRedirect, true, 8702, new Class[]{Context.class, CompositeDisposable.class, List.class, LuBanRxResultListener.class}, Void.TYPE).isSupported) {
        } else if (!isExternalStorageMounted()) {
        } else {
            compositeDisposable.add(Flowable.just(paths).observeOn(Schedulers.io()).map(new Function() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public List<File> compress(@NonNull List<T> list) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8712, new Class[]{List.class}, List.class);
                    if (proxy.isSupported) {
                        return (List<File>)proxy.result;
                    }
                    // The output folder is recomputed and created on every compression run, so a
                    // folder deleted between runs is made again.
                    return Luban.with(context).setTargetDir(getCompressDirectory()).load(list).get();
                }

                @Override
                public Object apply(@NonNull Object obj) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8713, new Class[]{Object.class}, Object.class);
                    if (proxy.isSupported) {
                        return proxy.result;
                    }
                    return compress((List)obj);
                }
            }).observeOn(AndroidSchedulers.mainThread()).doOnError(new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // As in the sized variant, this runs on the main thread and is the only place a
                // failure is reported, since the error is replaced with an empty stream
                // afterwards.
                public void handleError(Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 8710, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onError(throwable);
                    Logger2.error("LuBanUtils", throwable.getMessage());
                }

                @Override
                public void accept(Object obj) throws Exception {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8711, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleError((Throwable)obj);
                }
            }).onErrorResumeNext(Flowable.empty()).subscribe(new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void handleResult(@NonNull List<File> fileList) {
                    if (PatchProxy.proxy(new Object[]{fileList}, this, changeQuickRedirect, false, 8708, new Class[]{List.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Delivered once per run with every output file; with an empty input list
                    // Luban returns no files and the listener gets an empty list.
                    listener.onSuccess(fileList);
                    for (File file : fileList) {
                        Logger2.info("LuBanUtils", file.getAbsolutePath());
                    }
                }

                @Override
                public void accept(@NonNull Object obj) throws Exception {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 8709, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    handleResult((List)obj);
                }
            }));
        }
    }

}
