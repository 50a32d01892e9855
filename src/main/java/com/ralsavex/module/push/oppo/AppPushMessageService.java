/*
 * Receives OPPO data messages through DataMessageCallbackService. The base class handles each
 * message first, then the message is logged at debug level and is not forwarded anywhere.
 */
package com.ralsavex.module.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.ralsavex.module.push.core.PushLogger;

public class AppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        super.processMessage(context, message);
        PushLogger.d("AppPushMessageService#processMessage，oppo DataMessage = " + message);
    }
}
