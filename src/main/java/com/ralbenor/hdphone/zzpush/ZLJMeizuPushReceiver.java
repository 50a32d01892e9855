/*
 * Extends the Flyme push receiver so that registration and alias-subscription results, after the
 * superclass has handled them, are also written to the client log under the "ZLJPush" tag with
 * their code and message.
 */
package com.ralbenor.hdphone.zzpush;

import android.content.Context;

import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.push.flyme.FlymePushReceiver;

/**
 * Description : 魅族推送 Receiver
 */
public class ZLJMeizuPushReceiver extends FlymePushReceiver {

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        super.onRegisterStatus(context, registerStatus);
        // A null status is still passed to the superclass but not logged, since it has no code or
        // message to read.
        if (registerStatus != null) {
            // Logs with the application context from UtilExport rather than the context handed to
            // the callback.
            LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "ZLJPush", "flymeRegisterStatus",
                    "registerStatus", registerStatus.getCode(), "registerMsg", registerStatus.getMessage());
        }
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        super.onSubAliasStatus(context, subAliasStatus);
        if (subAliasStatus != null) {
            LegoClientLog.writeLog(UtilExport.APP.getApplicationContext(), "ZLJPush", "flymeSubAliasStatus",
                    "subAliasStatus", subAliasStatus.getCode(), "subAliasMsg", subAliasStatus.getMessage());
        }
    }

}
