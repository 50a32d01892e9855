/*
 * Holds the slide-back tuning values in one shared object. getInstance returns the copy held by
 * the nested Instance class, whose static field is built when that class is first loaded.
 */
package com.ralsavex.lib.slideback.config;

public class SlideBackConfig {
    /**
     * 边缘大小
     */
    private int edgeSize = 50;

    /**
     * 侧滑进度占比
     */
    private float fullSlideRatio = 1f / 3f;

    /**
     * 动画时长
     */
    private long animDuration = 300L;

    /**
     * 背景页面移动距离占自身比例
     */
    private float inPercent = 0.2f;

    public float getInPercent() {
        return inPercent;
    }

    private SlideBackConfig() {
    }

    public static SlideBackConfig getInstance() {
        return Instance.instance;
    }

    public static class Instance {
        private static SlideBackConfig instance = new SlideBackConfig();

        private Instance() {
        }
    }

}
