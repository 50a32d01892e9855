/*
 * Defines no tags, because its only member is an empty nested interface.
 */
package com.ralbenor.module_recycle.common;

/**
 * 类描述：请求标签类
 */

public class GlobalReqTag {

    public interface RecycleReqTag{
    }
}
