/*
 * Stand-in for the Meizu (Flyme) push SDK, which Maven does not serve: only the members the app
 * calls. This host is no Meizu device, so nothing registers and no message arrives.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
}
