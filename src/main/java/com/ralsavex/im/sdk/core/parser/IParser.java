/*
 * Empty marker interface; the message and system message XML parsers both implement it, and it
 * declares no methods.
 */
package com.ralsavex.im.sdk.core.parser;

public interface IParser {
}
