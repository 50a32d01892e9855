package com.ralsavex.module.picker.api

/**
 * 这里仅仅只是作为一个示例说明
 * 具体的业务事件请以此为模板扩展
 */
class TestEvent
