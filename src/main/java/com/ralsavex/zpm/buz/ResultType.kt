/*
 * Lists result outcomes, each holding the string stored in value.
 */
package com.ralsavex.zpm.buz

enum class ResultType(val value: String) {
    // 成功触发
    SUCCESS("success"),
    // 失败触发
    FAIL("fail"),
    // 出现小红点
    BADGE_SHOW("1")

}
