/*
 * Chooses the certificate PEM text used elsewhere: either the embedded one from an IPemProvider,
 * or a downloaded one cached encoded in the app's inner cache. The downloaded one wins when its
 * saved version string sorts above the embedded version. init installs a PemRequest whose checkPem
 * gets the chosen version on each loadPem. A subclass calls savePem to write a new PEM off the
 * main thread, and the version is recorded only after the write succeeds. A failed write therefore
 * leaves the old version in place and loadPem keeps its previous choice.
 */
package com.ralsavex.module.qtoken;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.FileUtil;
import com.ralsavex.module.qtoken.encrypt.FileEncrypt;
import com.ralsavex.module.qtoken.provider.DefaultEmbeddedPemProvider;
import com.ralsavex.module.qtoken.provider.IPemProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MsaPemHelper {
    private static final String KEY_PEM_VERSION = "key_oaid_pem_version";
    private static final String KEY_PEM_CONTENT_FILE_NAME = "oaid_cert_pem_content";

    /**
     * Null means DefaultEmbeddedPemProvider is used.
     */
    private static IPemProvider sEmbeddedPemProvider;
    /**
     * Null until init runs; while null, loadPem skips checkPem.
     */
    private static PemRequest sRequest;

    @NonNull
    private static IPemProvider getNonNullEmbeddedPemProvider() {
        return sEmbeddedPemProvider == null ? DefaultEmbeddedPemProvider.INSTANCE : sEmbeddedPemProvider;
    }

    public static void init(@NonNull PemRequest pemRequest) {
        sRequest = pemRequest;
    }

    @Keep
    public static abstract class PemRequest {

        /**
         * @param pemVersion 当前使用的pem版本号
         */
        public abstract void checkPem(@Nullable String pemVersion);

        protected void savePem(@NonNull final String version, @NonNull final String pem) {
            ZLog.logFormat("MsaPemHelper saveHttpPem=%s", version);
            // The empty item only triggers the chain; the first observeOn moves the file write
            // onto an IO thread.
            Observable.just("")
                    .observeOn(Schedulers.io())
                    .map(new Func1<String, Boolean>() {
                        @Override
                        public Boolean call(String s) {
                            return saveHttpPem(pem);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean saved) {
                            // A null or false result leaves the stored version unchanged, so the
                            // cache file is not preferred.
                            if (Boolean.TRUE.equals(saved)) {
                                UtilExport.SHARE_PREFERENCE_NOT_DEL.setString(KEY_PEM_VERSION, version);
                            }
                        }
                    });
        }
    }

    @NonNull
    private static String loadEmbeddedPem(Context context) {
        String emdPem = getNonNullEmbeddedPemProvider().getPemContent(context);
        // Embedded content is stored encoded and is always decoded.
        return FileEncrypt.INSTANCE.decode(emdPem);
    }

    @Nullable
    private static String loadHttpPem() {
        String pemContent = null;
        try {
            final String appInnerCache = UtilExport.APP.getAppInnerCache();
            File cacheFile = new File(appInnerCache, KEY_PEM_CONTENT_FILE_NAME);
            byte[] bytes = UtilExport.FILE.readFileToBytesSync(cacheFile);
            if (bytes != null && bytes.length > 0) {
                pemContent = new String(bytes);
            }
        } catch (Exception e) {
            ZLog.warnThrowable("loadHttpPem Exception", e);
        }
        // Text starting with "-----" is taken as a plain PEM header and returned as is; anything
        // else is decoded. A missing, empty or unreadable file gives null.
        return pemContent != null && !pemContent.startsWith("-----")
                ? FileEncrypt.INSTANCE.decode(pemContent) //已加密
                : pemContent;
    }

    @NonNull
    static String loadPem(Context context) {
        // The empty default sorts below any non-empty embedded version, so the embedded PEM is
        // used until a download has been saved.
        String httpPemVersion = UtilExport.SHARE_PREFERENCE_NOT_DEL.getString(KEY_PEM_VERSION, "");
        String embeddedPemVersion = getNonNullEmbeddedPemProvider().getPemVersion(context);
        ZLog.logFormat("MsaPemHelper loadPem: httpPemVersion=%s embeddedPemVersion=%s", httpPemVersion, embeddedPemVersion);
        String usePem;
        String useVersion;
        // Plain string comparison: "2" beats "10" here, because "2".compareTo("10") is positive.
        if (httpPemVersion.compareTo(embeddedPemVersion) > 0) {
            String httpPem = loadHttpPem();
            // An empty or unreadable cache falls back to the embedded PEM and its version, so
            // checkPem reports what is actually used.
            if (httpPem != null && !httpPem.isEmpty()) {
                usePem = httpPem;
                useVersion = httpPemVersion;
                ZLog.log("MsaPemHelper loadPem: useHttpPem");
            } else {
                usePem = loadEmbeddedPem(context);
                useVersion = embeddedPemVersion;
                ZLog.log("MsaPemHelper loadPem: useHttpPem fail, downgrade to useEmbeddedPem");
            }
        } else {
            ZLog.log("MsaPemHelper loadPem: useEmbeddedPem");
            usePem = loadEmbeddedPem(context);
            useVersion = embeddedPemVersion;
        }
        if (sRequest != null) {
            sRequest.checkPem(useVersion);
        }
        return usePem;
    }

    @NonNull
    public static String loadPemFromAssetFile(Context context, String fileName) {
        // Joins lines with '\n' and returns "" if the asset cannot be opened or read.
        try (InputStream inputStream = context.getAssets().open(fileName);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            StringBuilder ret = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                ret.append(line).append('\n');
            }
            if (ret.length() > 0) {
                // Drops the newline added after the last line, so both "a\nb" and "a\nb\n" yield
                // "a\nb".
                ret.deleteCharAt(ret.length() - 1);
            }
            return ret.toString();
        } catch (IOException e) {
            ZLog.warnThrowable("MSA loadPemFromAssetFile failed", e);
            return "";
        }
    }

    private static boolean saveHttpPem(@NonNull String pem) {
        final String appInnerCache = UtilExport.APP.getAppInnerCache();
        File cacheFile = new File(appInnerCache, KEY_PEM_CONTENT_FILE_NAME);
        // The cache is written encoded, which is why loadHttpPem decodes anything that does not
        // start with "-----".
        pem = FileEncrypt.INSTANCE.encode(pem);
        final FileUtil FILE = UtilExport.FILE;
        // Short-circuits, so a failed file creation returns false without writing.
        return FILE.createNewFileAndParentDir(cacheFile) && FILE.writeBytesToFileSync(cacheFile, pem.getBytes(), false);
    }

    /**
     * 设置内嵌的 pem 提供者
     *
     * @param provider 提供者
     */
    public static void setEmbeddedPemProvider(@NonNull IPemProvider provider) {
        sEmbeddedPemProvider = provider;
    }
}
