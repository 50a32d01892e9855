/*
 * Groups request tags; FiltrateReqTag is an empty nested interface.
 */
package com.ralbenor.liveplayermodule.common;

/**
 * Describe : 这里集中管理ReqTag
 */
public class GlobalReqTag {

    public interface FiltrateReqTag {
    }
}
