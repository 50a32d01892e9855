/*
 * Handles OPPO pass-through data messages through the compatible callback service. The base class
 * processes each message with the application context, and the message is then logged at debug
 * level.
 */
package com.ralsavex.module.push.oppo;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.ralsavex.module.push.core.PushLogger;

/**
 * 处理 Push 透传消息
 */
public class PushMessageService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        // The application context is passed instead of the given one, so the base class does not
        // hold the caller's context.
        super.processMessage(context.getApplicationContext(), message);
        PushLogger.d("PushMessageService#processMessage，oppo DataMessage = " + message);
    }
}
