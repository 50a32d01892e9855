package com.welbelix.shot.bean;

import androidx.annotation.Keep;

/**
 * 全局配置中的体验用户信息
 */
@Keep
public class ShotUserInfoBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ShotUserInfoBean{" +
                "name='" + name + '\'' +
                '}';
    }
}
