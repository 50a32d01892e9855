/*
 * Names the classes that RecycleApplication creates by reflection. initComponents clears the
 * shared list first, so repeated calls keep one entry.
 */
package com.ralbenor.module_recycle.common;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：组件配置类
 */

public class RecycleComponentsConfig {
    public static List<String> components = new ArrayList<>();

    public static void initComponents(){
        components.clear();
        components.add("com.ralbenor.module_login.common.LoginApplication");
    }
}
