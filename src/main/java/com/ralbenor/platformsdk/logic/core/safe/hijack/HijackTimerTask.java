package com.ralbenor.platformsdk.logic.core.safe.hijack;

import android.app.Activity;
import android.widget.Toast;

import com.ralbenor.platformsdk.util.Logger2;
import com.welbelix.toastlib.ToastCompat;

import java.util.List;
import java.util.TimerTask;

/**
 * Warns the user once that the app went to the background, unless setCanRun(false) is called
 * first.
 */
public class HijackTimerTask extends TimerTask {

    private Activity mActivity;
    private List<HijackTimerTask> mHijackTimerTaskList;
    private boolean mCanRun = true;
    private final static String TAG = "HijackTimerTask";

    public HijackTimerTask(Activity activity,List<HijackTimerTask> hijackTimerTaskList) {
        mActivity = activity;
        mHijackTimerTaskList = hijackTimerTaskList;
    }

    @Override
    public void run() {
        // Toasts must be shown on the UI thread; Timer runs tasks on its own thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is checked on the UI thread, so a cancel posted before this runnable
                // runs still suppresses the toast.
                if(mCanRun) {
                    Logger2.debug(TAG,"activity run background");
                    ToastCompat
                            .makeText(mActivity, "程序切换至后台运行，请注意观察运行环境是否安全！", Toast.LENGTH_LONG)
                            .setBadTokenListener(toast -> Logger2.debug(TAG,"bad token"))
                            .show();
                    // After firing, the task removes itself from the shared list so it is not
                    // treated as pending.
                    mHijackTimerTaskList.remove(HijackTimerTask.this);
                }
            }
        });
    }

    public void setCanRun(boolean canRun) {
        mCanRun = canRun;
    }
}
