/*
 * Empty holder class in the constant package; it declares no members.
 */
package com.ralsavex.im.sdk.core.constant;

public class MessageReadStatus {
}
