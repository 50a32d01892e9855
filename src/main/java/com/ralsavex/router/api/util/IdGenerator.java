package com.ralsavex.router.api.util;

@Deprecated
public class IdGenerator {

    public static String buildActionId(String module, String controller, String action) {
        return "ralsavex://" + module + "/" + controller + "/" + action;
    }

    public static String buildControllerId(String module, String controller) {
        return "ralsavex://" + module + "/" + controller;
    }

}
