/*
 * Uploads the locally stored event logs to the configured URLs. init builds a header map from
 * device and network data and refreshes the config-derived entries on each call. send then runs
 * sendInternal for the openclient log and then for the marking log. Each pass moves the current
 * source file into a log directory, zips that directory and posts the zip with the shared headers.
 * It records a per-log has-log flag through LegoLogHelper so later passes know whether unsent data
 * remains, and send does nothing until init has stored a non-null config.
 */
package com.ralsavex.module.lego4apm.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dortefen.lego.plugin.ISendResult;
import com.dortefen.lego.plugin.LegoPlugin;
import com.dortefen.lego.utils.NetUtils;
import com.dortefen.lego.utils.StringUtils;
import com.ralsavex.module.lego4apm.clientlog.Lego;
import com.ralsavex.module.lego4apm.clientlog.LegoConfig;
import com.ralsavex.module.lego4apm.constant.LegoConstant;
import com.ralsavex.module.lego4apm.logger.Logger;
import com.ralsavex.module.lego4apm.utils.DeviceUtils;
import com.ralsavex.module.lego4apm.utils.FileUtils;
import com.ralsavex.module.lego4apm.utils.LegoLogHelper;
import com.ralsavex.module.lego4apm.utils.ZipDecompression;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LegoSender {

    private static final String TAG = Logger.makeLogTag(LegoSender.class);

    // 单例
    private static volatile LegoSender sInstance;

    private Context mAppContext;
    private Map<String, String> mHeaders;
    private LegoConfig mConfig;


    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock keeps a second instance from being created.
     */
    public static LegoSender get() {
        if (sInstance == null) {
            synchronized (LegoSender.class) {
                if (sInstance == null) {
                    sInstance = new LegoSender();
                }
            }
        }
        return sInstance;
    }


    private LegoSender() {
    }


    /**
     * 初始化
     */
    public void init(Context context, LegoConfig config) {
        if (config != null) {
            mConfig = config;
        }

        // The device headers are built only when some state is missing, normally on the first
        // call, and later calls keep the same map; for example, init at time T and again at T+5000
        // ms leaves lego_clienttime at T.
        if (mConfig == null || mAppContext == null || mHeaders == null) {
            mAppContext = context;
            mConfig = config;

            mHeaders = new HashMap<>();

            String model_android = StringUtils.sanitize(Build.MODEL);
            String version_android = StringUtils.sanitize(Build.VERSION.RELEASE);
            String manufacturer_android = Build.BRAND;
            String net = StringUtils.sanitize(NetUtils.getApn(context));

            String resolution = DeviceUtils.getDisplay(context);
            mHeaders.put("lego_resolution", resolution);// 分辨率
            mHeaders.put("lego_ua", model_android);// ua 手机型号
            mHeaders.put("lego_os", "android"); // android系统
            mHeaders.put("lego_osv", version_android);// 安卓版本号
            mHeaders.put("lego_ak47", "");
            mHeaders.put("lego_brand", manufacturer_android); // 品牌厂商
            // 隐私信息
            if (mConfig != null && mConfig.isUsePrivacyInfo()) {
                String macAddress = DeviceUtils.getMacAddress(context);
                mHeaders.put("lego_mac", macAddress);
            }
            mHeaders.put("lego_apn", net);// 网络类型
            String clientTime = String.valueOf(System.currentTimeMillis());
            mHeaders.put("lego_clienttime", clientTime);// 客户端当前时间
            mHeaders.put("f", "58");
        }

        //公共
        if (mConfig != null) {

            String imei = DeviceUtils.getImei(context, mConfig.getDeviceId(), mConfig.isUsePrivacyInfo());
            mHeaders.put("lego_devid", imei);// 设备ID
            if (!TextUtils.isEmpty(mConfig.getDeviceQId())) {
                mHeaders.put("lego_devqid", mConfig.getDeviceQId());// Q-ID标识
            }
            mHeaders.put("lego_appid", mConfig.getAppid());// AppId
            mHeaders.put("lego_productorid", mConfig.getProduceid());// 产品ID
            mHeaders.put("lego_channelid", mConfig.getChannel());// 渠道号
            mHeaders.put("lego_version", mConfig.getSoftVersion());// 客户端软件的版本号
            mHeaders.put("lego_lat", String.valueOf(mConfig.getLatitude()));// 地理位置 - 纬度
            mHeaders.put("lego_lon", String.valueOf(mConfig.getLongitude()));// 地理位置 - 经度
        }
    }

    /**
     * LegoService 上传日志
     */
    public void send() {
        Logger.d(TAG, "@s@ sendLegoLog ");
        if (mConfig == null) {
            Logger.d(TAG, "@s@ LegoSender is not initialize");
            return;
        }
        // With no connection both uploads are skipped and the log files stay on disk for a later
        // send.
        if (!NetUtils.isConnected(mAppContext)) {// 网络不可用
            Logger.d(TAG, "@s@ sendLegoLog isn't Connect ");
            return;
        }


        // 开启客户端
        String baseDir = Lego.get().getStoreDir(mAppContext);
        String openclientSourceDir = baseDir + "/openclient.txt";
        String openclientLogDir = baseDir + LegoConstant.LegoLog.LEGO_OEPNCLIENT_DIR_PATH;
        String openclientZipDir = baseDir + "/openclient.zip";


        // 业务
        String markingSourceDir = baseDir + "/marking.txt";
        String markingLogDir = baseDir + LegoConstant.LegoLog.LEGO_NORMAL_DIR_PATH;
        String markingZipDir = baseDir + "/marking.zip";


        // Mark 1 tags the openclient log and mark 2 the marking log in LegoLogHelper; the two
        // passes start in this order, and when each upload ends depends on the network hook's
        // callback.
        sendInternal(openclientSourceDir, openclientLogDir, openclientZipDir, mConfig.getSendUrlOpenClient(), 1);// 先发开客
        sendInternal(markingSourceDir, markingLogDir, markingZipDir, mConfig.getSendUrl(), 2);// 再发业务

    }

    /**
     * 上传
     */
    private void sendInternal(String sourceDir, String logDir, final String zipDir, String url, final int mark) {

        Logger.d(TAG, "@s@ sendLegoLog sourceDir = %s ; logDir = %s ; zipDir = %s ; url = %s ", sourceDir, logDir, zipDir, url);

        // The directory must exist before the rename below can move a file into it.
        FileUtils.createDir(logDir);

        File logSourceFile = new File(sourceDir);
        if (!logSourceFile.exists()) {
            Logger.d(TAG, "@s@ sendLegoLog no LogSourceFile");
        } else {
            // Moving the source file aside under a millisecond timestamp name lets new writes
            // start a fresh source file, and batches left from earlier unsent passes sit beside it
            // to be zipped together.
            final File logFile = new File(logDir + File.separator + System.currentTimeMillis() + ".txt");
            Logger.d(TAG, "@s@ sendLegoLog file rename");
            logSourceFile.renameTo(logFile);
        }

        final String legoLogZipPath = zipDir;

        final String legoLogDir = logDir;

        // With nothing to send, the has-log flag for this mark is cleared.
        if (FileUtils.isEmpty(logDir)) {// 日志目录下没有文件
            Logger.d(TAG, "sendLegoLog isEmpty ");
            LegoLogHelper.saveHaveLog(mAppContext, false, mark);
            return;
        }

        FileUtils.delete(legoLogZipPath);// 先删除zip
        // This list is taken before zipping and is exactly what the success callback deletes;
        // files added to the directory afterwards are not in it.
        final File[] sentFiles = new File(logDir).listFiles();
        try {
            Logger.d(TAG, "@s@ sendLegoLog zip file");
            ZipDecompression.zipCompressionDirectory(logDir + File.separator,
                    legoLogZipPath);
        } catch (Exception e) {
            Logger.e(e, TAG, "@s@ sendLegoLog zip file");
            FileUtils.delete(legoLogZipPath);
            // On a zip failure the log files stay and the flag is set, so a later pass tries
            // again.
            LegoLogHelper.saveHaveLog(mAppContext, true, mark);
            return;
        }

        // 仅在输出 Android 日志时统计压缩信息
        if (Logger.IS_OUTPUT_ANDROIDLOG) {
            File f = new File(logDir);
            File zip = new File(legoLogZipPath);
            int srcCount = 0;
            String[] children = f.list();
            if (children != null){
                srcCount = children.length;
            }
            Logger.d(TAG, "@s@ sendLegoLog srcCount=%s srcLength=%s zipLength=%s compressRate=%s", srcCount, f.length(), zip.length(),  zip.length()*1.00f/f.length());
        }

        Logger.d(TAG, "@s@ sendLegoLog zip send");

        // 网络上传
        LegoPlugin.getNetworkHook().send(
                url, "logfile", legoLogZipPath,
                null, mHeaders, new ISendResult() {

                    @Override
                    public void onResult(boolean isSuccess, String responseStr) {
                        if (isSuccess) {
                            Logger.d(TAG, "@s@ sendLegoLog zip send successful");
                            // On success the zip and the zipped log files go, so those entries
                            // are not uploaded twice.
                            boolean res = FileUtils.delete(legoLogZipPath);
                            Logger.d(TAG, "@s@ sendLegoLog success zipfile delete : %s", res);
                            boolean resData = true;
                            if (sentFiles != null) {
                                for (File sent : sentFiles) {
                                    resData &= FileUtils.delete(sent.getAbsolutePath());
                                }
                            }
                            Logger.d(TAG, "sendLegoLog success fileDelete delete: %s", resData);

                            LegoLogHelper.saveHaveLog(mAppContext, false, mark);
                            LegoLogHelper.saveSendTime(mAppContext);
                        } else {
                            // On failure only the zip is removed and the flag stays set, so the
                            // next pass zips these log files again together with any newer ones.
                            LegoLogHelper.saveHaveLog(mAppContext, true, mark);
                            Logger.d(TAG, "@s@ sendLegoLog failed");
                            boolean res = FileUtils.delete(legoLogZipPath);
                            Logger.d(TAG, "@s@ sendLegoLog failed zipfile delete:" + res);
                        }
                    }
                });
    }
}
