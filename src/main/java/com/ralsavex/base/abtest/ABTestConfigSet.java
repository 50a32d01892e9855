package com.ralsavex.base.abtest;

import java.util.HashMap;
import java.util.Map;

/**
 * The AB test keys that the app declares, with their default values, by lower-case key. The app
 * declares none here: every key reads its remote or stored value, else null.
 */
public class ABTestConfigSet {

    public static final Map<String, ABTestItem> defaultItems = new HashMap<>();

    public static ABTestItem getConfigItem(String key) {
        return key == null ? null : defaultItems.get(key.toLowerCase());
    }
}
