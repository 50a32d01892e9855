/*
 * Empty holder; its nested LoginReqTag interface declares no members.
 */
package com.ralbenor.module_login.common;

public class GlobalReqTag {
    public interface LoginReqTag {
    }
}
