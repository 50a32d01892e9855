/*
 * Base for startup tasks: subclasses implement call, and run adds readiness gating, a finish flag
 * and a timing log. In debug builds exceptions from call propagate to the caller; otherwise any
 * Throwable is caught and logged. The thread and readiness answers come from TaskPolicy, and the
 * process is the app's package name.
 */
package com.ralbenor.platformsdk.library.zljLaunch;

import android.content.Context;

import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;

/**
 * <p>
 * Description:任务基本的 类，包括了一些   安全处理  环境处理 等，只需要复写 call 方法即可
 */

public abstract class BaseTask implements ITask {
    private static final String TAG1 = "ZljInitTask";
    protected String TAG;
    protected Context mContext;
    protected volatile boolean isFinish;

    /**
     * TAG becomes the concrete subclass's simple name, and mContext is the application instance.
     */
    public BaseTask() {
        TAG = this.getClass().getSimpleName();
        mContext = BaseApplication.getInstance();
    }

    public abstract void call();


    /**
     * 第一层安全处理 如果是debug 模式，不处理异常，否则处理异常
     */

    @Override
    public void run() {
        if (BaseApplication.isDebug()) {
            realRun();
        } else {
            try {
                realRun();
            } catch (Throwable e) {
                Logger2.error(TAG, "e: " + e);
            }
        }
    }

    /**
     * 只有 isReady 时才执行 call，并记录耗时
     */
    private void realRun() {
        // When isReady is false, call is skipped silently and isFinish stays false.
        if (isReady()) {
            long l = System.currentTimeMillis();
            call();
            // Set only after call returns normally; if call throws, isFinish stays false, and in
            // release mode the error is only logged.
            isFinish = true;
            long l1 = System.currentTimeMillis();

            // The logged time is wall-clock milliseconds spent in call, e.g. start 1000 and end
            // 1045 logs 45.
            Logger2.debug(TAG1, Thread.currentThread().getName() + "  完成=> " + TAG + " 耗时=》 " + (l1 - l));
        }
    }

    /**
     * 运行模式
     *
     * @return {@link InitThread}
     */
    @Override
    public InitThread getInitThread() {
        return TaskPolicy.resolveInitThread(this);
    }


    @Override
    public int getPriority() {
        return 0;
    }

    /**
     * 等待任务进程
     *
     * @return {@link InitProcess}
     */
    @Override
    public InitProcess getInitProcess() {
        // The package name is the default name of the app's main process, so tasks target that
        // process unless overridden.
        return new InitProcess(mContext.getPackageName());
    }



    /**
     * 是否已经同意隐私政策
     *
     * @return boolean
     */
    public boolean isPrivacyAgree() {
        return ConfigInfoHelper.INSTANCE.isChatEnabled();
    }

    @Override
    public boolean isReady() {
        return TaskPolicy.isTaskReady(this);
    }
}
