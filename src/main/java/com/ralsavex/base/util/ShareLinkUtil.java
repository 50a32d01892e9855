/*
 * Declares ShareLinkUtil, a class with no fields or methods.
 */
package com.ralsavex.base.util;

public class ShareLinkUtil {
}
