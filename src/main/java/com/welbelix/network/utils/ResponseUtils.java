/*
 * Declares no members, and its private constructor blocks instantiation from other classes.
 */
package com.welbelix.network.utils;

public class ResponseUtils {

    private ResponseUtils() {
    }

}
