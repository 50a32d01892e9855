/*
 * Keeps, in a static list filled once at class load, the fully qualified class names that
 * LeaseApplication instantiates as components.
 */
package com.ralbenor.module_lease.app;

import java.util.ArrayList;
import java.util.List;

public class LeaseComponentsConfig {

    private static List<String> components = new ArrayList<>();

    static {
        components.clear();
        components.add("com.ralbenor.module_login.common.LoginApplication");
    }

    public static List<String> getComponents() {
        return components;
    }

}
