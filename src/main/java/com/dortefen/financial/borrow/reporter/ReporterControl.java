/*
 * Holds the reporter's log directories and file names and hands each event to a thread pool task.
 * Queued events are appended by AddEventThread to a fixed default or bury file under the
 * configured path. Real-time and crash events go straight to a network task along with the client
 * code and channel id. reportFile lists the saved files in each directory and passes each one,
 * wrapped in a header strategy, to a HeaderStrategyContext. Only one instance exists, configured
 * by the first instance call.
 */
package com.dortefen.financial.borrow.reporter;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dortefen.financial.borrow.reporter.engine.AbstractHeaderStrategy;
import com.dortefen.financial.borrow.reporter.engine.AddEventThread;
import com.dortefen.financial.borrow.reporter.engine.BackcatchDefaultHeaderStrategy;
import com.dortefen.financial.borrow.reporter.engine.CommonRealTimeReporterTask;
import com.dortefen.financial.borrow.reporter.engine.CrashReporterTask;
import com.dortefen.financial.borrow.reporter.engine.DefaultHeaderStrategy;
import com.dortefen.financial.borrow.reporter.engine.HeaderStrategyContext;
import com.dortefen.financial.borrow.reporter.threadpool.ThreadPoolProxyFactory;
import com.dortefen.financial.borrow.reporter.utils.FileUtils;

import java.io.File;
import java.util.List;

class ReporterControl {
    /**
     * Absolute paths of the subfolders under the configured file path, set once in the
     * constructor.
     */
    private String mDefaultLogDir;
    private String mBuryLogDir;
    private String mCrashLogDir;
    private String mChannelId;
    private String mClientCode;
    private String mBaseUrl;
    private String mCrashLogFile;
    /**
     * Names made in createNewLogFile; each is joined to its own directory when an event is
     * appended.
     */
    private String mDefaultLogFile;
    private String mBuryLogFile;

    /**
     * Type selectors passed to createHeaderStategy.
     */
    private static final int header_defaultLog = 1;
    private static final int header_buryLog = 2;
    private static final int header_backcatchDefaultLog = 3;
    private static final int header_backcatchBuryLog = 4;

    private ReporterControl(ReporterConfig config) {
        // Checked again here because instance can be reached without going through ReporterHelper.
        if (!config.isValid()) {
            throw new NullPointerException("config's param is invalid");
        }
        mClientCode = config.mClientCode;
        mChannelId = config.mChannelId;
        mBaseUrl = config.mBaseUrl;

        //创建默认日志目录
        mDefaultLogDir = createDir(config.mFilePath, "defaultlog");
        //创建埋点日志目录
        mBuryLogDir = createDir(config.mFilePath, "burylog");
        //创建崩溃日志目录
        mCrashLogDir = createDir(config.mFilePath, "crashlog");

        createNewLogFile();
    }

    /**
     * mkdir creates only the last folder and its result is ignored, so the parent path must
     * already exist; an existing folder is left as it is.
     */
    private String createDir(String filePath, String childPath) {
        File path = new File(filePath + File.separator + childPath);
        path.mkdir();
        return path.getAbsolutePath();
    }


    /**
     * Wraps each listed file name in a strategy chosen by type and runs it through one shared
     * HeaderStrategyContext. The upload URL is the base URL plus "unionlog".
     */
    private void createHeaderStategy(List<String> elements, int type) {
        if (elements == null || elements.isEmpty()) {
            return;
        }

        AbstractHeaderStrategy strategy = null;
        HeaderStrategyContext context = new HeaderStrategyContext();
        // A null or empty base URL falls back to the fixed default.
        String baseUrl = TextUtils.isEmpty(mBaseUrl)
                ? "https://log-api.example/" : mBaseUrl;
        String headerUrl = baseUrl + "unionlog";

        for (String file : elements) {
            switch (type) {
                case header_defaultLog:
                    //创建默认插入Header策略
                    strategy = new DefaultHeaderStrategy(new File(mDefaultLogDir, file), headerUrl, mClientCode);
                    break;
                case header_backcatchDefaultLog:
                    //创建补报默认插入Header策略
                    strategy = new BackcatchDefaultHeaderStrategy(new File(mDefaultLogDir, file), headerUrl, mClientCode);
                    break;
                default:
                    break;
            }

            context.action(strategy);
        }
    }

