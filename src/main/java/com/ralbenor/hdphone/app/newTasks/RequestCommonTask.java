/*
 * Fires three startup requests on the main thread in order: the preloaded WebView list, then the
 * redirect URL, then the user agent. There is no catch, so an exception from an earlier call stops
 * the later ones.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.hdphone.mvp.view.webview.pool.PreloadWebViewFragment;
import com.ralbenor.platformsdk.common.request.HttpConfigRequestHelp;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;

public class RequestCommonTask extends BaseTask {

    @Override
    public boolean needWait() {
        return defaultNeedWait();
    }

    @Override
    public InitThread runOn() {
        return InitThread.MAIN_THREAD;
    }

    @Override
    public void runTask() {
        //请求预加载 的webview列表
        PreloadWebViewFragment.getInstance().requestPreloadConfig();
        HttpConfigRequestHelp.requestRedirectUrl();
        HttpConfigRequestHelp.requestUserAgent();
    }
}
