/*
 * One home tab entry; tabId can be reassigned, while text is fixed.
 */
package com.ralbenor.hdphone.mvp.entity.home

data class Tab(var tabId: String, val text: String)
