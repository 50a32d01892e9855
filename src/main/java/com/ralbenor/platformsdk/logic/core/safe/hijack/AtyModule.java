package com.ralbenor.platformsdk.logic.core.safe.hijack;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * The tasks list and Timer are created together in the private constructor.
 */
public class AtyModule {

    private Timer timer = null;
    private List<HijackTimerTask> timerTasks = null;

    private AtyModule() {
        timerTasks = new ArrayList<>();
        timer = new Timer();
    }

}
