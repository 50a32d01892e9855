/*
 * Downloads an APK through the system DownloadManager and opens the installer when the download
 * finishes. start puts the URL in an intent extra. onCreate registers a receiver for
 * download-complete broadcasts, and onStartCommand reads the URL and enqueues the request. When a
 * completion broadcast arrives, the receiver looks up the file's URI, turns it into a path through
 * StringUtils.getRealFilePath inside an RxJava Observable, stores that path in MMKV, passes it to
 * ApkUtils.installApk, and then stops the service. Most methods first ask Robust's PatchProxy
 * whether a patch replaces them.
 */
package com.ralbenor.hdphone.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.utils.ApkUtils;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.util.FileUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

public class DownApkService extends Service {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag = "DownApkService";
    /**
     * Set by startDownload and read by the receiver. It stays null until a download has been
     * enqueued, and the receiver treats null as a failed download.
     */
    private DownloadManager downloadManager;
    private String downloadUrl;
    private DownloadCompleteReceiver downloadReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so returning null refuses any binding.
        return null;
    }


    /**
     * Runs when the system reports a finished download. Whether that download succeeded or failed,
     * it ends the service run.
     */
    public class DownloadCompleteReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        DownloadCompleteReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 19770, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                try {
                    if (TextUtils.equals(intent.getAction(), "android.intent.action.DOWNLOAD_COMPLETE")) {
                        // The default -1 stands for a missing download id.
                        long longExtra = intent.getLongExtra("extra_download_id", -1);
                        // A null URI means the manager has no finished file for this id, so the
                        // URI is handled only when one exists. The lookup is repeated in the else
                        // branch to get it.
                        if (downloadManager == null || downloadManager.getUriForDownloadedFile(longExtra) == null) {
                            new Toast2Utils(context, R.layout.toast2_layout, "下载失败~").show();
                        } else {
                            handleDownloadedUri(context, downloadManager.getUriForDownloadedFile(longExtra));
                        }
                        // Stopping here ends the service run after one completion broadcast;
                        // onDestroy then unregisters this receiver.
                        stopSelf();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while handling also stops the service, so it does not keep
                    // running with the receiver still registered.
                    DownApkService.this.stopSelf();
                }
            }
        }
    }

    public static void start(Context context, String url) {
        // This is the entry point for callers. The APK URL travels to onStartCommand as the
        // downloadurl extra.
        if (!PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 19758, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent(context, DownApkService.class);
            intent.putExtra("downloadurl", url);
            try {
                // startService can throw, for example when the app is not allowed to start
                // services from the background. The exception is printed and no download starts.
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onCreate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19761, new Class[0], Void.TYPE).isSupported) {
            super.onCreate();
            this.downloadReceiver = new DownloadCompleteReceiver();
            // Registered in onCreate, which the system runs before onStartCommand enqueues the
            // download, so the receiver is in place before any completion can be reported.
            registerReceiver(this.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        }
    }

    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19762, new Class[0], Void.TYPE).isSupported) {
            try {
                if (this.downloadReceiver != null) {
                    // unregisterReceiver throws for a receiver that is not registered. The catch
                    // makes sure super.onDestroy still runs.
                    unregisterReceiver(this.downloadReceiver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onDestroy();
        }
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 19760, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            // A null intent throws here and falls into the catch, which stops the service and
            // shows the failure toast.
            this.downloadUrl = intent.getStringExtra("downloadurl");
            startDownload();
            // 2 is START_NOT_STICKY: if the process is killed, the system does not restart the
            // service to repeat the download.
            return 2;
        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
            new Toast2Utils(getApplicationContext(), R.layout.toast2_layout, "下载失败~").show();
            return 2;
        }
    }

    private void startDownload() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19759, new Class[0], Void.TYPE).isSupported) {
            // Kept in the field so the receiver can look up the finished file later.
            this.downloadManager = (DownloadManager) getSystemService("download");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.downloadUrl));
            // 3 is NETWORK_MOBILE (1) plus NETWORK_WIFI (2).
            request.setAllowedNetworkTypes(3);
            request.setAllowedOverRoaming(false);
            // The MIME type comes from the URL's file extension. A URL ending in .apk gives the
            // package-archive type, and an unknown extension gives null.
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(this.downloadUrl));
            request.setMimeType(mimeTypeFromExtension);
            // 0 is VISIBILITY_VISIBLE: the notification shows while the download runs and goes
            // away once it finishes.
            request.setNotificationVisibility(0);
            request.setVisibleInDownloadsUi(true);
            // Without mounted external storage no destination is set, and DownloadManager chooses
            // the location itself. The receiver asks the manager for the URI, so the file is found
            // in both cases.
            if (Environment.getExternalStorageState().equals("mounted")) {
                // The file name is fixed, so every download targets the same path in the
                // hdPhoneImage directory.
                request.setDestinationUri(Uri.fromFile(new File(FileUtils.getDirectory("hdPhoneImage").getPath() + File.separator + "sampleapp-release.apk")));
            }
            request.setTitle("SampleApp");
            this.downloadManager.enqueue(request);
            new Toast2Utils(getApplicationContext(), R.layout.toast2_layout, "开始下载SampleApp~").show();
        }
    }

    private void handleDownloadedUri(final Context context, final Uri uri) {
        if (!PatchProxy.proxy(new Object[]{context, uri}, this, changeQuickRedirect, false, 19764, new Class[]{Context.class, Uri.class}, Void.TYPE).isSupported) {
            // The URI-to-path lookup runs inside an Observable composed with
            // RxObservableLoader.ioToIo() before the consumer receives the path.
            Observable.create(new ObservableOnSubscribe<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 19769, new Class[]{ObservableEmitter.class}, Void.TYPE).isSupported) {
                        emitter.onNext(StringUtils.getRealFilePath(context, uri));
                        emitter.onComplete();
                    }
                }
            }).compose(RxObservableLoader.ioToIo()).subscribe(new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // The path is stored before the install step, so it is kept even if installApk
                // throws.
                public void onPathReceived(String path) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 19767, new Class[]{String.class}, Void.TYPE).isSupported) {
                        saveApkPath(path);
                        ApkUtils.installApk(context, path);
                        Logger2.log("DownApkService", "accept path = " + path);
                    }
                }

                @Override
                public void accept(Object value) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 19768, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        // The raw Consumer receives an Object. The cast holds because the
                        // Observable emits only the String from getRealFilePath.
                        onPathReceived((String) value);
                    }
                }
            });
        }
    }

    private void saveApkPath(String path) {
        if (!PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 19763, new Class[]{String.class}, Void.TYPE).isSupported) {
            // The key is fixed, so each finished download replaces the path stored by the one
            // before.
            MMKVUtil.putString("key_downloaded_apk_file_path", path);
        }
    }
}
