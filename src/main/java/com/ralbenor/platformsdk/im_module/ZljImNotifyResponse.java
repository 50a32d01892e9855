/*
 * Empty type that the notify call's response is typed as; only its string form is logged.
 */
package com.ralbenor.platformsdk.im_module;

public class ZljImNotifyResponse {
}