    private void createNewLogFile() {
        // Both names use the uptime at creation and can be equal, which is harmless because they
        // live in different directories. They are set once, so every event in this process goes to
        // the same two files.
        mDefaultLogFile = "wbjrrp" + SystemClock.uptimeMillis();
        mBuryLogFile = "wbjrrp" + SystemClock.uptimeMillis();
    }


    private static volatile ReporterControl sLoganControlCenter;

    /**
     * Later calls ignore their config and return the first instance.
     */
    static ReporterControl instance(ReporterConfig config) {
        if (sLoganControlCenter == null) {
            synchronized (ReporterControl.class) {
                if (sLoganControlCenter == null) {
                    sLoganControlCenter = new ReporterControl(config);
                }
            }
        }
        return sLoganControlCenter;
    }

    /**
     * Appending runs on the pool, so the caller does not wait on disk I/O, and the order of events
     * depends on the pool.
     */
    void addBuryEvent(String content) {
        AddEventThread addEventThread = new AddEventThread(new File(mBuryLogDir, mBuryLogFile), content);
        ThreadPoolProxyFactory.getThreadPoolProxy().execute(addEventThread);
    }

    void addCrashEvent(String content) {
        String baseUrl = TextUtils.isEmpty(mBaseUrl)
                ? "https://log-api.example/" : mBaseUrl;
        // Crash and real-time events share the "uniontimelog" path, while file uploads use
        // "unionlog".
        String loganUrl = baseUrl + "uniontimelog";

        CrashReporterTask task = new CrashReporterTask(loganUrl, mClientCode,
                mChannelId, content);
        ThreadPoolProxyFactory.getThreadPoolProxy().execute(task);
    }

    void addEvent(String content) {
        AddEventThread addEventThread = new AddEventThread(new File(mDefaultLogDir, mDefaultLogFile), content);
        ThreadPoolProxyFactory.getThreadPoolProxy().execute(addEventThread);
    }

    void addEventRealTime(String content) {
        String baseUrl = TextUtils.isEmpty(mBaseUrl)
                ? "https://log-api.example/" : mBaseUrl;
        String loganUrl = baseUrl + "uniontimelog";

        CommonRealTimeReporterTask task = new CommonRealTimeReporterTask(loganUrl, mClientCode,
                mChannelId, content);
        ThreadPoolProxyFactory.getThreadPoolProxy().execute(task);
    }

    /**
     * Both branches list the same two directories; only the strategy types differ, with the
     * backcatch types used for resending saved files.
     */
    void reportFile(boolean isBackcatch) {
        if (TextUtils.isEmpty(mClientCode)) {
            return;
        }

        List<String> defaultLogs;

        List<String> buryLogs;

        if (isBackcatch) {
            //获取要补报的默认日志文件路径
            defaultLogs = FileUtils.getReportFiles(mDefaultLogDir);
            //获取要补报的埋点日志文件路径
            buryLogs = FileUtils.getReportFiles(mBuryLogDir);
            //补报默认日志文件
            createHeaderStategy(defaultLogs, header_backcatchDefaultLog);
            //补报埋点日志文件
            createHeaderStategy(buryLogs, header_backcatchBuryLog);
        } else {
            //获取要上报的默认日志文件路径
            defaultLogs = FileUtils.getReportFiles(mDefaultLogDir);
            //获取要上报的埋点日志文件路径
            buryLogs = FileUtils.getReportFiles(mBuryLogDir);
            //上报默认日志文件
            createHeaderStategy(defaultLogs, header_defaultLog);
            //上报埋点日志文件
            createHeaderStategy(buryLogs, header_buryLog);
        }
    }
}
