/*
 * Stores each event as one URL-encoded line in the openclient or marking file under the store
 * directory, marks that log as holding data, and may start LegoSendAndWriteService to upload it.
 * init copies the upload policy from the config; until it runs the flags are false and the
 * interval is zero. The send decision reads the has-log state before setting it, so a write only
 * triggers a send when unsent data was already recorded.
 */
package com.ralsavex.module.lego4apm.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralsavex.module.lego4apm.clientlog.Lego;
import com.ralsavex.module.lego4apm.clientlog.LegoConfig;
import com.ralsavex.module.lego4apm.clientlog.LegoMsg;
import com.ralsavex.module.lego4apm.logger.Logger;
import com.ralsavex.module.lego4apm.utils.FileUtils;
import com.ralsavex.module.lego4apm.utils.LegoLogHelper;

import java.io.File;
import java.net.URLEncoder;

public class LegoWriter {

    private static final String TAG = Logger.makeLogTag(LegoWriter.class);

    /**
     * Upload policy copied by init; a null config leaves the previous values.
     */
    private boolean reportImmediately;
    private long uploadInterval;
    private long immediatelyEndTimestamp;

    // 单例
    private static volatile LegoWriter sInstance;

    public static LegoWriter get() {
        if (sInstance == null) {
            synchronized (LegoWriter.class) {
                if (sInstance == null) {
                    sInstance = new LegoWriter();
                }
            }
        }
        return sInstance;
    }


    private LegoWriter() {
    }

    /**
     * 初始化
     */

    public void init(LegoConfig config) {
        if (config != null) {
            reportImmediately = config.isReportImmediately();
            immediatelyEndTimestamp = config.getImmediatelyEndTimestamp();
            uploadInterval = config.getUploadInterval();
        }

    }

    /**
     * 判断是否要立即发送日志
     */
    private boolean isReportImmediately() {
        return reportImmediately;
    }

    /**
     * 判断当前系统时间是否在授权时间段内
     */
    public boolean withInAuthTime() {
        // True only while the end time is positive and still ahead: an end time of now plus 60000
        // ms keeps it true for the next minute, and 0 turns it off.
        return immediatelyEndTimestamp > 0 && immediatelyEndTimestamp - System.currentTimeMillis() > 0;
    }

    /**
     * 启动SENDSERVICE发送日志
     */
    private static void startSendLogInner(Context mAppContext) {
        if (mAppContext == null) {
            return;
        }

        Logger.d(TAG, "startService   startSendLog");
        try {
            Intent i = new Intent(mAppContext, LegoSendAndWriteService.class);
            // The only extra passed to the service is action_name with the value 293.
            i.putExtra("action_name", 293);
            mAppContext.startService(i);
        } catch (SecurityException e) {
            Logger.e(e,TAG, "**startService SecurityException");
        } catch (Throwable t) {
            Logger.e(t,TAG, "**startService Exception");
        }

    }

    /**
     * 写日志到file
     */
    private void writeLogToFile(Context mAppContext, String logContent, boolean isOpenclient) {
        if (!TextUtils.isEmpty(logContent)) {
            try {
                String LegoDir = Lego.get().getStoreDir(mAppContext);
                File dir = new File(LegoDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                    Logger.d(TAG, "@W@ writeLogToFile logDir mkdirs");
                }
                // 选择文件
                String fileStr; // 目标文件
                if (isOpenclient) {
                    fileStr = LegoDir + "/openclient.txt";
                } else {
                    fileStr = LegoDir + "/marking.txt";
                }
                // URL encoding turns any CR or LF in the content into %0D and %0A, so each record
                // stays on one line ending with the CRLF added next.
                logContent = URLEncoder.encode(logContent, "utf-8");
                StringBuffer sb = new StringBuffer();
                sb.append(logContent).append("\r\n");

                String content = sb.toString();
                Logger.i(TAG, "@W@ writeLogToFile isOpenclient %b ", isOpenclient);
                FileUtils.saveContentToFile(fileStr, content);// 日志存文件

                Logger.i(TAG, "@W@ writeLogToFile success isOpenclient %b ", isOpenclient);
            } catch (Throwable t) {
                Logger.e(t,TAG,"@W@ writeLogToFile Error" );

            }
        }
    }

    public void write(Context mAppContext, Bundle logBundle) {
        if (logBundle == null) {
            return;
        }
        write(mAppContext, LegoMsg.getInstanceByBundle(logBundle));
    }

    /**
     * LEGO 写文件
     */
    public void write(Context mAppContext, LegoMsg result) {
        if (result == null) {
            return;
        }
        Logger.d(TAG, "@W@ writeLegoLog ");
        Logger.d(TAG, "@W@ writeLegoLog thread" + Thread.currentThread());
        String logContent = result.getUploadContent().trim();// 打点信息
        Logger.da(TAG, "@W@ writeLegoLog content** " + logContent);
        writeLogToFile(mAppContext, logContent, result.isOpenclient());

        // 检查文件中是否有未发送的日志
        boolean isHaveLog = LegoLogHelper.isHaveLog(mAppContext);
        Logger.d(TAG, "@W@ writeLegoLog isHaveLog %b ", isHaveLog);
        LegoLogHelper.saveHaveLog(mAppContext, true, result.isOpenclient() ? 1 : 2);


        if (isHaveLog) {
            // Any one condition is enough: LegoLogHelper.isOverTime reports the upload interval as
            // passed, immediate reporting is on, or the withInAuthTime window is open.
            if (LegoLogHelper.isOverTime(mAppContext, uploadInterval) || isReportImmediately() || withInAuthTime()) {// 如果到了发送时间
                Logger.d(TAG, "@W@ writeLegoLog isOverTime & start sendlog ");
                startSendLogInner(mAppContext);// 开启 Lego SendService
            }
        }
    }

}
