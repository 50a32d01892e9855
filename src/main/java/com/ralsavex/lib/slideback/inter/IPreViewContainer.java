package com.ralsavex.lib.slideback.inter;

/**
 * 回退后显示 View 的容器
 */
public interface IPreViewContainer {

    /**
     * Empty nested holder with no members.
     */
    class Instance {

    }

}
