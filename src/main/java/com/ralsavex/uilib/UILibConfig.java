package com.ralsavex.uilib;

/**
 * UILib包配置类
 *
 */
public class UILibConfig {
}
