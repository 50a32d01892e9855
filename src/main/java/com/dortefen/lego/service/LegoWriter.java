/*
 * Singleton that appends each log message as one URL-encoded line to openclient.txt or marking.txt
 * under Lego's log directory, marks that stream as pending, and decides whether to request an
 * upload. It requests one by starting LegoSendAndWriteService with action 293 when logs were
 * already pending and at least one of three conditions holds: the upload interval has passed,
 * immediate reporting is on, or the immediate window is still open. setConfig supplies these three
 * settings; until it is called they are false or zero.
 */
package com.dortefen.lego.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dortefen.lego.clientlog.Lego;
import com.dortefen.lego.clientlog.LegoConfig;
import com.dortefen.lego.clientlog.LegoMsg;
import com.dortefen.lego.logger.Logger;
import com.ralsavex.module.lego4apm.utils.FileUtils;
import com.ralsavex.module.lego4apm.utils.LegoLogHelper;

import java.io.File;
import java.net.URLEncoder;

/**
 * 用于消息的打印， 每当有消息插入时， 该类会把消息写入到指定的消息文件内
 */
public class LegoWriter {

    private static volatile LegoWriter instance = null;

    private boolean reportImmediately;

    /**
     * Wall-clock millis until which every write may trigger an upload; 0 or a past time turns this
     * off.
     */
    private long immediatelyEndTimestamp;

    /**
     * Passed to LegoLogHelper.isOverTime; stays 0 until setConfig sets it.
     */
    private long uploadInterval;

    private static final String TAG = Logger.getClassTag(LegoWriter.class);

    private LegoWriter() {

    }

    public static LegoWriter getInstance() {
        if (instance == null) {
            synchronized (LegoWriter.class) {
                if (instance == null) {
                    instance = new LegoWriter();
                }
            }
        }
        return instance;
    }

    private boolean isReportImmediately() {
        return reportImmediately;
    }

    private static void startSendService(Context context) {
        if (context == null) {
            return;
        }
        Logger.debug(TAG, "startService   startSendLog");
        try {
            Intent intent = new Intent(context, LegoSendAndWriteService.class);
            intent.putExtra("action_name", 293);
            // This only queues action 293, and the service's own worker thread does the upload;
            // when the call comes from inside the service, the command runs after the current
            // intent finishes.
            context.startService(intent);
        } catch (SecurityException e) {
            Logger.logError(e, TAG, "**startService SecurityException");
        } catch (Throwable e) {
            Logger.logError(e, TAG, "**startService Exception");
        }
    }

    /**
     * 把日志写入指定文件夹下
     * 使用两个不同的文件存放不同的日志，由isOpenclient开关选择对应的文件
     */
    private void writeLogToFile(Context context, String msgString, boolean isOpenclient) {
        // An empty or null message writes nothing, and no exception leaves this method.
        if (!TextUtils.isEmpty(msgString)) {
            try {
                String packagePath = Lego.getInstance().getLogDir(context);
                File file = new File(packagePath);
                if (!file.exists()) {
                    file.mkdirs();
                    Logger.debug(TAG, "@W@ writeLogToFile logDir mkdirs");
                }
                String filePath = isOpenclient ? packagePath + "/openclient.txt" : packagePath + "/marking.txt";
                // URL-encoding turns any CR or LF inside the message into %0D or %0A, so each
                // entry stays on one CRLF-terminated line.
                String lineString = URLEncoder.encode(msgString, "utf-8");
                StringBuffer buffer = new StringBuffer().append(lineString).append("\r\n");
                Logger.debug(TAG, "@W@ writeLogToFile isOpenclient %b ", isOpenclient);
                FileUtils.saveContentToFile(filePath, buffer.toString());
                Logger.debug(TAG, "@W@ writeLogToFile success isOpenclient %b ", isOpenclient);
            } catch (Throwable e) {
                Logger.logError(e, TAG, "@W@ writeLogToFile Error");
            }
        }
    }

    public void setConfig(LegoConfig config) {
        // A null config keeps the previous settings.
        if (config != null) {
            reportImmediately = config.isReportImmediately();
            immediatelyEndTimestamp = config.getImmediatelyEndTimestamp();
            uploadInterval = config.getUploadInterval();
        }
    }

    public boolean isImmediatelyActive() {
        // With the end set to now + 5000 this returns true for the next five seconds; with an end
        // of 0 it always returns false.
        return immediatelyEndTimestamp > 0 && immediatelyEndTimestamp - System.currentTimeMillis() > 0;
    }

    public void writeBundle(Context context, Bundle data) {
        if (data == null) {
            return;
        }

        writeMsg(context, LegoMsg.fromBundle(data));
    }

    /**
     * 把一个指定格式的字符串， 写入到对应的日志文件里
     * 每写一次， 都会判断一次， 是否需要立即进行消息上传。
     */
    public void writeMsg(final Context context, LegoMsg msg) {
        if (msg == null) {
            return;
        }

        Logger.debug(TAG, "@W@ writeLegoLog ");
        Logger.debug(TAG, "@W@ writeLegoLog thread" + Thread.currentThread());
        String content = msg.toLogString().trim();
        Logger.debugVerbose(TAG, "@W@ writeLegoLog content** " + content);
        //写日志到文件
        writeLogToFile(context, content, msg.isOpenClient());

        // isHaveLog is read before the flag is set below, so the first write after a clean state
        // never requests an upload, even with immediate reporting on.
        boolean isHaveLog = LegoLogHelper.isHaveLog(context);
        Logger.debug(TAG, "@W@ writeLegoLog isHaveLog %b ", isHaveLog);
        // Marks this message's stream as pending, using the same types 1 and 2 that LegoSender
        // clears, even if writing the line failed.
        LegoLogHelper.saveHaveLog(context, true, msg.isOpenClient() ? 1 : 2);

        // Any one of the three conditions is enough; with reportImmediately on, for example, every
        // write made while logs are pending requests an upload.
        if (isHaveLog && (LegoLogHelper.isOverTime(context, uploadInterval) || isReportImmediately() || isImmediatelyActive())) {
            Logger.debug(TAG, "@W@ writeLegoLog isOverTime & start sendlog ");
            //开启上传日志命令
            LegoWriter.startSendService(context);
        }
    }

}
