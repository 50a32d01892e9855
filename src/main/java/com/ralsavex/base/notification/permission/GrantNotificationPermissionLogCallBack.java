/*
 * Wraps another DialogCallBack and logs button clicks before passing events on. onEvent logs
 * position 1 as the negative click and position 2 as the positive click, each tagged with scene,
 * and then forwards the entity to nextCallBack. onController and onToken only forward. All three
 * methods drop null entities, and a null nextCallBack turns the wrapper into a pure logger.
 */
package com.ralsavex.base.notification.permission;

import com.ralsavex.base.notification.NotificationUtil;
import com.ralsavex.uilib.dialog.container.IDialogController;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;

public final class GrantNotificationPermissionLogCallBack extends DialogCallBack {
    /**
     * An optional delegate; it is package-private, so code in this package assigns it.
     */
    DialogCallBack nextCallBack;

    /**
     * Sent as the value for the "scene" key in both log calls, passed through unchanged even when
     * null.
     */
    String scene;

    @Override
    public void onEvent(DialogCallBackEntity entity) {
        if (entity != null) {
            // Other positions log nothing but are still forwarded.
            switch (entity.position) {
                case 1:
                    NotificationUtil.logNotification("pageNotificationGuide", "negativeButtonClick", "scene", scene);
                    break;
                case 2:
                    NotificationUtil.logNotification("pageNotificationGuide", "positiveButtonClick", "scene", scene);
                    break;
            }
            if (nextCallBack != null) {
                nextCallBack.onEvent(entity);
            }
        }
    }

    @Override
    public void onController(DialogCallBackEntity entity, IDialogController controller) {
        if (nextCallBack != null && entity != null) {
            nextCallBack.onController(entity, controller);
        }
    }

    @Override
    public void onToken(DialogCallBackEntity entity, String token) {
        if (nextCallBack != null && entity != null) {
            nextCallBack.onToken(entity, token);
        }
    }
}
