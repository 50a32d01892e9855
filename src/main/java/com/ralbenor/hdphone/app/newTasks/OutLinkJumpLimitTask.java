/*
 * Keeps the shared OutLinkLimitHelper in step with the out-link config held by ConfigInfoHelper.
 * runTask loads it once on a worker thread during launch. A listener registered in the constructor
 * reloads it whenever an event with code 20497 arrives, so later config changes reach the helper
 * too.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.hdphone.mvp.utils.limit.OutLinkLimitHelper;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;

import io.reactivex.functions.Consumer;

/**
 * desc 外链接跳转限制任务
 */

public class OutLinkJumpLimitTask extends BaseTask {
    /**
     * Shared singleton; both the launch load and the event reload write into this one helper.
     */
    private final OutLinkLimitHelper limitHelper = OutLinkLimitHelper.getInstance();

    public OutLinkJumpLimitTask() {
        // 配置数据更新后重新加载限制配置
        RxBus.observe(RxBusEvent.class).i0(new Consumer<RxBusEvent>() {
            @Override
            public void accept(RxBusEvent rxBusEvent) throws Exception {
                // Other event codes are ignored. The config is read fresh at the moment of each
                // matching event rather than kept from launch.
                if (rxBusEvent.code == 20497) {
                    limitHelper.updateConfig(ConfigInfoHelper.INSTANCE.getOutLinkConfig());
                    Logger2.debug("OutLinkJumpLimitTask", "initConfig --> 外部链接跳转限制任务 数据更新成功 " + ConfigInfoHelper.INSTANCE.getOutLinkConfig());
                }
            }
        });
    }

    @Override
    public InitThread runOn() {
        return InitThread.SUB_THREAD;
    }

    @Override
    public void runTask() {
        // A failure here is only printed, so it does not stop the rest of the launch sequence.
        try {
            limitHelper.updateConfig(ConfigInfoHelper.INSTANCE.getOutLinkConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
