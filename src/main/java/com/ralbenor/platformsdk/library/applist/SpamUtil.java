/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralbenor.platformsdk.library.applist;

public class SpamUtil {

}
