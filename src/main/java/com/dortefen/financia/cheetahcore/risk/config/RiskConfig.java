/*
 * Holds two mutable static defaults, a scene type number and its key.
 */
package com.dortefen.financia.cheetahcore.risk.config;

public class RiskConfig {
    /**
     * 场景类型
     */
    public static int sceneType = 1;

    public static String sceneKey = "scene";
}
