/*
 * Declares an empty class with no fields or methods.
 */
package com.ralbenor.devicecheck.utils;

public class FileUtil {

}
