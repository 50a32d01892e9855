/*
 * Singleton that uploads the two log streams. sendLogs needs initConfig to have run and a network
 * connection. For each stream, sendLog moves the live source file into a batch directory under a
 * timestamp name, zips that directory and posts the zip through the plugin network hook, together
 * with the device and app params built in initConfig. When the upload succeeds, the batch files
 * and the zip are deleted. When it fails, the files stay and the pending flag stays set, so the
 * next call sends them again along with any newer batch.
 */
package com.dortefen.lego.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dortefen.lego.clientlog.Lego;
import com.dortefen.lego.clientlog.LegoConfig;
import com.dortefen.lego.constant.LegoConstant;
import com.dortefen.lego.logger.Logger;
import com.dortefen.lego.plugin.ISendResult;
import com.dortefen.lego.plugin.LegoPlugin;
import com.dortefen.lego.utils.DeviceUtils;
import com.ralsavex.module.lego4apm.utils.FileUtils;
import com.ralsavex.module.lego4apm.utils.LegoLogHelper;
import com.dortefen.lego.utils.NetUtils;
import com.dortefen.lego.utils.StringUtils;
import com.ralsavex.module.lego4apm.utils.ZipDecompression;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 发送logfile的sender
 */
public class LegoSender {

    private static final String TAG = Logger.getClassTag(LegoSender.class);
    private Context context;
    private LegoConfig config;
    /**
     * Request params shared by all uploads; built once, then refreshed from the config on every
     * initConfig call.
     */
    private Map<String, String> params;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object.
     */
    private static volatile LegoSender instance = null;

    private LegoSender() {
    }

    public static LegoSender getInstance() {
        if (instance == null) {
            synchronized (LegoSender.class) {
                if (instance == null) {
                    instance = new LegoSender();
                }
            }
        }
        return instance;
    }

    /**
     * type selects which pending flag LegoLogHelper updates: sendLogs passes 1 for the open-client
     * stream and 2 for marking.
     */
    private void sendLog(String logSourceFile, String logDir, String zipFilePath, String sendurl, final int type) {
        final String logdir = logDir;
        final String zipfilename = zipFilePath;
        final File logSourceFiles = new File(logSourceFile);
        Logger.debug(TAG, "@s@ sendLegoLog sourceDir = %s ; logDir = %s ; zipDir = %s ; url = %s ", logSourceFile, logDir, zipFilePath, sendurl);
        //前置文件夹创建
        FileUtils.createDir(logdir);
        //文件重命名
        if (logSourceFiles.exists()) {
            Logger.debug(TAG, "@s@ sendLegoLog file rename");
            // Renaming detaches the file the writer appends to, so later entries start a new
            // source file; the batch file is named after the current millis, such as <millis>.txt.
            logSourceFiles.renameTo(new File(logdir + File.separator + System.currentTimeMillis() + ".txt"));
        } else {
            Logger.debug(TAG, "@s@ sendLegoLog no LogSourceFile");
        }
        //如果logdir没有文件就返回
        if (FileUtils.isEmpty(logdir)) {
            Logger.debug(TAG, "sendLegoLog isEmpty ");
            LegoLogHelper.saveHaveLog(context, false, type);
            return;
        }
        //删除旧的zip文件
        FileUtils.delete(zipFilePath);
        // The list is taken before zipping, and only these files are deleted after success; files
        // added to logdir after this listing stay on disk for the next upload.
        final File[] sentFiles = new File(logdir).listFiles();

        try {
            Logger.debug(TAG, "@s@ sendLegoLog zip file");
            ZipDecompression.zipCompressionDirectory(logdir + File.separator, zipFilePath);
        } catch (Exception e) {
            // If zipping fails nothing is uploaded; the batch stays in logdir for the next attempt.
            Logger.logError(e, LegoSender.TAG, "@s@ sendLegoLog zip file");
            FileUtils.delete(zipFilePath);
            LegoLogHelper.saveHaveLog(context, true, type);
            return;
        }
        Logger.debug(TAG, "@s@ sendLegoLog zip send");
        // Upload runs asynchronously; the zipped files in logdir are deleted only on success, so failed batches stay
        // for the next attempt.
        LegoPlugin.getNetworkHook().send(sendurl, "logfile", zipfilename, null, params, new ISendResult() {

            @Override
            public void onResult(boolean isSuccess, String message) {
                if (isSuccess) {
                    Logger.debug(TAG, "@s@ sendLegoLog zip send successful");
                    boolean isOk = FileUtils.delete(zipfilename);
                    Logger.debug(TAG, "@s@ sendLegoLog success zipfile delete : %s", isOk);
                    boolean fileDelete = true;
                    // sentFiles is null if listFiles failed; then only the zip is removed.
                    if (sentFiles != null) {
                        for (File sent : sentFiles) {
                            // &= keeps deleting after a failure and ends false if any delete
                            // failed.
                            fileDelete &= FileUtils.delete(sent.getAbsolutePath());
                        }
                    }
                    Logger.debug(TAG, "sendLegoLog success fileDelete delete: %s", fileDelete);
                    LegoLogHelper.saveHaveLog(context, false, type);
                    LegoLogHelper.saveSendTime(context);
                } else {
                    // Keeping the flag set lets a later write by LegoWriter trigger another
                    // attempt; the zip is deleted and rebuilt on that attempt.
                    LegoLogHelper.saveHaveLog(context, true, type);
                    Logger.debug(TAG, "@s@ ssendLegoLog failed");
                    boolean isOk = FileUtils.delete(zipfilename);
                    Logger.debug(TAG, "@s@ sendLegoLog failed zipfile delete:" + isOk);
                }
            }
        });
    }

