/*
 * Declares the four HTTP verbs GET, POST, DELETE and PUT as enum constants.
 */
package com.welbelix.network.retrofit;

import com.meituan.robust.ChangeQuickRedirect;

public enum Method {
    GET, POST, DELETE, PUT;
    public static ChangeQuickRedirect changeQuickRedirect;

}
