/*
 * Empty holder class in the generator package; it declares no members.
 */
package com.ralsavex.im.sdk.core.generator;

public class MessageIDGenerator {
}