    /**
     * A non-null config always replaces the stored one. The device params are built only while
     * config, context or params is missing, and the context is captured only then. The
     * config-derived params are rewritten on every call, so a new config updates ids, channel and
     * location without rebuilding the device info.
     */
    public void initConfig(Context context, LegoConfig config) {
        if (config != null) {
            this.config = config;
        }

        if (this.config == null || this.context == null || params == null) {
            this.context = context;
            this.config = config;

            params = new HashMap<>();
            String ua = Build.MODEL;
            String osver = Build.VERSION.RELEASE;
            String ak = "";

            String manufacture = Build.BRAND;
            ua = StringUtils.sanitize(ua);
            osver = StringUtils.sanitize(osver);
            String apn = NetUtils.getApn(context);
            apn = StringUtils.sanitize(apn);
            String resolution = DeviceUtils.getResolution(context);
            params.put("lego_resolution", resolution);
            params.put("lego_ua", ua);
            params.put("lego_os", "android");
            params.put("lego_osv", osver);
            params.put("lego_ak47", ak);
            params.put("lego_brand", manufacture);

            // The MAC address is included only if the config allows privacy info, and only when
            // params are first built; later calls do not add or remove it.
            if (config != null && config.isUsePrivacyInfo()) {
                params.put("lego_mac", DeviceUtils.getMac(context));
            }
            params.put("lego_apn", apn);
            // Client time is captured once when params are built, not for each upload.
            params.put("lego_clienttime", System.currentTimeMillis() + "");
            params.put("f", "58");
        }

        if (this.config != null) {
            String deviceId = DeviceUtils.getDeviceId(context, this.config.getDeviceId(), this.config.isUsePrivacyInfo());
            params.put("lego_devid", deviceId);
            if (!TextUtils.isEmpty(this.config.getDeviceQId())) {
                params.put("lego_devqid", this.config.getDeviceQId());
            }
            String appid = this.config.getAppid();
            params.put("lego_appid", appid);
            String producerId = this.config.getProduceid();
            params.put("lego_productorid", producerId);
            String channel = this.config.getChannel();
            params.put("lego_channelid", channel);

            String version = this.config.getSoftVersion();
            params.put("lego_version", version);

            // The flag is always sent, as "1" or "0", while latitude and longitude are added only
            // when removal is not requested.
            params.put("request_remove_latlon", this.config.isRequestRemoveLatlon() ? "1" : "0");

            if (!this.config.isRequestRemoveLatlon()) {
                params.put("lego_lat", String.valueOf(this.config.getLatitude()));
                params.put("lego_lon", String.valueOf(this.config.getLongitude()));
            }

        }
    }

    /**
     * 发送lego消息日志
     */
    public void sendLogs() {
        Logger.debug(TAG, "@s@ sendLegoLog ");
        if (config == null) {
            Logger.debug(TAG, "@s@ LegoSender is not initialize");
            return;
        }
        // Without a connection nothing on disk is touched, so the source files keep collecting
        // entries until a later call.
        if (!NetUtils.isConnected(context)) {
            Logger.debug(TAG, "@s@ sendLegoLog isn't Connect ");
            return;// 没网即返回
        }
        String packagePath = Lego.getInstance().getLogDir(context);

        String logSourceFile = packagePath + "/openclient.txt";
        String logDir = packagePath + LegoConstant.LegoLog.openClientDir;
        String zipFilePath = packagePath + "/openclient.zip";

        String markLogSourceFile = packagePath + "/marking.txt";
        String markLogDir = packagePath + LegoConstant.LegoLog.markingDir;
        String markZipFilePath = packagePath + "/marking.zip";


        String sendurlopenclient = config.getSendUrlOpenClient();
        //处理open日志的发送
        sendLog(logSourceFile, logDir, zipFilePath, sendurlopenclient, 1);
        String sendurlmarkclick = config.getSendUrl();
        //处理marking,click日志发送
        sendLog(markLogSourceFile, markLogDir, markZipFilePath, sendurlmarkclick, 2);
    }
}
