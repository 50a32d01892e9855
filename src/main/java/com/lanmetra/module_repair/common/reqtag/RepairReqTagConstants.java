/*
 * Groups request constants; its nested Order interface declares no members.
 */
package com.lanmetra.module_repair.common.reqtag;

/**
 * description : 上门维修接口消息定义
 */

public interface RepairReqTagConstants {

    interface Order {
    }

}
