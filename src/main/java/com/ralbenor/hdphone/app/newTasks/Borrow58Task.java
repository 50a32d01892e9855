/*
 * Initialises the Borrow58Utils manager on a background thread once isPrivacyAgree() reports true.
 * Any exception is printed and swallowed, so startup continues.
 */
package com.ralbenor.hdphone.app.newTasks;

import com.ralbenor.hdphone.utils.Borrow58Utils;
import com.ralbenor.platformsdk.library.zljLaunch.BaseTask;
import com.ralbenor.platformsdk.library.zljLaunch.InitThread;

public class Borrow58Task extends BaseTask {

    @Override
    public boolean isReady() {
        return isPrivacyAgree();
    }

    @Override
    public InitThread getInitThread() {
        return InitThread.SUB_THREAD;
    }

    @Override
    public void call() {
        try {
            Borrow58Utils.initBorrowManager(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
