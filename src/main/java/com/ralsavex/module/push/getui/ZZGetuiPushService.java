/*
 * Empty subclass of the GeTui SDK PushService, adding no behaviour.
 */
package com.ralsavex.module.push.getui;

import com.igexin.sdk.PushService;

public class ZZGetuiPushService extends PushService {
}
