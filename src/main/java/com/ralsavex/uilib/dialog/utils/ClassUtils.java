/*
 * An empty class with no members and no behavior.
 */
package com.ralsavex.uilib.dialog.utils;

public class ClassUtils {

}
